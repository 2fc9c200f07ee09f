/*
 * Every five minutes, marks processing events whose limit time has passed as timed out and sends a
 * system message for each one. The job first reads the events still in normal time status, then
 * runs one bulk update, then walks the list it read. The read must come before the update:
 * afterwards those events no longer match the normal-status filter, and no message would go out.
 * For each event, the receivers depend on its open process step: the assigned processor for a
 * professional handling step, otherwise the users of the step's organization.
 */
package com.valdanix.zgd.basic.job.event;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.google.common.collect.Maps;
import com.valdanix.zgd.basic.api.dto.enums.EventProcessEnum;
import com.valdanix.zgd.basic.api.dto.enums.EventStatusEnum;
import com.valdanix.zgd.basic.api.dto.enums.EventTimeStatusEnum;
import com.valdanix.zgd.basic.api.dto.enums.MessageEventTypeEnum;
import com.valdanix.zgd.basic.api.dto.enums.MessageTypeEnum;
import com.valdanix.zgd.basic.api.dto.response.sys.SysUserDTO;
import com.valdanix.zgd.basic.dao.entity.event.HsEvent;
import com.valdanix.zgd.basic.dao.entity.event.HsEventProcess;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysUser;
import com.valdanix.zgd.basic.service.event.HsEventProcessService;
import com.valdanix.zgd.basic.service.event.HsEventService;
import com.valdanix.zgd.basic.service.message.HsMessageService;
import com.valdanix.zgd.basic.service.sys.HsSysOrganizationService;
import com.valdanix.zgd.basic.service.sys.HsSysUserService;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * 事件超时
 *
 */
@Component
public class EventTimeCheckJob {
    private static final Logger log = LoggerFactory.getLogger(EventTimeCheckJob.class);
    @Resource
    private HsEventService hsEventService;
    @Resource
    private HsEventProcessService hsEventProcessService;
    @Resource
    private HsMessageService hsMessageService;
    @Resource
    private HsSysUserService hsSysUserService;
    @Resource
    private HsSysOrganizationService hsSysOrganizationService;

    /**
     * Runs at second zero of every fifth minute, for example at :00, :05 and :10 of each hour.
     */
    @Scheduled(cron = "0 */5 * * * ?")
    private void eventTimeCheck() {
        log.info("事件超时检查任务执行开始...");
        /**
         1.查找状态为处理中、时效状态为正常且限制时间已过的事件
         2.修改这些事件的时效状态为超时
         3.查看事件当前流程，是否为专业处理？如果是，推送消息给处理人，如果不是，推送消息给所在组织下的人员
         */
        LocalDateTime nowTime = TimeUtils.getNowLocalDateTime();
        // 查询状态为处理中，时效状态为正常，限制时间早于当前时间的事件
        List<HsEvent> hsEvents = hsEventService.list(new LambdaQueryWrapper<HsEvent>()
                .eq(HsEvent::getStatus, EventStatusEnum.PROCESSING.getStatus())
                .eq(HsEvent::getTimeStatus, EventTimeStatusEnum.NORMAL.getStatus())
                .lt(HsEvent::getLimitTime, nowTime)
                );
        // 批量修改
        hsEventService.update(new LambdaUpdateWrapper<HsEvent>()
                .eq(HsEvent::getStatus, EventStatusEnum.PROCESSING.getStatus())
                .set(HsEvent::getTimeStatus, EventTimeStatusEnum.TIMEOUT.getStatus())
                .lt(HsEvent::getLimitTime, nowTime)
        );
        // 组装消息模版参数
        Integer messageType = MessageTypeEnum.MSG_EVENT.getType();
        String messageCode = MessageEventTypeEnum.EVENT_TIMEOUT.getCode();
        // The list holds only events read before the update, so an event that passes its limit
        // gets its message on the run that first finds it. A failure for one event is logged and
        // the loop moves on to the next.
        hsEvents.forEach(e -> {
            try {
                // Takes the first returned process row of this event with status 0 as the current
                // step. If there is none, get(0) throws and the catch logs the event as failed.
                HsEventProcess currentProcess = hsEventProcessService.list(
                        new LambdaQueryWrapper<HsEventProcess>()
                                .eq(HsEventProcess::getEventId, e.getId())
                                .eq(HsEventProcess::getStatus, 0)
                ).get(0);
                Map<String, String> params = Maps.newHashMap();
                params.put("casename", e.getName());
                params.put("address", e.getAddress());
                // The date parameter is the send time from TimeUtils, not the event's limit time.
                params.put("date", TimeUtils.getTime());
                List<SysUserDTO> receivers = Lists.newArrayList();
                // The enum's type value is on the left of equals, so a null process type falls
                // into the organization branch.
                if (EventProcessEnum.HANDLE.getType().equals(currentProcess.getProcessType())) {
                    // 分配专业处理
                    HsSysUser hsSysUser = hsSysUserService.getById(currentProcess.getProcessorId());
                    // Only id, user name and real name are copied into the receiver. If getById
                    // finds no user, reading its id throws and the event is logged as failed.
                    SysUserDTO sysUserDTO = new SysUserDTO();
                    sysUserDTO
                            .setId(hsSysUser.getId())
                            .setUserName(hsSysUser.getUsername())
                            .setRealName(hsSysUser.getRealName())
                    ;
                    receivers.add(sysUserDTO);
                } else {
                    // 待分配
                    receivers = hsSysOrganizationService.getUsers(currentProcess.getOrganizationId());
                }

                // The organization branch replaces receivers outright, so the list sent here is
                // either the single processor or the organization's users.
                hsMessageService.sendSystemMessage(messageType, messageCode, receivers, params);
            } catch (Exception exception) {
                // The exception comes after the argument that fills the placeholder, so SLF4J logs
                // its stack trace.
                log.warn("事件：{}，超时消息发送失败", e.getId(), exception);
            }
        });
        log.info("事件超时检查任务执行结束.");
    }
}
