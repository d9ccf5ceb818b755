/*
 * Registers a default RestTemplate and the health-check token service, each only when the context
 * has no bean of that type yet, and scans the healthcheck package so its components load. The
 * token service is built from the tdcc.openapi properties and the RestTemplate in the context.
 */
package com.evdevik.tdcc.thirdserver.healthcheck.config;

import com.evdevik.tdcc.thirdserver.healthcheck.service.token.TdccHealthCheckTokenService;
import com.evdevik.tdcc.thirdserver.healthcheck.service.token.impl.TdccHealthCheckTokenServiceImpl;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

/**
 * 健康检查配置类
 */
@Configuration
@ComponentScan(value = {"com.evdevik.tdcc.thirdserver.healthcheck"})
public class TDCCHealthCheckConfigure {

    @Bean
    @ConditionalOnMissingBean(RestTemplate.class)
    public RestTemplate restTemplate() {
        return new RestTemplateBuilder().build();
    }


    @ConditionalOnMissingBean(TdccHealthCheckTokenService.class)
    @Bean
    public TdccHealthCheckTokenService tdccHealthCheckTokenService(TdccOpenApiProperties tdccOpenApiProperties, RestTemplate restTemplate) {
        return new TdccHealthCheckTokenServiceImpl(tdccOpenApiProperties, restTemplate);
    }
}
