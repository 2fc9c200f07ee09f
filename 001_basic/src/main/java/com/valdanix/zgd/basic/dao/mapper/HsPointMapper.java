/*
 * Point table access with two line lookups by point and line code, one of them treating the point
 * as the end. It also has a nearest-well search within a radius and a coordinate update.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.api.dto.response.IdNameDTO;
import com.valdanix.zgd.basic.api.dto.response.PointDistanceDTO;
import com.valdanix.zgd.basic.dao.entity.HsPoint;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * <p>
 * 节点表 Mapper 接口
 * </p>
 *
 */
public interface HsPointMapper extends BaseMapper<HsPoint> {

    /**
     * 通过点code和线code查找对应的线数据
     * @param pointCode
     * @param lineCode
     * @return
     */
    List<IdNameDTO> getConcatLine(@Param("pointCode") String pointCode,@Param("lineCode") String lineCode);

    /**
     * 通过点code和线code查找对应的线数据
     * @param pointCode
     * @param lineCode
     * @return
     */
    List<IdNameDTO> getConcatLineAsEnd(@Param("pointCode") String pointCode,@Param("lineCode") String lineCode);

    /**
     * Uses the haversine great-circle distance with Earth radius 6378.138 km, times 1000 to get
     * metres. x is longitude and y is latitude, in degrees. Only undeleted points with coordinates
     * and appendant 污水井 or 雨水井 are included. The inner query sorts them nearest first and then by
     * descending id. The outer query drops points beyond range metres. For example, 0.001 degree
     * of latitude is about 111 m, so range 100 excludes that point.
     */
    @Select("select * from (SELECT     *,     6378.138 * 2 * ASIN(         SQRT(             POW( SIN( ( #{latitude} * PI() / 180 - y * PI() / 180 ) / 2 ), 2 ) + COS( #{latitude} * PI() / 180 ) * COS( y * PI() / 180 ) * POW( SIN( ( #{longitude} * PI() / 180 - x * PI() / 180 ) / 2 ), 2 )          ) \n" +
            "    ) * 1000 AS distance  FROM     point  WHERE\n" +
            "    x IS NOT NULL      AND y IS NOT NULL  AND is_deleted=0  AND (appendant='污水井' or appendant='雨水井') ORDER BY     distance ASC,     id DESC)a where a.distance<=#{range} ")
    List<PointDistanceDTO> pointInRange(@Param("longitude") Double longitude, @Param("latitude") Double latitude, @Param("range")Double range);

    /**
     * 更新坐标
     * @param code
     * @param loc
     */
    void addGisPoint(@Param("code")String code, @Param("loc")String loc);
}
