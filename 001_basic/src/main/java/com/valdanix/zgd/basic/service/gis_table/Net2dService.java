/*
 * MyBatis-Plus service contract for Net2d entities, tagged with @DS("mysql"), with only the
 * inherited IService operations.
 */
package com.valdanix.zgd.basic.service.gis_table;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.gis_table.Net2d;

@DS("mysql")
public interface Net2dService extends IService<Net2d> {
}
