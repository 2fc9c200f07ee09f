/*
 * Declares read operations for HsRainRealData: a paged current listing and a paged history. Each
 * is paired with a Workbook export that takes the same filters minus the Page, and there is also a
 * history curve over the same id and time range.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.HsRainRealData;
import com.valdanix.zgd.common.api.Result;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * <p>
 * 雨量站实时数据表 服务类
 * </p>
 *
 */
public interface HsRainRealDataService extends IService<HsRainRealData> {

    Result getRainPage(Page page, String name, Boolean isOnline);

    Workbook export(String name, Boolean isOnline);

    Result getHisRainPage(Page page, Integer id, Long startTime, Long endTime);

    Workbook historyExport(Integer id, Long startTime, Long endTime);

    Result getHisRainCurve(Integer id, Long startTime, Long endTime);
}
