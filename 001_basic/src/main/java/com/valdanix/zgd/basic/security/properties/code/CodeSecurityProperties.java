package com.valdanix.zgd.basic.security.properties.code;

import lombok.Data;

/**
 * @Description 验证码配置
 */
@Data
public class CodeSecurityProperties {

    // 长度
    private Integer length = 4;

    // 失效时间(秒)
    private Integer expiredTime = 120;
}
