/*
 * Details of a sewage treatment plant: treatment level, methods and processes, design capacities,
 * location and the nested point record. Unlike the other Lq facility DTOs, it has no pointId, and
 * it holds its coordinates as Double rather than String.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 污水厂详情DTO
 */
@Data
public class LqSewageTreatmentPlantDetailDTO {
    private Integer id;

    @ApiModelProperty("污水厂名称")
    private String name;

    @ApiModelProperty("污水处理级别")
    private String dealLevel;

    @ApiModelProperty("处理设施类型")
    private String type;

    @ApiModelProperty("污水处理方法")
    private String dealMethod;

    /**
     * Holds a receiving water body code, the same kind of value kept in
     * LqReceivingWaterBodyDetailDTO.code.
     */
    @ApiModelProperty("受纳水体编码")
    private String riverCode;

    /**
     * The three design capacities, in cubic metres per day, are Strings and need parsing before
     * they can be summed.
     */
    @ApiModelProperty("污水设计处理规模(m3/日)")
    private String sewageScale;

    @ApiModelProperty("雨水设计处理规模(m3/日)")
    private String rainScale;

    @ApiModelProperty("污泥设计处理规模(m3/日)")
    private String sludgeScale;

    @ApiModelProperty("污泥处置方式")
    private String sludgeDealMethod;

    @ApiModelProperty("水泵台数")
    private String waterPumpCount;

    @ApiModelProperty("污水处理工艺")
    private String sewageDealWorkmanship;

    @ApiModelProperty("污泥处理工艺")
    private String sludgeDealWorkmanship;

    @ApiModelProperty("地址")
    private String address;

    @ApiModelProperty("经度")
    private Double x;

    @ApiModelProperty("纬度")
    private Double y;

    @ApiModelProperty("gisId")
    private Integer gisId;

    @ApiModelProperty("污水厂编号")
    private String code;

    @ApiModelProperty("建成日期")
    private LocalDateTime buildDate;

    @ApiModelProperty("管点详情")
    private HsPointDetailDTO hsPointDetailDTO;

}
