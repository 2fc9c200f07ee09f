/*
 * Carries one drainage household record out of the API as a plain data holder. Lombok's @Data
 * generates getters, setters, equals, hashCode and toString over every field, and the Swagger
 * annotations only describe fields in the generated API docs. Volumes, widths and scales are held
 * as free-form strings, so no unit or numeric check happens here.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

@Data
public class LqDrainageHouseholdResDTO {
    private Integer id;

    @ApiModelProperty(value = "经度")
    private Double longitude;

    @ApiModelProperty(value = "纬度")
    private Double latitude;

    @ApiModelProperty(value = "gisId")
    private Integer gisId;

    @ApiModelProperty(value = "排水户名称")
    private String name;

    @ApiModelProperty(value = "许可证编号")
    private String license;

    @ApiModelProperty(value = "检查井")
    private String inspectionWell;

    /**
     * The flag is held as a String rather than a Boolean, so nothing here limits it to two values.
     */
    @ApiModelProperty(value = "是否为重点排水户")
    private String isKey;

    @ApiModelProperty(value = "法人代表")
    private String legalRepresentative;

    @ApiModelProperty(value = "联系电话")
    private String tel;

    @ApiModelProperty(value = "设施状态")
    private String state;

    /**
     * LocalDateTime stores no time zone, so the value is read in whatever zone the producer used.
     */
    @ApiModelProperty(value = "许可证颁发日期")
    private LocalDateTime licenseIssueDate;

    @ApiModelProperty(value = "自备水量")
    private String selfProvidedWater;

    @ApiModelProperty(value = "前池宽")
    private String forebayWidth;

    @ApiModelProperty(value = "污水处理方式")
    private String dealWay;

    @ApiModelProperty(value = "污水处理规模")
    private String dealScale;

    @ApiModelProperty(value = "主管单位")
    private String competentUnit;

    @ApiModelProperty(value = "第一类污染物")
    private String contaminantsFirst;

    @ApiModelProperty(value = "第二类污染物")
    private String contaminantsSecond;

    @ApiModelProperty(value = "地址")
    private String address;

    @ApiModelProperty(value = "排水户编号")
    private String code;


    /**
     * The Boolean wrapper allows null besides true and false, so an unset status stays distinct
     * from false.
     */
    @ApiModelProperty(value = "接入检查井状态(ture 能关联 false 无法关联)")
    private Boolean concatPointStatus;



    @ApiModelProperty(value = "用水总量")
    private String userTotal;

    @ApiModelProperty(value = "排水总量")
    private String outTotal;

    @ApiModelProperty(value = "生产污水")
    private String createWater;

    @ApiModelProperty(value = "生活污水")
    private String lifeWater;

    @ApiModelProperty(value = "排水户类型(工业类、洗车/汽修类、餐饮宾馆类、农贸市场类、居住区类、机关/办公类、学校类、医院类)")
    private String type;


}
