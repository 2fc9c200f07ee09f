/*
 * Carries one real-time alarm record for a monitoring station: which station and factor triggered
 * it, the threshold and measured value, alarm type, timing, the alarmed entity, map position and
 * upper or lower limit flags. It holds no behaviour of its own, and all access goes through
 * Lombok-generated accessors. Threshold and measured values, coordinates and location are kept as
 * strings, so any numeric comparison is left to whoever reads them.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

@Data
public class RealAlarmDTO {
    /**
     * Record id; like x, y and location it has no ApiModelProperty, so generated Swagger docs list
     * it without a description.
     */
    private Integer id;
    /**
     * 站点id
     */
    @ApiModelProperty("站点id")
    private Integer stationId;
    /**
     * 站点名称
     */
    @ApiModelProperty("站点名称")
    private String stationName;
    /**
     * 站点code
     */
    @ApiModelProperty("站点code")
    private String stationCode;

    /**
     * 站点类型 1液位 2流量 3雨量 4水质 10井盖
     */
    @ApiModelProperty("站点类型 1液位 2流量 3雨量 4水质 10井盖 ")
    private Integer stationType;
    /**
     * 因子名称
     */
    @ApiModelProperty("因子名称")
    private String factorName;
    /**
     * 因子警戒值
     */
    @ApiModelProperty("因子警戒值")
    private String factorAlarmValue;
    /**
     * 因子实际值
     */
    @ApiModelProperty("因子实际值")
    private String factorDataValue;
    /**
     * 因子预警类型
     */
    @ApiModelProperty("因子预警类型")
    private Integer factorAlarmType;
    /**
     * 因子预警类型名称
     */
    @ApiModelProperty("因子预警类型名称")
    private String factorAlarmTypeName;
    /**
     * 因子数据时间
     */
    @ApiModelProperty("因子数据时间")
    private LocalDateTime factorDataTime;
    /**
     * 因子数据时间戳
     */
    @ApiModelProperty("因子数据时间戳")
    private Long factorDataTimeLong;
    /**
     * 预警内容
     */
    @ApiModelProperty("预警内容")
    private String alarmContent;
    /**
     * 预警周期id
     */
    @ApiModelProperty("预警周期id")
    private Integer alarmCycleId;

    /**
     * 因子单位
     */
    @ApiModelProperty("因子单位")
    private String factorUnit;

    /**
     * 预警对象类型 1:窨井 2：管段 3:水质站 6:井盖
     */
    @ApiModelProperty("预警对象类型 1:窨井 2：管段 3:水质站 6:井盖")
    private Integer entityType;
    /**
     * 预警对象编号
     */
    @ApiModelProperty("预警对象编号")
    private String entityCode;
    /**
     * 预警时间
     */
    @ApiModelProperty("预警时间")

    private LocalDateTime alarmTime;
    /**
     * 经度
     */
    private String x;
    /**
     * 纬度
     */
    private String y;
    /**
     * 地址
     */
    private String location;
    /**
     * 是否超上限预警
     */
    @ApiModelProperty("是否超上限预警")
    private Boolean isAlarmUpper;
    /**
     * 是否超下限预警
     */
    @ApiModelProperty("是否超下限预警")
    private Boolean isAlarmLower;

    /**
     * 事件类型
     */
    @ApiModelProperty("事件类型")
    private Integer evnetType;

}
