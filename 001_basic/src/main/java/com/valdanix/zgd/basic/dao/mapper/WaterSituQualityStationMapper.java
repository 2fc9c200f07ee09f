/*
 * Water situ quality station access: one paged detail query driven by a caller-built wrapper bound
 * as ew, and a call that refreshes a station's update time by device code.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.WaterSituQualityDetailDTO;
import com.valdanix.zgd.basic.dao.entity.WaterSituQualityStation;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 实时水质监测站表 Mapper 接口
 * </p>
 *
 */
public interface WaterSituQualityStationMapper extends BaseMapper<WaterSituQualityStation> {


    /**
     * The Page argument sets the current page and size, and the returned IPage holds that slice of
     * rows.
     */
    IPage<WaterSituQualityDetailDTO> getPage(Page page, @Param("ew") QueryWrapper<WaterSituQualityDetailDTO> queryWrapper);

    /**
     * 更新当前时间
     * @param code 设备编码
     * @return int
     */
    int updateUpdateTime(@Param("code") String code);
}
