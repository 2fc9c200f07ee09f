/*
 * Reads sewage treatment plant data: the latest rows for a device code, plus a filtered list and
 * an export list that take the same keyword, data time string and id filters.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.api.dto.response.ZgdSewageTreatmentPlantDataExportDTO;
import com.valdanix.zgd.basic.dao.entity.ZgdSewageTreatmentPlantData;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ZgdSewageTreatmentPlantDataMapper extends BaseMapper<ZgdSewageTreatmentPlantData> {
    List<ZgdSewageTreatmentPlantData> getLastOneByCode(@Param("code") String code);

    /**
     * The keyWord value reaches the statement as name, and getDataExport binds it the same way.
     */
    List<ZgdSewageTreatmentPlantData> getList(@Param("name") String keyWord,@Param("dataTime") String dataTime,
                                              @Param("id") Integer id);

    List<ZgdSewageTreatmentPlantDataExportDTO> getDataExport(@Param("name") String keyWord,@Param("dataTime") String dataTime,
                                                             @Param("id") Integer id);
}
