/*
 * Extends MyBatis-Plus CRUD for LqOutlet with a detail lookup by code and a paged query. It also
 * declares two Workbook exports that share the same three filters, and a save-or-update that takes
 * the entity itself.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.LqOutletDetailDTO;
import com.valdanix.zgd.basic.dao.entity.LqOutlet;
import com.valdanix.zgd.common.api.Result;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * <p>
 * 排放口表 服务类
 * </p>
 *
 */
public interface LqOutletService extends IService<LqOutlet> {

    LqOutletDetailDTO detail(String code);

    Page<LqOutletDetailDTO> pageQuery(Page page, String keyword, String type, String outflowForm);

    Workbook manageExport(String keyword, String type, String outflowForm);

    Workbook export(String keyword, String type, String outflowForm);

    Result saveOrUpdateOutlet(LqOutlet req);
}
