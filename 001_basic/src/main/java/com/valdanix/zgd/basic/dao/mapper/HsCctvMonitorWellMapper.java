/*
 * Mapper for CCTV inspection wells that provides paged and full DTO listings by info id and an
 * entity lookup by code.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.CctvMonitorWellDTO;
import com.valdanix.zgd.basic.dao.entity.HsCctvMonitorWell;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * CCTV检查井 Mapper 接口
 */
public interface HsCctvMonitorWellMapper extends BaseMapper<HsCctvMonitorWell> {

    /**
     * Paged query with three named filters: pointCode, isSink and infoId. Because isSink is a
     * boxed Boolean, it can also be null.
     */
    IPage<CctvMonitorWellDTO> wellPage(Page page, @Param("pointCode")String pointCode, @Param("isSink")Boolean isSink, @Param("infoId")Integer infoId);

    /**
     * Unpaged counterpart that takes infoId alone and returns every DTO row.
     */
    List<CctvMonitorWellDTO> wellList(@Param("infoId") Integer infoId);

    /**
     * Returns HsCctvMonitorWell entities, not DTOs, for code.
     */
    List<HsCctvMonitorWell> cctvPoint(@Param("code")String code);
}
