package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.RealRainData;

/**
 * <p>
 * 雨量实时表 Mapper 接口
 * </p>
 *
 */
public interface RealRainDataMapper extends BaseMapper<RealRainData> {

}
