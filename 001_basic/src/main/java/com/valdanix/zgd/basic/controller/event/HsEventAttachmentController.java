/*
 * Accepts a single multipart file at POST /hsEventAttachment/upload, passes it to the attachment
 * service and wraps the service's return value in a success Result.
 */
package com.valdanix.zgd.basic.controller.event;

import com.valdanix.zgd.basic.service.event.HsEventAttachmentService;
import com.valdanix.zgd.common.api.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 *
 * 事件附件
 */
@Api(tags = "事件附件")
@RestController
@RequestMapping("/hsEventAttachment")
public class HsEventAttachmentController {

    @Resource
    private HsEventAttachmentService   hsEventAttachmentService;


    /**
     * 文件上传
     */
    @PostMapping("/upload")
    @ApiOperation(value = "文件上传")
    public Result upload(MultipartFile file) {

        // The success message is fixed, and whatever upload returns becomes the data payload. A
        // failure shows up only as an exception thrown by the service.
        return Result.success("文件上传成功",hsEventAttachmentService.upload(file));
    }

}
