/*
 * Serves a local heartbeat that answers OK, and a probe that calls another instance's heartbeat
 * through the injected RestTemplate and returns that response body. Spring registers this
 * controller only when no HeartBeatJob bean exists.
 */
package com.evdevik.tdcc.thirdserver.healthcheck.web;

import com.evdevik.tdcc.thirdserver.healthcheck.job.HeartBeatJob;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
@ConditionalOnMissingBean(HeartBeatJob.class)
public class TDCCHBController {

    @Resource
    private RestTemplate restTemplate;

    @GetMapping("/tdcc/hb")
    public String hb() {
        return "OK";
    }

    @GetMapping("/tdcc/agent")
    public String agent(@RequestParam String agentUrl) {
        String url = agentUrl.replaceAll("/+$", "") + "/tdcc/hb";
        // The check only looks for a scheme anywhere in the string; without one, FAIL is returned
        // and no request is sent.
        if(!url.contains("http://") && !url.contains("https://"))
            return "FAIL";
        return restTemplate.getForObject(url,String.class);
    }

    @PostConstruct
    public void init(){
        System.out.println("HBController init");
    }
}
