package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.ZgdSweageIndexYear;

/**
 * <p>
 * 排水监管指数- 年 Mapper 接口
 * </p>
 *
 */
public interface ZgdSweageIndexYearMapper extends BaseMapper<ZgdSweageIndexYear> {

}
