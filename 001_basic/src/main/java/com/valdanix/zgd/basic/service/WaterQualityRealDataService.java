package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.CureDTO;
import com.valdanix.zgd.basic.api.dto.response.RealDataDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityRealDataDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityTodayDataDTO;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealData;
import com.valdanix.zgd.common.api.Result;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * <p>
 * 水质实时数据 服务类
 * </p>
 *
 */
public interface WaterQualityRealDataService extends IService<WaterQualityRealData> {

    /**
     * Returns IPage rather than a Result, so errors here cannot be reported through a Result.
     */
    IPage<WaterQualityRealDataDTO> getWaterQualityPage(Page page, String name, String manHoleCode, Integer inOrOut, Boolean bindState);

    Workbook export(String name, String manHoleCode, Integer inOrOut, Boolean bindState);

    IPage<RealDataDTO> getHisWaterQualityPage(Page page, Integer stationId, Long stime, Long etime);

    /**
     * The station is named id here but stationId in getHisWaterQualityPage.
     */
    Workbook historyExport(Integer id, Long stime, Long etime);

    CureDTO getHisWaterQualityCurveNew(Integer id, Long stime, Long etime);

    /**
     * rainSewageMixing and rainSewageMixingDDL share one parameter list, so callers choose the
     * variant by method, not by argument.
     */
    Result rainSewageMixing(Long stime, Long etime, String districtId, Integer type);

    Result rainSewageMixingDDL(Long stime, Long etime, String districtId, Integer type);

    WaterQualityTodayDataDTO getTodayData(Long stime, Long etime);
}
