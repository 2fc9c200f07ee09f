/*
 * Gives the two event levels, 0 and 1, with labels. Lookups scan values() in order, and an unknown
 * type gives null rather than an exception, so callers must check for null.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import com.fasterxml.jackson.annotation.JsonFormat;

import lombok.AllArgsConstructor;
import lombok.Getter;

import java.util.Arrays;
import java.util.List;

/**
 * 事件等级
 * <p>
 * Sent to the front end as an object with type and desc.
 */
@Getter
@AllArgsConstructor
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum EventLevelEnum {
    GENERAL(0, "一般"),
    URGENT(1, "紧急");

    private final Integer type;
    private final String desc;

    /**
     * 全部等级
     */
    public static List<EventLevelEnum> getList() {
        return Arrays.asList(values());
    }

    /**
     * 按类型取枚举，未知类型返回 null
     */
    public static EventLevelEnum getEnumByType(Integer type) {
        for (EventLevelEnum e : values()) {
            // getType() is never null here, so equals is called on it; a null argument simply
            // matches nothing and the method returns null.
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
        // Delegates to getEnumByType, so an unknown type yields a null description, never an
        // exception.
        EventLevelEnum e = getEnumByType(type);
        return e == null ? null : e.getDesc();
    }
}
