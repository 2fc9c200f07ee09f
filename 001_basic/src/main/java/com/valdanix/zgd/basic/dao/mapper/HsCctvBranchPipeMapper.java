/*
 * Reads branch-pipe records as BranchPipeDTOs for one info id, either one page at a time or as a
 * full list.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.BranchPipeDTO;
import com.valdanix.zgd.basic.dao.entity.HsCctvBranchPipe;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 管道带线 Mapper 接口
 */
public interface HsCctvBranchPipeMapper extends BaseMapper<HsCctvBranchPipe> {
    /**
     * Paged variant. Page must come first and unannotated, and it carries the page number and
     * size.
     */
    IPage<BranchPipeDTO> branchPage(Page page, @Param("infoId")Integer infoId);

    /**
     * Unpaged variant that returns every row the statement yields for infoId.
     */
    List<BranchPipeDTO> branchList(@Param("infoId")Integer infoId);
}
