/*
 * Pumping-station reading access: BaseMapper CRUD, a keyword-filtered page and export, and a
 * code-keyed latest lookup.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.LqPumpingStationDataDetailExportDTO;
import com.valdanix.zgd.basic.api.dto.response.LqPumpingStationDetailDTO;
import com.valdanix.zgd.basic.dao.entity.LqPumpingStationRealData;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 泵站实时数据 Mapper 接口
 * </p>
 *
 */
public interface LqPumpingStationRealDataMapper extends BaseMapper<LqPumpingStationRealData> {
    /**
     * Only a keyword filters here, and rows come back as LqPumpingStationDetailDTO.
     */
    Page<LqPumpingStationDetailDTO> pageQuery(Page page,
                                              @Param("keyword") String keyword);

    /**
     * It uses the same keyword as pageQuery but is unpaged, with its own export row type.
     */
    List<LqPumpingStationDataDetailExportDTO> exportData(@Param("keyword") String keyword);


    /**
     * The return is a List, and it is empty, not null, when no row matches.
     */
    List<LqPumpingStationRealData> getLastOneByCode(@Param("code") String code);
}
