package com.valdanix.zgd.basic.service.event;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.event.HsEventTarget;

/**
 * 事件目标对象服务类
 */
public interface HsEventTargetService extends IService<HsEventTarget> {

}
