/*
 * The stored state is the constant name, PRIVATE or PUBLIC; name holds only display text.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 标注可见状态，常量名即 state 的取值
 */
@Getter
@AllArgsConstructor
public enum TipStateEnum {
    PRIVATE("私有"),
    PUBLIC("公开");

    private final String name;
}
