/*
 * Builds, for the flow station tied to a line code, a series of per-day or per-hour flow volumes,
 * a weekday/weekend baseline and the difference between them. getFlowMonitor splits the requested
 * range into bucket start times, getMonitorValues averages the station's readings in each bucket
 * and scales them to a volume, and getHjValues builds the baseline from the window stored on the
 * DXHJ configuration record, which updateHtime writes. isWeek decides whether a bucket takes the
 * weekday or the weekend baseline. Times, monitor values and differences share one index per
 * bucket.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.NumberUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.zgd.basic.api.dto.enums.ConfigEnum;
import com.valdanix.zgd.basic.api.dto.response.FlowMonitorDTO;
import com.valdanix.zgd.basic.dao.entity.HsConfigure;
import com.valdanix.zgd.basic.dao.entity.HsRainRealData;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowRealData;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowStation;
import com.valdanix.zgd.basic.service.HsConfigureService;
import com.valdanix.zgd.basic.service.HsRainRealDataService;
import com.valdanix.zgd.basic.service.HsWaterFlowRealDataService;
import com.valdanix.zgd.basic.service.HsWaterFlowStationService;
import com.valdanix.zgd.basic.service.IntFlowService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.utils.DoubleUtils;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class IntFlowServiceImpl implements IntFlowService {

    /**
     * Injected by Spring; the configure service holds the baseline window, read and written under
     * the DXHJ code.
     */
    @Resource
    private HsConfigureService hsConfigureService;
    @Resource
    private HsRainRealDataService hsRainRealDataService;
    @Resource
    private HsWaterFlowRealDataService hsWaterFlowRealDataService;
    @Resource
    private HsWaterFlowStationService hsWaterFlowStationService;

    /**
     * Stores the baseline window on the DXHJ configuration record; when no such record exists
     * nothing is written, yet success is still returned.
     */
    @Override
    public Result updateHtime(Long startTime, Long endTime) {
        // getOne expects at most one match, and MyBatis-Plus throws if several records share the
        // code.
        HsConfigure configure = hsConfigureService.getOne(new LambdaQueryWrapper<HsConfigure>().eq(HsConfigure::getCode, ConfigEnum.DXHJ.getCode()));
        if (null!=configure){
            configure.setStartTimeLong(startTime);
            configure.setEndTimeLong(endTime);
            hsConfigureService.saveOrUpdate(configure);
        }
        return Result.success("保存成功");
    }

    /**
     * A type of 1 gives daily buckets and 2 gives hourly ones, and the range is first widened to
     * the start of the first day and the end of the last.
     */
    @Override
    public Result<FlowMonitorDTO> getFlowMonitor(String code, Long startTime, Long endTime,Integer type) {
        FlowMonitorDTO dto = new FlowMonitorDTO();
        List<Long> times = new ArrayList<>();
        //开始时间、结束时间（一天的开始时间、结束时间）
        Long start = TimeUtils.getStartTime(startTime, TimeUtils.TimeEnum.DAY);
        Long end = TimeUtils.getEndTime(endTime, TimeUtils.TimeEnum.DAY);
        TimeUtils.TimeEnum timeEnum = null;
        if (type==1){
            timeEnum = TimeUtils.TimeEnum.DAY;
        }else if (type==2){
            timeEnum = TimeUtils.TimeEnum.HOUR;
        }
        // Every later list is built by walking these bucket start times, so they fix the length
        // and order of the output.
        times = TimeUtils.getTimes(start, end, timeEnum);

        //通过服务点code获取数据
        HsWaterFlowStation flowStation = hsWaterFlowStationService.getOne(new LambdaQueryWrapper<HsWaterFlowStation>().eq(HsWaterFlowStation::getBelongLineCode, code));

        //2 通过流量站编号获取每天的数据(总计)
        List<HsWaterFlowRealData>  realDatas = null == flowStation ? new ArrayList<>() : hsWaterFlowRealDataService.list(new LambdaQueryWrapper<HsWaterFlowRealData>()
                .eq(HsWaterFlowRealData::getStationId, flowStation.getId())
                .between(HsWaterFlowRealData::getDataTimeLong,start,end));
        //3 新建一个集合用于装所有的监测数据
        List<Double> monitors = getMonitorValues(times,  realDatas,timeEnum);
        // Stays empty when the configuration or station is missing, and then each difference below
        // uses a baseline of 0.
        List<Double> hjValues = new ArrayList<>();
        HsConfigure configure = hsConfigureService.getOne(new LambdaQueryWrapper<HsConfigure>().eq(HsConfigure::getCode, ConfigEnum.DXHJ.getCode()));
        if (null!=configure && null!=flowStation){
            Long sd = configure.getStartTimeLong();
            Long ed = configure.getEndTimeLong();
            hjValues = getHjValues(times,flowStation.getId(),sd,ed,timeEnum);
        }
        List<Double> rains = new ArrayList<>();
        List<Double> intFlows = new ArrayList<>();
        // Each difference is the monitor value minus the baseline, with a missing monitor value
        // counted as 0; for example 864.0 against 500.0 gives 364.0, rounded to three places.
        for (int i=0;i<monitors.size();i++){
            Double mm = monitors.get(i);
            if (null==mm){
                mm=0D;
            }
            Double hh = 0D;
            if (hjValues.size()>i){
                hh = hjValues.get(i);
            }
            double ch = mm - hh;
            intFlows.add(DoubleUtils.fixNumber(ch,3));
        }
        dto.setTimes(times);
        dto.setMonitorValues(monitors);
        dto.setHjValues(hjValues);
        dto.setIntFlows(intFlows);
        dto.setRains(rains);
        return Result.success(dto);
    }

    /**
     * Reads the station's readings from the configured start through the end of the day containing
     * the configured end, buckets them like the monitor series, and scales each bucket's average
     * to a volume. It then splits the buckets into weekday and weekend groups, whose means become
     * the baseline for every requested time.
     */
    private List<Double> getHjValues(List<Long> times, Integer id,Long start,Long end, TimeUtils.TimeEnum timeEnum) {
        List<Double> values = new ArrayList<>();
        Long ee = TimeUtils.getEndTime(end,TimeUtils.TimeEnum.DAY);
        //总计24小时或者1小时的数据
        List<HsWaterFlowRealData> realDatas = hsWaterFlowRealDataService.list(new LambdaQueryWrapper<HsWaterFlowRealData>()
                .eq(HsWaterFlowRealData::getStationId, id)
                .between(HsWaterFlowRealData::getDataTimeLong,start,ee));
        // These buckets come from the configured window, not the requested one, so the two ranges
        // may differ in length.
        List<Long> baselineTimes = TimeUtils.getTimes(start, ee, timeEnum);
        //工作日和非工作日的取值
        Map<Integer,List<Double>> avgMap = new HashMap<>();
        avgMap.put(1,new ArrayList<>());
        avgMap.put(2,new ArrayList<>());
        for (Long aLong : baselineTimes) {
            Long ees = TimeUtils.getEndTime(aLong, timeEnum);
            List<HsWaterFlowRealData> datas = realDatas.stream().filter(e -> e.getDataTimeLong() >= aLong && e.getDataTimeLong() <= ees).collect(Collectors.toList());
            //获取平均流量
            Double va = datas.stream().collect(Collectors.averagingDouble((HsWaterFlowRealData hs) -> Double.valueOf(hs.getFlow())));
            // averagingDouble yields 0 for an empty stream, so a bucket with no readings enters
            // its group as 0 and lowers that group's mean.
            if (null != va) {
                // Scales the mean reading by the seconds in the bucket divided by 1000: an average
                // of 10 gives 10 / 1000 * 86400 = 864 for a day, or 36 for an hour.
                if (timeEnum.equals(TimeUtils.TimeEnum.DAY)) {
                    va = va / 1000 * 3600 * 24;
                } else if (timeEnum.equals(TimeUtils.TimeEnum.HOUR)) {
                    va = va / 1000 * 3600 ;
                }
            } else {
                va = 0D;
            }
            //方便算法计算平均值
            boolean weekend = isWeek(aLong);
            // Uses the bucket's start time, so an hourly bucket is grouped by the day it begins
            // in.
            if (weekend){
                avgMap.get(2).add(va);
            }else {
                avgMap.get(1).add(va);
            }
        }
        //算出两种情况值（工作日和非工作日的取值）
        double one = avgMap.get(1).stream().collect(Collectors.averagingDouble(e -> e));
        double two = avgMap.get(2).stream().collect(Collectors.averagingDouble(e -> e));
        // Adds one value per requested bucket, so this list matches times in length and order.
        for (Long a : times) {
            boolean isweek = isWeek(a);
            if (isweek){
                values.add(DoubleUtils.fixNumber(two,3));
            }else {
                values.add(DoubleUtils.fixNumber(one,3));
            }
        }
        return values;
    }

    //是否是周末 true周末 false平日
    public boolean isWeek(Long time) {
        boolean flag = false;
        Date bdate = new Date(time);
        // Calendar.getInstance uses the JVM default time zone, so which epoch millis count as
        // Saturday or Sunday depends on that zone.
        Calendar cal = Calendar.getInstance();
        cal.setTime(bdate);
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            //周六或周日
            flag = true;
        }
        return flag;
    }

    /**
     * Averages the readings whose time falls inside each bucket, inclusive at both ends, and
     * scales them like the baseline before rounding to three places. A bucket without readings
     * yields null rather than 0.
     */
    private List<Double> getMonitorValues(List<Long> times, List<HsWaterFlowRealData> realDatas, TimeUtils.TimeEnum timeEnum) {
        List<Double> values = new ArrayList<>();
        for (Long a : times) {
            Long ee = TimeUtils.getEndTime(a, timeEnum);
            List<HsWaterFlowRealData> datas = realDatas.stream().filter(e -> e.getDataTimeLong() >= a && e.getDataTimeLong() <= ee).collect(Collectors.toList());
            if (CollUtil.isNotEmpty(datas)) {
                Double va = datas.stream().collect(Collectors.averagingDouble((HsWaterFlowRealData hs) -> Double.valueOf(hs.getFlow())));
                if (null != va) {
                    if (timeEnum.equals(TimeUtils.TimeEnum.DAY)) {
                        va = va / 1000 * 3600 * 24;
                    } else if (timeEnum.equals(TimeUtils.TimeEnum.HOUR)) {
                        va = va / 1000 * 3600 ;
                    }
                    values.add(DoubleUtils.fixNumber(va, 3));
                } else {
                    values.add(null);
                }
            } else {
                values.add(null);
            }
        }
        return values;
    }


    /**
     * Sums the rain levels inside each bucket, inclusive at both ends, and formats the total to
     * two decimal places as a string; an empty bucket gives null.
     */
    private List<String> getRainValuesByTime(List<Long> times, TimeUtils.TimeEnum timeEnum,List<HsRainRealData> realData) {

        List<String> values = new ArrayList<>();
        for (Long b : times) {
            Long ee = TimeUtils.getEndTime(b, timeEnum);
            List<HsRainRealData> datas = realData.stream().filter(e -> e.getDataTimeLong() >= b && e.getDataTimeLong() <= ee).collect(Collectors.toList());
            if (CollUtil.isNotEmpty(datas)) {
                Double va = datas.stream().collect(Collectors.summingDouble((HsRainRealData hs) -> Double.valueOf(hs.getRainLevel())));
                if (null != va) {
                    values.add(NumberUtil.roundStr(va, 2));
                } else {
                    values.add(null);
                }
            } else {
                values.add(null);
            }
        }
        return values;
    }
}
