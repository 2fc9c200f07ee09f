/*
 * Extends MyBatis-Plus CRUD for LqPumpingStationRealData with a time-ranged line query, a
 * latest-record lookup by code, a keyword page and a Workbook export.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.LqPumpingStationDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LqPumpingStationRealDataLineRes;
import com.valdanix.zgd.basic.dao.entity.LqPumpingStationRealData;
import com.valdanix.zgd.common.api.Result;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * <p>
 * 排水泵站实时数据表 服务类
 * </p>
 *
 */
public interface LqPumpingStationRealDataService extends IService<LqPumpingStationRealData> {

    /**
     * Identifies the station by a String code, whereas the hourly service's listQuery uses an
     * Integer station id. This one also wraps its answer in Result.
     */
    Result<LqPumpingStationRealDataLineRes> listQuery(Long beginTime,Long endTime, String stationCode);

    Result getLastDataByCode(String code);

    IPage<LqPumpingStationDetailDTO> pageQuery(Page page, String keyword);

    Workbook export(String keyword);
}
