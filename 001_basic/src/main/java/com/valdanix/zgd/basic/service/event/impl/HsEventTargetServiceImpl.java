package com.valdanix.zgd.basic.service.event.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.event.HsEventTarget;
import com.valdanix.zgd.basic.dao.mapper.event.HsEventTargetMapper;
import com.valdanix.zgd.basic.service.event.HsEventTargetService;

import org.springframework.stereotype.Service;

/**
 * 事件目标对象实现类
 */
@Service
public class HsEventTargetServiceImpl extends ServiceImpl<HsEventTargetMapper, HsEventTarget>
        implements HsEventTargetService {
}
