/*
 * Lists the allowed appendant values of a pipe point. Code that matches stored values should
 * compare against getName(), since only name holds the stored text.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 管点附属物，name 即管点 appendant 的取值
 */
@Getter
@AllArgsConstructor
public enum AppendantPointEnum {
    WU_SHUI_JING("污水井"),
    YU_SHUI_JING("雨水井"),
    JIAN_XIU_JING("检修井"),
    YU_SHUI_BI("雨水篦"),
    HUA_FEN_CHI("化粪池"),
    WU_SHUI_BI("污水篦"),
    YIN_JING("窨井"),
    HE_LIU_BI("合流篦");

    private final String name;
}
