package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.RainRealDataHour;

/**
 * <p>
 * 小时降雨量统计表 Mapper 接口
 * </p>
 *
 */
public interface RainRealDataHourMapper extends BaseMapper<RainRealDataHour> {

}
