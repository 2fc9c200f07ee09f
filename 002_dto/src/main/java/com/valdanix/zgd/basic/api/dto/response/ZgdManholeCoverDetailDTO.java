/*
 * Carries one manhole cover's details for an API response: its identity, responsible person and
 * phone, address, longitude and latitude as strings, sort order, and the times of its last
 * low-battery and last displacement readings, each held both as a LocalDateTime and as a Long
 * timestamp.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

@Data
public class ZgdManholeCoverDetailDTO {
    
    private Integer id;
    
    @ApiModelProperty(value = "编码")
    private String code;
    
    @ApiModelProperty(value = "名称")
    private String name;
    
    @ApiModelProperty(value = "负责人")
    private String dutyPeople;
    
    @ApiModelProperty(value = "联系方式")
    private String phone;
    
    @ApiModelProperty(value = "地址")
    private String location;
    
    @ApiModelProperty(value = "经度")
    private String x;
    
    @ApiModelProperty(value = "纬度")
    private String y;
    
    @ApiModelProperty(value = "gis_id")
    private Integer gisId;
    
    @ApiModelProperty(value = "排序")
    private Integer orderField;
    
    @ApiModelProperty(value = "备注")
    private String remark;
    
    @ApiModelProperty(value = "上一次低电量数据时间")
    private LocalDateTime lastLowElectricDataTime;
    
    @ApiModelProperty(value = "上一次井盖异动数据时间")
    private LocalDateTime lastChangeDataTime;
    
    @ApiModelProperty(value = "上一次低电量数据时间戳")
    private Long lastLowElectricDataTimeLong;
    
    @ApiModelProperty(value = "上一次井盖异动数据时间戳")
    private Long lastChangeDataTimeLong;
    
    @ApiModelProperty(value = "所属窨井编号")
    private String belongPointCode;
    
    /**
     * Values follow the annotation: 1 offline, 2 warning, 3 normal; as a boxed Integer it stays
     * null until set.
     */
    @ApiModelProperty(value = "报警状态 1.离线 2.预警 3正常")
    private Integer alarmStatus;

}
