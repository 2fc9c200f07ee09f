/*
 * Geodesic helpers. getDistanceMeter measures the ellipsoidal distance between two coordinates
 * with the Gavaghan geodesy calculator. getGpsByAngle takes a bearing from getAngle and passes it,
 * with a distance, to LonLatTest3 to get a target point.
 */
package com.valdanix.zgd.basic.util;

import com.valdanix.zgd.basic.api.dto.response.GpsDTO;

import org.gavaghan.geodesy.Ellipsoid;
import org.gavaghan.geodesy.GeodeticCalculator;
import org.gavaghan.geodesy.GeodeticCurve;
import org.gavaghan.geodesy.GlobalCoordinates;

public class LonLatUtil {

    public static double getDistanceMeter(GlobalCoordinates gpsFrom, GlobalCoordinates gpsTo, Ellipsoid ellipsoid) {
        //创建GeodeticCalculator，调用计算方法，传入起点坐标和终点坐标  
        GeodeticCalculator geoCalculator = new GeodeticCalculator();
        // The curve is computed on the ellipsoid passed in, so the same two points give slightly
        // different distances under different reference ellipsoids.
        GeodeticCurve geoCurve = geoCalculator.calculateGeodeticCurve(ellipsoid, gpsFrom, gpsTo);

        return geoCurve.getEllipsoidalDistance();
    }

    /**
     * A distance m of exactly zero returns the start point unchanged. Any other value goes, with
     * the bearing from A to B, to LonLatTest3.computerThatLonLat, whose result replaces the fresh
     * DTO.
     */
    public static GpsDTO getGpsByAngle(double BeginLongX, double BeginLatY, double EndLongX, double EndLatY, double m) {
        MyLatLng A = new MyLatLng(BeginLongX, BeginLatY);
        MyLatLng B = new MyLatLng(EndLongX, EndLatY);
        double brang = getAngle(A, B);
        LonLatTest3 test = new LonLatTest3();
        GpsDTO dto = new GpsDTO();
        if (m == 0) {
            dto.setLon(BeginLongX);
            dto.setLat(BeginLatY);
        } else {
            dto = test.computerThatLonLat(BeginLongX, BeginLatY, brang, m);
        }
        return dto;
    }

    /**
     * 获取方位角（即某条线与正北经度的角度）
     *
     * @param A 在弧段起始点A.坐标为纬度B,经度L
     * @param B 在弧段终止点B.坐标为纬度B,经度L
     */
    public static double getAngle(MyLatLng A, MyLatLng B) {
        double dx = (B.m_RadLo - A.m_RadLo) * A.Ed;
        double dy = (B.m_RadLa - A.m_RadLa) * A.Ec;
        double angle = 0.0;
        // atan of |dx/dy| gives a base angle from 0 to 90 degrees; when dy is zero the quotient is
        // infinite and the base angle is 90.
        angle = Math.atan(Math.abs(dx / dy)) * 180.0 / Math.PI;
        double dLo = B.m_Longitude - A.m_Longitude;
        double dLa = B.m_Latitude - A.m_Latitude;
        // The quadrant is picked from the degree differences. With a base of 30: dLo>0 and dLa<0
        // gives 150; dLo<0 and dLa<0 gives 210; dLo<0 and dLa>0 gives 330; dLo>=0 and dLa>0 keeps
        // 30.
        if (dLo > 0 && dLa <= 0) {
            angle = (90 - angle) + 90;
        } else if (dLo <= 0 && dLa < 0) {
            angle = angle + 180;
        } else if (dLo < 0 && dLa >= 0) {
            angle = (90 - angle) + 270;
        }
        return angle;
    }

}
