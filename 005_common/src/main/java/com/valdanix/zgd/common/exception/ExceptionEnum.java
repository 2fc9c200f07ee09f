package com.valdanix.zgd.common.exception;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 操作结果与异常信息
 */
@Getter
@AllArgsConstructor
public enum ExceptionEnum {
    SAVE_OR_UPDATE_SUCCESS("保存成功"),
    SAVE_OR_UPDATE_FAIL("保存失败"),
    SAVE_DUPLICATE("数据重复"),
    DELETE_SUCCESS("删除成功"),
    DELETE_FAIL("删除失败"),
    RESET_PASSWORD_SUCCESS("重置密码成功"),
    RESET_PASSWORD_FAIL("重置密码失败"),
    CHANGE_PASSWORD_SUCCESS("修改密码成功"),
    CHANGE_PASSWORD_FAIL("修改密码失败"),
    LOGOUT_SUCCESS("退出成功"),
    EXCEL_IMPORT_SUCCESS("导入成功"),
    EXCEL_IMPORT_FAIL("导入失败"),
    EXCEL_EXPORT_FAIL("导出失败"),
    ERROR_PARAMETER("参数错误");

    private final String message;
}
