package com.valdanix.zgd.basic.api.dto.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * CCTV 缺陷细项名称代码，name 即缺陷细项 thin_code 的取值
 */
@Getter
@AllArgsConstructor
public enum FlawThinNameEnum {
    /** 破裂 */
    PL("PL"),
    /** 变形 */
    BX("BX"),
    /** 腐蚀 */
    FS("FS"),
    /** 错口 */
    CK("CK"),
    /** 起伏 */
    QF("QF"),
    /** 脱节 */
    TJ("TJ"),
    /** 接口材料脱落 */
    TL("TL"),
    /** 支管暗接 */
    AJ("AJ"),
    /** 异物穿入 */
    CR("CR"),
    /** 渗漏 */
    SL("SL"),
    /** 沉积 */
    CJ("CJ"),
    /** 结垢 */
    JG("JG"),
    /** 障碍物 */
    ZW("ZW"),
    /** 残墙、坝根 */
    CQ("CQ"),
    /** 树根 */
    SG("SG"),
    /** 浮渣 */
    FZ("FZ");

    private final String name;
}
