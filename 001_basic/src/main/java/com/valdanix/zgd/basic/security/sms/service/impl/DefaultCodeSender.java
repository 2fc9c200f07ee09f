/*
 * CodeSender that sends nothing and only logs the mobile number and code at info level.
 */
package com.valdanix.zgd.basic.security.sms.service.impl;

import com.valdanix.zgd.basic.security.sms.service.CodeSender;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class DefaultCodeSender implements CodeSender {

    @Override
    public void send(String mobile, String code) {
        log.info("手机号码[{}]验证码[{}]发送成功", mobile, code);
    }
}
