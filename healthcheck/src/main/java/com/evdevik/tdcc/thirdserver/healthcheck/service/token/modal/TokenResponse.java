package com.evdevik.tdcc.thirdserver.healthcheck.service.token.modal;

import lombok.Data;

@Data
public class TokenResponse {
    private String access_token;
}
