package com.valdanix.zgd.basic.service.maintain;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.maintain.HsTaskTarget;

/**
 * 巡检任务对象 服务类
 */
public interface HsTaskTargetService extends IService<HsTaskTarget> {

}
