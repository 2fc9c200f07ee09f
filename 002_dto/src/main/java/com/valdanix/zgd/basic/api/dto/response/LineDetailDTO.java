/*
 * Details of one pipe segment: its static attributes, followed by the latest readings of the flow
 * meter linked through flowDeviceId. LinePortrayalDTO repeats most of these attributes but
 * replaces the meter readings with nested start and end point profiles.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

/**
 * 管段详情(含流量计实时数据)
 */
@Data
public class LineDetailDTO {

    private Integer id;

    @ApiModelProperty("编号")
    private String code;

    @ApiModelProperty("起点")
    private String startPoint;

    @ApiModelProperty("终点")
    private String endPoint;

    @ApiModelProperty("管线性质")
    private String netType;

    @ApiModelProperty("起点埋深")
    private String startDeep;

    @ApiModelProperty("终点埋深")
    private String endDeep;

    @ApiModelProperty("起点高程")
    private String startZ;

    @ApiModelProperty("终点高程")
    private String endZ;

    @ApiModelProperty("材质")
    private String lineTexture;

    @ApiModelProperty("埋设方式")
    private String layWay;

    @ApiModelProperty("管径")
    private String ds;

    @ApiModelProperty("线型")
    private String lineType;

    /**
     * An Integer code rather than an enum, so this type does not reject values outside 0 to 2.
     */
    @ApiModelProperty("流向0正向1反向2双向")
    private Integer directionId;

    @ApiModelProperty("道路名")
    private String roadName;

    @ApiModelProperty("线长度")
    private String lineLength;

    /**
     * Despite the name, this holds a full LocalDateTime, not just a year.
     */
    @ApiModelProperty("埋设年限")
    private LocalDateTime buriedYear;

    @ApiModelProperty("健康度")
    private String health;

    @ApiModelProperty("文件路径")
    private List<String> filePaths;

    /**
     * Each end's coordinates are one combined String here, unlike the separate x and y fields in
     * the point DTOs.
     */
    @ApiModelProperty("起点经纬度")
    private String startLonLat;

    @ApiModelProperty("终点经纬度")
    private String endLonLat;

    @ApiModelProperty("流量计ID")
    private Integer flowDeviceId;

    @ApiModelProperty("液位")
    private String lastWaterLevel;

    @ApiModelProperty("流量")
    private String lastFlow;

    @ApiModelProperty("流速")
    private String lastSpeed;

    @ApiModelProperty("充满度")
    private String lastFull;

    @ApiModelProperty("淤积度")
    private String sedimentation;
}
