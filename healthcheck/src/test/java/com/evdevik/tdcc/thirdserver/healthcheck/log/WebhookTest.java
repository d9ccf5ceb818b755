package com.evdevik.tdcc.thirdserver.healthcheck.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdevik.tdcc.thirdserver.healthcheck.constant.Constant;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.ConfigurationSource;
import org.apache.logging.log4j.core.config.xml.XmlConfiguration;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A webhook receiver on loopback takes what the appender and WebHookUtil post.
 */
class WebhookTest {

    private static final String CONFIG = "<Configuration><Appenders>"
            + "<WebhookAppender name=\"Webhook\"><PatternLayout pattern=\"%p %c{1} %m\"/></WebhookAppender>"
            + "</Appenders><Loggers><Root level=\"INFO\"><AppenderRef ref=\"Webhook\"/></Root></Loggers></Configuration>";

    private static final BlockingQueue<String> RECEIVED = new LinkedBlockingQueue<>();

    private static HttpServer receiver;

    private static String url;

    @BeforeAll
    static void startReceiver() throws IOException {
        receiver = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        receiver.createContext("/cgi-bin/webhook/send", exchange -> {
            RECEIVED.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"errcode\":0,\"errmsg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        receiver.start();
        url = "http://localhost:" + receiver.getAddress().getPort() + "/cgi-bin/webhook/send?key=k";
    }

    @AfterAll
    static void stopReceiver() {
        receiver.stop(0);
        System.clearProperty(Constant.WEB_HOOK_URL_KEY);
    }

    /** Starts a logger context on CONFIG, so the appender reads the system property as it is now. */
    private static void logThroughConfiguration(String message) throws IOException {
        LoggerContext context = new LoggerContext("webhook");
        context.start(new XmlConfiguration(context, new ConfigurationSource(new ByteArrayInputStream(CONFIG.getBytes(StandardCharsets.UTF_8)))));
        context.getLogger("orders").info(message);
        context.stop();
    }

    @Test
    void appenderPostsTheFormattedEventAsMarkdownOnlyWhenAUrlIsSet() throws IOException {
        System.setProperty(Constant.WEB_HOOK_URL_KEY, url);
        logThroughConfiguration("order 7 paid");
        JSONObject message = JSON.parseObject(RECEIVED.poll());
        assertEquals("markdown", message.getString("msgtype"));
        assertEquals("INFO orders order 7 paid", message.getJSONObject("markdown").getString("content"));

        System.clearProperty(Constant.WEB_HOOK_URL_KEY);
        logThroughConfiguration("order 8 paid");
        assertNull(RECEIVED.poll());
    }

    @Test
    void sendWebHookTextPostsATextMessageWithItsMentions() {
        WebHookUtil.sendWebHookText(url, "deploy done", Collections.singletonList("alice"), Arrays.asList("13800000000", "@all"));
        JSONObject message = JSON.parseObject(RECEIVED.poll());
        assertEquals("text", message.getString("msgtype"));
        JSONObject text = message.getJSONObject("text");
        assertEquals("deploy done", text.getString("content"));
        assertEquals(Collections.singletonList("alice"), text.getJSONArray("mentioned_list"));
        assertEquals(Arrays.asList("13800000000", "@all"), text.getJSONArray("mentioned_mobile_list"));
    }
}
