/*
 * Precomputes radians and two radii for a point in the constructor.
 */
package com.valdanix.zgd.basic.util;

/**
 * 经纬度点，附带弧度值和该纬度处的地球半径，用于计算方位角
 */
public class MyLatLng {

    /** 赤道半径（米） */
    static final double Rc = 6378137;
    /** 极半径（米） */
    static final double Rj = 6356725;

    /** 经度（度） */
    double m_Longitude;
    /** 纬度（度） */
    double m_Latitude;
    /** 经度（弧度） */
    double m_RadLo;
    /** 纬度（弧度） */
    double m_RadLa;
    /** 该纬度处的地球半径，在赤道和极半径之间按纬度线性取值 */
    double Ec;
    /** 该纬度处纬线圈的半径 */
    double Ed;

    public MyLatLng(double longitude, double latitude) {
        m_Longitude = longitude;
        m_Latitude = latitude;
        m_RadLo = longitude * Math.PI / 180.0;
        m_RadLa = latitude * Math.PI / 180.0;
        // Linear in latitude: 0° gives 6378137, 90° gives 6356725, and 45° gives 6367431.
        Ec = Rj + (Rc - Rj) * (90.0 - m_Latitude) / 90.0;
        // Radius of the latitude circle; at 60° it is half of Ec.
        Ed = Ec * Math.cos(m_RadLa);
    }
}
