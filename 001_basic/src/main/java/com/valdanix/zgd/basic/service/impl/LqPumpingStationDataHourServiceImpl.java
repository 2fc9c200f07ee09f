package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.LqPumpingStationDataHourDTO;
import com.valdanix.zgd.basic.api.dto.response.LqPumpingStationDataHourLineRes;
import com.valdanix.zgd.basic.dao.entity.LqPumpingStationDataHour;
import com.valdanix.zgd.basic.dao.mapper.LqPumpingStationDataHourMapper;
import com.valdanix.zgd.basic.service.LqPumpingStationDataHourService;

import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.compress.utils.Lists;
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
        // Running total across the entries. Each entry's sum includes its own capacity, giving
        // 1200, 2000, 3200, 3600.
        Long sum =0L;
        LqPumpingStationDataHourDTO dto = new LqPumpingStationDataHourDTO();
        dto.setPumpStationId(1);
        dto.setRatedDischargeCapacity("1200");
        dto.setDataTime(LocalDateTime.parse("2021-11-24T01:00:00"));
        // The capacity is kept as a string, so it is parsed here. A non-numeric value would throw
        // NumberFormatException.
        sum = sum+Long.valueOf(dto.getRatedDischargeCapacity());
        dto.setSumRatedDischargeCapacity(String.valueOf(sum));
        result.add(dto);

        LqPumpingStationDataHourDTO dto1 = new LqPumpingStationDataHourDTO();
        dto1.setPumpStationId(1);
        dto1.setRatedDischargeCapacity("800");
        dto1.setDataTime(LocalDateTime.parse("2021-11-24T02:00:00"));
        sum = sum+Long.valueOf(dto1.getRatedDischargeCapacity());
        dto1.setSumRatedDischargeCapacity(String.valueOf(sum));
        result.add(dto1);

        LqPumpingStationDataHourDTO dto2 = new LqPumpingStationDataHourDTO();
        dto2.setPumpStationId(1);
        dto2.setRatedDischargeCapacity("1200");
        dto2.setDataTime(LocalDateTime.parse("2021-11-24T03:00:00"));
        sum = sum+Long.valueOf(dto2.getRatedDischargeCapacity());
        dto2.setSumRatedDischargeCapacity(String.valueOf(sum));
        result.add(dto2);

        LqPumpingStationDataHourDTO dto3 = new LqPumpingStationDataHourDTO();
        dto3.setPumpStationId(1);
        dto3.setRatedDischargeCapacity("400");
        dto3.setDataTime(LocalDateTime.parse("2021-11-24T04:00:00"));
        sum = sum+Long.valueOf(dto3.getRatedDischargeCapacity());
        dto3.setSumRatedDischargeCapacity(String.valueOf(sum));
        result.add(dto3);

        // The output lists are parallel: index i of every list describes the same hour.
        LqPumpingStationDataHourLineRes res = new LqPumpingStationDataHourLineRes();
        res.setDataTime(result.stream().map(e->e.getDataTime()).collect(Collectors.toList()));
        res.setPumpStationId(result.stream().map(e->e.getPumpStationId()).collect(Collectors.toList()));
        res.setRatedDischargeCapacity(result.stream().map(e->e.getRatedDischargeCapacity()).collect(Collectors.toList()));
        res.setSumRatedDischargeCapacity(result.stream().map(e->e.getSumRatedDischargeCapacity()).collect(Collectors.toList()));
        return res;
    }
}
