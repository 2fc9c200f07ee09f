/*
 * Declares engineering project operations. Projects have file import with an addPeople value, plus
 * listing filtered by keyWord, ss and ee with a matching POI Workbook export. Child line details
 * and correlation files each get paged listing, saving and batch delete by id list.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.request.EngineeringDetailsDTO;
import com.valdanix.zgd.basic.api.dto.response.EngineeringCorrelationFileDTO;
import com.valdanix.zgd.basic.dao.entity.EngineeringInfo;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.multipart.MultipartFile;

public interface EngineeringInfoService extends IService<EngineeringInfo> {

    Result importProject(MultipartFile file, String addPeople);

    Result detail(Integer id);

    Result getAllByPage(Page page, String keyWord, String ss, String ee);

    /**
     * Takes the same keyWord, ss and ee filters as getAllByPage, without the page, so the two stay
     * aligned.
     */
    Workbook export(String keyWord, String ss, String ee);

    Result update(EngineeringInfo record);

    Result<IPage<EngineeringDetailsDTO>> detailsPage(Page page, String code, Integer id);

    /**
     * The capitalised name differs from the others; callers must use LineDetailById as spelled.
     */
    Result<EngineeringDetailsDTO> LineDetailById(Integer id);

    Result deleteLineDetail(List<Integer> ids);

    Result addOrUpdateLineDetail(EngineeringDetailsDTO details);

    Result<IPage<EngineeringCorrelationFileDTO>> correFilePage(Page page, Integer id);

    Result addCorreFile(EngineeringCorrelationFileDTO engineeringCorrelationFileDTO);

    Result deleteCorres(List<Integer> ids);

    Result deleteByIds(List<Integer> ids);
}
