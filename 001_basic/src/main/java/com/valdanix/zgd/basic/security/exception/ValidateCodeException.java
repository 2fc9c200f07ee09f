/*
 * Authentication failure for verification-code checks; because it is an AuthenticationException,
 * it goes through Spring Security's normal failure handling.
 */
package com.valdanix.zgd.basic.security.exception;

import org.springframework.security.core.AuthenticationException;

/**
 * @Description 验证码异常
 */
public class ValidateCodeException extends AuthenticationException {

	private static final long serialVersionUID = -6202343444976467499L;

	public ValidateCodeException(final String msg) {
		super(msg);
	}
}
