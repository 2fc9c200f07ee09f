/*
 * Lists the feature point values of a pipe point. Stored values match getName(), not the constant
 * name.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 管点特征点，name 即管点 feature 的取值
 */
@Getter
@AllArgsConstructor
public enum FeaturePointEnum {
    CHU_SHUI_KOU("出水口"),
    TAN_CE_DIAN("探测点"),
    ZHUAN_ZHE_DIAN("转折点"),
    FEI_PU_CHA_QU("非普查区"),
    YU_LIU_KOU("预留口");

    private final String name;
}
