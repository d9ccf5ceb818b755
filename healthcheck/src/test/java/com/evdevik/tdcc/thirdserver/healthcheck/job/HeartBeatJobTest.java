package com.evdevik.tdcc.thirdserver.healthcheck.job;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.header;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.method;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withUnauthorizedRequest;

import com.evdevik.tdcc.thirdserver.healthcheck.service.token.TdccHealthCheckTokenService;

import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.NestedExceptionUtils;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.web.client.RestTemplate;

/**
 * The library as a host joins it: through its auto-configuration, with the host's own RestTemplate,
 * on which MockRestServiceServer stands in for the TDCC Open API server.
 */
class HeartBeatJobTest {

    private static final String ADDRESS = "http://tdcc.test";

    private final RestTemplate restTemplate = new RestTemplate();

    private final MockRestServiceServer server = MockRestServiceServer.bindTo(restTemplate).build();

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class Host {
    }

    private ConfigurableApplicationContext start(String... properties) {
        return new SpringApplicationBuilder(Host.class).web(WebApplicationType.NONE)
                .initializers(context -> context.getBeanFactory().registerSingleton("restTemplate", restTemplate))
                .properties("spring.application.name=demo", "tdcc.openapi.address=" + ADDRESS,
                        "tdcc.openapi.client-id=id", "tdcc.openapi.client-secret=secret",
                        "tdcc.openapi.sleep-seconds=600")
                .properties(properties)
                .run();
    }

    private void expectToken(String token) {
        server.expect(requestTo(ADDRESS + "/oauth/token?grant_type=client_credentials&client_id=id&client_secret=secret&scope=all"))
                .andExpect(method(HttpMethod.POST))
                .andRespond(withSuccess("{\"access_token\":\"" + token + "\",\"token_type\":\"bearer\"}", MediaType.APPLICATION_JSON));
    }

    private void expectRegistration() {
        expectToken("t1");
        server.expect(requestTo(ADDRESS + "/tdcc/ts/register?appName=demo"))
                .andExpect(header("Authorization", "bearer t1"))
                .andRespond(withSuccess("{\"code\":\"00000\",\"data\":\"s1\"}", MediaType.APPLICATION_JSON));
    }

    private void expectHeartbeat(String token, String code) {
        server.expect(requestTo(ADDRESS + "/tdcc/ts/hc?serviceId=s1"))
                .andExpect(header("Authorization", "bearer " + token))
                .andRespond(withSuccess("{\"code\":\"" + code + "\"}", MediaType.APPLICATION_JSON));
    }

    @Test
    void registersThenSendsHeartbeatsWithTheServiceId() {
        expectRegistration();
        expectHeartbeat("t1", "00000");
        try (ConfigurableApplicationContext context = start("tdcc.healthcheck.enable=true")) {
            server.verify(Duration.ofSeconds(10));
        }
    }

    @Test
    void aHeartbeatRefusedByCodeFetchesANewTokenForTheNext() {
        expectRegistration();
        expectHeartbeat("t1", "A0302");
        expectToken("t2");
        expectHeartbeat("t2", "00000");
        try (ConfigurableApplicationContext context = start("tdcc.healthcheck.enable=true", "tdcc.openapi.sleep-seconds=1")) {
            server.verify(Duration.ofSeconds(10));
        }
    }

    @Test
    void refusedRegistrationStopsStartUp() {
        expectToken("t1");
        server.expect(requestTo(ADDRESS + "/tdcc/ts/register?appName=demo"))
                .andRespond(withSuccess("{\"code\":\"A0301\",\"data\":null}", MediaType.APPLICATION_JSON));
        Exception failure = assertThrows(Exception.class, () -> start("tdcc.healthcheck.enable=true"));
        assertTrue(NestedExceptionUtils.getMostSpecificCause(failure).getMessage().startsWith("REGISTER APP FAILED"));
    }

    @Test
    void withoutAnAddressNothingIsCalled() {
        try (ConfigurableApplicationContext context = start("tdcc.healthcheck.enable=true", "tdcc.openapi.address=")) {
            assertNotNull(context.getBean(HeartBeatJob.class));
        }
        server.verify();
    }

    @Test
    void tokenServiceKeepsItsTokenUntilClearedAndGivesNullWhenTheFetchFails() {
        expectToken("t1");
        expectToken("t2");
        server.expect(requestTo(ADDRESS + "/oauth/token?grant_type=client_credentials&client_id=id&client_secret=secret&scope=all"))
                .andRespond(withUnauthorizedRequest());
        try (ConfigurableApplicationContext context = start()) {
            TdccHealthCheckTokenService tokenService = context.getBean(TdccHealthCheckTokenService.class);
            assertEquals("t1", tokenService.getToken());
            assertEquals("t1", tokenService.getToken());
            tokenService.clearTokenCache();
            assertEquals("t2", tokenService.getToken());
            tokenService.clearTokenCache();
            assertNull(tokenService.getToken());
        }
        server.verify();
    }
}
