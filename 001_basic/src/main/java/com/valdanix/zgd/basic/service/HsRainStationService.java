/*
 * Extends MyBatis-Plus CRUD for HsRainStation with paging, batch delete, add-or-update from a
 * RainDetailDTO, and detail by id or by code. It also declares a Workbook export, a Workbook
 * template and a MultipartFile import.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.RainDetailDTO;
import com.valdanix.zgd.basic.dao.entity.HsRainStation;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 雨量站表 服务类
 * </p>
 *
 */
public interface HsRainStationService extends IService<HsRainStation> {

    Result getAllByPage(Page page, String name, Boolean status);

    Result deleteByIds(List<Integer> ids);

    Result addOrUpdate(RainDetailDTO rainDetail);

    Result getDetail(Integer id);

    Workbook exportRain(String name);

    Workbook exportRainTemplate();

    Result importRain(MultipartFile file);

    /**
     * judgeCode and judgeName share one shape, a candidate String plus an Integer id, and both
     * report through Result.
     */
    Result judgeCode(String code, Integer id);

    Result judgeName(String name, Integer id);

    Result<RainDetailDTO> getDetailByCode(String code);
}
