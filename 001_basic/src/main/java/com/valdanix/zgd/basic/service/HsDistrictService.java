/*
 * Declares operations on the HsDistrict entity on top of the generic CRUD that MyBatis-Plus
 * IService supplies. Each of the four custom methods returns the project's Result wrapper, and
 * getDistrictTaskRecord takes its time bounds as Strings.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.request.DistrictRequestDTO;
import com.valdanix.zgd.basic.api.dto.response.DistrictTaskRecord;
import com.valdanix.zgd.basic.dao.entity.HsDistrict;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

/**
 * <p>
 * 分区表 服务类
 * </p>
 *
 */
 public interface HsDistrictService extends IService<HsDistrict> {

    Result deleteById(Integer id);

    Result addOrUpdate(DistrictRequestDTO districtRequest);

    Result judgeName(String name, Integer sid);

    Result<List<DistrictTaskRecord>> getDistrictTaskRecord(String keyWord, String startTime, String endTime);
}
