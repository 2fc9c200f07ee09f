/*
 * Holds the Redis key names under which the two 萤石云 access tokens are cached. Each key string
 * equals its constant name.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 视频监控缓存，type 即 Redis 键
 */
@Getter
@AllArgsConstructor
public enum MonitorEnum {
    WS_YSY_ACCESS_TOKEN("WS_YSY_ACCESS_TOKEN", "污水萤石云token"),
    WN_YSY_ACCESS_TOKEN("WN_YSY_ACCESS_TOKEN", "内涝萤石云token");

    private final String type;
    private final String desc;
}
