/*
 * MyBatis-Plus service contract for WyLine3d entities that adds one query returning the SmIDs of
 * the lines of a given network type.
 */
package com.valdanix.zgd.basic.service.gis_table;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.NameValueDTO;
import com.valdanix.zgd.basic.dao.entity.gis_table.WyLine3d;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

@DS("mysql")
public interface WyLine3dService extends IService<WyLine3d> {


    /**
     * 通过系统类别获取line集合
     *
     * @param netType 系统类别
     * @return line的smid集合
     */
    Result<List<NameValueDTO>> getLineSmidList(String netType);
}
