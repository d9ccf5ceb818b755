/*
 * Once the context builds this bean, it registers the application by name with the server to get a
 * service id, then starts a background thread that pings the health endpoint with that id. Each
 * call sends a bearer token from the token service, and a ping with a non-success body clears the
 * cached token. Failed pings lengthen the wait and a good one restores the configured interval.
 * Interrupting the thread at shutdown ends the loop. The job exists only when
 * tdcc.healthcheck.enable is true, and it does nothing when no address is set.
 */
package com.evdevik.tdcc.thirdserver.healthcheck.job;

import com.evdevik.tdcc.thirdserver.healthcheck.config.TdccOpenApiProperties;
import com.evdevik.tdcc.thirdserver.healthcheck.service.token.TdccHealthCheckTokenService;
import com.evdevik.tdcc.thirdserver.healthcheck.service.token.modal.BaseResult;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RestTemplate;

/**
 * 心跳上报任务
 */
@ConditionalOnProperty(name = "tdcc.healthcheck.enable", matchIfMissing = false, havingValue = "true")
@Component
public class HeartBeatJob {

    private static final Logger logger = LoggerFactory.getLogger(HeartBeatJob.class);

    // The back-off delay stops doubling once it reaches this many seconds.
    private static final long MAX_SLEEP_SECONDS = 300;

    @Resource
    private TdccOpenApiProperties tdccOpenApiProperties;
    @Resource
    private TdccHealthCheckTokenService tdccHealthCheckTokenService;
    @Resource
    private RestTemplate restTemplate;

    @Value("${spring.application.name}")
    private String appName;

    private Thread heartBeatThread;

    @PostConstruct
    public void heartBeat() throws Exception {
        // With no address, nothing is registered and no thread starts, so stop later finds
        // heartBeatThread null and does nothing.
        if (StringUtils.isEmpty(tdccOpenApiProperties.getAddress())) {
            return;
        }
        // Runs on the startup thread before the heartbeat thread exists, so any exception thrown
        // here escapes the @PostConstruct method and fails creation of this bean.
        String serviceId = registerApp();

        // The service id is captured once here and is not refreshed later, even after failed
        // pings.
        heartBeatThread = new Thread(() -> {
            logger.info("TDCC HEARTBEAT THREAD STARTED.");
            // Starts from the configured interval; the back-off below changes this local copy,
            // never the property.
            long realSleep = tdccOpenApiProperties.getSleepSeconds();
            boolean loop = true;
            while (loop) {
                // 尝试ping
                try {
                    // Only exceptions that escape ping double the delay. These include transport
                    // errors and the 4xx/5xx statuses that RestTemplate's default handler raises.
                    // A bad body code is handled inside ping, so it counts as success and resets
                    // the delay.
                    // The token is read from the service before each ping, so a token that a failed
                    // ping cleared from its cache is fetched anew.
                    String token = tdccHealthCheckTokenService.getToken();
                    ping(serviceId, token);
                    // 恢复链接，则退出重试休眠时间。
                    realSleep = tdccOpenApiProperties.getSleepSeconds();
                } catch (Exception e) {
                    // 尝试重连
                    logger.warn("TDCC HEARTBEAT FAILED.", e);
                    // Grows on each consecutive failure: with the default 10, three failures in a
                    // row sleep 20, 40, then 80 seconds, up to 320.
                    if (realSleep < MAX_SLEEP_SECONDS) {
                        realSleep *= 2;
                    }
                }

                try {
                    // The thread sleeps after every attempt, success or failure, so the first ping
                    // is sent as soon as the thread starts.
                    Thread.sleep(realSleep * 1000);
                } catch (InterruptedException e) {
                    logger.warn("TDCC HEARTBEAT THREAD INTERRUPTED.", e);
                    // An interrupt, sent when the context closes, is the only way this loop ends.
                    loop = false;
                }
            }
            logger.info("TDCC HEARTBEAT THREAD FINISHED.");
        });
        heartBeatThread.start();
    }

    @PreDestroy
    public void stop() {
        if (heartBeatThread != null) {
            // Wakes the thread if it is sleeping; stop does not wait for the thread to finish.
            heartBeatThread.interrupt();
        }
    }


    /**
     * ping
     *
     * @param serviceId
     * @param token
     */
    private void ping(String serviceId, String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.add("Content-type", "application/x-www-form-urlencoded");
        headers.add("Authorization", "bearer " + token);
        HttpEntity<String> httpEntity = new HttpEntity<>(headers);
        Map<String, String> urlVariables = new HashMap<>();
        urlVariables.put("serviceId", serviceId);
        // serviceId is filled in as a URI template variable, so RestTemplate encodes it into the
        // query string.
        ResponseEntity<String> responseEntity = restTemplate.exchange(tdccOpenApiProperties.getAddress() + "/tdcc/ts/hc?serviceId={serviceId}", HttpMethod.GET, httpEntity, String.class, urlVariables);

        // A non-error status other than 200, for example 204, goes to the else branch, which only
        // logs and keeps the cached token.
        if (responseEntity.getStatusCode() == HttpStatus.OK) {
            String responseBody = responseEntity.getBody();
            try {
                BaseResult baseResult = JSONObject.parseObject(responseBody, BaseResult.class);
                // An empty body parses to null; that, or any code other than 00000 (case ignored),
                // clears the cached token so the next getToken call fetches a fresh one.
                if (baseResult == null || !"00000".equalsIgnoreCase(baseResult.getCode())) {
                    logger.warn("lose connect with server, address: {}", tdccOpenApiProperties.getAddress());
                    tdccHealthCheckTokenService.clearTokenCache();
                }
            } catch (Exception e) {
                // Unparseable JSON is handled like a bad code: the token is dropped and no
                // exception leaves ping.
                logger.warn("数据解析失败", e);
                tdccHealthCheckTokenService.clearTokenCache();
            }

        } else {
            logger.warn("lose connect with server, address: {}", tdccOpenApiProperties.getAddress());
        }
    }


    /**
     * 注册应用
     *
     * @return
     */
    private String registerApp() throws Exception {
        // Uses the same headers and URI template approach as ping, with appName from
        // spring.application.name as the query variable.
        String token = tdccHealthCheckTokenService.getToken();
        HttpHeaders headers = new HttpHeaders();
        headers.add("Content-type", "application/x-www-form-urlencoded");
        headers.add("Authorization", "bearer " + token);
        HttpEntity<String> httpEntity = new HttpEntity<>(headers);
        Map<String, String> urlVariables = new HashMap<>();
        urlVariables.put("appName", appName);
        ResponseEntity<String> responseEntity = restTemplate.exchange(tdccOpenApiProperties.getAddress() + "/tdcc/ts/register?appName={appName}", HttpMethod.GET, httpEntity, String.class, urlVariables);

        if (responseEntity.getStatusCode() == HttpStatus.OK) {
            String responseBody = responseEntity.getBody();
            try {
                // Any exception in this try, including the one thrown for a bad code, is caught
                // below and replaced by a generic one naming only the app, so the code itself
                // appears only in the warn log.
                BaseResult baseResult = JSONObject.parseObject(responseBody, BaseResult.class);
                if (baseResult == null || !"00000".equalsIgnoreCase(baseResult.getCode())) {
                    throw new Exception("REGISTER APP FAILED. " + baseResult);
                }
                // The data field, cast to String, becomes the service id that the heartbeat thread
                // sends with every ping.
                return (String) baseResult.getData();
            } catch (Exception e) {
                logger.warn("数据解析失败", e);
                throw new Exception("REGISTER APP FAILED, UNKNOWN ERROR HAPPENED. " + appName);
            }

        } else {
            logger.warn("REGISTER APP FAILED , address: {}, appName: {}", tdccOpenApiProperties.getAddress(), appName);
            throw new Exception("REGISTER APP FAILED " + appName);
        }
    }
}
