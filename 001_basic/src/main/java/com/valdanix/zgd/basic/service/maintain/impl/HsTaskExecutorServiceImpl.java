package com.valdanix.zgd.basic.service.maintain.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.maintain.HsTaskExecutor;
import com.valdanix.zgd.basic.dao.mapper.maintain.HsTaskExecutorMapper;
import com.valdanix.zgd.basic.service.maintain.HsTaskExecutorService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 巡检任务执行人表 服务实现类
 * </p>
 *
 */
@Service
public class HsTaskExecutorServiceImpl extends ServiceImpl<HsTaskExecutorMapper, HsTaskExecutor> implements HsTaskExecutorService {

}
