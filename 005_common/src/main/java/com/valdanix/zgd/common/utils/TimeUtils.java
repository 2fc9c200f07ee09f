package com.valdanix.zgd.common.utils;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * 时间工具：时间戳为毫秒，按系统时区换算
 */
public class TimeUtils {

    public enum TimeEnum {
        HOUR, DAY, MONTH, YEAR
    }

    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAYS_FORMAT = DateTimeFormatter.ofPattern("yyyyMMdd");

    public static Long getTimestampOfDateTime(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * 毫秒时间戳转为 LocalDateTime
     */
    public static LocalDateTime getTimestampOfDateTime(Long time) {
        return toLocalDateTime(time);
    }

    public static LocalDateTime getNowLocalDateTime() {
        return LocalDateTime.now();
    }

    /**
     * 当前时间，yyyy-MM-dd HH:mm:ss
     */
    public static String getTime() {
        return LocalDateTime.now().format(TIME_FORMAT);
    }

    /**
     * 当天日期，yyyyMMdd
     */
    public static String getDays() {
        return LocalDateTime.now().format(DAYS_FORMAT);
    }

    /**
     * 时间戳所在时段的开始
     */
    public static Long getStartTime(Long time, TimeEnum timeEnum) {
        return getTimestampOfDateTime(truncate(toLocalDateTime(time), timeEnum));
    }

    /**
     * 时间戳所在时段的最后一毫秒
     */
    public static Long getEndTime(Long time, TimeEnum timeEnum) {
        return getTimestampOfDateTime(next(truncate(toLocalDateTime(time), timeEnum), timeEnum)) - 1;
    }

    /**
     * 从开始到结束的每个时段的开始时间
     */
    public static List<Long> getTimes(Long start, Long end, TimeEnum timeEnum) {
        List<Long> times = new ArrayList<>();
        LocalDateTime t = truncate(toLocalDateTime(start), timeEnum);
        while (getTimestampOfDateTime(t) <= end) {
            times.add(getTimestampOfDateTime(t));
            t = next(t, timeEnum);
        }
        return times;
    }

    /**
     * 时长（毫秒）转为“x天x小时x分钟”
     */
    public static String getTimeStrByLong(Long millis) {
        long minutes = millis / 60000;
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        return sb.append(minutes % 60).append("分钟").toString();
    }

    private static LocalDateTime toLocalDateTime(Long time) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault());
    }

    private static LocalDateTime truncate(LocalDateTime t, TimeEnum timeEnum) {
        switch (timeEnum) {
            case HOUR:
                return t.truncatedTo(ChronoUnit.HOURS);
            case DAY:
                return t.truncatedTo(ChronoUnit.DAYS);
            case MONTH:
                return t.truncatedTo(ChronoUnit.DAYS).withDayOfMonth(1);
            default:
                return t.truncatedTo(ChronoUnit.DAYS).withDayOfYear(1);
        }
    }

    private static LocalDateTime next(LocalDateTime t, TimeEnum timeEnum) {
        switch (timeEnum) {
            case HOUR:
                return t.plusHours(1);
            case DAY:
                return t.plusDays(1);
            case MONTH:
                return t.plusMonths(1);
            default:
                return t.plusYears(1);
        }
    }
}
