/*
 * Drives the /ZgdMonitor endpoints through MockMvc as the administrator and checks what they leave
 * in the monitor table and in Redis. The video platforms are started once, before any test runs.
 * Device sync for type 0 and type 1 is checked against rows read back by device serial. The token
 * call is checked against the Redis key held in WS_TOKEN, and the preview-address list against
 * monitors created through saveOrUpdateMonitor. RUN, WS_SERIAL, WN_SERIAL and CAMERA are inherited
 * from OutsideServersTest.
 */
package com.valdanix.zgd.basic.outside;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.fasterxml.jackson.databind.JsonNode;
import com.valdanix.zgd.basic.api.dto.Ysy.AccessToken;
import com.valdanix.zgd.basic.api.dto.enums.MonitorEnum;
import com.valdanix.zgd.basic.dao.entity.ZgdMonitor;
import com.valdanix.zgd.basic.dao.mapper.ZgdMonitorMapper;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.util.DigestUtils;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * /ZgdMonitor's jobs against the video stand-in: the Ys7 device list and token (YsyUtil) and the
 * artemis preview addresses.
 */
class ZgdMonitorTest extends OutsideServersTest {

    /**
     * Redis key where getYsyToken keeps the type-0 token; the token test deletes it before and
     * after, so no other test sees a leftover token.
     */
    private static final String WS_TOKEN = MonitorEnum.WS_YSY_ACCESS_TOKEN.getType();

    @Autowired
    private ZgdMonitorMapper zgdMonitorMapper;
    @Autowired
    private RedisTemplate redisTemplate;

    @BeforeAll
    static void startTheVideoPlatforms() throws Exception {
        startVideo();
    }

    @Test
    void updateDeviceFillsMonitorsFromTheDeviceListAndUpdatesThemOnTheNextSync() throws Exception {
        JsonNode answer = call(get("/ZgdMonitor/updateDevice").param("type", "0").session(admin()));

        assertThat(answer.get("code").asInt()).isEqualTo(200);
        assertThat(answer.get("data").asBoolean()).isTrue();
        // Takes the first row for the serial; the second sync below proves there is exactly one.
        ZgdMonitor monitor = monitor(WS_SERIAL).get(0);
        // The stored code is the lowercase 32-character MD5 hex of the serial's UTF-8 bytes, not
        // the serial itself.
        assertThat(monitor.getCode()).isEqualTo(DigestUtils.md5DigestAsHex(WS_SERIAL.getBytes(StandardCharsets.UTF_8)));
        assertThat(monitor.getName()).isEqualTo("污水厂进水口" + RUN);
        assertThat(monitor.getType()).isEqualTo("0");
        assertThat(monitor.getStatus()).isEqualTo("1");
        assertThat(monitor.getIp()).isEqualTo("127.0.0.1");
        assertThat(monitor.getDeviceType()).isEqualTo("DS-7804N-K1");
        // One address per channel of the device.
        assertThat(monitor.getAddress()).isEqualTo("ezopen://open.ys7.com/" + WS_SERIAL + "/1.hd.live,"
                + "ezopen://open.ys7.com/" + WS_SERIAL + "/2.hd.live");

        // A second sync must update the row in place: the id list still holds only the first row's
        // id, so no duplicate is inserted for the same serial.
        call(get("/ZgdMonitor/updateDevice").param("type", "0").session(admin()));
        assertThat(monitor(WS_SERIAL)).extracting(ZgdMonitor::getId).containsExactly(monitor.getId());
    }

    @Test
    void updateDeviceOfTheSludgeTypeReadsTheSludgeAccount() throws Exception {
        JsonNode answer = call(get("/ZgdMonitor/updateDevice").param("type", "1").session(admin()));

        assertThat(answer.get("code").asInt()).isEqualTo(200);
        // singleElement fails on zero or several rows, so a type-1 sync must store this serial
        // exactly once.
        assertThat(monitor(WN_SERIAL)).singleElement().satisfies(m -> {
            assertThat(m.getType()).isEqualTo("1");
            assertThat(m.getStatus()).isEqualTo("0");
            assertThat(m.getAddress()).isEqualTo("ezopen://open.ys7.com/" + WN_SERIAL + "/1.hd.live");
        });
    }

    @Test
    void updateDeviceWithoutATypeIsRefused() throws Exception {
        // Without the type parameter the endpoint still answers a normal body, but with code 0 and
        // a message instead of 200.
        JsonNode answer = call(get("/ZgdMonitor/updateDevice").session(admin()));

        assertThat(answer.get("code").asInt()).isZero();
        assertThat(answer.get("message").asText()).isEqualTo("设备类型不能为空");
    }

    @Test
    void getYsyTokenCachesThePlatformTokenInRedisAndAnswersFromThere() throws Exception {
        // Deleting first forces the call to fetch a token from the platform and write it to Redis,
        // rather than answering from an older cache entry.
        redisTemplate.delete(WS_TOKEN);
        try {
            JsonNode answer = call(get("/ZgdMonitor/getYsyToken").param("type", "0").session(admin()));

            assertThat(answer.get("code").asInt()).isEqualTo(200);
            String token = answer.at("/data/accessToken").asText();
            assertThat(token).startsWith("at.");
            assertThat(((AccessToken) redisTemplate.opsForValue().get(WS_TOKEN)).getAccessToken()).isEqualTo(token);
            // The expiry is six days (6 × 24 = 144 hours); getExpire in HOURS truncates, so a
            // fresh key reads 143 or 144.
            assertThat(redisTemplate.getExpire(WS_TOKEN, TimeUnit.HOURS)).isBetween(6 * 24L - 1, 6 * 24L);

            // Plants a different token with a one-minute TTL; the next call must return it, which
            // proves Redis is read before the platform is asked.
            AccessToken cached = new AccessToken();
            cached.setAccessToken("at.cached" + RUN);
            redisTemplate.opsForValue().set(WS_TOKEN, cached, 1, TimeUnit.MINUTES);
            assertThat(call(get("/ZgdMonitor/getYsyToken").param("type", "0").session(admin()))
                    .at("/data/accessToken").asText()).isEqualTo("at.cached" + RUN);
        } finally {
            // Removes both the fetched token and the planted one.
            redisTemplate.delete(WS_TOKEN);
        }
    }

    @Test
    void hikCameraUrlListAnswersThePreviewAddressOfEachCreatedMonitor() throws Exception {
        // A code the platform does not know; lowercased so it keeps the same form as the other
        // codes.
        String unknown = "nocamera" + RUN.toLowerCase();
        for (String code : List.of(CAMERA, unknown)) {
            // Both monitors are saved with type "2", the same type the list call asks for below.
            JsonNode saved = call(post("/ZgdMonitor/saveOrUpdateMonitor").session(admin()).contentType(MediaType.APPLICATION_JSON)
                    .content("{\"code\":\"" + code + "\",\"name\":\"积水点" + RUN + "\",\"type\":\"2\"}"));
            assertThat(saved.get("code").asInt()).isEqualTo(200);
        }

        JsonNode answer = call(get("/ZgdMonitor/getHikCameraUrlList").param("type", "2").session(admin()));

        assertThat(answer.get("code").asInt()).isEqualTo(200);
        // contains, not containsExactly: other type-2 monitors may already be in the table.
        assertThat(answer.get("data").findValues("code")).extracting(JsonNode::asText).contains(CAMERA);
        for (JsonNode camera : answer.get("data")) {
            // Only the CAMERA entry is checked field by field: its name as saved, and a url built
            // from the platform's address with the code.
            if (CAMERA.equals(camera.path("code").asText())) {
                assertThat(camera.get("name").asText()).isEqualTo("积水点" + RUN);
                assertThat(camera.get("url").asText()).isEqualTo("http://127.0.0.1:83/openUrl/" + CAMERA + "/live.m3u8");
            }
        }
        // A monitor the platform does not know answers no address.
        assertThat(answer.get("data").findValues("code")).extracting(JsonNode::asText).doesNotContain(unknown);
    }

    /**
     * Returns every monitor with the serial as a list, so callers can assert how many rows a sync
     * produced.
     */
    private List<ZgdMonitor> monitor(String deviceSerial) {
        return zgdMonitorMapper.selectList(new LambdaQueryWrapper<ZgdMonitor>().eq(ZgdMonitor::getDeviceSerial, deviceSerial));
    }
}
