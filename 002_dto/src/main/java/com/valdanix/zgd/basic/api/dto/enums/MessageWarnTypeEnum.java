/*
 * Maps alarm_type values 1 to 9 to warning names. A value outside this range has no constant and
 * no typeName.
 */
package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 因子预警类型，type 即预警周期记录 alarm_type 的取值
 */
@Getter
@AllArgsConstructor
public enum MessageWarnTypeEnum {
    FLOW(1, "流量预警"),
    MANHOLE_LEVEL(2, "窨井液位预警"),
    FULL_ALERT(3, "满管度预警"),
    PIPE_OVERFLOW(4, "管道溢流预警"),
    NH_ALERT(5, "氨氮预警"),
    P_ALERT(6, "总磷预警"),
    COD_ALERT(7, "COD预警"),
    PH_ALERT(8, "PH预警"),
    MANHOLE_COVER_ALERT(9, "井盖异动预警");

    private final Integer type;
    private final String typeName;
}
