package com.valdanix.zgd.basic.api.dto.enums;

import com.fasterxml.jackson.annotation.JsonFormat;

import lombok.AllArgsConstructor;
import lombok.Getter;

import java.util.Arrays;
import java.util.List;

/**
 * 事件状态
 * <p>
 * TIMEOUT and NOT_TIMEOUT are query-only: no event is stored with them. A query with either is
 * turned into PROCESSING plus the matching time status. Sent to the front end as an object with
 * status and desc.
 */
@Getter
@AllArgsConstructor
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum EventStatusEnum {
    TO_SUBMIT(0, "待提交"),
    PROCESSING(1, "处置中"),
    COMPLETE(2, "已完成"),
    REVOKE(3, "已撤销"),
    TIMEOUT(4, "已超时"),
    NOT_TIMEOUT(5, "未超时");

    private final Integer status;
    private final String desc;

    /**
     * 参与统计的状态（不含草稿）
     */
    public static List<EventStatusEnum> getCountList() {
        return Arrays.asList(PROCESSING, COMPLETE, REVOKE);
    }

    /**
     * 查询下拉的状态
     */
    public static List<EventStatusEnum> getQueryList() {
        return Arrays.asList(PROCESSING, TIMEOUT, COMPLETE, REVOKE);
    }

    /**
     * 按状态取枚举，未知状态返回 null
     */
    public static EventStatusEnum getEnumByType(Integer status) {
        for (EventStatusEnum e : values()) {
            if (e.getStatus().equals(status)) {
                return e;
            }
        }
        return null;
    }

    /**
     * 按状态取名称，未知状态返回 null
     */
    public static String getDescByType(Integer status) {
        EventStatusEnum e = getEnumByType(status);
        return e == null ? null : e.getDesc();
    }
}
