/*
 * Recomputes each pipeline's age in whole years from its completion date every day at 01:00, then
 * saves all the changed lines in one batch call.
 */
package com.valdanix.zgd.basic.job;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.zgd.basic.dao.entity.HsLine;
import com.valdanix.zgd.basic.service.HsLineService;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.LocalDateTime;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.scheduling.annotation.Scheduled;

@Component
public class LineAgeJob {

    private static final Logger log = LoggerFactory.getLogger(LineAgeJob.class);

    @Resource
    private HsLineService hsLineService;


    /**
     * 计算管线的使用年限
     */
    @Scheduled(cron = "0 0 1 * * ?")
    public void waterLevelOut() {
        log.info("计算馆龄开始============" + LocalDateTime.now());

        //管线完成日期不为空
        List<HsLine> hsLines = hsLineService.list(new LambdaQueryWrapper<HsLine>().isNotNull(HsLine::getCompletedDate));
        for (HsLine line : hsLines) {
            Long nowMillis = System.currentTimeMillis();
            Long completedMillis = TimeUtils.getTimestampOfDateTime(line.getCompletedDate());
            // A year is taken as 365 days of milliseconds, and integer division truncates. So 800
            // days gives 2 years, and a completion date less than a year in the future gives 0.
            int ageYears = (int) ((nowMillis - completedMillis) / (1000 * 60 * 60 * 24 * 365L));
            line.setLineAge(ageYears);
        }
        // The batch save is skipped when no line has a completion date.
        if (CollUtil.isNotEmpty(hsLines)) {
            hsLineService.saveOrUpdateBatch(hsLines);
        }
        log.info("计算馆龄结束============" + LocalDateTime.now());
    }


}
