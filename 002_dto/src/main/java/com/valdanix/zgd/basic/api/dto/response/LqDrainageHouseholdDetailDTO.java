/*
 * Carries the detail of one drainage household as a response body: location coordinates, licence
 * data, contacts, facility state, sewage treatment, pollutant classes, water volumes and household
 * type, plus one nested pipe-point detail object. Lombok @Data generates the getters, setters,
 * equals, hashCode and toString for every field, so the class holds no logic of its own. The
 * @ApiModelProperty labels give each field its description in the Swagger API docs. Most values,
 * including the water volumes, are plain strings and are passed through unparsed; only the licence
 * issue date uses LocalDateTime.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 排水户详情
 */

@Data
public class LqDrainageHouseholdDetailDTO {
    /**
     * 排水户id
     */
    private Integer id;
    /**
     * 经度
     */
    @ApiModelProperty(value = "经度")
    private Double longitude;
    /**
     * 纬度
     */
    @ApiModelProperty(value = "纬度")
    private Double latitude;
    /**
     * gisId
     */
    @ApiModelProperty(value = "gisId")
    private Integer gisId;


    /**
     * 排水户名称
     */
    @ApiModelProperty(value = "排水户名称")
    private String name;

    /**
     * 许可证编号
     */
    @ApiModelProperty(value = "许可证编号")
    private String license;

    /**
     * 检查井
     */
    @ApiModelProperty(value = "检查井")
    private String inspectionWell;

    /**
     * 是否为重点排水户
     */
    @ApiModelProperty(value = "是否为重点排水户")
    private String isKey;

    /**
     * 法人代表
     */
    @ApiModelProperty(value = "法人代表")
    private String legalRepresentative;

    /**
     * 联系电话
     */
    @ApiModelProperty(value = "联系电话")
    private String tel;

    /**
     * 设施状态
     */
    @ApiModelProperty(value = "设施状态")
    private String state;

    /**
     * 许可证颁发日期
     */
    @ApiModelProperty(value = "许可证颁发日期")
    private LocalDateTime licenseIssueDate;

    /**
     * 自备水量
     */
    @ApiModelProperty(value = "自备水量")
    private String selfProvidedWater;

    /**
     * 前池宽
     */
    @ApiModelProperty(value = "前池宽")
    private String forebayWidth;

    /**
     * 污水处理方式
     */
    @ApiModelProperty(value = "污水处理方式")
    private String dealWay;

    /**
     * 污水处理规模
     */
    @ApiModelProperty(value = "污水处理规模")
    private String dealScale;

    /**
     * 主管单位
     */
    @ApiModelProperty(value = "主管单位")
    private String competentUnit;

    /**
     * 第一类污染物
     */
    @ApiModelProperty(value = "第一类污染物")
    private String contaminantsFirst;

    /**
     * 第二类污染物
     */
    @ApiModelProperty(value = "第二类污染物")
    private String contaminantsSecond;


    /**
     * 地址
     */
    @ApiModelProperty(value = "地址")
    private String address;

    @ApiModelProperty(value = "管点详情")
    private HsPointDetailDTO hsPointDetailDTO;


    /**
     * 排水户编号
     */
    @ApiModelProperty(value = "排水户编号")
    private String code;

    /**
     * 用水总量
     */
    @ApiModelProperty(value = "用水总量")
    private String userTotal;

    /**
     * 用水总量
     */
    @ApiModelProperty(value = "用水总量")
    private String outTotal;

    /**
     * 生产污水
     */
    @ApiModelProperty(value = "生产污水")
    private String createWater;

    /**
     * 生活污水
     */
    @ApiModelProperty(value = "生活污水")
    private String lifeWater;

    /**
     * 排水户类型
     */
    @ApiModelProperty(value = "排水户类型(工业类、洗车/汽修类、餐饮宾馆类、农贸市场类、居住区类、机关/办公类、学校类、医院类)")
    private String type;


}
