package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealDataHour;

/**
 * <p>
 * 河流断面水质监测― 小时表 Mapper 接口
 * </p>
 *
 */
public interface WaterQualityRealDataHourMapper extends BaseMapper<WaterQualityRealDataHour> {

}
