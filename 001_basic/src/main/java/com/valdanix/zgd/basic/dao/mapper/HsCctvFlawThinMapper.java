/*
 * Mapper for thickness records that exposes an import-shaped DTO list per info id and a per-line
 * DTO list.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.api.dto.request.CctvFlawThinImportDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvFlawThinDTO;
import com.valdanix.zgd.basic.dao.entity.HsCctvFlawThin;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 检测厚度量化 Mapper 接口
 * </p>
 *
 */
public interface HsCctvFlawThinMapper extends BaseMapper<HsCctvFlawThin> {
    /**
     * Returns request-side CctvFlawThinImportDTO objects rather than response DTOs, unpaged, for
     * infoId.
     */
    List<CctvFlawThinImportDTO> getCctvThinImportDTO(@Param("infoId")Integer infoId);

    /**
     * thinCode and code bind by name.
     */
    List<CctvFlawThinDTO> lineFlaw(@Param("thinCode")String thinCode, @Param("code")String code);
}
