/*
 * Lists node property values of pipe points. getName() holds the stored text, which 3D point types
 * also use.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 管点节点性质，name 即管点 node_property（及三维点 point_type）的取值
 */
@Getter
@AllArgsConstructor
public enum NodePropertyEnum {
    WJ("污水井"),
    YJ("雨水井"),
    PJ("排水井"),
    XWJ("小污水井"),
    XYJ("小雨水井"),
    YLJ("溢流井"),
    WB("污水篦"),
    YB("雨水篦"),
    PBZ("泵站"),
    HFC("化粪池"),
    ZMJ("闸门井"),
    CQJ("出气井"),
    GYC("隔油池"),
    LG("立管");

    private final String name;
}
