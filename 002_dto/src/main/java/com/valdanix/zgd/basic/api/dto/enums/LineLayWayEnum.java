/*
 * Lists the ways a pipe can be laid. Each name holds the display text used for matching values.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 管线埋设方式
 */
@Getter
@AllArgsConstructor
public enum LineLayWayEnum {
    ZHI_MAI("直埋"),
    GUAN_MAI("管埋"),
    GOU_DAO("沟道"),
    DING_GUAN("顶管"),
    LA_GUAN("拉管"),
    JIA_KONG("架空");

    private final String name;
}
