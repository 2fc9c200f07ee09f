/*
 * Mapper for the line table that adds an app-facing paged query, health parameters, and a
 * wrapper-driven page and length. It also has upstream and downstream line lookups by a code, a
 * per-texture length total, and a coordinate write.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.request.AppLineRequestDTO;
import com.valdanix.zgd.basic.api.dto.response.AppLineDTO;
import com.valdanix.zgd.basic.api.dto.response.LineDTO;
import com.valdanix.zgd.basic.api.dto.response.LineHealthDTO;
import com.valdanix.zgd.basic.api.dto.response.LinePageDto;
import com.valdanix.zgd.basic.api.dto.response.NameValueDTO;
import com.valdanix.zgd.basic.dao.entity.HsLine;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * <p>
 * 中位线资产线表 Mapper 接口
 * </p>
 *
 */
public interface HsLineMapper extends BaseMapper<HsLine> {
    /**
     * The request DTO binds as dto, so the statement reads its fields as dto.field. objectPage
     * supplies the paging.
     */
    IPage<AppLineDTO> appLinePage(Page<Object> objectPage, @Param("dto") AppLineRequestDTO lineRequestDto);

    /**
     * Takes no parameters and returns LineHealthDTO rows.
     */
    List<LineHealthDTO> getHealthParam();

    /**
     * The wrapper must be named ew for MyBatis-Plus to splice its conditions into the SQL.
     * linePage serves as the page argument and as the result type.
     */
    LinePageDto<HsLine> getPage(LinePageDto linePage, @Param("ew") LambdaQueryWrapper<HsLine> ew);

    /**
     * concatUp and concatDown both take codeOne and return LineDTO lists.
     */
    List<LineDTO> concatUp(@Param("codeOne") String codeOne);

    List<LineDTO> concatDown(@Param("codeOne") String codeOne);

    /**
     * Sums according to the conditions in the ew wrapper and returns a primitive double.
     */
    double getLineLength(@Param("ew") LambdaQueryWrapper<HsLine> ew);

    /**
     * 材质
     * @return
     */
    @Select("select line_texture name,sum(line_length)/1000 value from line where is_deleted=0 and line_texture is not null group by line_texture")
    List<NameValueDTO> textureStatistic();

    /**
     * Writes loc against code with the same (code, loc) shape as GisStationMapper.updateGis and
     * HsPointMapper.addGisPoint.
     */
    void addGisLine(@Param("code")String code, @Param("loc")String loc);
}
