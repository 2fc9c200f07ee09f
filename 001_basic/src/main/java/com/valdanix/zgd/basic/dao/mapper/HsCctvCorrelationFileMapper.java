/*
 * Mapper for CCTV correlation file rows that adds a paged DTO query scoped by info id on top of
 * inherited CRUD.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.CctvCorrelationFileDTO;
import com.valdanix.zgd.basic.dao.entity.HsCctvCorrelationFile;

import org.apache.ibatis.annotations.Param;

/**
 * 管道影像 Mapper 接口
 */
public interface HsCctvCorrelationFileMapper extends BaseMapper<HsCctvCorrelationFile> {

    /**
     * Same shape as EngineeringCorrelationFileMapper.correFilePage but yields
     * CctvCorrelationFileDTO. Page gives the index and size, and infoId binds by name.
     */
    IPage<CctvCorrelationFileDTO> correFilePage(Page page, @Param("infoId")Integer infoId);


}
