/*
 * Request body for adding or editing a sewage treatment plant; id is left null on add and is
 * required on edit. Scales, pump count and process fields are all strings, so any text is accepted
 * for them here.
 */
package com.valdanix.zgd.basic.api.dto.request;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

/**
 * 污水厂的数据传输对象（添加对象）
 */
@Data
public class LqSewageTreatmentPlantAddDTO {

    @ApiModelProperty(value = "污水厂id,修改必传")
    private Integer id;

    @ApiModelProperty(value = "污水厂编号")
    private String code;

    @ApiModelProperty(value = "污水厂名称")
    private String name;

    /**
     * Ids of the pipe points linked to the plant, so one plant can link several points. It binds
     * to the JSON property ponitIds, as the field is named.
     */
    @ApiModelProperty(value = "关联管点id")
    private List<Integer> ponitIds;

    @ApiModelProperty(value = "处理级别")
    private String dealLevel;

    @ApiModelProperty(value = "类型")
    private String type;

    @ApiModelProperty(value = "处理方法")
    private String dealMethod;

    /**
     * Links the plant to a receiving water body by that body's code, not its id.
     */
    @ApiModelProperty(value = "受纳水体编号")
    private String riverCode;

    @ApiModelProperty(value = "污水处理规模")
    private String sewageScale;

    @ApiModelProperty(value = "雨水处理规模")
    private String rainScale;

    @ApiModelProperty(value = "污泥处理规模")
    private String sludgeScale;

    @ApiModelProperty(value = "污泥处置方式")
    private String sludgeDealMethod;

    @ApiModelProperty(value = "水泵数量")
    private String waterPumpCount;

    @ApiModelProperty(value = "污水处理工艺")
    private String sewageDealWorkmanship;

    @ApiModelProperty(value = "污泥处理工艺")
    private String sludgeDealWorkmanship;

    @ApiModelProperty(value = "地址")
    private String address;

    /**
     * x and y are doubles here, unlike the string coordinates in the pipe point DTOs.
     */
    @ApiModelProperty(value = "X坐标")
    private Double x;

    @ApiModelProperty(value = "Y坐标")
    private Double y;

    @ApiModelProperty(value = "gis id")
    private Integer gisId;

    /**
     * Held as a LocalDateTime, so a time of day travels with the build date.
     */
    @ApiModelProperty(value = "建成日期")
    private LocalDateTime buildDate;
}
