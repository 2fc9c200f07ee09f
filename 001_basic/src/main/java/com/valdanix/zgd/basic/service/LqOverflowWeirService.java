/*
 * Adds to MyBatis-Plus CRUD for LqOverflowWeir a detail DTO looked up by a String code and a Page
 * query filtered by keyword and type. Neither method uses Result.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.LqOverflowWeirDetailDTO;
import com.valdanix.zgd.basic.dao.entity.LqOverflowWeir;

/**
 * <p>
 * 溢流堰表 服务类
 * </p>
 *
 */
public interface LqOverflowWeirService extends IService<LqOverflowWeir> {

    LqOverflowWeirDetailDTO detail(String code);

    Page<LqOverflowWeirDetailDTO> pageQuery(Page page, String keyword, String type);
}
