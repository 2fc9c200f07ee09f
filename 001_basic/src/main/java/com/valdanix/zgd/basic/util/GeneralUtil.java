/*
 * Tests whether lon/lat points lie inside a polygon, treating degrees as plane coordinates. The
 * single-point method first checks whether the point is on an edge, then casts a ray and counts
 * edge crossings; the list method runs it for each point and counts the hits.
 */
package com.valdanix.zgd.basic.util;

import java.util.List;

/**
 * 通用计算工具
 */
public class GeneralUtil {

    /**
     * 判断点是否在多边形内（射线法）。多边形顶点按经度、纬度两个列表同序给出，首尾不必重复；
     * 顶点少于3个或两个列表长度不一致时返回false，落在边上的点算在内
     *
     * @param lon    点的经度
     * @param lat    点的纬度
     * @param lonList 多边形顶点经度
     * @param latList 多边形顶点纬度
     */
    public static boolean isInPolygon(double lon, double lat, List<Double> lonList, List<Double> latList) {
        if (lonList == null || latList == null || lonList.size() < 3 || lonList.size() != latList.size()) {
            return false;
        }
        int n = lonList.size();
        boolean inside = false;
        // j trails i and starts at the last vertex, so the closing edge is included: for n = 3 the
        // edges are (2,0), (0,1) and (1,2).
        for (int i = 0, j = n - 1; i < n; j = i++) {
            double xi = lonList.get(i);
            double yi = latList.get(i);
            double xj = lonList.get(j);
            double yj = latList.get(j);
            if (onSegment(lon, lat, xi, yi, xj, yj)) {
                return true;
            }
            // The edge counts when it straddles the horizontal line through the point and meets it
            // to the right of the point.
            if ((yi > lat) != (yj > lat)) {
                // The straddle test guarantees that yi differs from yj, so there is no division by
                // zero; for edge (0,0)-(2,2) and point (0,1), crossX = 1, and 0 < 1 toggles
                // inside.
                double crossX = xi + (lat - yi) * (xj - xi) / (yj - yi);
                if (lon < crossX) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }

    /**
     * 统计多个点中落在多边形内的个数。点按经度、纬度两个列表同序给出，按较短列表的长度计算，
     * 空值跳过
     */
    public static int isInPolygon(List<Double> lons, List<Double> lats, List<Double> lonList, List<Double> latList) {
        if (lons == null || lats == null) {
            return 0;
        }
        int count = 0;
        int size = Math.min(lons.size(), lats.size());
        for (int i = 0; i < size; i++) {
            Double lon = lons.get(i);
            Double lat = lats.get(i);
            if (lon == null || lat == null) {
                continue;
            }
            if (isInPolygon(lon, lat, lonList, latList)) {
                count++;
            }
        }
        return count;
    }

    private static boolean onSegment(double px, double py, double x1, double y1, double x2, double y2) {
        // A cross product within 1e-12 of zero means the point is on the edge's line, and the box
        // test then keeps it between the endpoints, e.g. (1,1) on (0,0)-(2,2) gives cross 0 and
        // passes.
        double cross = (px - x1) * (y2 - y1) - (py - y1) * (x2 - x1);
        if (Math.abs(cross) > 1e-12) {
            return false;
        }
        return px >= Math.min(x1, x2) && px <= Math.max(x1, x2)
                && py >= Math.min(y1, y2) && py <= Math.max(y1, y2);
    }
}
