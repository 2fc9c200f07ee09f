/*
 * Holds one water-level device for a response: its identity, contact details and location, its
 * last reading and time, online flag, install height, sort order, parent manhole code, absolute
 * and Huanghai-datum levels, and a sensor type code. Lombok's @Data generates the accessors,
 * equals, hashCode and toString, and the Swagger annotations label the fields in the API docs.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

@Data
public class WaterLevelRealDataDTO {

    private Integer id;

    @ApiModelProperty("编号")
    private String code;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("负责人")
    private String dutyPeople;
    /**
     * 联系电话
     */
    @ApiModelProperty("联系方式")
    private String phone;

    /**
     * 地址
     */
    @ApiModelProperty("地址")
    private String location;

    /**
     * Longitude and latitude are stored as strings, so any numeric parsing is left to whoever
     * reads them.
     */
    @ApiModelProperty("经度")
    private String x;

    @ApiModelProperty("纬度")
    private String y;

    private Integer gisId;
    /**
     * 最后时间
     */
    @ApiModelProperty("最后时间")
    private LocalDateTime lastLevelTime;

    /**
     * 最后液位值
     */
    @ApiModelProperty("最后液位值")
    private String lastWaterLevel;
    /**
     * 是否在线 0在线 1离线
     */
    @ApiModelProperty("是否在线 0在线 1离线")
    private Boolean isOnline;
    /**
     * 安装高度
     */
    @ApiModelProperty("安装高度 ")
    private String installHeight;

    @ApiModelProperty("排序")
    private Integer orderField;

    @ApiModelProperty("所属窨井编号")
    private String belongPointCode;

    @ApiModelProperty("绝对液位值")
    private String absLevel;

    @ApiModelProperty("黄海标高值")
    private String huangLevel;

    /**
     * 类型 1超声波 2压力式
     */
    @ApiModelProperty("类型 1超声波 2压力式")
    private Integer type;
}
