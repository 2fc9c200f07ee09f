/*
 * Carries one water quality monitoring device's record to API callers: its identity, map position,
 * owner contact, online state, last reported readings with their time, a sort key and current
 * readings. Lombok's @Data generates the accessors, equals, hashCode and toString. The Swagger
 * annotations only describe fields in the API documentation, so the class holds no logic of its
 * own.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

@ApiModel("水质数据dto")
@Data
public class WaterQualityRealDataDTO {
    @ApiModelProperty(name = "id", value = "id")
    private Integer id;

    @ApiModelProperty(name = "code", value = "编码")
    private String code;

    @ApiModelProperty(name = "name", value = "名称")
    private String name;

    /**
     * Coordinates are held as strings, so nothing here parses or range-checks them.
     */
    @ApiModelProperty(name = "x", value = "经度")
    private String x;

    @ApiModelProperty(name = "y", value = "纬度")
    private String y;

    @ApiModelProperty(name = "gisId", value = "gisId")
    private Integer gisId;

    @ApiModelProperty(name = "location", value = "位置")
    private String location;

    @ApiModelProperty(name = "belongPointCode", value = "所属点位")
    private String belongPointCode;

    @ApiModelProperty(name = "dutyPeople", value = "责任人")
    private String dutyPeople;

    @ApiModelProperty(name = "phone", value = "电话")
    private String phone;

    @ApiModelProperty(name = "online", value = "是否在线")
    private Boolean online;

    @ApiModelProperty(name = "installHeight", value = "安装高度")
    private String installHeight;

    /**
     * Every reading is a string, so units, precision and formatting come from whoever fills it.
     */
    @ApiModelProperty(name = "lastNh", value = "上次氨氮")
    private String lastNh;

    @ApiModelProperty(name = "lastP", value = "上次总磷")
    private String lastP;

    @ApiModelProperty(name = "lastCod", value = "上次cod")
    private String lastCod;

    @ApiModelProperty(name = "lastPh", value = "上次ph")
    private String lastPh;

    @ApiModelProperty("上次电导率")
    private String lastConductivity;

    @ApiModelProperty("上次浊度")
    private String lastTurbidity;

    @ApiModelProperty(name = "lastDataTime", value = "上次数据时间")
    private LocalDateTime lastDataTime;

    /**
     * Unlike its neighbours, this field has no Swagger annotation, so the API documentation gives
     * it no description, and nothing here keeps it in step with lastDataTime.
     */
    private Long lastDataTimeLong;

    @ApiModelProperty(name = "orderField", value = "排序")
    private Integer orderField;

    /**
     * These current readings sit beside the matching last* fields; conductivity and turbidity have
     * only a last value.
     */
    @ApiModelProperty("氨氮")
    private String nh;
    @ApiModelProperty("总磷")
    private String p;
    @ApiModelProperty("COD")
    private String cod;
    @ApiModelProperty("pH")
    private String ph;

}
