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
     * @param ss
     * @param ee
     * @param carCode
     * @return
     */
    Result pageQuery(Page page, Long ss, Long ee, String carCode);

    /**
     * 地磅车辆信息历史记录列表
     *
     * @param ss
     * @param ee
     * @param carCode
     * @return
     */
    Result listQuery(Long ss, Long ee, String carCode);

    /**
     * 地磅车辆信息统计列表
     *
     * @return
     */
    Result countListQuery(Long ss, Long ee, String carCode);

    /**
     * 地磅车辆信息导出统计
     *
     * @param ss
     * @param ee
     * @param carCode
     */
    Result excelCountImport(Long ss, Long ee, String carCode, HttpServletResponse response) throws IOException;

    /**
     * 地磅车辆信息导出
     *
     * @param ss
     * @param ee
     * @param carCode
     */
    Result excelImport(Long ss, Long ee, String carCode, HttpServletResponse response) throws IOException;
}
