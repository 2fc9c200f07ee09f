/*
 * Reads sewage plant pump house data by device code, returning the latest rows as a list that
 * callers must check for empty.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.ZgdSewageTreatmentPlantPumpData;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 污水处理厂-泵房数据 Mapper 接口
 * </p>
 *
 */
public interface ZgdSewageTreatmentPlantPumpDataMapper extends BaseMapper<ZgdSewageTreatmentPlantPumpData> {

    List<ZgdSewageTreatmentPlantPumpData> getLastOneByCode(@Param("code") String code);
}
