/*
 * Water-level reading access: besides BaseMapper CRUD, it gives a code-keyed latest lookup and
 * history for one station id between two Long bounds, in three forms: paged, export list and plain
 * list.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.LevelHistoryDataExportDTO;
import com.valdanix.zgd.basic.api.dto.response.RealDataDTO;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelRealData;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * Mapper 接口
 * </p>
 *
 */
public interface HsWaterLevelRealDataMapper extends BaseMapper<HsWaterLevelRealData> {
    /**
     * The return is a List despite the name, and MyBatis returns an empty list, not null, when
     * nothing matches.
     */
    List<HsWaterLevelRealData> getLastOneByCode(@Param("code") String code);

    /**
     * It takes the same id, ss and ee arguments as the export and curve methods, but pages through
     * the Page argument.
     */
    IPage<RealDataDTO> getHisWaterLevelPage(Page page, @Param("id") Integer id,
                                            @Param("ss") Long startTime,@Param("ee") Long endTime);

    /**
     * It is unpaged, so every row in the range is loaded into memory at once.
     */
    List<LevelHistoryDataExportDTO> getHisWaterLevelDataExport(@Param("id") Integer id,
                                                               @Param("ss") Long startTime,@Param("ee") Long endTime);

    /**
     * It returns the same DTO type as getHisWaterLevelPage, but as one unpaged list over the
     * range.
     */
    List<RealDataDTO> getHisWaterLevelCurve(@Param("id") Integer id,
                                            @Param("ss") Long startTime,@Param("ee") Long endTime);
}
