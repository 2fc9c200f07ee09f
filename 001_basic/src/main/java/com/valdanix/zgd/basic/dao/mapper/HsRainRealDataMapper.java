package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.HsRainRealData;

/**
 * <p>
 * 雨量站实时数据表 Mapper 接口
 * </p>
 *
 */
public interface HsRainRealDataMapper extends BaseMapper<HsRainRealData> {


}
