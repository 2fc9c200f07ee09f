package com.valdanix.zgd.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数值保留小数位（四舍五入）
 */
public class DoubleUtils {

    public static Double fixNumber(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static String fixStringNumber(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String fixStringNumber(String value, int scale) {
        return new BigDecimal(value.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
