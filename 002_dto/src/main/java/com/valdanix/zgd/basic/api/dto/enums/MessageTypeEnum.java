/*
 * Separates system messages into event messages (1) and task messages (2).
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 系统消息类型
 */
@Getter
@AllArgsConstructor
public enum MessageTypeEnum {
    MSG_EVENT(1, "事件消息"),
    MSG_TASK(2, "任务消息");

    private final Integer type;
    private final String desc;
}
