/*
 * Overflow-weir data access: BaseMapper CRUD plus one paged detail query filtered by keyword and
 * type.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.LqOverflowWeirDetailDTO;
import com.valdanix.zgd.basic.dao.entity.LqOverflowWeir;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 溢流堰基础信息 Mapper 接口
 * </p>
 *
 */
public interface LqOverflowWeirMapper extends BaseMapper<LqOverflowWeir> {
    /**
     * The Page argument sets the page number and size, and rows map to LqOverflowWeirDetailDTO.
     */
    Page<LqOverflowWeirDetailDTO> pageQuery(
            Page page,
            @Param("keyword") String keyword,
            @Param("type") String type
    );
}
