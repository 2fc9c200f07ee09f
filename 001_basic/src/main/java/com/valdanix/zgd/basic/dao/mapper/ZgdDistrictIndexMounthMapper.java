package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.ZgdDistrictIndexMounth;

/**
 * <p>
 * 区域管网健康指数-月 Mapper 接口
 * </p>
 *
 */
public interface ZgdDistrictIndexMounthMapper extends BaseMapper<ZgdDistrictIndexMounth> {

}
