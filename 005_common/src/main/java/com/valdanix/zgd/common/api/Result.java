package com.valdanix.zgd.common.api;

import com.valdanix.zgd.common.exception.ExceptionEnum;
import lombok.Data;

import java.io.Serializable;

/**
 * 统一返回结果：成功时 code 为 200，失败时 code 为 0
 */
@Data
public class Result<T> implements Serializable {

    public static final int SUCCESS_CODE = 200;
    public static final int FAIL_CODE = 0;

    private Integer code;

    private String message;

    private T data;

    public Result() {
    }

    public Result(Integer code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static <T> Result<T> success() {
        return new Result<>(SUCCESS_CODE, "成功", null);
    }

    public static <T> Result<T> success(T data) {
        return new Result<>(SUCCESS_CODE, "成功", data);
    }

    public static <T> Result<T> success(String message, T data) {
        return new Result<>(SUCCESS_CODE, message, data);
    }

    public static <T> Result<T> success(ExceptionEnum exceptionEnum) {
        return new Result<>(SUCCESS_CODE, exceptionEnum.getMessage(), null);
    }

    public static <T> Result<T> fail(String message) {
        return new Result<>(FAIL_CODE, message, null);
    }

    public static <T> Result<T> fail(ExceptionEnum exceptionEnum) {
        return new Result<>(FAIL_CODE, exceptionEnum.getMessage(), null);
    }
}
