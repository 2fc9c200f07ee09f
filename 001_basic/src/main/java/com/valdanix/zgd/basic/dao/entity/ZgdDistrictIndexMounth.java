/*
 * Maps each row of zgd_district_index_mounth to a Lombok-built object for MyBatis-Plus, holding
 * one district's aggregated COD mean, fullness and water total for a data time. It has the same
 * fields as ZgdDistrictIndexYear but maps a separate table. @TableLogic hides logically deleted
 * rows from generated queries.
 */
package com.valdanix.zgd.basic.dao.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 片区月指标
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("zgd_district_index_mounth")
@ApiModel(value = "ZgdDistrictIndexMounth对象", description = "片区月指标")
public class ZgdDistrictIndexMounth implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Both the id and the name of the district are stored, so the name in existing rows stays as
     * written even if the district is later renamed.
     */
    @ApiModelProperty("片区id")
    @TableField("district_id")
    private Integer districtId;

    @ApiModelProperty("片区名称")
    @TableField("district_name")
    private String districtName;

    /**
     * All three indicators are text; parse them before comparing across periods.
     */
    @ApiModelProperty("cod均值")
    @TableField("cod")
    private String cod;

    @ApiModelProperty("充满度")
    @TableField("fullness")
    private String fullness;

    @ApiModelProperty("水量")
    @TableField("water_total")
    private String waterTotal;

    @ApiModelProperty("数据时间")
    @TableField("data_time")
    private LocalDateTime dataTime;

    @ApiModelProperty("数据时间戳")
    @TableField("data_time_long")
    private Long dataTimeLong;

    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
