/*
 * Returns one page of operation log entries, newest first, optionally filtered by operator, an
 * inclusive operate-time window and operator type. The entity page from the query is rebuilt as a
 * page of response DTOs that keeps the current page, size and total.
 */
package com.valdanix.zgd.basic.service.sys.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.HsOperateLogDTO;
import com.valdanix.zgd.basic.dao.entity.sys.HsOperateLog;
import com.valdanix.zgd.basic.dao.mapper.sys.HsOperateLogMapper;
import com.valdanix.zgd.basic.service.sys.HsOperateLogService;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

import org.apache.commons.compress.utils.Lists;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class HsOperateLogServiceImpl extends ServiceImpl<HsOperateLogMapper, HsOperateLog>
        implements HsOperateLogService {

    @Override
    public Result getAllByPage(Page page, String operator, Long startTime, Long endTime, String active) {
        LambdaQueryWrapper<HsOperateLog> wrapper = new LambdaQueryWrapper<>();
        wrapper.orderByDesc(HsOperateLog::getOperateTime);
        if (StringUtils.hasText(operator)) {
            wrapper.eq(HsOperateLog::getOperator, operator);
        }
        if (startTime != null) {
            // Both time bounds are inclusive, and either one may be given alone to leave that side
            // of the window open.
            wrapper.ge(HsOperateLog::getOperateTime, startTime);
        }
        if (endTime != null) {
            wrapper.le(HsOperateLog::getOperateTime, endTime);
        }
        if (StringUtils.hasText(active)) {
            // The active parameter is matched against the operator type column.
            wrapper.eq(HsOperateLog::getOperatorType, active);
        }

        IPage<HsOperateLog> iPage = this.page(page, wrapper);
        // A fresh page is built because the records change type, so the paging metadata from the
        // query result is copied across by hand.
        IPage<HsOperateLogDTO> result = new Page<>();
        result.setCurrent(iPage.getCurrent());
        result.setSize(iPage.getSize());
        result.setTotal(iPage.getTotal());

        List<HsOperateLogDTO> hsOperateLogDTOS = Lists.newArrayList();
        for (HsOperateLog h : iPage.getRecords()) {
            HsOperateLogDTO dto = new HsOperateLogDTO();
            // The entity is copied onto the DTO by matching property names.
            BeanUtils.copyProperties(h, dto);
            hsOperateLogDTOS.add(dto);
        }
        result.setRecords(hsOperateLogDTOS);

        return Result.success(result);
    }

}
