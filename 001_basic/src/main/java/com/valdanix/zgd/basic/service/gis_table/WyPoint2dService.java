/*
 * MyBatis-Plus service contract for WyPoint2d entities, tagged with @DS("mysql"), with only the
 * inherited IService operations.
 */
package com.valdanix.zgd.basic.service.gis_table;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.gis_table.WyPoint2d;

@DS("mysql")
public interface WyPoint2dService extends IService<WyPoint2d> {
}
