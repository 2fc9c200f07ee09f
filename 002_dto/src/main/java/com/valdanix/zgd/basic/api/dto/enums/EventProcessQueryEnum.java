/*
 * Names the four stage tabs that process records fall under. EventProcessEnum links each process
 * type to one of these, and the two are matched through the type value.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 事件阶段流程查询类型
 */
@Getter
@AllArgsConstructor
public enum EventProcessQueryEnum {
    RESULT(0, "处理结果"),
    FLOW(1, "事件进度"),
    SUPERVISE(2, "领导督办"),
    EVALUATE(3, "事件评价");

    private final Integer type;
    private final String desc;
}
