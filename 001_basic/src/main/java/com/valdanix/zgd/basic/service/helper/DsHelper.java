package com.valdanix.zgd.basic.service.helper;

/**
 * 管径相关计算
 */
public final class DsHelper {

    private DsHelper() {
    }

    /**
     * 根据管径(mm)获取最大设计充满度，作为管段的满管阈值
     * <p>
     * Steps of the sewer design fullness table: up to 300 gives 0.55, up to 450 gives 0.65, up
     * to 900 gives 0.70, and larger pipes 0.75. For example, a ds of 600 gives 0.7.
     *
     * @param ds 管径，单位毫米
     */
    public static double getDsYuzhi(Integer ds) {
        if (ds == null) {
            throw new IllegalArgumentException("管径不能为空");
        }
        if (ds <= 300) {
            return 0.55;
        }
        if (ds <= 450) {
            return 0.65;
        }
        if (ds <= 900) {
            return 0.70;
        }
        return 0.75;
    }
}
