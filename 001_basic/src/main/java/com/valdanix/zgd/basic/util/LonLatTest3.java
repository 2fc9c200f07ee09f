package com.valdanix.zgd.basic.util;

import com.valdanix.zgd.basic.api.dto.response.GpsDTO;

import org.gavaghan.geodesy.Ellipsoid;
import org.gavaghan.geodesy.GeodeticCalculator;
import org.gavaghan.geodesy.GlobalCoordinates;

/**
 * 已知起点、方位角和距离，求终点经纬度
 */
public class LonLatTest3 {

    /**
     * Solves the direct geodesic problem on WGS84 (Vincenty).
     *
     * @param lon  起点经度（度）
     * @param lat  起点纬度（度）
     * @param brng 方位角，正北为0，顺时针（度）
     * @param dist 距离（米）
     */
    public GpsDTO computerThatLonLat(double lon, double lat, double brng, double dist) {
        GeodeticCalculator calculator = new GeodeticCalculator();
        GlobalCoordinates end = calculator.calculateEndingGlobalCoordinates(Ellipsoid.WGS84,
                new GlobalCoordinates(lat, lon), brng, dist);
        GpsDTO dto = new GpsDTO();
        dto.setLon(end.getLongitude());
        dto.setLat(end.getLatitude());
        return dto;
    }
}
