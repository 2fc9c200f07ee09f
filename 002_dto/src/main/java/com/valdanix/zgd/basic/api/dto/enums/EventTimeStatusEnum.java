/*
 * Marks an event as on time (0) or overdue (1). getList returns both in declaration order, and
 * getEnumByType returns null for any other status, null included.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

import java.util.Arrays;
import java.util.List;

/**
 * 事件时效状态
 */
@Getter
@AllArgsConstructor
public enum EventTimeStatusEnum {
    NORMAL(0, "正常"),
    TIMEOUT(1, "超时");

    private final Integer status;
    private final String desc;

    /**
     * 全部时效状态
     */
    public static List<EventTimeStatusEnum> getList() {
        return Arrays.asList(values());
    }

    /**
     * 按状态取枚举，未知状态返回 null
     */
    public static EventTimeStatusEnum getEnumByType(Integer status) {
        // getStatus() is never null, so equals is called on it and a null argument matches
        // nothing.
        for (EventTimeStatusEnum e : values()) {
            if (e.getStatus().equals(status)) {
                return e;
            }
        }
        return null;
    }
}
