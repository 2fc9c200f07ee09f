/*
 * Loads event process nodes and converts them to DTOs. An optional-filter lambda query runs
 * through the injected mapper, sorted newest first by creation time, and each entity is copied
 * into an EventProcessDTO by property name.
 */
package com.valdanix.zgd.basic.service.event.impl;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.event.EventProcessDTO;
import com.valdanix.zgd.basic.dao.entity.event.HsEventProcess;
import com.valdanix.zgd.basic.dao.mapper.event.HsEventProcessMapper;
import com.valdanix.zgd.basic.service.event.HsEventProcessService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 事件流程节点实现类
 */
@Service
public class HsEventProcessServiceImpl extends ServiceImpl<HsEventProcessMapper, HsEventProcess>
        implements HsEventProcessService {

    @Resource
    private HsEventProcessMapper processMapper;

    /**
     * 根据条件查询流程节点
     *
     * @param eventId
     * @param processType
     * @return
     */
    @Override
    public List<EventProcessDTO> getEventProcessList(Integer eventId, String processType) {
        List<EventProcessDTO> dtoList = new ArrayList<>();
        LambdaQueryWrapper<HsEventProcess> queryWrapper = new LambdaQueryWrapper<>();
        // Each filter is optional, so a null eventId and a null processType together return every
        // process node.
        if (eventId != null) {
            queryWrapper.eq(HsEventProcess::getEventId, eventId);
        }
        if (processType !=null ) {
            queryWrapper.eq(HsEventProcess::getProcessType, processType);
        }
        // The latest node by createTime ends up at index 0.
        queryWrapper.orderByDesc(HsEventProcess::getCreateTime);
        List<HsEventProcess> list = processMapper.selectList(queryWrapper);
        if (CollUtil.isNotEmpty(list)) {
            list.forEach(process -> {
                EventProcessDTO eventProcessDTO = new EventProcessDTO();
                // Only properties whose names and types match are copied; other DTO fields keep
                // their defaults.
                BeanUtils.copyProperties(process, eventProcessDTO);
                dtoList.add(eventProcessDTO);
            });
        }
        // Never null: no matching rows gives an empty list.
        return dtoList;
    }
}
