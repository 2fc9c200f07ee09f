package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 污泥厂响应DTO
 */
@Data
public class ZgdSludgePlantResDTO {
    private Integer id;

    @ApiModelProperty("污泥厂编号")
    private String code;

    @ApiModelProperty("污泥厂名称")
    private String name;

    @ApiModelProperty("处理设施类型")
    private String type;

    @ApiModelProperty("污泥设计处理规模(m3/日)")
    private String sludgeScale;

    @ApiModelProperty("污泥处置方式")
    private String sludgeDealMethod;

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

    @ApiModelProperty("建成日期")
    private LocalDateTime buildDate;
}
