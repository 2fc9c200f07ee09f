package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

@Data
public class HsWaterFlowStationDetailDTO {
    private Integer id;
    //设施编码    code
    @ApiModelProperty(value = "编码")
    private String code;
    //设施名称     name
    @ApiModelProperty(value = "名称")
    private String name;
    //经度    x
    @ApiModelProperty(value = "经度")
    private String x;
    //纬度    y
    @ApiModelProperty(value = "纬度")
    private String y;
    //地址    location
    @ApiModelProperty(value = "地址")
    private String location;
    //责任人    dutyPeople
    @ApiModelProperty(value = "负责人")
    private String dutyPeople;
    //联系方式    phone
    @ApiModelProperty(value = "联系方式")
    private String phone;
    //GISID    gisId
    private Integer gisId;
    //最后数据时间 lastDataTime
    @ApiModelProperty(value = "最后数据时间")
    private LocalDateTime lastDataTime;
    //最后流量
    @ApiModelProperty(value = "最后流量")
    private String lastFlow;
    //最后流速
    @ApiModelProperty(value = "最后流速")
    private String lastSpeed;
    //isOnline  是否在线  在线：false  离线：true
    @ApiModelProperty(value = "是否在线  在线：false  离线：true")
    private Boolean isOnline;
    //orderField  排序
    @ApiModelProperty(value = "排序")
    private Integer orderField;
    //设施所属窨井编号 pointCode
    @ApiModelProperty(value = "所属窨井")
    private String pointCode;
    //所属管段 lineCode
    @ApiModelProperty(value = "所属管段")
    private String lineCode;


}
