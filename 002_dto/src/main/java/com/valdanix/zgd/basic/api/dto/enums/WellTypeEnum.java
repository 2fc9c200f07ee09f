/*
 * Lists the cover shapes, round or square.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 井盖类型
 */
@Getter
@AllArgsConstructor
public enum WellTypeEnum {
    YUAN_XING("圆形"),
    FANG_XING("方形");

    private final String name;
}
