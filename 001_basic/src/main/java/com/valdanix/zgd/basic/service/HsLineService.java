/*
 * Declares the pipe-segment service on top of MyBatis-Plus IService, which supplies plain CRUD for
 * HsLine. It covers editing and deleting, filtered paged listings with Excel export and import,
 * lookups by segment code, analyses across several segments, and statistics. Lookups and analyses
 * identify a segment by its code string, while detail and deleteByIds take numeric ids.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.request.AppLineRequestDTO;
import com.valdanix.zgd.basic.api.dto.response.AppLineDTO;
import com.valdanix.zgd.basic.api.dto.response.ConcatDTO;
import com.valdanix.zgd.basic.api.dto.response.FlowCureDTO;
import com.valdanix.zgd.basic.api.dto.response.HsLineDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LeftAllDTO;
import com.valdanix.zgd.basic.api.dto.response.LineDTO;
import com.valdanix.zgd.basic.api.dto.response.LineDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LinePageDto;
import com.valdanix.zgd.basic.api.dto.response.NameValueDTO;
import com.valdanix.zgd.basic.api.dto.response.SurfaceDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.TaskExecutorRecordDTO;
import com.valdanix.zgd.basic.dao.entity.HsLine;
import com.valdanix.zgd.common.api.Result;

import java.time.LocalDateTime;
import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 各类管道管段信息 服务类
 * </p>
 *
 */
public interface HsLineService extends IService<HsLine> {

    /**
     * A single method takes the full detail DTO whether the segment is new or already stored.
     */
    Result addOrUpdate(HsLineDetailDTO detailDTO);

    Result detail(Integer id);

    /**
     * 管段关联的事件
     */
    List<EventDTO> getEvent(String code);

    /**
     * 管段所在道路的巡查记录
     */
    List<TaskExecutorRecordDTO> getInspect(String code);

    /**
     * Takes a list, so several segments can be removed in one call.
     */
    Result deleteByIds(List<Integer> ids);

    /**
     * Every filter is a String. periodicWarning and the exports take the same filters except area.
     */
    Result getAllByPage(LinePageDto page, String type, String lineType, String texture,
                        String content, String ds, String deepWay,
                        String buriedYearSs, String buriedYearEe, String keyword, String year, String area);

    /**
     * Pages through the same LinePageDto as getAllByPage.
     */
    Result periodicWarning(LinePageDto page, String type, String lineType, String texture, String content, String ds,
                           String deepWay, String buriedYearSs, String buriedYearEe, String keyword, String year);

    /**
     * Returns a POI Workbook rather than a Result, so the caller has to write it out to the
     * response itself.
     */
    Workbook periodicWarningExport(String type, String lineType, String texture, String content, String ds,
                                   String deepWay, String buriedYearSs, String buriedYearEe, String keyword, String year);

    Workbook exportLine(String type, String lineType, String texture, String content, String ds,
                        String deepWay, String buriedYearSs, String buriedYearEe, String keyword, String year);

    /**
     * Takes no filters, unlike the two exports above.
     */
    Workbook exportLineTemplate();

    /**
     * Takes the upload as a Spring MultipartFile and reports the outcome as a Result, not as a
     * workbook.
     */
    Result importLine(MultipartFile file);

    /**
     * Looks up by code like detailByCodeNew, but answers with HsLineDetailDTO instead of
     * LineDetailDTO.
     */
    Result<HsLineDetailDTO> detailByCode(String code);

    Result judgeCode(String code, Integer id);

    Result<LineDetailDTO> detailByCodeNew(String code);

    /**
     * Paging and filters arrive together in one request DTO, and the Result carries a MyBatis-Plus
     * IPage of AppLineDTO.
     */
    Result<IPage<AppLineDTO>> appLinePage(AppLineRequestDTO requestDTO);

    /**
     * 两管段连通分析
     */
    ConcatDTO concat(String firstCode, String secondCode);

    /**
     * 管段纵断面
     */
    SurfaceDTO surface(String lineCode);

    /**
     * Covers one segment between two LocalDateTime bounds.
     */
    FlowCureDTO lineDataDetail(String lineCode, LocalDateTime startTime, LocalDateTime endTime);

    /**
     * Takes a list of codes, whereas surface takes a single one.
     */
    List<LineDTO> interSurface(List<String> codeList);

    LeftAllDTO leftAll();

    /**
     * 管材统计
     */
    List<NameValueDTO> textureStatistic();

    /**
     * 管龄统计
     */
    List<NameValueDTO> ageStatistic();

    /**
     * 管径统计
     */
    List<NameValueDTO> dsStatistic();

    /**
     * Takes any number of codes as a list and answers with a Result, whereas concat compares
     * exactly two and returns a ConcatDTO.
     */
    Result concatAnalyze(List<String> lineCodes);
}
