/*
 * Contract that produces a Code object for a given mobile number.
 */
package com.valdanix.zgd.basic.security.sms.service;

import com.valdanix.zgd.basic.security.sms.code.Code;

public interface CodeGenerator {

    Code generator(String mobile);
}
