/*
 * Declares queries on real-time waterlogging monitor data. A paged list, an export, an unpaged
 * list and a threshold-inclusive list all take Long bounds ss and ee and a station id.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.WaterlogMonitoringRealData;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * <p>
 * 积水监测实时数据 服务类
 * </p>
 *
 */
public interface WaterlogMonitoringRealDataService extends IService<WaterlogMonitoringRealData> {

    /**
     * Wraps the IPage inside a typed Result.
     */
    Result<IPage<WaterlogMonitoringRealData>> getAllByPage(Page page, Long ss, Long ee, Integer stationId);

    Workbook export(Long ss, Long ee, Integer stationId);

    Result<List<WaterlogMonitoringRealData>> getList(Long ss, Long ee, Integer stationId);

    /**
     * Unlike getList, it returns an untyped Result.
     */
    Result listContainThreshold(Long ss, Long ee, Integer stationId);
}
