/*
 * Maps direction_id 0, 1 and 2 to a flow direction text. Any other id has no constant.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 管线流向，id 即管线 direction_id 的取值
 */
@Getter
@AllArgsConstructor
public enum LineDirectionEnum {
    FORWARD(0, "起点到终点"),
    REVERSE(1, "终点到起点"),
    BOTH(2, "双向流动");

    private final Integer id;
    private final String value;
}
