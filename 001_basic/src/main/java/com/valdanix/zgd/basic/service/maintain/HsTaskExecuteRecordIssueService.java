package com.valdanix.zgd.basic.service.maintain;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.maintain.HsTaskExecuteRecordIssue;

/**
 * 任务执行记录问题项 服务类
 */
public interface HsTaskExecuteRecordIssueService extends IService<HsTaskExecuteRecordIssue> {

}
