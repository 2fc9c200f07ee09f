/*
 * MyBatis-Plus service contract for WyPoint2dNew entities; its data source is set on the
 * implementing class instead of here.
 */
package com.valdanix.zgd.basic.service.gis_table;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.gis_table.WyPoint2dNew;

public interface WyPoint2dNewService extends IService<WyPoint2dNew> {
}
