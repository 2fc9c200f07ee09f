/*
 * Builds a code of random decimal digits whose length and lifetime come from the properties, using
 * defaults when either setting is unset or not positive.
 */
package com.valdanix.zgd.basic.security.sms.service.impl;

import com.valdanix.zgd.basic.security.properties.code.CodeSecurityProperties;
import com.valdanix.zgd.basic.security.sms.code.Code;
import com.valdanix.zgd.basic.security.sms.service.CodeGenerator;

import java.security.SecureRandom;

import lombok.Data;

/**
 * 默认验证码生成：指定长度的随机数字，有效时长取自 CodeSecurityProperties
 */
@Data
public class DefaultCodeGenerator implements CodeGenerator {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Must be set before generator is called; SecurityConfig sets it when it declares the bean.
     */
    private CodeSecurityProperties codeSecurityProperties;

    @Override
    public Code generator(String mobile) {
        // A null, zero or negative length falls back to 4, so a length of 0 gives a four-digit
        // code.
        int length = codeSecurityProperties.getLength() == null || codeSecurityProperties.getLength() <= 0
                ? 4 : codeSecurityProperties.getLength();
        // The lifetime falls back the same way, to 120 seconds, which Code adds to the current
        // time.
        int expiredTime = codeSecurityProperties.getExpiredTime() == null || codeSecurityProperties.getExpiredTime() <= 0
                ? 120 : codeSecurityProperties.getExpiredTime();
        StringBuilder code = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each digit is drawn on its own from 0 to 9, so leading zeros stay in the code, as in
            // "0473".
            code.append(RANDOM.nextInt(10));
        }
        return new Code(code.toString(), expiredTime);
    }
}
