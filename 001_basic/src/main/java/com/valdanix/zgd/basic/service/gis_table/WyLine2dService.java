/*
 * MyBatis-Plus service contract for WyLine2d entities, tagged with @DS("mysql"), with only the
 * inherited IService operations.
 */
package com.valdanix.zgd.basic.service.gis_table;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.gis_table.WyLine2d;

@DS("mysql")
public interface WyLine2dService extends IService<WyLine2d> {
}
