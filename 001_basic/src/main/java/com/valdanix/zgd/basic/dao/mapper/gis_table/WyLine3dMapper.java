package com.valdanix.zgd.basic.dao.mapper.gis_table;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.gis_table.WyLine3d;

/**
 * <p>
 * WyLine3d Mapper 接口
 * </p>
 *
 */
@DS("mysql")
public interface WyLine3dMapper extends BaseMapper<WyLine3d> {

}
