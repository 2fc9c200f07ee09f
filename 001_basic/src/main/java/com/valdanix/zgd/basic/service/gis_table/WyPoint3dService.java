/*
 * MyBatis-Plus service contract for WyPoint3d entities that adds one query returning the SmIDs of
 * points in a numbered point-type group.
 */
package com.valdanix.zgd.basic.service.gis_table;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.NameValueDTO;
import com.valdanix.zgd.basic.dao.entity.gis_table.WyPoint3d;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

@DS("mysql")
public interface WyPoint3dService extends IService<WyPoint3d> {


    /**
     * 通过点类别获取point集合
     *
     * @param type 点类别（1、2 各对应一组点类型）
     * @return point的smid集合
     */
    Result<List<NameValueDTO>> getPointSmidList(Integer type);
}
