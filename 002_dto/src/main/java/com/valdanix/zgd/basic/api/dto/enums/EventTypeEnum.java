/*
 * Lists the ten event types, 0 to 9, with their labels, for lookup and for the front end's choice
 * lists. getList keeps declaration order. An unknown type gives null from both lookups, so callers
 * must handle a missing type.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import com.fasterxml.jackson.annotation.JsonFormat;

import lombok.AllArgsConstructor;
import lombok.Getter;

import java.util.Arrays;
import java.util.List;

/**
 * 事件类型
 * <p>
 * Sent to the front end as an object with type and desc.
 */
@Getter
@AllArgsConstructor
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum EventTypeEnum {
    PIPE_BLOCK(0, "管道堵塞"),
    PIPE_DAMAGE(1, "管道破损"),
    MANHOLE_COVER_DAMAGE(2, "井盖破损缺失"),
    ILLEGAL_DISCHARGE(3, "违规排放"),
    ROAD_WATERLOGGING(4, "道路积水"),
    WATER_LEVEL_WARN(5, "液位预警"),
    WATER_FLOW_WARN(6, "流量预警"),
    WATER_QUALITY_WARN(7, "水质预警"),
    MANHOLE_COVER_WARN(8, "井盖异动"),
    OTHER(9, "其他");

    private final Integer type;
    private final String desc;

    /**
     * 全部类型
     */
    public static List<EventTypeEnum> getList() {
        return Arrays.asList(values());
    }

    /**
     * 按类型取枚举，未知类型返回 null
     */
    public static EventTypeEnum getEnumByType(Integer type) {
        // The scan is linear over ten constants, and getType() is never null, so a null argument
        // returns null.
        for (EventTypeEnum e : values()) {
            if (e.getType().equals(type)) {
                return e;
            }
        }
        return null;
    }

    /**
     * 按类型取名称，未知类型返回 null
     */
    public static String getDescByType(Integer type) {
        // A description is returned only when getEnumByType finds a constant; otherwise the result
        // is null.
        EventTypeEnum e = getEnumByType(type);
        return e == null ? null : e.getDesc();
    }
}
