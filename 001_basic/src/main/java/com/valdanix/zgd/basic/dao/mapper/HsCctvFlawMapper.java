/*
 * Mapper for internal flaw rows that offers a DTO list filtered by info id and line code. It also
 * has two entity lookups per line code with the same signatures as those in
 * HsCctvFlawAssessMapper.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.api.dto.response.CctvFlawDTO;
import com.valdanix.zgd.basic.dao.entity.HsCctvFlaw;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 管道内部缺陷 Mapper 接口
 * </p>
 *
 */
public interface HsCctvFlawMapper extends BaseMapper<HsCctvFlaw> {
    /**
     * infoId and lineCode bind as named parameters, and results come back unpaged.
     */
    List<CctvFlawDTO> flaws(@Param("infoId")Integer infoId, @Param("lineCode")String lineCode);

    /**
     * Returns entity rows for lineCode, unlike the DTO list from flaws.
     */
    List<HsCctvFlaw> getLastButOne(@Param("lineCode") String lineCode);

    List<HsCctvFlaw> getLasts(@Param("lineCode") String lineCode);
}
