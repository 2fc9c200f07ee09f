/*
 * Reads and updates water level stations. Two queries return WaterLevelDetailDTO rows narrowed by
 * a caller-built wrapper, one paged and one whole, and a third call refreshes a station's update
 * time by device code.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.WaterLevelDetailDTO;
import com.valdanix.zgd.basic.dao.entity.WaterPointLevelStation;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 水位监测站表 Mapper 接口
 * </p>
 *
 */
public interface WaterPointLevelStationMapper extends BaseMapper<WaterPointLevelStation> {

    /**
     * The wrapper must stay bound as ew, the name MyBatis-Plus custom SQL reads its conditions
     * from.
     */
    IPage<WaterLevelDetailDTO> getPage(Page page, @Param("ew") QueryWrapper<WaterLevelDetailDTO> queryWrapper);

    List<WaterLevelDetailDTO> getList(@Param("ew")QueryWrapper<WaterLevelDetailDTO> queryWrapper);
    /**
     * 更新当前时间
     * @param code 设备编码
     * @return int
     */
    int updateUpdateTime(@Param("code") String code);
}
