/*
 * Lists the materials that apply to both well covers and well rings.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 井盖材质/井圈材质
 */
@Getter
@AllArgsConstructor
public enum WellTextureEnum {
    ZHU_TIE("铸铁"),
    QIU_MO_ZHU_TIE("球墨铸铁"),
    FU_HE("复合材料"),
    HUN_NING_TU("混凝土"),
    ZHUAN("砖");

    private final String name;
}
