/*
 * Lists pipe materials. Stored line_texture text matches getName(), which for the last three
 * equals the constant name.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 管线材质，name 即管线 line_texture 的取值
 */
@Getter
@AllArgsConstructor
public enum LineTextureEnum {
    SHUI_NI("水泥"),
    TONG("砼"),
    ZHUAN_HUN("砖混"),
    GANG("钢"),
    ZHU_TIE("铸铁"),
    GANG_SU("钢塑"),
    PE("PE"),
    HDPE("HDPE"),
    PVC("PVC");

    private final String name;
}
