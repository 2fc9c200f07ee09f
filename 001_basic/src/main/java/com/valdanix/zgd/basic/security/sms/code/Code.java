package com.valdanix.zgd.basic.security.sms.code;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 验证码及其失效时间
 */
@Data
public class Code implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private LocalDateTime expireTime;

    /** Wrong codes tried so far against this code. */
    private int failures;

    /**
     * @param code     验证码
     * @param expireIn 有效时长(秒)，如 CodeSecurityProperties 的 expiredTime
     */
    public Code(String code, int expireIn) {
        this.code = code;
        this.expireTime = LocalDateTime.now().plusSeconds(expireIn);
    }

    /**
     * True once the expiry time has passed.
     */
    public boolean isExpired() {
        return LocalDateTime.now().isAfter(expireTime);
    }
}
