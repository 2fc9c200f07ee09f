/*
 * Tests the map endpoints against the running service: the layer list, and searches near a place
 * by layer type over points, a line and a rain station saved at a random spot. The checks cover
 * counts, order, keyword filtering, the line's joined endpoints and that the weChat route gives
 * the same answer.
 */
package com.valdanix.zgd.basic.app;

import com.fasterxml.jackson.databind.JsonNode;
import com.valdanix.zgd.basic.BasicServiceTest;
import com.valdanix.zgd.basic.dao.entity.HsLine;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.HsRainStation;
import com.valdanix.zgd.basic.service.HsLineService;
import com.valdanix.zgd.basic.service.HsPointService;
import com.valdanix.zgd.basic.service.HsRainStationService;

import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * /app/map: the layers list, and the points of a layer around a place. The rows sit at a random
 * spot in the empty south Pacific, so only they fall within 1 km of it.
 */
class MapHomeTest extends BasicServiceTest {

    @Autowired
    private HsPointService pointService;
    @Autowired
    private HsLineService lineService;
    @Autowired
    private HsRainStationService rainStationService;

    @Test
    void layersAreListed() throws Exception {
        JsonNode layers = call(get("/app/map/getAppenDantList").session(admin())).get("data");
        // Six layers are expected, the first of type "0".
        assertThat(layers).hasSize(6);
        assertThat(layers.get(0).get("type").asText()).isEqualTo("0");
    }

    @Test
    void pointsLinesAndStationsNearAPlaceAreFound() throws Exception {
        // The nanoTime tag keeps these codes distinct from rows left by earlier runs.
        String tag = "mh" + System.nanoTime();
        // Longitude falls in [-130, -120) and latitude in [-40, -30).
        double lng = -130 + ThreadLocalRandom.current().nextDouble(10);
        double lat = -40 + ThreadLocalRandom.current().nextDouble(10);
        HsPoint start = new HsPoint();
        start.setCode(tag + "A");
        start.setX(String.valueOf(lng));
        start.setY(String.valueOf(lat));
        pointService.save(start);
        HsPoint end = new HsPoint();
        end.setCode(tag + "B");
        // B is 0.001° off on both axes, about 140 to 150 m at these latitudes and so within 1 km;
        // C is 1° of longitude away, over 80 km.
        end.setX(String.valueOf(lng + 0.001));
        end.setY(String.valueOf(lat + 0.001));
        pointService.save(end);
        HsPoint far = new HsPoint();
        far.setCode(tag + "C");
        far.setX(String.valueOf(lng + 1));
        far.setY(String.valueOf(lat));
        pointService.save(far);
        HsLine line = new HsLine();
        line.setCode(tag + "L");
        line.setStartPoint(tag + "A");
        line.setEndPoint(tag + "B");
        // The line refers to its ends by point code, which the line layer resolves into A and B.
        lineService.save(line);
        HsRainStation rain = new HsRainStation();
        rain.setCode(tag + "R");
        rain.setName("雨量站" + tag);
        rain.setX(String.valueOf(lng));
        rain.setY(String.valueOf(lat));
        rainStationService.save(rain);

        // Layer "1" finds A and B but not C, with A first.
        JsonNode points = near("1", lng, lat, null);
        assertThat(points).hasSize(2);
        assertThat(points.get(0).get("code").asText()).isEqualTo(tag + "A");
        assertThat(points.get(0).get("longitude").asDouble()).isCloseTo(lng, org.assertj.core.data.Offset.offset(1e-6));
        // Using B's code as the keyword narrows the result to that one point.
        assertThat(near("1", lng, lat, tag + "B")).hasSize(1);

        JsonNode lines = near("0", lng, lat, null);
        assertThat(lines).hasSize(1);
        assertThat(lines.get(0).get("code").asText()).isEqualTo(tag + "L");
        // The line's start point comes back with A's latitude and its end point with B's code.
        assertThat(lines.get(0).at("/startPoint/latitude").asDouble()).isCloseTo(lat, org.assertj.core.data.Offset.offset(1e-6));
        assertThat(lines.get(0).at("/endPoint/code").asText()).isEqualTo(tag + "B");

        // The keyword is the word prefixed to the station's name, and only this station lies near
        // the random spot.
        assertThat(near("4", lng, lat, "雨量站")).singleElement()
                .satisfies(n -> assertThat(n.get("code").asText()).isEqualTo(tag + "R"));
        // every layer together, and the mini-program route answers the same
        JsonNode all = near("9", lng, lat, null);
        // Type "9" joins every layer: two points, one line and one station make four.
        assertThat(all).hasSize(4);
        // The weChat route, called without a keyword, must return identical JSON.
        assertThat(call(get("/app/map/getInsWell/weChat").session(admin()).param("type", "9")
                .param("longitude", String.valueOf(lng)).param("latitude", String.valueOf(lat)).param("distance", "1"))
                .get("data")).isEqualTo(all);
        // Layers 2, 3 and 5 have no rows near the spot.
        for (String type : new String[] {"2", "3", "5"}) {
            assertThat(near(type, lng, lat, null)).as(type).isEmpty();
        }
    }

    private JsonNode near(String type, double lng, double lat, String keyword) throws Exception {
        // A distance of "1" is one kilometre, per the class note, and a null keyword is sent as an
        // empty string.
        JsonNode answer = call(get("/app/map/getInsWell").session(admin()).param("type", type)
                .param("longitude", String.valueOf(lng)).param("latitude", String.valueOf(lat)).param("distance", "1")
                .param("keyword", keyword == null ? "" : keyword));
        // The whole answer goes into the failure message.
        assertThat(answer.get("code").asInt()).as("%s", answer).isEqualTo(200);
        return answer.get("data");
    }
}
