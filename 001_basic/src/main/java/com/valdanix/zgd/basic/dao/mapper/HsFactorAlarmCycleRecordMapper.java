/*
 * Reads factor_alarm_cycle_record. It has two single-record lookups by factor name, station, alarm
 * type, code and type. It also has two counts of open, undeleted cycles for a type-4 station whose
 * factor value lies outside its configured bounds.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.HsFactorAlarmCycleRecord;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * <p>
 * 监测因子报警记录,即报警周期表 Mapper 接口
 * </p>
 *
 */
public interface HsFactorAlarmCycleRecordMapper extends BaseMapper<HsFactorAlarmCycleRecord> {

   /**
    * Returns one record or null. MyBatis throws TooManyResultsException if the statement yields
    * several rows.
    */
   HsFactorAlarmCycleRecord getLastOneCycle(
            @Param("factorName") String factorName,
            @Param("stationType") Integer stationType,
            @Param("stationId") Integer stationId,
            @Param("alarmTypeName") String alarmTypeName,
            @Param("code") String code,
            @Param("type") Integer type
    );

   /**
    * Takes the same six parameters as getLastOneCycle, but with stationId moved to the end, so
    * positional callers must follow each signature's own order.
    */
   HsFactorAlarmCycleRecord getLastOneCycleNoDevice(
            @Param("factorName") String factorName,
            @Param("stationType") Integer stationType,
            @Param("alarmTypeName") String alarmTypeName,
            @Param("code") String code,
            @Param("type") Integer type,
            @Param("stationId") Integer stationId);

    /**
     * Counts rows that are not deleted, have a null end_time and station_type 4, and whose
     * factor_value is strictly above factor_alarm_value_upper. For example, value 12 with an upper
     * bound of 10 counts, but 10 with 10 does not. If either side is null, the row is not counted.
     */
    @Select("select count(*) from factor_alarm_cycle_record where is_deleted=0 and end_time is null and station_type=4 and factor_value>factor_alarm_value_upper and station_id=#{stationId}")
    Integer selectCountUpper(@Param("stationId") Integer stationId);

    /**
     * Mirror of selectCountUpper for values strictly below factor_alarm_value_limit. Value 3 with
     * a limit of 5 counts, but 5 with 5 does not.
     */
    @Select("select count(*) from factor_alarm_cycle_record where is_deleted=0 and end_time is null and station_type=4 and factor_value<factor_alarm_value_limit and station_id=#{stationId}")
    Integer selectCountLower(@Param("stationId") Integer stationId);
}
