/*
 * A single defect item: segment code, distance along the pipe in metres, defect code, score and
 * integer level, description, damage, repair or upkeep advice, a picture by file id and path, and
 * x and y coordinates. flawId points to the defect record it belongs to.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * cctv缺陷细项
 */
@Data
public class CctvFlawThinDTO {

    @ApiModelProperty("主键ID")
    private Integer id;

    @ApiModelProperty("缺陷ID")
    private Integer flawId;

    @ApiModelProperty("管段编号")
    private String lineCode;

    @ApiModelProperty("距离(m)")
    private String thinDistance;

    @ApiModelProperty("缺陷名称代码")
    private String thinCode;

    @ApiModelProperty("分值")
    private String thinScore;

    @ApiModelProperty("缺陷等级")
    private Integer thinLevel;

    @ApiModelProperty("缺陷描述")
    private String describe;

    @ApiModelProperty("损坏状况")
    private String damage;

    @ApiModelProperty("修复/养护建议")
    private String repairAdjust;

    @ApiModelProperty("文件ID")
    private Integer fileId;

    @ApiModelProperty("图片路径")
    private String filePath;

    @ApiModelProperty("经度")
    private String x;

    @ApiModelProperty("纬度")
    private String y;
}
