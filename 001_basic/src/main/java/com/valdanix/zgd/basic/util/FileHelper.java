/*
 * Sends a multipart file to the file service through the FileApi bean and reduces the service's
 * Result to a single address string, throwing UnifiedException for an empty file, a failed call or
 * an answer without an address.
 */
package com.valdanix.zgd.basic.util;

import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.exception.UnifiedException;
import com.valdanix.zgd.file.api.FileApi;

import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

/**
 * 对象存储上传，经文件服务（zgd-file-app）保存文件
 */
public class FileHelper {

    /**
     * 上传文件到文件服务，返回其保存地址（结果data中的value）。
     * 文件为空、调用失败或返回中没有地址时抛出UnifiedException
     */
    public static String upload(MultipartFile file) {
        if (file == null || file.isEmpty()) {
            throw new UnifiedException("上传文件为空");
        }
        // The bean is fetched statically because this class is not a Spring bean; before the
        // context has been set, this throws IllegalStateException.
        FileApi fileApi = SpringUtilsAuTo.getBean(FileApi.class);
        Result result = fileApi.upload(file);
        // The file service, and its fallback, report failure with code 0.
        if (result == null || result.getCode() == null || result.getCode().equals(Result.FAIL_CODE)) {
            throw new UnifiedException("文件上传失败，调用file接口异常");
        }
        Object data = result.getData();
        Object address = data instanceof Map ? ((Map<?, ?>) data).get("value") : null;
        if (address == null) {
            throw new UnifiedException("文件上传失败，未返回文件地址");
        }
        return address.toString();
    }
}
