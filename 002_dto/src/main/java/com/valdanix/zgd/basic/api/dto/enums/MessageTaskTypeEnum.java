/*
 * Gives the task reminder templates. Each code equals its constant name, and desc holds the
 * reminder title shown for it.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 任务消息模板，code 即模板编码
 */
@Getter
@AllArgsConstructor
public enum MessageTaskTypeEnum {
    DAILY_INSPECTION("DAILY_INSPECTION", "日常巡查任务提醒"),
    PIPE_MAINTAIN("PIPE_MAINTAIN", "管道检测任务提醒"),
    TASK_STOP("TASK_STOP", "任务停用提醒"),
    TASK_RESTART("TASK_RESTART", "任务启用提醒"),
    TASK_DELETE("TASK_DELETE", "任务删除提醒");

    private final String code;
    private final String desc;
}
