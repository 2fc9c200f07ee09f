/*
 * Marks a task execution record as running (0) or finished (1).
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 任务执行记录状态
 */
@Getter
@AllArgsConstructor
public enum TaskExecuteRecordStatusEnum {
    EXECUTING(0, "执行中"),
    END(1, "已结束");

    private final Integer type;
    private final String desc;
}
