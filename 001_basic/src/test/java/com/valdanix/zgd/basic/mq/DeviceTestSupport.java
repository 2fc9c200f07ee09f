/*
 * Helpers shared by the MQTT device tests. A test calls deviceCode, creates a station with that
 * code over HTTP as admin, publishes a payload that starts with at(time), and then awaits the
 * stored rows. publish opens a new short-lived Paho client for each message, and no state is kept
 * between calls.
 */
package com.valdanix.zgd.basic.mq;

import com.fasterxml.jackson.databind.JsonNode;
import com.valdanix.zgd.basic.BasicServiceTest;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Supplier;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Creates monitoring stations through their controllers and publishes device messages the way a
 * device does: to GW/&lt;station code&gt;/data on the local broker, in the text format the decoder
 * reads.
 */
public abstract class DeviceTestSupport extends BasicServiceTest {

    /**
     * The time format that the payloads carry after time=.
     */
    protected static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A 6-character device code starting with the given letter. */
    protected static String deviceCode(char prefix) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder().append(prefix);
        // Five random symbols after the prefix give 34^5, about 45 million codes, so two tests
        // rarely draw the same one.
        for (int i = 0; i < 5; i++) {
            sb.append(chars.charAt(ThreadLocalRandom.current().nextInt(chars.length())));
        }
        return sb.toString();
    }

    /** Adds a water-quality station through /waterQualityStation/addOrUpdate, answers its id. */
    protected int createQualityStation(String code) throws Exception {
        return createStation("/waterQualityStation/addOrUpdate", code, "水质站");
    }

    /** Adds a flow station through /hsWaterFlowStation/addOrUpdate, answers its id. */
    protected int createFlowStation(String code) throws Exception {
        return createStation("/hsWaterFlowStation/addOrUpdate", code, "流量站");
    }

    private int createStation(String url, String code, String kind) throws Exception {
        // The name adds nanoTime, so even a repeated code gives a distinct station name.
        Map<String, Object> body = Map.of("code", code, "name", kind + code + System.nanoTime(),
                "x", "120.1", "y", "30.2", "location", "测试路");
        JsonNode r = call(post(url).session(admin()).contentType(MediaType.APPLICATION_JSON)
                .content(objectMapper.writeValueAsString(body)));
        // The answer text becomes the assertion description, so a failure shows the whole body.
        assertThat(r.path("code").asInt()).as(r.toString()).isEqualTo(200);
        // The id is read from data.id. path yields a missing node instead of null, which asInt
        // turns into 0.
        return r.path("data").path("id").asInt();
    }

    protected static void publish(String code, String payload) throws Exception {
        // A random client id on each call keeps two clients from sharing an id at the broker.
        // MemoryPersistence writes nothing to disk.
        MqttClient client = new MqttClient("tcp://127.0.0.1:1883", "zgd-test-" + UUID.randomUUID(), new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        client.connect(options);
        try {
            MqttMessage message = new MqttMessage(payload.getBytes(StandardCharsets.UTF_8));
            // With QoS 1 and the blocking MqttClient, publish returns only after the broker
            // acknowledges, before disconnect.
            message.setQos(1);
            client.publish("GW/" + code + "/data", message);
        } finally {
            client.disconnect();
            client.close();
        }
    }

    /** Polls up to 10 s until the condition holds. */
    protected static void await(String what, Supplier<Boolean> condition) throws InterruptedException {
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        // Checks before sleeping, so a condition that already holds returns at once. Otherwise it
        // polls every 200 ms, about 50 tries in 10 s.
        while (!condition.get()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(200);
        }
    }

    /**
     * Builds the time= field that every payload in these tests starts with.
     */
    protected static String at(LocalDateTime time) {
        return "time=" + time.format(TIME);
    }
}
