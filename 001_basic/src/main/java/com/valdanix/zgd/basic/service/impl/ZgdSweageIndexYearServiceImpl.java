/*
 * Lists yearly index rows that are not marked deleted. Rows are filtered by station when an id is
 * given and by dataTimeLong when both bounds are given.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.ZgdSweageIndexYear;
import com.valdanix.zgd.basic.dao.mapper.ZgdSweageIndexYearMapper;
import com.valdanix.zgd.basic.service.ZgdSweageIndexYearService;
import com.valdanix.zgd.common.api.Result;

import org.springframework.stereotype.Service;

@Service
public class ZgdSweageIndexYearServiceImpl extends ServiceImpl<ZgdSweageIndexYearMapper, ZgdSweageIndexYear> implements ZgdSweageIndexYearService {
    @Override
    public Result getAllByList(Long ss, Long ee, Integer stationId) {
        LambdaQueryWrapper<ZgdSweageIndexYear> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(ZgdSweageIndexYear::getDeleted, 0);
        // between includes both bounds, and a single bound on its own is ignored, so the query
        // then covers all times.
        if (ss != null && ee !=null){
            wrapper.between(ZgdSweageIndexYear::getDataTimeLong, ss, ee);
        }
        if (stationId != null){
            wrapper.eq(ZgdSweageIndexYear::getStationId, stationId);
        }
        return Result.success(list(wrapper));
    }
}
