/*
 * Defines only file types 5 and 6; any other file_type value has no constant here.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 文件类型，type 即文件 file_type 的取值
 */
@Getter
@AllArgsConstructor
public enum FileTypeEnum {
    ANDROID_APK(5, "安装包"),
    ER_WEI(6, "二维码");

    private final Integer type;
    private final String desc;
}
