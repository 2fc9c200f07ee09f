/*
 * Once a day at 00:10, one bulk update sets every task whose effective end time is before the
 * current time to the timeout status. The update has no status filter, so it rewrites every task
 * past its end time, whatever status the task holds.
 */
package com.valdanix.zgd.basic.job.maintain;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.valdanix.zgd.basic.api.dto.enums.TaskStatusEnum;
import com.valdanix.zgd.basic.dao.entity.maintain.HsTask;
import com.valdanix.zgd.basic.service.maintain.HsTaskService;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.LocalDateTime;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 任务超时检查
 *
 */
@Component
public class TaskTimeCheckJob {
    private static final Logger log = LoggerFactory.getLogger(TaskTimeCheckJob.class);
    @Resource
    private HsTaskService hsTaskService;

    @Scheduled(cron = "0 10 0 * * ?")
    private void taskTimeCheck() {

        log.info("任务失效检查任务执行开始...");
        LocalDateTime nowTime = TimeUtils.getNowLocalDateTime();
        // 批量修改
        hsTaskService.update(new LambdaUpdateWrapper<HsTask>()
                .set(HsTask::getStatus, TaskStatusEnum.TIMEOUT.getStatus())
                .lt(HsTask::getEffectiveTimeEnd, nowTime)
        );
        log.info("任务失效检查任务执行结束.");
    }
}
