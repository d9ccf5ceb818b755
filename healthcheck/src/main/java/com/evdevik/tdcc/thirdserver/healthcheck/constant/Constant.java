package com.evdevik.tdcc.thirdserver.healthcheck.constant;

/**
 * @Description 存放常量
 */
public interface Constant {

    /**
     * web hook地址key
     */
    String WEB_HOOK_URL_KEY = "log4j2.appender.webhook.url";
}
