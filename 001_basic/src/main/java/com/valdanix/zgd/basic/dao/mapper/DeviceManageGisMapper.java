/*
 * Mapper for DeviceManageGis rows that adds two custom statements on top of inherited MyBatis-Plus
 * CRUD.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.DeviceManageGis;

import org.apache.ibatis.annotations.Param;

public interface DeviceManageGisMapper extends BaseMapper<DeviceManageGis> {

    /**
     * The Java arguments gisId and code reach the SQL as #{snCode} and #{type}. The int result is
     * the affected row count.
     */
    int updateDeviceManage(@Param("snCode")String gisId, @Param("type")String code);

    int saveDeviceMange(@Param("snCode")String gisId, @Param("type")String code);
}
