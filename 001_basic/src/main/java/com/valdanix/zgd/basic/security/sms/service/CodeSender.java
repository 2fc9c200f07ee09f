/*
 * Contract that delivers a code string to a mobile number.
 */
package com.valdanix.zgd.basic.security.sms.service;

public interface CodeSender {

    void send(String mobile, String code);
}
