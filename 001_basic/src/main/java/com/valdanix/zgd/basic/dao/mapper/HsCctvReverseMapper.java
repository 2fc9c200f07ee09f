/*
 * Mapper for reverse-slope rows. Its only custom call returns pages of CctvReverseDTO for one info
 * id.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.CctvReverseDTO;
import com.valdanix.zgd.basic.dao.entity.HsCctvReverse;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 逆坡信息 Mapper 接口
 * </p>
 *
 */
public interface HsCctvReverseMapper extends BaseMapper<HsCctvReverse> {
    /**
     * Page must be the first, unannotated argument, and infoId binds as #{infoId}.
     */
    IPage<CctvReverseDTO> reversePage(Page page, @Param("infoId") Integer infoId);
}
