package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.ZgdDistrictIndexYear;

/**
 * <p>
 * 区域管网健康指数-年 Mapper 接口
 * </p>
 *
 */
public interface ZgdDistrictIndexYearMapper extends BaseMapper<ZgdDistrictIndexYear> {

}
