package com.valdanix.zgd.common.utils;

import java.util.List;

/**
 * 内存分页
 */
public class PageHelper {

    /**
     * 取第 current 页（从 1 开始）、每页 size 条
     */
    public static <T> List<T> getPageList(List<T> list, long current, long size) {
        int from = (int) Math.min(list.size(), Math.max(0, (current - 1) * size));
        int to = (int) Math.min(list.size(), from + size);
        return list.subList(from, to);
    }
}
