/*
 * Declares the HsPoint service on top of MyBatis-Plus IService: add or update, delete, detail,
 * paging, Workbook import and export, code checks and range queries. Several methods come in
 * pairs, such as addOrUpdate and addOrUpdateNew, deleteByIds and deleteByIdsNew, and two detail
 * overloads.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.request.PointUpdateDTO;
import com.valdanix.zgd.basic.api.dto.response.CureDTO;
import com.valdanix.zgd.basic.api.dto.response.HsPointDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.PointDistanceDTO;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.common.api.Result;

import java.time.LocalDateTime;
import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 检查井表 服务类
 * </p>
 *
 */
public interface HsPointService extends IService<HsPoint> {

    Result addOrUpdate(HsPointDetailDTO pointDetail);

    Result detail(Integer id);

    Result deleteByIds(List<Integer> ids);

    Result getAllByPage(Page page, String type, String content, String code, String feature, String appendant, String bound);

    Workbook exportPoint(String type, String content, String code, String feature, String appendant);

    Workbook exportPointTemplate();

    Result importPoint(MultipartFile file);

    /**
     * Overloads detail(Integer) with a String key, so a call written as detail(null) does not
     * compile, because it is ambiguous between the two overloads.
     */
    Result detail(String code);

    Result judgeCode(String code, Integer id);

    Result<IPage<HsPoint>>  appPointPage(Page page, String code, String wellType, String wellTexture);

    Result<CureDTO>  appManHoleCure(String code);

    Result syn();

    Result updateXY(PointUpdateDTO[] detailDTO);

    /**
     * Unlike most methods here, it returns CureDTO directly rather than inside Result. It also
     * takes LocalDateTime bounds instead of the Long values used elsewhere.
     */
    CureDTO pointDataDatil(String pointCode, LocalDateTime startTime, LocalDateTime endTime);

    Result addOrUpdateNew(HsPointDetailDTO detailDTO);

    Result deleteByIdsNew(List<Integer> ids);

    List<PointDistanceDTO> pointInRange(Double longitude, Double latitude, Double range);

    Result getBindPoint();
}
