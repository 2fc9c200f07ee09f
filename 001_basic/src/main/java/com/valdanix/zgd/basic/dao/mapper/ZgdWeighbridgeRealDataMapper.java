/*
 * Queries weighbridge weighing records filtered by two Long time bounds and a car code, returning
 * a page of records, the full list, or a list of count results under the same filters.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.ZgdWeighbridgeCountResDTO;
import com.valdanix.zgd.basic.api.dto.response.ZgdWeighbridgeRealDataResDTO;
import com.valdanix.zgd.basic.dao.entity.ZgdWeighbridgeRealData;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 地磅过磅数据 Mapper 接口
 * </p>
 *
 */
public interface ZgdWeighbridgeRealDataMapper extends BaseMapper<ZgdWeighbridgeRealData> {

    /**
     * The beginTime and endTime values reach the statements as ss and ee in all three queries.
     */
    IPage<ZgdWeighbridgeRealDataResDTO> pageQuery(Page page,@Param("ss") Long beginTime,@Param("ee") Long endTime,@Param("carCode") String carCode);

    List<ZgdWeighbridgeRealDataResDTO> listQuery(@Param("ss") Long beginTime, @Param("ee") Long endTime, @Param("carCode") String carCode);

    List<ZgdWeighbridgeCountResDTO> countListQuery(@Param("ss") Long beginTime, @Param("ee") Long endTime,@Param("carCode") String carCode);
}
