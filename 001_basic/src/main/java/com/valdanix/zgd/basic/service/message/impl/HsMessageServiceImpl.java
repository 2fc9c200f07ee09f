/*
 * Turns a message code and its parameters into one text and stores it for each receiver as an
 * unread HsMessage row. sendSystemMessage renders the content first through buildContent, which
 * fills a fixed template table keyed by event and task message codes. It then builds one row per
 * distinct receiver id and writes them with the batch save inherited from ServiceImpl. The
 * template table is filled once in the static block and nothing writes to it afterwards.
 */
package com.valdanix.zgd.basic.service.message.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.json.JSONUtil;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.valdanix.zgd.basic.api.dto.enums.MessageEventTypeEnum;
import com.valdanix.zgd.basic.api.dto.enums.MessageTaskTypeEnum;
import com.valdanix.zgd.basic.api.dto.response.sys.SysUserDTO;
import com.valdanix.zgd.basic.dao.entity.message.HsMessage;
import com.valdanix.zgd.basic.dao.mapper.message.HsMessageMapper;
import com.valdanix.zgd.basic.service.message.HsMessageService;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 系统消息 服务实现类
 * </p>
 * There is no SMS gateway: each message is stored as one row per receiver and logged.
 *
 */
@Service
public class HsMessageServiceImpl extends ServiceImpl<HsMessageMapper, HsMessage> implements HsMessageService {

    private static final Logger log = LoggerFactory.getLogger(HsMessageServiceImpl.class);

    /**
     * 模板占位符，如 {casename}
     */
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{(\\w+)}");

    /**
     * 消息模板，key 为模板编码，占位符取自调用方传入的参数
     */
    private static final Map<String, String> TEMPLATES;

    static {
        Map<String, String> templates = Maps.newHashMap();
        templates.put(MessageEventTypeEnum.EVENT_NEW.getCode(), "【新事件提醒】{peoplename}于{date}上报了事件“{casename}”，地址：{address}，请及时处理。");
        templates.put(MessageEventTypeEnum.EVENT_REVOKE.getCode(), "【事件撤销提醒】事件“{casename}”（地址：{address}）已于{date}被{peoplename}撤销，撤销原因：{cancellationreason}。");
        templates.put(MessageEventTypeEnum.EVENT_ASSIGN.getCode(), "【事件指派提醒】{peoplename}于{date}将事件“{casename}”（地址：{address}）指派给{recipients}，请及时处理。");
        templates.put(MessageEventTypeEnum.EVENT_REPORT.getCode(), "【事件上报提醒】{peoplename}于{date}上报了事件“{casename}”（地址：{address}），请及时批示。");
        templates.put(MessageEventTypeEnum.EVENT_INSTRUCTIONS.getCode(), "【事件批示提醒】事件“{casename}”（地址：{address}）已于{date}由{peoplename}批示，请及时处理。");
        templates.put(MessageEventTypeEnum.EVENT_DEAL.getCode(), "【事件处置提醒】事件“{casename}”（地址：{address}）已于{date}由{peoplename}处置，请及时查看。");
        templates.put(MessageEventTypeEnum.EVENT_REJECT.getCode(), "【事件驳回提醒】事件“{casename}”（地址：{address}）已于{date}被{peoplename}驳回，驳回原因：{rejectionreason}。");
        templates.put(MessageEventTypeEnum.EVENT_EVALUATE.getCode(), "【事件评价提醒】事件“{casename}”（地址：{address}）已于{date}由{peoplename}评价：{evaluate}。");
        templates.put(MessageEventTypeEnum.EVENT_CLOSE.getCode(), "【事件结案提醒】事件“{casename}”（地址：{address}）已于{date}由{peoplename}结案。");
        templates.put(MessageEventTypeEnum.EVENT_TIMEOUT.getCode(), "【事件超时提醒】事件“{casename}”（地址：{address}）已超过处理时限（{date}），请尽快处理。");
        templates.put(MessageTaskTypeEnum.DAILY_INSPECTION.getCode(), "【日常巡查任务提醒】您有新的日常巡查任务“{name}”，巡查对象：{road}，下发时间：{date}。");
        templates.put(MessageTaskTypeEnum.PIPE_MAINTAIN.getCode(), "【管道检测任务提醒】您有新的管道检测任务“{name}”，检测对象：{road}，下发时间：{date}。");
        templates.put(MessageTaskTypeEnum.TASK_STOP.getCode(), "【任务停用提醒】任务“{name}”（{road}）已于{date}停用。");
        templates.put(MessageTaskTypeEnum.TASK_RESTART.getCode(), "【任务启用提醒】任务“{name}”（{road}）已于{date}重新启用。");
        templates.put(MessageTaskTypeEnum.TASK_DELETE.getCode(), "【任务删除提醒】任务“{name}”（{road}）已于{date}删除。");
        // Wrapped as unmodifiable so the shared static map cannot be changed through this
        // reference after class initialization.
        TEMPLATES = Collections.unmodifiableMap(templates);
    }

    /**
     * A receiver is named by id, or by userId where the caller only has that (task executors).
     * Receivers without either are skipped, and each user gets one message even if listed twice.
     * No receivers is not an error: nothing is stored and true is returned.
     */
    @Override
    public boolean sendSystemMessage(Integer messageType, String messageCode, List<SysUserDTO> receivers, Map<String, String> params) {
        // Built before the receiver check so a message with no receivers is still logged with its
        // rendered text.
        String content = buildContent(messageCode, params);
        if (CollUtil.isEmpty(receivers)) {
            log.info("系统消息[{}]无接收人，内容：{}", messageCode, content);
            return true;
        }
        // One timestamp for the whole call, so all rows written together share the same
        // createTime.
        LocalDateTime now = TimeUtils.getNowLocalDateTime();
        Set<Integer> receiverIds = Sets.newHashSet();
        List<HsMessage> messages = Lists.newArrayList();
        for (SysUserDTO receiver : receivers) {
            if (null == receiver) {
                continue;
            }
            Integer receiverId = null != receiver.getId() ? receiver.getId() : receiver.getUserId();
            // Set.add is false for a repeat, which drops the duplicate. Example: receivers A(id
            // 5), B(id null, userId 5) and C(neither) give one row, for 5.
            if (null == receiverId || !receiverIds.add(receiverId)) {
                continue;
            }
            // isRead 0 is the value written for a new row; the same content and code go to every
            // receiver.
            messages.add(HsMessage.builder().type(messageType).code(messageCode).content(content)
                    .receiverId(receiverId).isRead(0).createTime(now).build());
            // The log falls back to the user name when the real name is null and adds the contact
            // only when one is present.
            log.info("发送系统消息[{}]给用户[{}]({}){}：{}", messageCode, receiverId, receiver.getRealName() != null ? receiver.getRealName() : receiver.getUserName(),
                    receiver.getContact() != null ? "，手机号" + receiver.getContact() : "", content);
        }
        // Reached when every receiver was null, had no id, or repeated an earlier one; true is
        // returned without calling saveBatch.
        if (CollUtil.isEmpty(messages)) {
            return true;
        }
        return saveBatch(messages);
    }

    /**
     * Fills the template of the code; a placeholder without a value becomes empty. A code without
     * a template keeps its parameters as JSON.
     */
    private String buildContent(String messageCode, Map<String, String> params) {
        // A null params map becomes an empty one, so each placeholder renders empty and an unknown
        // code renders as the JSON of an empty object.
        Map<String, String> values = null == params ? Maps.newHashMap() : params;
        String template = null == messageCode ? null : TEMPLATES.get(messageCode);
        if (null == template) {
            return JSONUtil.toJsonStr(values);
        }
        Matcher matcher = PLACEHOLDER.matcher(template);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String value = values.get(matcher.group(1));
            // quoteReplacement stops a '$' or '\' inside a value from being read as a group
            // reference or escape; a value like "A$1" would otherwise be replaced by the
            // placeholder's own key.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(null == value ? "" : value));
        }
        // Copies the text after the last placeholder, such as the closing punctuation of each
        // template.
        matcher.appendTail(sb);
        return sb.toString();
    }
}
