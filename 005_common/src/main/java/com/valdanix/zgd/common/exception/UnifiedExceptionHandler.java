package com.valdanix.zgd.common.exception;

import com.valdanix.zgd.common.api.Result;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 业务异常统一处理
 */
@RestControllerAdvice
public class UnifiedExceptionHandler {

    @ExceptionHandler(UnifiedException.class)
    public Result<Object> handle(UnifiedException e) {
        return Result.fail(e.getMessage());
    }
}
