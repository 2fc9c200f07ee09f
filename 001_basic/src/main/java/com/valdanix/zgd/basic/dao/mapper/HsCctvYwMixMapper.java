/*
 * Mapper for sewage connection pipe rows that provides a paged and an unpaged CctvYwMixDTO listing
 * for one info id.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.CctvYwMixDTO;
import com.valdanix.zgd.basic.dao.entity.HsCctvYwMix;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 污水连接管 Mapper 接口
 */
public interface HsCctvYwMixMapper extends BaseMapper<HsCctvYwMix> {

    /**
     * Page comes first and unannotated, and infoId binds by name.
     */
    IPage<CctvYwMixDTO> ywMixPage(Page page,@Param("infoId") Integer infoId);

    /**
     * Unpaged listing of every DTO row for infoId.
     */
    List<CctvYwMixDTO> ywMixList(@Param("infoId") Integer infoId);
}
