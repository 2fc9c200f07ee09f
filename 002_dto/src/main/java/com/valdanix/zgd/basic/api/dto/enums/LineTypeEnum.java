/*
 * Lists the pipe cross-section kinds, with name as the matching text.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 管线线型
 */
@Getter
@AllArgsConstructor
public enum LineTypeEnum {
    YUAN_GUAN("圆管"),
    FANG_GOU("方沟"),
    AN_QU("暗渠"),
    MING_QU("明渠");

    private final String name;
}
