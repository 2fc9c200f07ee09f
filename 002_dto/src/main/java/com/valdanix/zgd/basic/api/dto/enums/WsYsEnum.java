/*
 * Lists only the sewage and rain net types, without the combined kind.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 管网性质（污水/雨水），name 即管线 net_type 的取值；声明顺序即下拉顺序
 */
@Getter
@AllArgsConstructor
public enum WsYsEnum {
    WS("污水"),
    YS("雨水");

    private final String name;
}
