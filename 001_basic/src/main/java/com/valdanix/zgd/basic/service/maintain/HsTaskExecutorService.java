package com.valdanix.zgd.basic.service.maintain;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.maintain.HsTaskExecutor;

/**
 * 巡检任务执行人 服务类
 */
public interface HsTaskExecutorService extends IService<HsTaskExecutor> {

}
