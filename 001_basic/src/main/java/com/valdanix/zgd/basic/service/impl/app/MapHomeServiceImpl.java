/*
 * Collects map features of one category, or of all six, from MapHomeMapper for the map home page.
 * getInsWell calls getMapAdsQuery for a latitude/longitude bounding box only when longitude,
 * latitude and distance are all non-empty. Otherwise it passes null to every mapper select. After
 * each select it filters by keyword in memory and appends the result to one list. getMapAdsQuery
 * turns a centre and a radius in kilometres into min/max latitude and longitude in degrees.
 */
package com.valdanix.zgd.basic.service.impl.app;

import cn.hutool.core.util.StrUtil;

import com.valdanix.zgd.basic.api.dto.response.app.MapPointDTO;
import com.valdanix.zgd.basic.dao.entity.app.MapAdsQuery;
import com.valdanix.zgd.basic.dao.mapper.app.MapHomeMapper;
import com.valdanix.zgd.basic.service.app.MapHomeService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 地图首页
 */
@Service
public class MapHomeServiceImpl implements MapHomeService {
    @Resource
    private MapHomeMapper homeMapper;

    @Override
    public List<MapPointDTO> getInsWell(String type, String longitude, String latitude, String distance, String keyword) throws Exception {
        // A null query means no spatial bound, and this null is passed as-is to each select.
        MapAdsQuery mapAdsQuery = null;
        if (StrUtil.isNotEmpty(longitude) && StrUtil.isNotEmpty(latitude) && StrUtil.isNotEmpty(distance)) {
            // Parsing happens inside getMapAdsQuery, so a non-numeric string throws
            // NumberFormatException out of this method.
            mapAdsQuery = getMapAdsQuery(longitude, latitude, distance);
        }

        List<MapPointDTO> list = new ArrayList<MapPointDTO>();
        List<MapPointDTO> linePointList, pointList,
                waterLevelList, waterFlowList, rainList,
                waterQualityList;
        // Switching on a null type throws NullPointerException, and any unmatched value, including
        // an empty string, falls to the default branch, which queries all categories.
        switch (type) {
            case "0"://管线
                //还是先查询矩形的长方形边界,
                linePointList = homeMapper.selectLine(mapAdsQuery);
                if (mapAdsQuery != null) {
                    // The box filter drops line rows with a null start-point latitude; without a
                    // box those rows are kept.
                    linePointList = linePointList.stream().filter(a -> a.getStartPoint().getLatitude() != null).collect(Collectors.toList());
                }
                if (StrUtil.isNotEmpty(keyword)) {
                    // The keyword match for lines and points is a case-sensitive substring test on
                    // code only, while the sensor categories also match on name.
                    linePointList = linePointList.stream().filter(e -> e.getCode().contains(keyword)).collect(Collectors.toList());
                }
                list.addAll(linePointList);
                break;
            case "1"://点位
                pointList = homeMapper.selectPoint(mapAdsQuery);
                if (StrUtil.isNotEmpty(keyword)) {
                    pointList = pointList.stream().filter(e -> e.getCode().contains(keyword)).collect(Collectors.toList());
                }
                list.addAll(pointList);
                break;
            case "2"://水位计
                waterLevelList = homeMapper.selectWaterLevel(mapAdsQuery);
                if (StrUtil.isNotEmpty(keyword)) {
                    // A row is kept if its code or its name contains the keyword.
                    waterLevelList = waterLevelList.stream().filter(e -> e.getCode().contains(keyword) || e.getName().contains(keyword)).collect(Collectors.toList());

                }
                list.addAll(waterLevelList);
                break;
            case "3":  // 流量计
                waterFlowList = homeMapper.selectWaterFlow(mapAdsQuery);
                if (StrUtil.isNotEmpty(keyword)) {
                    waterFlowList = waterFlowList.stream().filter(e -> e.getCode().contains(keyword) || e.getName().contains(keyword)).collect(Collectors.toList());
                }
                list.addAll(waterFlowList);
                break;
            case "4":// 雨量计
                rainList = homeMapper.selectRain(mapAdsQuery);
                if (StrUtil.isNotEmpty(keyword)) {
                    rainList = rainList.stream().filter(e -> e.getCode().contains(keyword) || e.getName().contains(keyword)).collect(Collectors.toList());
                }
                list.addAll(rainList);
                break;
            case "5": // 水质监测
                waterQualityList = homeMapper.selectWaterQuality(mapAdsQuery);
                if (StrUtil.isNotEmpty(keyword)) {
                    waterQualityList = waterQualityList.stream().filter(e -> e.getCode().contains(keyword) || e.getName().contains(keyword)).collect(Collectors.toList());
                }

                list.addAll(waterQualityList);
                break;
            // Runs the same steps as cases 0 to 5 in that order, so the result lists lines first
            // and water-quality rows last.
            default:
                //还是先查询矩形的长方形边界,
                linePointList = homeMapper.selectLine(mapAdsQuery);
                if (mapAdsQuery != null) {
                    linePointList = linePointList.stream().filter(a -> a.getStartPoint().getLatitude() != null).collect(Collectors.toList());
                }
                if (StrUtil.isNotEmpty(keyword)) {
                    linePointList = linePointList.stream().filter(e -> e.getCode().contains(keyword)).collect(Collectors.toList());
                }
                list.addAll(linePointList);

                pointList = homeMapper.selectPoint(mapAdsQuery);
                if (StrUtil.isNotEmpty(keyword)) {
                    pointList = pointList.stream().filter(e -> e.getCode().contains(keyword)).collect(Collectors.toList());
                }
                list.addAll(pointList);

                waterLevelList = homeMapper.selectWaterLevel(mapAdsQuery);
                if (StrUtil.isNotEmpty(keyword)) {
                    waterLevelList = waterLevelList.stream().filter(e -> e.getCode().contains(keyword) || e.getName().contains(keyword)).collect(Collectors.toList());

                }

                list.addAll(waterLevelList);

                waterFlowList = homeMapper.selectWaterFlow(mapAdsQuery);
                if (StrUtil.isNotEmpty(keyword)) {
                    waterFlowList = waterFlowList.stream().filter(e -> e.getCode().contains(keyword) || e.getName().contains(keyword)).collect(Collectors.toList());
                }

                list.addAll(waterFlowList);

                rainList = homeMapper.selectRain(mapAdsQuery);
                if (StrUtil.isNotEmpty(keyword)) {
                    rainList = rainList.stream().filter(e -> e.getCode().contains(keyword) || e.getName().contains(keyword)).collect(Collectors.toList());
                }
                list.addAll(rainList);

                waterQualityList = homeMapper.selectWaterQuality(mapAdsQuery);
                if (StrUtil.isNotEmpty(keyword)) {
                    waterQualityList = waterQualityList.stream().filter(e -> e.getCode().contains(keyword) || e.getName().contains(keyword)).collect(Collectors.toList());
                }
                list.addAll(waterQualityList);
                break;
        }

        // The list is empty when nothing matches; it is never null.
        return list;
    }

    /**
     * 范围查询
     */
    private MapAdsQuery getMapAdsQuery(String longitude, String latitude, String distance) {
        // 经度
        double longitudeD = Double.parseDouble(longitude);
        // 纬度
        double latitudeD = Double.parseDouble(latitude);
        // 距离
        double distanceD = Double.parseDouble(distance);
        // 地球半径千米
        double r = 6371;
        // 距离对应的经度差(弧度)
        double dLng = 2 * Math.asin(Math.sin(distanceD / (2 * r)) /
                Math.cos(latitudeD * Math.PI / 180));
        // The longitude half-width is widened by 1/cos(latitude) because meridians converge. For
        // latitude 30 and distance 10: 10/12742 ≈ 0.000785, divided by 0.866 gives 0.000906, and
        // 2·asin gives 0.001813 rad ≈ 0.1039°.
        dLng = dLng * 180 / Math.PI;
        // The latitude half-width is distance over Earth radius, in radians. For distance 10:
        // 10/6371 ≈ 0.00157 rad ≈ 0.0899°.
        double dLat = distanceD / r;
        dLat = dLat * 180 / Math.PI;

        // The box is centred on the point; with the example above, latitude 30 gives a latitude
        // range of 29.9101 to 30.0899.
        double minLat = latitudeD - dLat;         //get minLat
        double maxLat = latitudeD + dLat;         //get maxLat
        double minLng = longitudeD - dLng;         //get minLng
        double maxLng = longitudeD + dLng;         //get maxLng
        // Only these four bounds are set; the mapper selects use them to limit rows to the
        // rectangle.
        MapAdsQuery mapAdsQuery = new MapAdsQuery();
        mapAdsQuery.setMinLatitude(minLat);
        mapAdsQuery.setMaxLatitude(maxLat);
        mapAdsQuery.setMinLongitude(minLng);
        mapAdsQuery.setMaxLongitude(maxLng);
        return mapAdsQuery;
    }
}
