/*
 * Returns one station's curve for one factor over a time window, filling in default bounds before
 * delegating to FactorCurveHelper.
 */
package com.valdanix.zgd.basic.service.impl;

import com.valdanix.zgd.basic.api.dto.response.ContrastiveCurveDTO;
import com.valdanix.zgd.basic.service.DataAnalyzeService;
import com.valdanix.zgd.basic.service.helper.FactorCurveHelper;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.LocalDateTime;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 数据分析
 */
@Service
public class DataAnalyzeServiceImpl implements DataAnalyzeService {

    /**
     * 未传开始时间时取结束时间前24小时
     */
    private static final long DEFAULT_RANGE = 24 * 60 * 60 * 1000L;

    @Resource
    private FactorCurveHelper factorCurveHelper;

    /**
     * 单站点单因子分析：时间段内的曲线及最大、最小、平均值
     *
     * @param stationId   站点ID，站点类型由因子决定
     * @param factorCode1 因子编码，见 FactorCurveHelper.Factor
     * @param start       开始时间(毫秒时间戳)，为空取结束时间前24小时
     * @param end         结束时间(毫秒时间戳)，为空取当前时间
     */
    @Override
    public Result analyzeBySameStation(Integer stationId, Integer factorCode1, Long start, Long end) {
        if (null == stationId || null == factorCode1) {
            return Result.fail("站点和因子不能为空");
        }
        // A missing end becomes the current time and a missing start one day before the end. For
        // an end of 100,000,000 and no start, the start is 13,600,000.
        Long ee = null == end ? TimeUtils.getTimestampOfDateTime(LocalDateTime.now()) : end;
        Long ss = null == start ? ee - DEFAULT_RANGE : start;
        if (ss > ee) {
            return Result.fail("开始时间不能晚于结束时间");
        }
        // The helper throws for an unknown factor or station instead of returning a failed Result.
        ContrastiveCurveDTO.Curve curve = factorCurveHelper.curve(stationId, factorCode1, ss, ee);
        return Result.success(curve);
    }
}
