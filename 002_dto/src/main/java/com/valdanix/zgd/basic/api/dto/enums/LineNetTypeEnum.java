/*
 * Lists the three network kinds. Stored net_type text matches getName().
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 管网类型，name 即管线 net_type 的取值
 */
@Getter
@AllArgsConstructor
public enum LineNetTypeEnum {
    YS("雨水"),
    WS("污水"),
    YWHL("雨污合流");

    private final String name;
}
