package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.RainRealDataDay;

/**
 * <p>
 * 日降雨量表 Mapper 接口
 * </p>
 *
 */
public interface RainRealDataDayMapper extends BaseMapper<RainRealDataDay> {

}
