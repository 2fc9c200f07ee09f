/*
 * Reports rainfall totals for today, the current month, the current year and the previous calendar
 * year. For each window it selects the RealRainData rows whose lTime falls inside it and sums
 * their rain1h values in Java. The four windows are queried separately, and each total is set only
 * when its window has rows.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.WeaterInfoDTO;
import com.valdanix.zgd.basic.dao.entity.RealRainData;
import com.valdanix.zgd.basic.dao.mapper.RealRainDataMapper;
import com.valdanix.zgd.basic.service.RealRainDataService;
import com.valdanix.zgd.common.api.Result;

import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class RealRainDataServiceImpl extends ServiceImpl<RealRainDataMapper, RealRainData> implements RealRainDataService {
    @Override
    public Result getWeatherInfo() {
        WeaterInfoDTO dto = new WeaterInfoDTO();
        //今日降雨量
        LocalDateTime todayBegin = LocalDateTime.now().withHour(0).withMinute(0).withSecond(0).withNano(0);
        // todayEnd keeps the current nanoseconds, so it lies within the last second of the day;
        // the month and year windows also end at it, so both run through today.
        LocalDateTime todayEnd = LocalDateTime.now().withHour(23).withMinute(59).withSecond(59);
        //本月降雨量
        LocalDateTime thisMounthBegin = LocalDateTime.now().withDayOfMonth(1).withHour(0).withMinute(0).withSecond(0).withNano(0);
        //今年
        LocalDateTime thisYearBegin = LocalDateTime.now().withMonth(1).withDayOfMonth(1).withHour(0).withMinute(0).withSecond(0).withNano(0);
        //去年
        LocalDateTime lastYearBegin = todayBegin.plusYears(-1L).withMonth(1).withDayOfMonth(1);
        // Last year's window is derived from todayBegin minus one year, so it already starts at
        // midnight; it runs through 23:59:59 on 31 December of that year.
        LocalDateTime lastYearEnd = lastYearBegin.withMonth(12).withDayOfMonth(31).withHour(23).withMinute(59).withSecond(59);

        // between produces an inclusive range on lTime.
        List<RealRainData> thisDays = baseMapper.selectList(new LambdaQueryWrapper<RealRainData>().between(RealRainData::getLTime, todayBegin, todayEnd));
        // For a window with no rows the matching DTO field is never set and keeps whatever default
        // it has.
        if (CollectionUtil.isNotEmpty(thisDays)){
            // Each rain1h passes through Double.valueOf and the values are added up, e.g. rows of
            // 1.5, 0.0 and 2.25 give 3.75.
            Double thisDayValue = thisDays.stream().collect(Collectors.summingDouble(e -> Double.valueOf(e.getRain1h())));
            dto.setTodayValue(thisDayValue);
        }
        List<RealRainData> thisMounth = baseMapper.selectList(new LambdaQueryWrapper<RealRainData>().between(RealRainData::getLTime, thisMounthBegin, todayEnd));
        if (CollectionUtil.isNotEmpty(thisMounth)){
            Double thisMounthValue = thisMounth.stream().collect(Collectors.summingDouble(e -> Double.valueOf(e.getRain1h())));
            dto.setMounthValue(thisMounthValue);
        }
        List<RealRainData> lastYear = baseMapper.selectList(new LambdaQueryWrapper<RealRainData>().between(RealRainData::getLTime, lastYearBegin, lastYearEnd));
        if (CollectionUtil.isNotEmpty(lastYear)){
            Double lastYearValue = lastYear.stream().collect(Collectors.summingDouble(e -> Double.valueOf(e.getRain1h())));
            dto.setLastYear(lastYearValue);
        }
        // The year-to-date total comes from its own query from 1 January through today rather than
        // from the monthly figure.
        List<RealRainData> thisYear = baseMapper.selectList(new LambdaQueryWrapper<RealRainData>().between(RealRainData::getLTime, thisYearBegin, todayEnd));
        if (CollectionUtil.isNotEmpty(thisYear)){
            Double thisYearValue = thisYear.stream().collect(Collectors.summingDouble(e -> Double.valueOf(e.getRain1h())));
            dto.setThisYear(thisYearValue);
        }
        return Result.success(dto);
    }
}
