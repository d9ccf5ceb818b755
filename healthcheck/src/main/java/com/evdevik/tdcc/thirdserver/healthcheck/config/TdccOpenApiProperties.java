/*
 * Binds the tdcc.openapi settings: the server address, and the client credentials, grant type and
 * scope handed to the token service, plus the heartbeat interval in seconds.
 */
package com.evdevik.tdcc.thirdserver.healthcheck.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 接口配置
 */
@ConfigurationProperties(prefix = "tdcc.openapi")
@Component
@Data
public class TdccOpenApiProperties {

    // 接口地址
    private String address;

    // client id
    private String clientId;

    // client secret
    private String clientSecret;

    // 接口调用类型
    private String clientGrantType = "client_credentials";

    private String tokenScope = "all";

    // 健康检查时间间隔
    private Integer sleepSeconds = 10;
}
