/*
 * Tells whether an event concerns a pipe line (0) or a manhole (1). Any other type has no
 * description and yields null.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 事件目标类型
 */
@Getter
@AllArgsConstructor
public enum EventTargetEnum {
    LINE(0, "管线"),
    MANHOLE(1, "窨井");

    private final Integer type;
    private final String desc;

    /**
     * 按类型取名称，未知类型返回 null
     */
    public static String getDescByType(Integer type) {
        // Returns the label directly from the scan, without a separate enum lookup.
        for (EventTargetEnum e : values()) {
            if (e.getType().equals(type)) {
                return e.getDesc();
            }
        }
        return null;
    }
}
