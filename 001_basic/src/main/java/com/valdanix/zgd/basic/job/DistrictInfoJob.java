/*
 * Nightly job that recomputes per-district statistics and keeps one LqDistrictInfo row for each
 * non-deleted district. statistics loads the non-deleted districts, points, water level stations
 * and "雨水" outlets once per run. Then, for each district, it reads the boundary vertices, keeps
 * the points that fall inside that polygon, and derives line lengths and well and grate counts
 * from them. Real-time well, outlet and station counts come from the list form of
 * GeneralUtil.isInPolygon against the same boundary. Each result updates the district's existing
 * row or is saved as a new one, and no state carries over between runs.
 */
package com.valdanix.zgd.basic.job;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.zgd.basic.dao.entity.HsDistrict;
import com.valdanix.zgd.basic.dao.entity.HsLine;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelStation;
import com.valdanix.zgd.basic.dao.entity.LqDistrictInfo;
import com.valdanix.zgd.basic.dao.entity.LqDistrictPoint;
import com.valdanix.zgd.basic.dao.entity.LqOutlet;
import com.valdanix.zgd.basic.dao.entity.WaterQualityStation;
import com.valdanix.zgd.basic.service.HsDistrictService;
import com.valdanix.zgd.basic.service.HsLineService;
import com.valdanix.zgd.basic.service.HsPointService;
import com.valdanix.zgd.basic.service.HsWaterLevelStationService;
import com.valdanix.zgd.basic.service.LqDistrictInfoService;
import com.valdanix.zgd.basic.service.LqDistrictPointService;
import com.valdanix.zgd.basic.service.LqOutletService;
import com.valdanix.zgd.basic.service.WaterQualityStationService;
import com.valdanix.zgd.basic.util.GeneralUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.compress.utils.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.scheduling.annotation.Scheduled;

@Component
public class DistrictInfoJob {
    private static final Logger log = LoggerFactory.getLogger(DistrictInfoJob.class);
    @Autowired
    private HsDistrictService districtService;
    @Autowired
    private LqDistrictPointService districtPointService;
    @Autowired
    private HsLineService lineService;
    @Autowired
    private HsPointService pointService;
    @Autowired
    private HsWaterLevelStationService waterLevelStationService;
    @Autowired
    private LqOutletService outletService;
    @Autowired
    private LqDistrictInfoService districtInfoService;
    @Autowired
    private WaterQualityStationService waterQualityStationService;

    /**
     * Spring cron fields are second, minute, hour, so this runs once a day at 00:40:00 in the
     * server's time zone.
     */
    @Scheduled(cron = "0 40 0 * * ?")
    public void statistics() {
        log.info("----------------------统计片区内管线长度,窨井个数,篦子个数,实时窨井个数-------------------------");
        // Only districts with deleted = 0 are processed; when there are none the method returns
        // before any row is written.
        List<HsDistrict> districtList = districtService.getBaseMapper().selectList(new LambdaQueryWrapper<HsDistrict>().eq(HsDistrict::getDeleted, 0));
        if (CollUtil.isEmpty(districtList)) {
            log.warn("-------------------------无片区------------------------------------");
            return;
        }
        // All live points are loaded once and filtered in memory for every district, so the work
        // grows with districts times points.
        List<HsPoint> pointList = pointService.getBaseMapper().selectList(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getDeleted, 0));

        List<HsWaterLevelStation> waterLevelStationLists = waterLevelStationService.getBaseMapper().selectList(new LambdaQueryWrapper<HsWaterLevelStation>().eq(HsWaterLevelStation::getDeleted, 0));
        // Stations without a belonging point code are dropped. Duplicate codes are kept, which
        // does not change the IN queries below.
        List<String> waterLevelStationPointCodes  = waterLevelStationLists.stream().filter(e -> e.getBelongPointCode()!=null).map(e->e.getBelongPointCode()).collect(Collectors.toList());

        List<LqOutlet> outlets = outletService.getBaseMapper().selectList(new LambdaQueryWrapper<LqOutlet>().eq(LqOutlet::getType, "雨水").eq(LqOutlet::getDeleted,0));
        // Outlets with a null point id are dropped, because selectBatchIds below takes only ids.
        List<Integer> outletPointIds = outlets.stream().filter(e->e.getPointId()!=null).map(e->e.getPointId()).collect(Collectors.toList());
        for (HsDistrict d : districtList) {
            LqDistrictInfo districtInfo = new LqDistrictInfo();
            districtInfo.setDistrictId(d.getId());
            districtInfo.setDistrictName(d.getDistrictName());
            // Both lengths default to 0, so a district whose polygon holds no points is still
            // stored with zero lengths rather than null.
            districtInfo.setYsLineLength(0D);
            districtInfo.setWsLineLength(0D);
            // The boundary vertices are read in query order, so the polygon test receives them in
            // whatever order the database returns them.
            List<LqDistrictPoint> districtPointList = districtPointService.getBaseMapper().selectList(new LambdaQueryWrapper<LqDistrictPoint>().eq(LqDistrictPoint::getDistrict, d.getId()).eq(LqDistrictPoint::getDeleted, 0));
            List<Double> longitudeList = districtPointList.stream().map(e -> e.getLongitude()).collect(Collectors.toList());
            List<Double> latitudeList = districtPointList.stream().map(e -> e.getLatitude()).collect(Collectors.toList());
            List<HsPoint> pointInDistrict = Lists.newArrayList();
            for (HsPoint p : pointList) {
                // The short-circuit && skips parsing when x or y is blank. Non-numeric text would
                // still make Double.valueOf throw NumberFormatException, ending the run and
                // leaving later districts unprocessed.
                boolean inPolygon = StrUtil.isNotBlank(p.getX()) && StrUtil.isNotBlank(p.getY()) && GeneralUtil.isInPolygon(Double.valueOf(p.getX()), Double.valueOf(p.getY()), longitudeList, latitudeList);
                if (inPolygon) {
                    pointInDistrict.add(p);
                }
            }
            if (CollUtil.isNotEmpty(pointInDistrict)) {
                List<String> pointCodes = pointInDistrict.stream().map(e -> e.getCode()).collect(Collectors.toList());
                // A line belongs to the district when its end point code is one of the district's
                // points; the start point is not checked.
                List<HsLine> lineInDistrict = lineService.getBaseMapper().selectList(
                        new LambdaQueryWrapper<HsLine>().in(HsLine::getEndPoint, pointCodes).eq(HsLine::getDeleted, 0));
                // Lines whose net type is neither "污水" nor "雨水" are counted in neither length.
                List<HsLine> wsLine = lineInDistrict.stream().filter(e -> "污水".equals(e.getNetType())).collect(Collectors.toList());
                Double wsLineLength = 0D;
                List<HsLine> ysLine = lineInDistrict.stream().filter(e -> "雨水".equals(e.getNetType())).collect(Collectors.toList());
                Double ysLineLength = 0D;
                if (CollUtil.isNotEmpty(wsLine)) {
                    for (HsLine l : wsLine) {
                        if (l.getLineLength() != null) {
                            // Lines with a null length are skipped rather than counted as zero.
                            wsLineLength += Double.valueOf(l.getLineLength());
                        }
                    }
                }
                // The summed length is divided by 1000. For example, two lines of 2500 and 1500
                // give 4000, which is stored as 4.0.
                districtInfo.setWsLineLength(wsLineLength / 1000);
                if (CollUtil.isNotEmpty(ysLine)) {
                    for (HsLine l : ysLine) {
                        if (l.getLineLength() != null) {
                            ysLineLength += Double.valueOf(l.getLineLength());
                        }
                    }
                }
                districtInfo.setYsLineLength(ysLineLength / 1000);
            }
            // Each point counts toward at most one of these four totals, matched by its exact
            // appendant value. Points with any other appendant are not counted.
            districtInfo.setWsInspectionWellCount(pointInDistrict.stream().filter(e -> "污水井".equals(e.getAppendant())).count());
            districtInfo.setYsInspectionWellCount(pointInDistrict.stream().filter(e -> "雨水井".equals(e.getAppendant())).count());
            districtInfo.setWsGrateCount(pointInDistrict.stream().filter(e -> "污水篦".equals(e.getAppendant())).count());
            districtInfo.setYsGrateCount(pointInDistrict.stream().filter(e -> "雨水篦".equals(e.getAppendant())).count());
            // If no station has a point code, the two real-time well counts are never set and stay
            // null on the new object.
            if (CollUtil.isNotEmpty(waterLevelStationPointCodes )) {
               // 片区内的实时窨井
                List<HsPoint> wsRealTimeInspectionWell  = pointService.getBaseMapper().selectList(new LambdaQueryWrapper<HsPoint>().in(HsPoint::getCode, waterLevelStationPointCodes ).eq(HsPoint::getDeleted, 0).eq(HsPoint::getAppendant,"污水井"));
                // Blank coordinates must be removed before parsing, since Double.valueOf fails on
                // null or empty text. Filtering the list itself keeps the longitude and latitude
                // lists index-aligned.
                wsRealTimeInspectionWell.removeIf(e -> StrUtil.isBlank(e.getX()) || StrUtil.isBlank(e.getY()));
                List<Double> wsRealTimeInspectionWellLon  = wsRealTimeInspectionWell.stream().map(e -> Double.valueOf(e.getX())).collect(Collectors.toList());
                List<Double> wsRealTimeInspectionWellLat  = wsRealTimeInspectionWell.stream().map(e -> Double.valueOf(e.getY())).collect(Collectors.toList());
                // The list overload's result is stored directly as the count of these wells inside
                // the boundary.
                districtInfo.setWsRealTimeInspectionWellCount(GeneralUtil.isInPolygon(wsRealTimeInspectionWellLon,wsRealTimeInspectionWellLat, longitudeList,latitudeList));

                List<HsPoint> ysRealTimeInspectionWell  = pointService.getBaseMapper().selectList(new LambdaQueryWrapper<HsPoint>().in(HsPoint::getCode,  waterLevelStationPointCodes  ).eq(HsPoint::getDeleted, 0).eq(HsPoint::getAppendant,"雨水井"));
                ysRealTimeInspectionWell.removeIf(e -> StrUtil.isBlank(e.getX()) || StrUtil.isBlank(e.getY()));
                List<Double> ysRealTimeInspectionWellLon  = ysRealTimeInspectionWell.stream().map(e -> Double.valueOf(e.getX())).collect(Collectors.toList());
                List<Double> ysRealTimeInspectionWellLat  = ysRealTimeInspectionWell.stream().map(e -> Double.valueOf(e.getY())).collect(Collectors.toList());
                districtInfo.setYsRealTimeInspectionWellCount(GeneralUtil.isInPolygon(ysRealTimeInspectionWellLon,ysRealTimeInspectionWellLat, longitudeList,latitudeList));
            }
            if(CollUtil.isNotEmpty(outletPointIds)){
                // Ids with no matching row are simply absent from the result. Deleted points are
                // not filtered here, unlike in the queries above.
                List<HsPoint> outletsPoint = pointService.getBaseMapper().selectBatchIds(outletPointIds);
                outletsPoint.removeIf(e -> StrUtil.isBlank(e.getX()) || StrUtil.isBlank(e.getY()));
                List<Double> ysoutletCountLon  = outletsPoint.stream().map(e -> Double.valueOf(e.getX())).collect(Collectors.toList());
                List<Double> ysoutletCountLat  = outletsPoint.stream().map(e -> Double.valueOf(e.getY())).collect(Collectors.toList());
                districtInfo.setOutletCount(GeneralUtil.isInPolygon(ysoutletCountLon,ysoutletCountLat, longitudeList,latitudeList));
            }
            // Water quality stations are reloaded for every district, although the query does not
            // depend on it.
            List<WaterQualityStation> waterQualityStationList = waterQualityStationService.list(new LambdaQueryWrapper<WaterQualityStation>().eq(WaterQualityStation::getDeleted,0));
            List<Double> stationLon = Lists.newArrayList();
            // Longitude and latitude use the same x-and-y filter, so both lists keep the same
            // entries. Water level stations come first, then water quality stations, and index i
            // refers to one station in both lists.
            List<Double> waterLevelStationLon = waterLevelStationLists.stream().filter(x-> StrUtil.isNotBlank(x.getX()) && StrUtil.isNotBlank(x.getY())).map(x-> Double.valueOf(x.getX())).collect(Collectors.toList());
            List<Double> waterQualityStationLon = waterQualityStationList.stream().filter(x-> StrUtil.isNotBlank(x.getX()) && StrUtil.isNotBlank(x.getY())).map(x-> Double.valueOf(x.getX())).collect(Collectors.toList());
            stationLon.addAll(waterLevelStationLon);
            stationLon.addAll(waterQualityStationLon);
            /**站的纬度*/
            List<Double> stationLat = Lists.newArrayList();
            List<Double> waterLevelStationLat = waterLevelStationLists.stream().filter(x-> StrUtil.isNotBlank(x.getX()) && StrUtil.isNotBlank(x.getY())).map(x-> Double.valueOf(x.getY())).collect(Collectors.toList());
            List<Double> waterQualityStationLat = waterQualityStationList.stream().filter(x-> StrUtil.isNotBlank(x.getX()) && StrUtil.isNotBlank(x.getY())).map(x-> Double.valueOf(x.getY())).collect(Collectors.toList());
            stationLat.addAll(waterLevelStationLat);
            stationLat.addAll(waterQualityStationLat);
            // The count defaults to 0 when no station has coordinates; without this it would stay
            // null.
            districtInfo.setStationCount(0);
            if(CollUtil.isNotEmpty(stationLat)||CollUtil.isNotEmpty(stationLon)){
                districtInfo.setStationCount(GeneralUtil.isInPolygon(stationLon,stationLat, longitudeList,latitudeList));
            }
            // This is an upsert keyed on districtId among non-deleted rows. If several live rows
            // share the id, the update writes to all of them.
            if(districtInfoService.getBaseMapper().selectCount(new LambdaQueryWrapper<LqDistrictInfo>().eq(LqDistrictInfo::getDistrictId,districtInfo.getDistrictId()).eq(LqDistrictInfo::getDeleted,0))>0){
                districtInfoService.update(districtInfo, new LambdaQueryWrapper<LqDistrictInfo>().eq(LqDistrictInfo::getDistrictId,districtInfo.getDistrictId()).eq(LqDistrictInfo::getDeleted,0));
            }else {
                // A new row is inserted only when no live row exists for this district.
                districtInfoService.save(districtInfo);
            }
        }
        log.info("----------------------------结束统计片区内管线长度,窨井个数,篦子个数,实时窨井个数------------------------------");

    }
}
