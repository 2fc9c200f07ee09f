package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowRealData;

import java.time.LocalDateTime;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * <p>
 * Mapper 接口
 * </p>
 *
 */
public interface HsWaterFlowRealDataMapper extends BaseMapper<HsWaterFlowRealData> {

    List<HsWaterFlowRealData> getLastOneByCode(@Param("code") String code);
    /**
     * The newest row of the station. It skips soft-deleted rows and yields null when the station
     * has none.
     */
    @Select("select * from water_flow_real_data where is_deleted=0 and station_id=#{stationId} order by data_time_long desc limit 1")
    HsWaterFlowRealData selectLastOne(@Param("stationId") Integer stationId);

    /**
     * The time bounds bind as "ss" and "ee" and the station list as "ids". The mapped SQL must use
     * these names.
     */
    List<Double> daySumWater(@Param("ss") LocalDateTime startTime,
                             @Param("ee") LocalDateTime endTime ,
                             @Param("ids")List<Integer> stationIds);
}
