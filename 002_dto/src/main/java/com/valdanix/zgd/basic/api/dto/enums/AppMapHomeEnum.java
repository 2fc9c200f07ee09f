package com.valdanix.zgd.basic.api.dto.enums;

import com.fasterxml.jackson.annotation.JsonFormat;

import lombok.AllArgsConstructor;
import lombok.Getter;

import java.util.Arrays;
import java.util.List;

/**
 * app 地图页悬浮的点位类型，type 即查询点位接口的 type 参数
 * <p>
 * Sent to the app as an object with type and name.
 */
@Getter
@AllArgsConstructor
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum AppMapHomeEnum {
    LINE("0", "管线"),
    MANHOLE("1", "窨井"),
    WATER_LEVEL("2", "液位"),
    WATER_FLOW("3", "流量"),
    RAIN("4", "雨量"),
    WATER_QUALITY("5", "水质");

    private final String type;
    private final String name;

    /**
     * 全部类型，按声明顺序
     */
    public static List<AppMapHomeEnum> getList() {
        return Arrays.asList(values());
    }
}
