/*
 * Declares the service around a CCTV monitoring record (HsCctvMonitorInfo) and its child data:
 * line flaws and thin entries, flaw assessments, monitored wells, YwMix rows, correlation files,
 * branch pipes and reverse entries. Most children have a save method, a paged list with an Integer
 * id filter, and a batch delete by id list; several also have a file import. On top of
 * MyBatis-Plus CRUD, it adds import and export of the records themselves.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.BranchPipeDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvCorrelationFileDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvFlawDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvFlawThinDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvMonitorWellDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvYwMixDTO;
import com.valdanix.zgd.basic.api.dto.response.FlawAssessDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.FlawTotalDTO;
import com.valdanix.zgd.basic.dao.entity.HsCctvMonitorInfo;
import com.valdanix.zgd.basic.dao.entity.HsCctvReverse;
import com.valdanix.zgd.common.api.Result;

import java.text.ParseException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

public interface HsCctvMonitorInfoService extends IService<HsCctvMonitorInfo> {

    /**
     * Paged listing filtered by code and a startTime to endTime range given as Long values.
     */
    Result getAllByPage(Page page, String code, Long startTime, Long endTime);

    Result addOrUpdate(HsCctvMonitorInfo record);

    Result deleteByIds(List<Integer> ids);

    Result getDetailById(Integer id);

    Result listVideosByMonitorId(Integer id);

    /**
     * Receives the record id alongside code and range; judgeFlaw below follows the same
     * id-plus-key pattern for lines.
     */
    Result judgeSole(Integer id, String code, Long start, Long end);

    Result addOrUpdateFlaw(CctvFlawDTO cctvFlawDTO);

    Result deleteThin(List<Integer> ids);

    Result deleteLineFlaw(List<Integer> ids);

    Result<CctvFlawDTO> flawDetail(Integer id);

    Result<IPage<CctvFlawDTO>> flawPage(Page page, String lineCode, Integer flawType, Integer infoId);

    Result<FlawTotalDTO> constitutiveTotal(Integer id);

    Result<FlawAssessDetailDTO> updateFlawAssess(FlawAssessDetailDTO assess);

    Result<IPage<FlawAssessDetailDTO>> flawAssessPage(Page page, String lineCode, Integer infoId);

    Result<FlawAssessDetailDTO> flawAssessDetail(Integer id);

    Result<CctvMonitorWellDTO> addOrUpdateWell(CctvMonitorWellDTO cctvMonitorWellDTO);

    Result<IPage<CctvMonitorWellDTO>> wellPage(Page page, String pointCode, Boolean isSink, Integer infoId);

    Result deleteWells(List<Integer> ids);

    Result<CctvYwMixDTO> addOrUpdateYwMix(CctvYwMixDTO ywMix);

    Result<IPage<CctvYwMixDTO>> ywMixPage(Page page, Integer id);

    Result deleteYwMix(List<Integer> ids);

    Result<IPage<CctvCorrelationFileDTO>> correFilePage(Page page, Integer id);

    Result addCorreFile(CctvCorrelationFileDTO cctvCorrelationFileDTO);

    Result deleteCorres(List<Integer> ids);

    Result addBranchPipe(BranchPipeDTO branch);

    Result deleteBranchs(List<Integer> ids);

    Result<IPage<BranchPipeDTO>> branchPage(Page page, Integer id);

    Result addOrUpdateReverse(HsCctvReverse reverse);

    Result reversePage(Page page, Integer id);

    Result deleteReverse(List<Integer> ids);

    /**
     * Unlike the other child operations, the six import methods return void and declare no checked
     * exception, so a caller sees failure only as a runtime exception.
     */
    void importReverse(Integer id, MultipartFile file);

    void importBranchPipe(Integer id, MultipartFile file);

    void importYwMix(Integer id, MultipartFile file);

    void importMonitorWell(Integer id, MultipartFile file);

    void importAssess(Integer id, MultipartFile file);

    void importFlaw(Integer id, MultipartFile file);

    Result judgeFlaw(Integer id, String lineCode, Integer infoId);

    /**
     * importProject declares ParseException and returns the records as a list, while
     * importMonitorInfo also takes addPeople and returns a Result.
     */
    List<HsCctvMonitorInfo> importProject(MultipartFile file) throws ParseException;

    Result importMonitorInfo(MultipartFile file, String addPeople) throws ParseException;

    /**
     * Receives the servlet response, so output can be written straight to it, while also returning
     * a String.
     */
    String exportMonitorInfo(HttpServletResponse response, List<Integer> ids);

    Result<CctvFlawThinDTO> thinInfo(Integer id);

    Result<CctvMonitorWellDTO> wellDetail(Integer id);

    Result flawMap(Integer id);

    /**
     * Batch delete for assessments, declared apart from the other assess methods.
     */
    Result deleteAssess(List<Integer> ids);
}
