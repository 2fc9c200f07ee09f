/*
 * Checks the drop-down endpoints. Each enum-backed list must equal its enum's names in declaration
 * order, and the direction list must match its enum's id and value pairs. The road and
 * level-station lists must include rows saved by the test itself.
 */
package com.valdanix.zgd.basic.app;

import com.fasterxml.jackson.databind.JsonNode;
import com.valdanix.zgd.basic.BasicServiceTest;
import com.valdanix.zgd.basic.api.dto.enums.AppendantPointEnum;
import com.valdanix.zgd.basic.api.dto.enums.FeaturePointEnum;
import com.valdanix.zgd.basic.api.dto.enums.FlawThinNameEnum;
import com.valdanix.zgd.basic.api.dto.enums.LineDirectionEnum;
import com.valdanix.zgd.basic.api.dto.enums.LineLayWayEnum;
import com.valdanix.zgd.basic.api.dto.enums.LineTextureEnum;
import com.valdanix.zgd.basic.api.dto.enums.LineTypeEnum;
import com.valdanix.zgd.basic.api.dto.enums.NodePropertyEnum;
import com.valdanix.zgd.basic.api.dto.enums.WellTextureEnum;
import com.valdanix.zgd.basic.api.dto.enums.WellTypeEnum;
import com.valdanix.zgd.basic.api.dto.enums.WsYsEnum;
import com.valdanix.zgd.basic.dao.entity.HsRoad;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelStation;
import com.valdanix.zgd.basic.service.HsRoadService;
import com.valdanix.zgd.basic.service.HsWaterLevelStationService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * /pullDown: each enum drop-down answers its enum's names in declaration order; the table-backed
 * ones list rows made here.
 */
class PullDownTest extends BasicServiceTest {

    @Autowired
    private HsRoadService roadService;
    @Autowired
    private HsWaterLevelStationService levelStationService;

    @Test
    void eachEnumDropDownAnswersItsEnumsNames() throws Exception {
        // Insertion order is kept so the endpoints are checked in the listed order; each key is
        // the path after /pullDown/ and each value is the list of expected names.
        Map<String, List<String>> expected = new LinkedHashMap<>();
        expected.put("getNetType", names(WsYsEnum.values(), WsYsEnum::getName));
        expected.put("getNodeProperty", names(NodePropertyEnum.values(), NodePropertyEnum::getName));
        expected.put("getFeature", names(FeaturePointEnum.values(), FeaturePointEnum::getName));
        expected.put("getAppendant", names(AppendantPointEnum.values(), AppendantPointEnum::getName));
        expected.put("getWellType", names(WellTypeEnum.values(), WellTypeEnum::getName));
        expected.put("getWellTextureType", names(WellTextureEnum.values(), WellTextureEnum::getName));
        expected.put("getLineTexture", names(LineTextureEnum.values(), LineTextureEnum::getName));
        expected.put("getLineLayWay", names(LineLayWayEnum.values(), LineLayWayEnum::getName));
        expected.put("getLineType", names(LineTypeEnum.values(), LineTypeEnum::getName));
        expected.put("cctvFlawNamePull", names(FlawThinNameEnum.values(), FlawThinNameEnum::getName));
        for (Map.Entry<String, List<String>> e : expected.entrySet()) {
            JsonNode answer = call(get("/pullDown/" + e.getKey()).session(admin()));
            List<String> got = new ArrayList<>();
            // The data array holds plain strings, read here with asText.
            answer.get("data").forEach(n -> got.add(n.asText()));
            // containsExactlyElementsOf checks both count and order, and isNotEmpty stops an empty
            // enum paired with an empty answer from passing.
            assertThat(got).as(e.getKey()).isNotEmpty().containsExactlyElementsOf(e.getValue());
        }
        // Directions are objects, compared index by index on id and value with
        // LineDirectionEnum.values().
        JsonNode directions = call(get("/pullDown/getDirection").session(admin())).get("data");
        // The list must have exactly one entry per direction constant.
        assertThat(directions).hasSize(LineDirectionEnum.values().length);
        for (int i = 0; i < directions.size(); i++) {
            assertThat(directions.get(i).get("id").asInt()).isEqualTo(LineDirectionEnum.values()[i].getId());
            assertThat(directions.get(i).get("value").asText()).isEqualTo(LineDirectionEnum.values()[i].getValue());
        }
    }

    @Test
    void roadsAndLevelStationsAreListedFromTheirTables() throws Exception {
        // A nanoTime tag keeps these names apart from other rows in the shared tables.
        String tag = "pd" + System.nanoTime();
        HsRoad road = new HsRoad();
        road.setRoadName(tag + "路");
        roadService.save(road);
        HsWaterLevelStation station = new HsWaterLevelStation();
        station.setCode(tag);
        station.setName(tag + "液位站");
        // The belonging point code reappears as the code of the level device entry.
        station.setBelongPointCode(tag + "-P");
        levelStationService.save(station);

        // anySatisfy is used because the tables may hold other rows.
        assertThat(call(get("/pullDown/getRoads").session(admin())).get("data"))
                .anySatisfy(n -> assertThat(n.get("name").asText()).isEqualTo(tag + "路"));
        assertThat(call(get("/pullDown/getWaterLevelStations").session(admin())).get("data"))
                .anySatisfy(n -> assertThat(n.get("name").asText()).isEqualTo(tag + "液位站"));
        assertThat(call(get("/pullDown/getLevelDeviceNames").session(admin())).get("data"))
                .anySatisfy(n -> {
                    assertThat(n.get("name").asText()).isEqualTo(tag + "液位站");
                    assertThat(n.get("code").asText()).isEqualTo(tag + "-P");
                });
        // The general device name list also includes the level station.
        assertThat(call(get("/pullDown/getDeviceNames").session(admin())).get("data"))
                .anySatisfy(n -> assertThat(n.get("name").asText()).isEqualTo(tag + "液位站"));
    }

    /**
     * Maps the constants in values() order, which is declaration order.
     */
    private static <E> List<String> names(E[] values, Function<E, String> name) {
        return Stream.of(values).map(name).collect(Collectors.toList());
    }
}
