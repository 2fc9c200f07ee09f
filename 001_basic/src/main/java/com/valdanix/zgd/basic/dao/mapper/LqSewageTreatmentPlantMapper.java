/*
 * Sewage-plant data access: BaseMapper CRUD plus keyword, dealLevel and dealMethod filters, served
 * both paged and as an unpaged list of LqSewageTreatmentPlantResDTO. Both methods share the
 * filters and row type, so list results match what the pages hold.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.LqSewageTreatmentPlantResDTO;
import com.valdanix.zgd.basic.dao.entity.LqSewageTreatmentPlant;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 污水厂基础信息表 Mapper 接口
 * </p>
 *
 */
public interface LqSewageTreatmentPlantMapper extends BaseMapper<LqSewageTreatmentPlant> {

    Page<LqSewageTreatmentPlantResDTO> pageQuery(Page page,
                                                 @Param("keyword") String keyword,
                                                 @Param("dealLevel") String dealLevel,
                                                 @Param("dealMethod") String dealMethod);

    /**
     * It uses the same filters and DTO as pageQuery but returns all matches in one list.
     */
    List<LqSewageTreatmentPlantResDTO> listQuery(@Param("keyword") String keyword,
                                                 @Param("dealLevel") String dealLevel,
                                                 @Param("dealMethod") String dealMethod);
}
