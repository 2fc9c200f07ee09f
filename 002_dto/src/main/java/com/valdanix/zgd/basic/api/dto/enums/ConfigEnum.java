/*
 * Holds the single system config entry. Its code equals the constant name, so either one serves as
 * the lookup key.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 系统配置项，code 即配置表 code 的取值
 */
@Getter
@AllArgsConstructor
public enum ConfigEnum {
    /** 典型旱季时段，流量基线按此时段取均值 */
    DXHJ("DXHJ", "典型旱季");

    private final String code;
    private final String name;
}
