/*
 * Outlet data access: BaseMapper CRUD plus keyword, type and outflowForm filters shared by a paged
 * detail query and two unpaged exports. Each of the three maps rows to its own DTO, so one set of
 * filter values yields the page and both export forms.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.LqOutletDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LqOutletDetailExportDTO;
import com.valdanix.zgd.basic.api.dto.response.LqOutletDetailManageExportDTO;
import com.valdanix.zgd.basic.dao.entity.LqOutlet;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 排出口基础信息 Mapper 接口
 * </p>
 *
 */
public interface LqOutletMapper extends BaseMapper<LqOutlet> {
    Page<LqOutletDetailDTO> pageQuery(
            Page page,
            @Param("keyword") String keyword,
            @Param("type") String type,
            @Param("outflowForm") String outflowForm
    );
    /**
     * It uses the same filters as pageQuery without paging, so every matching outlet is returned.
     */
    List<LqOutletDetailExportDTO> export(
            @Param("keyword") String keyword,
            @Param("type") String type,
            @Param("outflowForm") String outflowForm
    );
    /**
     * It uses the same filters as export, but rows map to the manage export type.
     */
    List<LqOutletDetailManageExportDTO> manageExport(
            @Param("keyword") String keyword,
            @Param("type") String type,
            @Param("outflowForm") String outflowForm
    );
}
