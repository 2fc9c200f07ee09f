/*
 * Implements the event attachment service over the attachment mapper, inheriting MyBatis-Plus
 * CRUD, and adds an upload that hands the multipart file straight to FileHelper.
 */
package com.valdanix.zgd.basic.service.event.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.event.HsEventAttachment;
import com.valdanix.zgd.basic.dao.mapper.event.HsEventAttachmentMapper;
import com.valdanix.zgd.basic.service.event.HsEventAttachmentService;
import com.valdanix.zgd.basic.util.FileHelper;

import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * 事件附件实现类
 */
@Service
public class HsEventAttachmentServiceImpl extends ServiceImpl<HsEventAttachmentMapper, HsEventAttachment>
        implements HsEventAttachmentService {

    /**
     * 上传对象存储文件
     *
     * @param file
     */
    @Override
    public String upload(MultipartFile file) {
        // Returns whatever string the static helper yields; no attachment row is saved here.
        return FileHelper.upload(file);
    }
}
