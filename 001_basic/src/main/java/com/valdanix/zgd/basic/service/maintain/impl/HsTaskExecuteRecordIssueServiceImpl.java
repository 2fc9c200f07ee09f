package com.valdanix.zgd.basic.service.maintain.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.maintain.HsTaskExecuteRecordIssue;
import com.valdanix.zgd.basic.dao.mapper.maintain.HsTaskExecuteRecordIssueMapper;
import com.valdanix.zgd.basic.service.maintain.HsTaskExecuteRecordIssueService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 任务执行记录问题项表 服务实现类
 * </p>
 *
 */
@Service
public class HsTaskExecuteRecordIssueServiceImpl extends ServiceImpl<HsTaskExecuteRecordIssueMapper, HsTaskExecuteRecordIssue> implements HsTaskExecuteRecordIssueService {

}
