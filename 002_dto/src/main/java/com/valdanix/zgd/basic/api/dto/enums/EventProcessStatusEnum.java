/*
 * Splits the user's events into two states: 0 for still to handle and 1 for already handled.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 事件办理状态（我的事件：待办、已办）
 */
@Getter
@AllArgsConstructor
public enum EventProcessStatusEnum {
    TO_DEAL(0, "待办"),
    DEAL(1, "已办");

    private final Integer status;
    private final String desc;
}
