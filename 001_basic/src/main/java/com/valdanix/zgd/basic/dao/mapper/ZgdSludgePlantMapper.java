/*
 * Queries sludge transfer facilities by keyword into ZgdSludgePlantResDTO, either one page at a
 * time or as a whole list, with the same keyword filter for both.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.ZgdSludgePlantResDTO;
import com.valdanix.zgd.basic.dao.entity.ZgdSludgePlant;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 污泥中转站附属设施表 Mapper 接口
 * </p>
 *
 */
public interface ZgdSludgePlantMapper extends BaseMapper<ZgdSludgePlant> {

    Page<ZgdSludgePlantResDTO> pageQuery(Page page, @Param("keyword") String keyword);

    List<ZgdSludgePlantResDTO> listQuery(@Param("keyword") String keyword);
}
