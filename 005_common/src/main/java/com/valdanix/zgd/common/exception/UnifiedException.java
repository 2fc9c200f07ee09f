package com.valdanix.zgd.common.exception;

/**
 * 业务异常，由 {@link UnifiedExceptionHandler} 转为 Result.fail 返回
 */
public class UnifiedException extends RuntimeException {

    public UnifiedException(String message) {
        super(message);
    }

    public UnifiedException(ExceptionEnum exceptionEnum) {
        super(exceptionEnum.getMessage());
    }
}
