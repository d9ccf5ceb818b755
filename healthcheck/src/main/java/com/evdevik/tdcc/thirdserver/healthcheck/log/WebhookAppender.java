/*
 * A Log4j2 appender plugin that formats each event with its layout and posts the text to a webhook
 * as markdown. The factory supplies a default name and PatternLayout. It reads the webhook URL
 * from a JVM system property once, when the appender is created, so the property must be set
 * before log4j builds its configuration. If the property is absent, every send is skipped.
 */
package com.evdevik.tdcc.thirdserver.healthcheck.log;

import com.evdevik.tdcc.thirdserver.healthcheck.constant.Constant;

import java.io.Serializable;

import org.apache.logging.log4j.core.Filter;
import org.apache.logging.log4j.core.Layout;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.apache.logging.log4j.core.config.plugins.Plugin;
import org.apache.logging.log4j.core.config.plugins.PluginAttribute;
import org.apache.logging.log4j.core.config.plugins.PluginElement;
import org.apache.logging.log4j.core.config.plugins.PluginFactory;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Plugin(name = "WebhookAppender", category = "Core", elementType = "appender", printObject = true)
public class WebhookAppender extends AbstractAppender {

    private static final Logger log = LoggerFactory.getLogger(WebhookAppender.class);

    private String webhook;

    protected WebhookAppender(String name, Filter filter, Layout<? extends Serializable> layout, final boolean ignoreExceptions, final Property[] properties) {
        super(name, filter, layout, ignoreExceptions, properties);
    }


    @Override
    public void append(LogEvent logEvent) {

        String message = new String(getLayout().toByteArray(logEvent));

        // Runs synchronously on the logging thread, so each logged event waits until the webhook
        // POST returns or fails.
        WebHookUtil.sendWebHookMarkDown(webhook, message);
    }

    @PluginFactory
    public static WebhookAppender createAppender(@PluginAttribute("name") String name,
                                                 @PluginElement("Filter") final Filter filter,
                                                 @PluginElement("Layout") Layout layout,
                                                 @PluginElement("Properties") Property[] properties) {
        if (name == null) {
            name = "WebhookAppender";
        }
        if (layout == null) {
            layout = PatternLayout.createDefaultLayout();
        }

        // ignoreExceptions is fixed to true, so log4j handles errors raised while appending
        // instead of passing them to the code that logged.
        WebhookAppender webhookAppender = new WebhookAppender(name, filter, layout, true, properties);
        webhookAppender.webhook = System.getProperty(Constant.WEB_HOOK_URL_KEY);
        return webhookAppender;
    }

}
