/*
 * Extends MyBatis-Plus IService and the project's CommonService for HsWaterLevelStation, so an
 * implementation provides both sets of members. It adds paged and list queries, batch delete,
 * add-or-update from a WaterLevelDetailDTO, detail by id or by code, MultipartFile import,
 * Workbook exports, judge checks and a bind-station summary.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.BindStationStateDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterLevelDetailDTO;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelStation;
import com.valdanix.zgd.basic.service.helper.CommonService;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 液位计表 服务类
 * </p>
 *
 */
public interface HsWaterLevelStationService extends IService<HsWaterLevelStation>,CommonService<HsWaterLevelStation> {

    Result getAllByPage(Page page, String code, Boolean isOnline, Integer type,String stationCode);

    /**
     * Despite its name, it still takes a Page, and it lacks the stationCode filter of
     * getAllByPage. getAllByListContainSZ drops the Page as well.
     */
    Result getAllByList(Page page, String code, Boolean isOnline, Integer type);

    Result getAllByListContainSZ(String code, Boolean isOnline, Integer type);

    Result deleteByIds(List<Integer> ids);

    Result addOrUpdate(WaterLevelDetailDTO waterLevelDetail);

    Result getDetail(Integer id);

    Workbook exportWaterLevel(String code, Boolean isOnline, Integer type,String stationCode);

    Workbook exportWaterLevelTemplate();

    Result importWaterLevel(MultipartFile file);

    Result judgeCode(String code, Integer id);

    Result judgeName(String name, Integer id);

    Result judgeManHole(String manHoleCode, Integer id);

    Result<WaterLevelDetailDTO> getDetailByCode(String code);

    Result<BindStationStateDTO> getBindStation();
}
