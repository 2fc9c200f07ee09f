/*
 * Holds one process-wide Paho MQTT client in static fields. Spring injects the settings through
 * the constructor and instance setters, and the static connect builds the client on first use,
 * connects and subscribes to the configured topics, optionally as a shared subscription. On a
 * failed first connect it hands recovery to MessageCallback.connectionLost on a daemon thread. At
 * shutdown, destroy sets closed so no later connect proceeds, then disconnects and closes the
 * client; connect and destroy share the class monitor.
 */
package com.valdanix.zgd.basic.mq;

import java.util.Arrays;
import java.util.UUID;

import javax.annotation.PreDestroy;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * MQTT连接服务：连接设备消息服务器，订阅设备主题，消息交由MessageCallback处理。
 * 配置项：mqtt.host（为空时不连接）、mqtt.client-id、mqtt.username、mqtt.password、mqtt.topics、
 * mqtt.share-group（共享订阅组，多个实例同组时每条消息只交给其中一个实例处理）
 */
@Component
public class MqttServices {

    private static final Logger log = LoggerFactory.getLogger(MqttServices.class);

    /** 订阅的服务质量 */
    private static final int QOS = 1;

    /**
     * Static so the static connect can read them; connect sees null here, and returns false for a
     * null host, if it is called before Spring has built this bean and run the setters.
     */
    private static String host;
    private static String clientId;
    private static String username;
    private static String password;
    private static String[] topics;
    private static String shareGroup;
    private static MessageCallback messageCallback;

    private static MqttClient client;
    /** 应用关闭后不再连接 */
    private static boolean closed;

    /**
     * Each construction overwrites the shared static callback; the client registers whichever
     * callback is set at the moment it is first created.
     */
    public MqttServices(MessageCallback messageCallback) {
        MqttServices.messageCallback = messageCallback;
    }

    @Value("${mqtt.host:tcp://127.0.0.1:1883}")
    public void setHost(String host) {
        MqttServices.host = host == null ? "" : host.trim();
    }

    /**
     * Left blank, a random id is used, so two instances never push each other off the broker.
     */
    @Value("${mqtt.client-id:}")
    public void setClientId(String clientId) {
        // A blank setting becomes a fixed prefix plus the first 12 hex digits of a random UUID
        // with its dashes removed, so the id changes on every start.
        MqttServices.clientId = clientId == null || clientId.trim().isEmpty()
                ? "zgd-basic-" + UUID.randomUUID().toString().replace("-", "").substring(0, 12)
                : clientId.trim();
    }

    @Value("${mqtt.username:}")
    public void setUsername(String username) {
        MqttServices.username = username;
    }

    @Value("${mqtt.password:}")
    public void setPassword(String password) {
        MqttServices.password = password;
    }

    /**
     * 逗号分隔的订阅主题，默认为MessageCallback接受的GW、ND三级主题
     */
    @Value("${mqtt.topics:GW/+/+,ND/+/+}")
    public void setTopics(String topics) {
        // Example: the default GW/+/+,ND/+/+ yields two filters; blanks around commas are trimmed,
        // and empty pieces such as the one after a trailing comma are dropped.
        MqttServices.topics = Arrays.stream(topics.split(",")).map(String::trim).filter(t -> !t.isEmpty()).toArray(String[]::new);
    }

    /**
     * Set, the topics are subscribed as $share/&lt;group&gt;/&lt;topic&gt;: the broker hands each message to
     * one member of the group, so several instances of the service store a reading once. Left
     * blank, every instance gets (and stores) every message.
     */
    @Value("${mqtt.share-group:}")
    public void setShareGroup(String shareGroup) {
        MqttServices.shareGroup = shareGroup == null ? "" : shareGroup.trim();
    }

    /**
     * 连接并订阅，成功返回true。
     * first为true表示启动时的首次连接：此时若连接失败，会在后台线程按MessageCallback的断线重连策略继续尝试；
     * first为false表示断线重连，失败只返回false，由调用方决定是否重试。已连接时直接返回true。
     */
    public static synchronized boolean connect(boolean first) {
        // Checked first, so an empty mqtt.host turns every call, first attempt or retry, into a
        // warning and false without creating a client.
        if (host == null || host.isEmpty()) {
            log.warn("未配置mqtt.host，不连接MQTT服务");
            return false;
        }
        if (closed) {
            return false;
        }
        try {
            // Built once and reused by later calls, so reconnects keep the same client id; the
            // callback is attached only here.
            if (client == null) {
                client = new MqttClient(host, clientId, new MemoryPersistence());
                client.setCallback(messageCallback);
            }
            if (client.isConnected()) {
                return true;
            }
            MqttConnectOptions options = new MqttConnectOptions();
            // A clean session drops subscriptions on disconnect, so they are made again below on
            // every connect. Reconnecting is left to MessageCallback.connectionLost.
            options.setCleanSession(true);
            options.setAutomaticReconnect(false);
            options.setConnectionTimeout(10);
            options.setKeepAliveInterval(30);
            if (username != null && !username.isEmpty()) {
                options.setUserName(username);
            }
            if (password != null && !password.isEmpty()) {
                options.setPassword(password.toCharArray());
            }
            client.connect(options);
            // Example: group g1 and topic GW/+/+ give $share/g1/GW/+/+; with no group the topic
            // list is passed unchanged.
            String[] filters = shareGroup == null || shareGroup.isEmpty() ? topics
                    : Arrays.stream(topics).map(t -> "$share/" + shareGroup + "/" + t).toArray(String[]::new);
            // subscribe takes one QoS per filter, so the array is sized to the filter list and
            // every filter gets QOS.
            int[] qos = new int[filters.length];
            Arrays.fill(qos, QOS);
            client.subscribe(filters, qos);
            log.info("MQTT服务连接成功:{}，客户端:{}，订阅主题:{}", host, clientId, Arrays.toString(filters));
            return true;
        } catch (MqttException e) {
            log.error("MQTT服务连接失败:{}，{}", host, e.toString());
            if (client != null && client.isConnected()) {
                // Connected but the subscription failed: drop the connection so the next attempt
                // starts clean.
                try {
                    client.disconnect();
                } catch (MqttException ignored) {
                    // The next connect attempt is what matters.
                }
            }
            // Only the first attempt starts a retry thread; it is a daemon so it never holds the
            // JVM open at shutdown.
            if (first) {
                Thread retry = new Thread(() -> messageCallback.connectionLost(e), "mqtt-reconnect");
                retry.setDaemon(true);
                retry.start();
            }
            return false;
        }
    }

    @PreDestroy
    public void destroy() {
        // Same monitor as the static synchronized connect, so shutdown waits for a connect in
        // progress, and any connect made afterwards sees closed and returns false.
        synchronized (MqttServices.class) {
            closed = true;
            if (client == null) {
                return;
            }
            try {
                if (client.isConnected()) {
                    client.disconnect();
                }
                // Paho refuses close on a connected client, hence the disconnect first; the
                // reference is cleared afterwards even if either step threw.
                client.close();
            } catch (MqttException e) {
                log.warn("关闭MQTT连接失败:{}", e.toString());
            }
            client = null;
        }
    }
}
