/*
 * Reads waterlogging readings; the only query returns the latest rows for a device code as a list,
 * which callers must check for empty.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.WaterlogMonitoringRealData;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 积水监测实时数据 Mapper 接口
 * </p>
 *
 */
public interface WaterlogMonitoringRealDataMapper extends BaseMapper<WaterlogMonitoringRealData> {

    List<WaterlogMonitoringRealData> getLastOneByCode(@Param("code") String code);
}
