/*
 * Station types are 1, 2 and 4, with no 3. Any other value has no constant here.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 监测站点类型，type 即 station_type 的取值（1液位 2流量 4水质）
 */
@Getter
@AllArgsConstructor
public enum StationEnum {
    WATER_LEVEL(1, "液位站"),
    FLOW(2, "流量站"),
    WATER_QUALITY(4, "水质站");

    private final Integer type;
    private final String desc;
}
