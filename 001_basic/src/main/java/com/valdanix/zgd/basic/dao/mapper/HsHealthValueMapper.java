/*
 * Mapper for health_value rows with two table-wide averages over undeleted rows.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.HsHealthValue;

import org.apache.ibatis.annotations.Select;

/**
 * <p>
 * 健康度表 Mapper 接口
 * </p>
 *
 */
public interface HsHealthValueMapper extends BaseMapper<HsHealthValue> {


    /**
     * AVG ignores null values. It returns null when no row qualifies, which the boxed Double can
     * hold.
     */
    @Select("SELECT AVG(health_value) from health_value where health_value is not null and is_deleted=0")
    Double healthValueAvg();

    /**
     * Same pattern as healthValueAvg over data_value. For example, values 2 and 4 give 3.0.
     */
    @Select("SELECT AVG(data_value) from health_value where data_value is not null and is_deleted=0")
    Double dataValueAvg();

}
