package com.valdanix.zgd.basic.service.event;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.event.HsEventAttachment;

import org.springframework.web.multipart.MultipartFile;

/**
 * 事件附件 服务类
 */
public interface HsEventAttachmentService extends IService<HsEventAttachment> {

    /**
     * 上传对象存储文件
     *
     * @param file
     */
    String upload(MultipartFile file);

}
