/*
 * Every five minutes, closes task execute records with status 0 that have not been updated for
 * more than 30 minutes. checkInspectActive selects them and hands each to autoClose. autoClose
 * takes the last update time as the end time, stores the seconds from start to that time, sets the
 * end status and the auto-close flag, and writes the row back by id. A failure on one record is
 * logged and does not stop the others.
 */
package com.valdanix.zgd.basic.job.maintain;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.zgd.basic.api.dto.enums.TaskExecuteRecordStatusEnum;
import com.valdanix.zgd.basic.dao.entity.maintain.HsTaskExecuteRecord;
import com.valdanix.zgd.basic.service.maintain.HsTaskExecuteRecordService;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 任务工单超时检查
 *
 */
@Component
public class InspectCheckJob {
    private static final Logger log = LoggerFactory.getLogger(InspectCheckJob.class);
    @Resource
    private HsTaskExecuteRecordService hsTaskExecuteRecordService;

    @Scheduled(cron = "0 */5 * * * ?")
    public void checkInspectActive() {
        /**
         1.查找工单状态为进行中并且修改时间超过30分钟的巡查任务
         2.将巡查任务自动关闭
         */
        LocalDateTime now = TimeUtils.getNowLocalDateTime();
        // At 14:00 the cutoff is 13:30, so only records last updated strictly before 13:30
        // qualify.
        LocalDateTime limitTime = now.minusMinutes(30);
        List<HsTaskExecuteRecord> timeoutInspects = hsTaskExecuteRecordService.list(new LambdaQueryWrapper<HsTaskExecuteRecord>()
                .eq(HsTaskExecuteRecord::getStatus, 0)
                .lt(HsTaskExecuteRecord::getUpdateTime, limitTime)
        );
        timeoutInspects.forEach(e -> {
            try {
                // 关闭巡查任务
                autoClose(e);
            } catch (Exception ex) {
                log.warn("巡养：{}，自动结束异常", e.getId(), ex);
            }
        });
    }
    /**
     * Changes the passed entity in place before saving it, so end time and duration come from the
     * record as it was read.
     */
    private boolean autoClose(HsTaskExecuteRecord hsTaskExecuteRecord){
        // 巡查存在更新时间，拿更新时间作为结束时间即可
        hsTaskExecuteRecord.setEndTime(hsTaskExecuteRecord.getUpdateTime());
        Integer duration = getDuration(hsTaskExecuteRecord.getStartTime(), hsTaskExecuteRecord.getUpdateTime());
        hsTaskExecuteRecord.setDuration(duration);
        hsTaskExecuteRecord.setStatus(TaskExecuteRecordStatusEnum.END.getType());
        hsTaskExecuteRecord.setAutoClose(1);
        return hsTaskExecuteRecordService.updateById(hsTaskExecuteRecord);
    }
    private Integer getDuration(LocalDateTime startTime, LocalDateTime endTime){
        // Counts whole seconds between the times: a start of 10:00:00 and an update of 10:25:30
        // give 1530. A null start time makes Duration.between throw, and the caller's catch logs
        // it.
        Duration duration = Duration.between(startTime, endTime);
        Long seconds = duration.getSeconds();
        return seconds.intValue();
    }
}
