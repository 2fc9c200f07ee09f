/*
 * Declares a Feign client that posts one uploaded file as multipart form data to the zgd-file-app
 * service's upload endpoint and returns its Result; FileApiCallBack is the registered fallback
 * implementation.
 */
package com.valdanix.zgd.file.api;

import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.file.callback.FileApiCallBack;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.multipart.MultipartFile;

@FeignClient(name = "zgd-file-app", fallback = FileApiCallBack.class)
public interface FileApi {
    @ApiOperation(value = "文件上传")
    @PostMapping(value = "/feign/file/upload", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    Result upload(MultipartFile file);
}
