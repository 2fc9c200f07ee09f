/*
 * Flow-station data access: BaseMapper CRUD, updates keyed by id or by code, a page filtered by a
 * lambda wrapper, and one summary across a list of station ids.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.DistrictInfoDTO;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowStation;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
* <p>
* Mapper 接口
* </p>
*
*/
public interface HsWaterFlowStationMapper extends BaseMapper<HsWaterFlowStation> {

    /**
     * Only the id goes in, and the void return reports nothing back.
     */
    void updateGisId(@Param("id") Integer id);

    void updateLineCode(@Param("code") String code);

    void updatePointCode(@Param("code") String code);

    /**
     * The name ew is the MyBatis-Plus wrapper parameter name, so the statement can apply the
     * wrapper's conditions, while the Page argument sets page number and size.
     */
    IPage<HsWaterFlowStation> getPage(Page page, @Param("ew")LambdaQueryWrapper<HsWaterFlowStation> queryWrapper);
    /**
     * The bounds ss and ee are Long values here, not LocalDateTime, and ids is a list that the
     * statement iterates.
     */
    DistrictInfoDTO getDistrictInfo(@Param("ids")List<Integer> ids,@Param("ss") Long startTime,
                                    @Param("ee")Long endTime);
    /**
     * This returns the affected-row count, so zero means no row changed.
     */
    int updateUpdateTime(@Param("code") String code);
}
