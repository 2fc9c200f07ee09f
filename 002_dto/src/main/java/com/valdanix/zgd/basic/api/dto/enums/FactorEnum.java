/*
 * Names the monitoring factor. Only the manhole cover state is defined, and name is its display
 * text.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 监测因子
 */
@Getter
@AllArgsConstructor
public enum FactorEnum {
    MANHOLECOVERSTATE("井盖状态");

    private final String name;
}
