/*
 * Gives the three task states: 0 disabled, 1 enabled, 2 expired.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

import java.util.Arrays;
import java.util.List;

/**
 * 任务状态
 */
@Getter
@AllArgsConstructor
public enum TaskStatusEnum {
    UNABLE(0, "停用"),
    ENABLE(1, "启用"),
    TIMEOUT(2, "已过期");

    private final Integer status;
    private final String desc;

    /**
     * 全部状态
     */
    public static List<TaskStatusEnum> getList() {
        // Arrays.asList wraps values() in a fixed-size list in declaration order, so callers
        // cannot add or remove entries.
        return Arrays.asList(values());
    }
}
