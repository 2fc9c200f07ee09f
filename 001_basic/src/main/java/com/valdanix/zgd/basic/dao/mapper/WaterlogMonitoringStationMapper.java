package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.WaterlogMonitoringStation;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 积水监测站点 Mapper 接口
 * </p>
 *
 */
public interface WaterlogMonitoringStationMapper extends BaseMapper<WaterlogMonitoringStation> {

    /**
     * 更新当前时间
     * @param code 设备编码
     * @return int
     */
    int updateUpdateTime(@Param("code")String code);
}
