/*
 * Lombok-generated accessors hold a single webhook string setting.
 */
package com.evdevik.tdcc.thirdserver.healthcheck.service.token.modal;

import lombok.Data;

@Data
public class WebHookAppenderConfig {
    private String webhook;
}
