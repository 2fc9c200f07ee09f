/*
 * Builds comparison charts from FactorCurveHelper in two ways: several station and factor pairs
 * over one shared window, or one station and factor over several windows. Each request returns one
 * curve per entry, in request order. Any exception from the helper, such as an unknown factor or
 * station, aborts the whole request.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.valdanix.zgd.basic.api.dto.request.FactorContrastDTO;
import com.valdanix.zgd.basic.api.dto.request.SameTimeContrastiveDTO;
import com.valdanix.zgd.basic.api.dto.response.ContrastiveCurveDTO;
import com.valdanix.zgd.basic.service.ContrastiveAnalysisService;
import com.valdanix.zgd.basic.service.helper.FactorCurveHelper;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.LocalDateTime;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 对比分析：曲线来自液位、流量、水质实时数据
 */
@Service
public class ContrastiveAnalysisServiceImpl implements ContrastiveAnalysisService {

    /**
     * 未传开始时间时取结束时间前24小时
     */
    private static final long DEFAULT_RANGE = 24 * 60 * 60 * 1000L;

    @Resource
    private FactorCurveHelper factorCurveHelper;

    /**
     * 因子对比：所有对比项同一时间段，一项一条曲线，顺序同请求
     */
    @Override
    public Result<ContrastiveCurveDTO> factorContrastive(FactorContrastDTO dto) {
        if (null == dto || CollUtil.isEmpty(dto.getItems())) {
            return Result.fail("对比项不能为空");
        }
        // A missing end defaults to now, and a missing start to 86,400,000 ms (one day) before the
        // end.
        Long end = null == dto.getEndTime() ? TimeUtils.getTimestampOfDateTime(LocalDateTime.now()) : dto.getEndTime();
        Long start = null == dto.getStartTime() ? end - DEFAULT_RANGE : dto.getStartTime();
        // Equal times are allowed and give a window of one instant.
        if (start > end) {
            return Result.fail("开始时间不能晚于结束时间");
        }
        ContrastiveCurveDTO res = new ContrastiveCurveDTO();
        for (FactorContrastDTO.FactorItem item : dto.getItems()) {
            // Null items are skipped, so the curve list can be shorter than the item list.
            if (null == item) {
                continue;
            }
            res.getCurves().add(factorCurveHelper.curve(item.getStationId(), item.getFactorCode(), start, end));
        }
        return Result.success(res);
    }

    /**
     * 时间段对比：同一站点同一因子，一个时间段一条曲线；offsets 为距各自开始时间的毫秒数，便于叠加
     */
    @Override
    public Result<ContrastiveCurveDTO> sameTimeContrastive(SameTimeContrastiveDTO dto) {
        if (null == dto || null == dto.getStationId() || null == dto.getFactorCode()) {
            return Result.fail("站点和因子不能为空");
        }
        if (CollUtil.isEmpty(dto.getTimes())) {
            return Result.fail("时间段不能为空");
        }
        ContrastiveCurveDTO res = new ContrastiveCurveDTO();
        for (SameTimeContrastiveDTO.TimeRange range : dto.getTimes()) {
            // One incomplete or reversed range fails the whole request and discards the curves
            // already built.
            if (null == range || null == range.getStartTime() || null == range.getEndTime()) {
                return Result.fail("时间段的开始和结束时间不能为空");
            }
            if (range.getStartTime() > range.getEndTime()) {
                return Result.fail("开始时间不能晚于结束时间");
            }
            // Each curve's offsets count from its own range start, so ranges of equal length line
            // up when drawn over each other.
            res.getCurves().add(factorCurveHelper.curve(dto.getStationId(), dto.getFactorCode(),
                    range.getStartTime(), range.getEndTime()));
        }
        return Result.success(res);
    }
}
