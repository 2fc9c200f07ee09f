package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealDataDay;

/**
 * <p>
 * 河流断面水质监测-天 Mapper 接口
 * </p>
 *
 */
public interface WaterQualityRealDataDayMapper extends BaseMapper<WaterQualityRealDataDay> {

}
