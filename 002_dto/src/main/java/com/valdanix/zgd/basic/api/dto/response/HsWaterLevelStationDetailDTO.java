package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

@Data
public class HsWaterLevelStationDetailDTO {
    private Integer id;
    //设施编码    code
    @ApiModelProperty(value = "编号")
    private String code;
    //设施名称     name
    @ApiModelProperty(value = "名称")
    private String name;
    //责任人    dutyPeople
    @ApiModelProperty(value = "负责人")
    private String dutyPeople;
    //联系方式    phone
    @ApiModelProperty(value = "联系方式")
    private String phone;
    // 地址  location
    @ApiModelProperty(value = "地址")
    private String location;
    //经度   x
    @ApiModelProperty(value = "经度")
    private String x;
    //纬度   y
    @ApiModelProperty(value = "纬度")
    private String y;
    //GIS Id   gisId
    private Integer gisId;
    //最后时间  lastLevelTime
    @ApiModelProperty(value = "最后时间")
    private LocalDateTime lastLevelTime;
    //最后液位值  lastWaterLevel
    @ApiModelProperty(value = "最后液位值")
    private String lastWaterLevel;
    //是否在线   isOnline  0在线 1离线
    @ApiModelProperty(value = "是否在线 0在线 1离线")
    private Boolean isOnline;
    //安装高度   installHeight
    @ApiModelProperty(value = "安装高度 ")
    private String installHeight;
    //orderField  排序
    @ApiModelProperty(value = "排序")
    private Integer orderField;
    //设施所属窨井编号 pointCode
    @ApiModelProperty(value = "所属窨井")
    private String pointCode;
}
