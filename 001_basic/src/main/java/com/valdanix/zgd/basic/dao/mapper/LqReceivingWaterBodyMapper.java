/*
 * Receiving-water-body data access: BaseMapper CRUD plus one paged query filtered by type and
 * keyword.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.dao.entity.LqReceivingWaterBody;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 接纳水体基础信息 Mapper 接口
 * </p>
 *
 */
public interface LqReceivingWaterBodyMapper extends BaseMapper<LqReceivingWaterBody> {
    /**
     * Rows map straight to the entity, with no DTO, and type comes before keyword in this
     * signature.
     */
    Page<LqReceivingWaterBody> pageQuery(Page page,
                                         @Param("type") String type,
                                         @Param("keyword") String keyword);
}
