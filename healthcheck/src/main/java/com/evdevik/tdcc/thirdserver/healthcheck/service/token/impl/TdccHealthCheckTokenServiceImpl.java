/*
 * Fetches an OAuth access token from the configured address over HTTP and keeps the whole response
 * in memory. getToken answers from that cache when it holds a response, and otherwise calls
 * tokenRequest once and reads whatever it stored. tokenRequest replaces the cache only on a
 * non-null response. clearTokenCache empties the cache so that the next getToken fetches a new
 * token.
 */
package com.evdevik.tdcc.thirdserver.healthcheck.service.token.impl;

import com.evdevik.tdcc.thirdserver.healthcheck.config.TdccOpenApiProperties;
import com.evdevik.tdcc.thirdserver.healthcheck.service.token.TdccHealthCheckTokenService;
import com.evdevik.tdcc.thirdserver.healthcheck.service.token.modal.TokenResponse;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.client.RestTemplate;

public class TdccHealthCheckTokenServiceImpl implements TdccHealthCheckTokenService {

    private static final Logger LOGGER = LoggerFactory.getLogger(TdccHealthCheckTokenServiceImpl.class);

    private TdccOpenApiProperties tdccOpenApiProperties;

    private RestTemplate restTemplate;

    public TdccHealthCheckTokenServiceImpl(TdccOpenApiProperties tdccOpenApiProperties, RestTemplate restTemplate) {
        this.tdccOpenApiProperties = tdccOpenApiProperties;
        this.restTemplate = restTemplate;
    }

    /**
     * Shared by all three methods. Null means no token is held, and volatile makes a value written
     * by tokenRequest visible to getToken running in other threads.
     */
    private volatile TokenResponse tokenCache = null;



    @Override
    public String getToken() {
        if (tokenCache != null) {
            return tokenCache.getAccess_token();
        }
        // tokenRequest reports failure only by leaving the cache unchanged, so the cache is
        // checked again here; if it is still null, the caller gets null.
        tokenRequest();
        if (tokenCache != null) {
            return tokenCache.getAccess_token();
        }
        return null;
    }



    @Override
    public void tokenRequest() {
        try {
            Map<String, String> queryMap = new HashMap<>();
            queryMap.put("grant_type", tdccOpenApiProperties.getClientGrantType());
            queryMap.put("client_id", tdccOpenApiProperties.getClientId());
            queryMap.put("client_secret", tdccOpenApiProperties.getClientSecret());
            queryMap.put("scope", tdccOpenApiProperties.getTokenScope());

            // Each {name} placeholder in the URL is filled from queryMap by key, so the four keys
            // must match the placeholders exactly; the POST body is null.
            TokenResponse tokenResponse =
                    restTemplate.postForObject(
                            tdccOpenApiProperties.getAddress() + "/oauth/token?grant_type={grant_type}&client_id={client_id}&client_secret={client_secret}&scope={scope}",
                            null,
                            TokenResponse.class,
                            queryMap);
            if (tokenResponse == null) {
                LOGGER.error("Query Token Failed.");
            } else {
                tokenCache = tokenResponse;
            }

        } catch (Exception e) {
            // Any exception from building or sending the request is caught here, so the earlier
            // cache, possibly null, stays in place.
            LOGGER.info("get token failed, http error");
        }
    }

    @Override
    public void clearTokenCache() {
        tokenCache = null;
    }
}
