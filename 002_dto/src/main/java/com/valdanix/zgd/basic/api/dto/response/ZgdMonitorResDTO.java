/*
 * Response model for one monitoring point in a paged list. Each relation appears twice: as a raw
 * key (belongWaterLogId and the comma-separated fileIds) and as a resolved object (waterLog and
 * files). Nothing in the class keeps the raw key and the resolved object in step, so whoever fills
 * one must also fill the other.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 监控分页DTO
 */
@Data
public class ZgdMonitorResDTO {

    private Integer id;

    @ApiModelProperty("监控编码")
    private String code;

    @ApiModelProperty("监控名称")
    private String name;

    @ApiModelProperty("状态")
    private String status;

    @ApiModelProperty("类型")
    private String type;

    @ApiModelProperty("经度")
    private String longitude;

    @ApiModelProperty("纬度")
    private String latitude;

    @ApiModelProperty("安装位置")
    private String location;

    @ApiModelProperty("排序")
    private Integer orderIndex;

    @ApiModelProperty("关联内涝监测站id")
    private Integer belongWaterLogId;

    @ApiModelProperty("附件id,逗号分隔")
    private String fileIds;

    @ApiModelProperty("关联内涝监测站")
    private WaterlogMonitoringDetailDTO waterLog;

    @ApiModelProperty("附件")
    private List<HsFileDTO> files;
}
