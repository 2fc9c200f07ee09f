/*
 * Gives one message template per event step or timeout. Each code equals its constant name, so
 * EVENT_NEW.getCode() and EVENT_NEW.name() both give the same template key. desc holds the
 * reminder title.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 事件消息模板，code 即模板编码
 */
@Getter
@AllArgsConstructor
public enum MessageEventTypeEnum {
    EVENT_NEW("EVENT_NEW", "新事件提醒"),
    EVENT_REVOKE("EVENT_REVOKE", "事件撤销提醒"),
    EVENT_ASSIGN("EVENT_ASSIGN", "事件指派提醒"),
    EVENT_REPORT("EVENT_REPORT", "事件上报提醒"),
    EVENT_INSTRUCTIONS("EVENT_INSTRUCTIONS", "事件批示提醒"),
    EVENT_DEAL("EVENT_DEAL", "事件处置提醒"),
    EVENT_REJECT("EVENT_REJECT", "事件驳回提醒"),
    EVENT_EVALUATE("EVENT_EVALUATE", "事件评价提醒"),
    EVENT_CLOSE("EVENT_CLOSE", "事件结案提醒"),
    EVENT_TIMEOUT("EVENT_TIMEOUT", "事件超时提醒");

    private final String code;
    private final String desc;
}
