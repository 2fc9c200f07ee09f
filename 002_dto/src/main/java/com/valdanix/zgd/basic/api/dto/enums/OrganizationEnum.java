/*
 * Maps organisation type 0 to 3 to a unit kind. Any other type has no constant.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 组织机构类型，type 即机构 type 的取值
 */
@Getter
@AllArgsConstructor
public enum OrganizationEnum {
    COMMAND_CENTER(0, "指挥中心"),
    DEAL_UNIT(1, "作业单位"),
    MANAGER_UNIT(2, "主管单位"),
    DISPOSE(3, "处置单位");

    private final Integer type;
    private final String desc;
}
