/*
 * Lists the four event sources with integer types 0 to 3 and labels. Lookups scan values() in
 * declaration order, and an unknown or null type returns null. Callers that show the label should
 * therefore be ready for a null description.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import com.fasterxml.jackson.annotation.JsonFormat;

import lombok.AllArgsConstructor;
import lombok.Getter;

import java.util.Arrays;
import java.util.List;

/**
 * 事件来源，巡查养护与管道检测的取值同任务执行类型
 * <p>
 * Sent to the front end as an object with type and desc.
 */
@Getter
@AllArgsConstructor
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum EventSourceEnum {
    INSPECT_MAINTAIN(0, "巡查养护"),
    PIPELINE_DETECT(1, "管道检测"),
    MONITOR_WARN(2, "监测预警"),
    MANUAL_REPORT(3, "人工上报");

    private final Integer type;
    private final String desc;

    /**
     * 全部来源
     */
    public static List<EventSourceEnum> getList() {
        return Arrays.asList(values());
    }

    /**
     * 按类型取枚举，未知类型返回 null
     */
    public static EventSourceEnum getEnumByType(Integer type) {
        // getType() is never null, so a null argument just falls through to return null.
        for (EventSourceEnum e : values()) {
            if (e.getType().equals(type)) {
                return e;
            }
        }
        return null;
    }

    /**
     * 按类型取名称，未知类型返回 null
     */
    public static String getDescByType(Integer type) {
        // Reuses getEnumByType, so the description is null exactly when the type is unknown.
        EventSourceEnum e = getEnumByType(type);
        return e == null ? null : e.getDesc();
    }
}
