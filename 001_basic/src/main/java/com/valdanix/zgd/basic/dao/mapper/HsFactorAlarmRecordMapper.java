/*
 * Mapper for factor alarm records that adds one batch query over a list of ids.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.api.dto.response.RealAlarmDTO;
import com.valdanix.zgd.basic.dao.entity.HsFactorAlarmRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface HsFactorAlarmRecordMapper extends BaseMapper<HsFactorAlarmRecord> {


    /**
     * The id list binds as a single parameter named ids, and each result is a RealAlarmDTO.
     */
    List<RealAlarmDTO> getLastBatch(@Param("ids")List<Integer> ids);

}
