/*
 * Builds line-chart series for one pumping station's hourly data in a time window. Rows are read
 * in ascending dataTimeLong order and each is copied into a DTO that also carries a running total
 * of rated discharge capacity. The DTOs are then split column by column into parallel lists, so
 * the same index in each list describes the same hour.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.LqPumpingStationDataHourDTO;
import com.valdanix.zgd.basic.api.dto.response.LqPumpingStationDataHourLineRes;
import com.valdanix.zgd.basic.dao.entity.LqPumpingStationDataHour;
import com.valdanix.zgd.basic.dao.mapper.LqPumpingStationDataHourMapper;
import com.valdanix.zgd.basic.service.LqPumpingStationDataHourService;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.compress.utils.Lists;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 排涝泵站每小时数据 服务实现类
 * </p>
 */
@Service
public class LqPumpingStationDataHourServiceImpl extends ServiceImpl<LqPumpingStationDataHourMapper, LqPumpingStationDataHour> implements LqPumpingStationDataHourService {

    @Override
    public LqPumpingStationDataHourLineRes listQuery(Long beginTime, Long endTime, Integer stationId) {
        List<LqPumpingStationDataHourDTO> result = Lists.newArrayList();
        // Running total across the station's hours in the range, oldest first. Each entry's sum
        // includes its own capacity.
        Long sum =0L;
        // between is inclusive at both ends, so hours stamped exactly at beginTime or endTime are
        // included. The ascending order is what makes the running total accumulate from the
        // earliest hour.
        List<LqPumpingStationDataHour> rows = list(new LambdaQueryWrapper<LqPumpingStationDataHour>()
                .eq(LqPumpingStationDataHour::getPumpStationId, stationId)
                .between(LqPumpingStationDataHour::getDataTimeLong, beginTime, endTime)
                .orderByAsc(LqPumpingStationDataHour::getDataTimeLong));
        for (LqPumpingStationDataHour row : rows) {
            LqPumpingStationDataHourDTO dto = new LqPumpingStationDataHourDTO();
            BeanUtils.copyProperties(row, dto);
            // ratedDischargeCapacity is text and must hold a whole number: Long.valueOf throws
            // NumberFormatException for values like "3.5" or null, which aborts the whole call.
            // With capacities "5", "3", "4" the totals come out as "5", "8", "12".
            sum = sum+Long.valueOf(dto.getRatedDischargeCapacity());
            dto.setSumRatedDischargeCapacity(String.valueOf(sum));
            result.add(dto);
        }

        LqPumpingStationDataHourLineRes res = new LqPumpingStationDataHourLineRes();
        // Each list is mapped from the same ordered result, which keeps them index-aligned. An
        // empty window gives four empty lists.
        res.setDataTime(result.stream().map(e->e.getDataTime()).collect(Collectors.toList()));
        res.setPumpStationId(result.stream().map(e->e.getPumpStationId()).collect(Collectors.toList()));
        res.setRatedDischargeCapacity(result.stream().map(e->e.getRatedDischargeCapacity()).collect(Collectors.toList()));
        res.setSumRatedDischargeCapacity(result.stream().map(e->e.getSumRatedDischargeCapacity()).collect(Collectors.toList()));
        return res;
    }
}
