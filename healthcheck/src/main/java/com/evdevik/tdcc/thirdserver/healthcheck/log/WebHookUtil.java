/*
 * Posts messages to a chat webhook as JSON bodies whose msgtype is text or markdown, built from
 * nested maps and serialized with fastjson. Both senders hand the body to one POST helper. The
 * helper opens and closes its own HTTP client on each call and swallows request errors, so a
 * failed send never reaches the caller that is logging.
 */
package com.evdevik.tdcc.thirdserver.healthcheck.log;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * @Description 企业webhook工具类，目前用于日志推送
 */
public class WebHookUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(WebHookUtil.class);

    /**
     * 不带markdown的文字
     * @param webHookUrl
     * @param content
     * @param mentionedList
     * @param mentionedMobileList
     */
    public static void sendWebHookText(String webHookUrl, String content, List<String> mentionedList, List<String> mentionedMobileList) {
        LOGGER.info("begin send webhook and content is :" + content);
        try {
            Map<String, Object> param = new HashMap<>();
            Map<String, Object> text = new HashMap<>();
            text.put("content", content);
            // 被@人的id
            text.put("mentioned_list", mentionedList);
            // 被@人的手机号
            text.put("mentioned_mobile_list", mentionedMobileList);
            // A null mention list stays in the map, but fastjson leaves out null values by
            // default, so that key is then absent from the JSON.
            param.put("msgtype", "text");
            param.put("text", text);
            HttpPostWithJson(webHookUrl, JSON.toJSONString(param));
        } catch (Exception e) {
            LOGGER.error("send webhook failed and content is :" + content + " and Exception is :" + e);
        }
    }

    /**
     * markdown格式文字
     * @param webHookUrl
     * @param content
     */
    public static void sendWebHookMarkDown(String webHookUrl, String content) {
        LOGGER.info("begin send webhook and content is :" + content);
        // A null or empty URL skips the send, but the content has already been logged by the line
        // above.
        if (StringUtils.isEmpty(webHookUrl)) {
            return;
        }
        try {
            Map<String, Object> param = new HashMap<>();
            Map<String, Object> markDown = new HashMap<>();
            markDown.put("content", content);
            param.put("msgtype", "markdown");
            // Produces {"msgtype":"markdown","markdown":{"content":...}} with the content passed
            // through unchanged.
            param.put("markdown", markDown);
            HttpPostWithJson(webHookUrl, JSON.toJSONString(param));
        } catch (Exception e) {
            LOGGER.error("send webhook failed and content is :" + content + " and Exception is :" + e);
        }
    }

    /**
     * A new client is built for each call, so no connection is reused between messages; the
     * finally block closes it whether or not execute succeeded.
     */
    private static String HttpPostWithJson(String url, String json) {
        String returnValue = "";
        //第一步：创建HttpClient对象
        CloseableHttpClient httpClient = HttpClients.createDefault();
        //第三步：定义回应处理器，这里是将返回值转成String
        ResponseHandler<String> responseHandler = new BasicResponseHandler();
        try {
            //第二步：创建httpPost对象

            HttpPost httpPost = new HttpPost(url);

            //第二步（1）：由于是post请求，所以要有请求体，类型为json
            StringEntity requestEntity = new StringEntity(json, "utf-8");
            requestEntity.setContentEncoding("UTF-8");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setEntity(requestEntity);
            //第四步，执行请求操作，并拿到返回值
            returnValue = httpClient.execute(httpPost, responseHandler);
        } catch (Exception e) {
            // 请求失败时忽略，返回空字符串

        } finally {
            //第五步，关闭CloseableHttpClient
            try {
                httpClient.close();
            } catch (IOException e) {

            }
        }
        // Empty when the request fails or the server answers with a status of 300 or more, because
        // BasicResponseHandler throws for those and the catch swallows the exception; both senders
        // ignore this value.
        return returnValue;
    }
}
