package com.evdevik.tdcc.thirdserver.healthcheck.service.token.modal;

import lombok.Data;

@Data
public class BaseResult {
    private String code;
    private Object data;
}
