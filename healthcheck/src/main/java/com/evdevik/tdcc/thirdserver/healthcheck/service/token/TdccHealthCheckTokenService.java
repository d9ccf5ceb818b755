/*
 * Defines how callers obtain, fetch and drop a cached access token.
 */
package com.evdevik.tdcc.thirdserver.healthcheck.service.token;

public interface TdccHealthCheckTokenService {

    String getToken();

    void tokenRequest();

    void clearTokenCache();
}
