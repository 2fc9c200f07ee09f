/*
 * Maps task type 0 to 2 to a label and a two-letter prefix for execution record numbers. For
 * example, type 1 gives the prefix JC.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 任务类型（执行记录类型），brief 为执行记录编号前缀
 */
@Getter
@AllArgsConstructor
public enum TaskTypeEnum {
    DAILY_INSPECTION(0, "日常巡查", "XC"),
    PIPE_MAINTAIN(1, "管道检测", "JC"),
    PIPE_REPAIR(2, "管道维修", "WX");

    private final Integer type;
    private final String desc;
    private final String brief;

    /**
     * 按类型取枚举，未知类型返回 null
     */
    public static TaskTypeEnum getEnumByType(Integer type) {
        // The scan returns null for any type other than 0, 1 or 2, null included, so callers must
        // check before reading brief.
        for (TaskTypeEnum e : values()) {
            if (e.getType().equals(type)) {
                return e;
            }
        }
        return null;
    }
}
