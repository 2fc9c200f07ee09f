/*
 * Carries one water quality station's details to API clients: identity, coordinates, contacts,
 * online status, the latest ammonia nitrogen, total phosphorus, COD, pH, turbidity and
 * conductivity readings, and warning limits for four of those readings. Lombok @Data generates
 * accessors, equals, hashCode and toString, and the Swagger annotations describe each field in the
 * API model. getIsOnline is written by hand, so Lombok does not generate it.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

@ApiModel("水质站dto")
@Data
public class WaterQualityDetailDTO {
    @ApiModelProperty(name = "id", value = "id")
    private Integer id;

    @ApiModelProperty(name = "code", value = "编码")
    private String code;

    @ApiModelProperty(name = "name", value = "名称")
    private String name;

    /**
     * Longitude and latitude are held as strings, so any numeric parsing falls to whoever reads
     * them.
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

    @ApiModelProperty(name = "isOnline", value = "是否在线(值和online相同，方便前端和其他设备在线离线字段统一)")
    private Boolean isOnline;

    @ApiModelProperty(name = "installHeight", value = "安装高度")
    private String installHeight;

    @ApiModelProperty(name = "lastNh", value = "上次氨氮")
    private String lastNh;

    @ApiModelProperty(name = "lastP", value = "上次总磷")
    private String lastP;

    @ApiModelProperty(name = "lastCod", value = "上次cod")
    private String lastCod;

    @ApiModelProperty(name = "lastPh", value = "上次ph")
    private String lastPh;

    @ApiModelProperty("最后浊度")
    private String lastTurbidity;

    @ApiModelProperty("最后电导率")
    private String lastConductivity;

    @ApiModelProperty(name = "lastDataTime", value = "上次数据时间")
    private LocalDateTime lastDataTime;

    /**
     * Like isDeleteGis below, this field has no Swagger annotation, so it gets no description in
     * the generated API model.
     */
    private Long lastDataTimeLong;

    @ApiModelProperty(name = "orderField", value = "排序")
    private Integer orderField;

    private Boolean isDeleteGis;

    @ApiModelProperty(value = "关联窨井编码")
    private String concatPointCode;

    @ApiModelProperty(value = "备注")
    private String remark;

    /**
     * Like the readings, these limits are strings, and nothing in this class compares them.
     */
    @ApiModelProperty(value = "氨氮预警下限")
    private String nhLowerLimit;

    @ApiModelProperty(value = "氨氮预警上限")
    private String nhUpperLimit;

    @ApiModelProperty(value = "总磷预警下限")
    private String pLowerLimit;

    @ApiModelProperty(value = "总磷预警上限")
    private String pUpperLimit;

    @ApiModelProperty(value = "cod预警下限")
    private String codLowerLimit;

    @ApiModelProperty(value = "cod预警上限")
    private String codUpperLimit;

    @ApiModelProperty(value = "ph预警下限")
    private String phLowerLimit;

    @ApiModelProperty(value = "ph预警上限")
    private String phUpperLimit;

    // isOnline always mirrors online
    public Boolean getIsOnline() {
        // Lombok still generates setIsOnline, so a value set through it is stored but never
        // returned here. Only setOnline changes what this getter gives.
        return online;
    }
}
