/*
 * Maps stored status integers to display text: 0 means disabled and 1 means enabled.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 启停状态
 */
@Getter
@AllArgsConstructor
public enum EnableStatusEnum {
    UNABLE(0, "停用"),
    ENABLE(1, "启用");

    private final Integer type;
    private final String desc;
}
