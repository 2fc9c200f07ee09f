/*
 * Valve data access: BaseMapper CRUD plus one paged detail query filtered by keyword, type and
 * category.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.LqValveDetailDTO;
import com.valdanix.zgd.basic.dao.entity.LqValve;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 阀门基础信息 Mapper 接口
 * </p>
 *
 */
public interface LqValveMapper extends BaseMapper<LqValve> {
    /**
     * The Page argument sets the page number and size, and the three String filters are bound by
     * name.
     */
    Page<LqValveDetailDTO> pageQuery(
            Page page,
            @Param("keyword") String keyword,
            @Param("type") String type,
            @Param("category") String category
    );
}
