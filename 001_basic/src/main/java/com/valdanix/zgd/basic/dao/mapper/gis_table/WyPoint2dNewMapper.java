package com.valdanix.zgd.basic.dao.mapper.gis_table;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.gis_table.WyPoint2dNew;

/**
 * <p>
 * WyPoint2dNew Mapper 接口
 * </p>
 *
 */
public interface WyPoint2dNewMapper extends BaseMapper<WyPoint2dNew> {

}
