package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.ZgdWeighbridgeRealData;
import com.valdanix.zgd.common.api.Result;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

/**
 * 地磅车辆信息服务类
 *
 */
public interface ZgdWeighbridgeRealDataService extends IService<ZgdWeighbridgeRealData> {
    /**
     * 地磅车辆信息历史记录分页
     *
     * @param page
     * @param districtId
     * @param roadId
     * @param houseCode
     * @return
     */
    Result pageQuery(Page page, Long districtId, Long roadId, String houseCode);

    /**
     * 地磅车辆信息历史记录列表
     *
     * @param districtId
     * @param roadId
     * @param houseCode
     * @return
     */
    Result listQuery(Long districtId, Long roadId, String houseCode);

    /**
     * 地磅车辆信息统计列表
     *
     * @return
     */
    Result countListQuery(Long districtId, Long roadId, String houseCode);

    /**
     * 地磅车辆信息导出统计
     *
     * @param districtId
     * @param roadId
     * @param houseCode
     */
    Result excelCountImport(Long districtId, Long roadId, String houseCode, HttpServletResponse httpServletResponse) throws IOException;

    /**
     * 地磅车辆信息导出
     *
     * @param districtId
     * @param roadId
     * @param houseCode
     */
    Result excelImport(Long districtId, Long roadId, String houseCode, HttpServletResponse httpServletResponse) throws IOException;
}
