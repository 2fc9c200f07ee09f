/*
 * Maps each stored process_type to its label and to the stage tab it belongs to. getEnumByType
 * finds one constant by its type. getMatchTypeList goes the other way and collects every process
 * type whose stage has the given type.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 事件流程类型，type 即流程 process_type 的取值，queryType 为所属的阶段流程查询类型
 */
@Getter
@AllArgsConstructor
public enum EventProcessEnum {
    SUBMIT(0, "提交", EventProcessQueryEnum.FLOW),
    CANCEL(1, "撤销", EventProcessQueryEnum.FLOW),
    APPOINT_TO_ORG(2, "指派处置单位", EventProcessQueryEnum.FLOW),
    APPOINT_TO_PERSON(3, "指派处置人员", EventProcessQueryEnum.FLOW),
    REPORT(4, "上报", EventProcessQueryEnum.SUPERVISE),
    INSTRUCTIONS(5, "批示", EventProcessQueryEnum.SUPERVISE),
    HANDLE(6, "处置", EventProcessQueryEnum.RESULT),
    EVALUATE(7, "评价", EventProcessQueryEnum.EVALUATE),
    REJECT(8, "驳回", EventProcessQueryEnum.FLOW),
    /**
     * No constant has type 9, so getEnumByType(9) returns null.
     */
    CLOSE(10, "结案", EventProcessQueryEnum.EVALUATE);

    private final Integer type;
    private final String desc;
    private final EventProcessQueryEnum queryType;

    /**
     * 按类型取枚举，未知类型返回 null
     */
    public static EventProcessEnum getEnumByType(Integer type) {
        for (EventProcessEnum e : values()) {
            if (e.getType().equals(type)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Process types belonging to the given stage query type, as a new modifiable list; empty for
     * an unknown query type.
     */
    public static List<Integer> getMatchTypeList(Integer queryType) {
        // Matches on the stage's Integer type. For example, 1 (FLOW) gives [0, 1, 2, 3, 8], 3
        // (EVALUATE) gives [7, 10], and 0 (RESULT) gives [6], always in declaration order.
        return Stream.of(values())
                .filter(e -> e.getQueryType().getType().equals(queryType))
                .map(EventProcessEnum::getType)
                .collect(Collectors.toCollection(ArrayList::new));
    }
}
