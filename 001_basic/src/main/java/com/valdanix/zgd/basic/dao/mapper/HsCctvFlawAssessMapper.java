/*
 * Queries flaw-assessment data in several forms: paged and full DTO listings, a single detail by
 * id, a line analysis by net type and code, and two per-line lookups that return entities rather
 * than DTOs.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.FlawAssessDetailDTO;
import com.valdanix.zgd.basic.dao.entity.HsCctvFlawAssess;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 内窥检测 Mapper 接口
 * </p>
 *
 */
public interface HsCctvFlawAssessMapper extends BaseMapper<HsCctvFlawAssess> {
    /**
     * Paged query. Page comes first, then lineCode and infoId, which bind by their annotation
     * names.
     */
    IPage<FlawAssessDetailDTO> flawAssessPage(Page page, @Param("lineCode") String lineCode, @Param("infoId") Integer infoId);

    /**
     * Unpaged listing for infoId alone, with no line code filter.
     */
    List<FlawAssessDetailDTO> flawAssessList(@Param("infoId") Integer infoId);

    /**
     * Single-row result. MyBatis returns null when no row matches and throws
     * TooManyResultsException when more than one does.
     */
    FlawAssessDetailDTO flawAssessDetail(@Param("id")Integer id);

    List<FlawAssessDetailDTO> lineAnalyze(@Param("netType")String netType, @Param("code")String code);

    /**
     * getLastButOne and getLasts both take only lineCode and return HsCctvFlawAssess entities.
     */
    List<HsCctvFlawAssess> getLastButOne(@Param("lineCode") String lineCode);

    List<HsCctvFlawAssess> getLasts(@Param("lineCode") String lineCode);
}
