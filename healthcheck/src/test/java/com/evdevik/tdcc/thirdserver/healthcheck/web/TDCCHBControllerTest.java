package com.evdevik.tdcc.thirdserver.healthcheck.web;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.web.client.RestTemplate;

class TDCCHBControllerTest {

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class Host {
    }

    @Test
    void answersItsHeartbeatAndProbesHttpAgents() {
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(Host.class)
                .properties("server.port=0", "tdcc.healthcheck.enable=false").run()) {
            String agent = "localhost:" + context.getEnvironment().getProperty("local.server.port");
            RestTemplate client = new RestTemplate();
            String probe = "http://" + agent + "/tdcc/agent?agentUrl={agentUrl}";
            assertEquals("OK", client.getForObject("http://" + agent + "/tdcc/hb", String.class));
            assertEquals("OK", client.getForObject(probe, String.class, "http://" + agent));
            assertEquals("OK", client.getForObject(probe, String.class, "http://" + agent + "/"));
            assertEquals("FAIL", client.getForObject(probe, String.class, agent));
        }
    }
}
