/*
 * Maps one row of the real_rain_data table to a MyBatis-Plus entity holding rainfall over four
 * windows, other weather readings, an observation time and audit columns. Lombok generates
 * accessors, a builder and both constructors, and the Swagger annotations describe each field in
 * the API docs.
 */
package com.valdanix.zgd.basic.dao.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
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
 * 降雨量监测表
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("real_rain_data")
@ApiModel(value = "RealRainData对象", description = "")
public class RealRainData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database assigns the key on insert, so a builder-made object should leave id null;
     * MyBatis-Plus writes the generated value back after the insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Rainfall, temperature, humidity and pressure are kept as text, so numeric comparison or
     * summing needs parsing first.
     */
    @ApiModelProperty("1小时降水")
    @TableField("rain1h")
    private String rain1h;

    @ApiModelProperty("6小时降水")
    @TableField("rain6h")
    private String rain6h;

    @ApiModelProperty("12小时降水")
    @TableField("rain12h")
    private String rain12h;

    @ApiModelProperty("24小时降水")
    @TableField("rain24h")
    private String rain24h;

    @ApiModelProperty("温度")
    @TableField("temperature")
    private String temperature;

    @TableField("temp_diff")
    private String tempDiff;

    @ApiModelProperty("相对湿度")
    @TableField("humidity")
    private String humidity;

    @ApiModelProperty("气压")
    @TableField("pressure")
    private String pressure;

    @ApiModelProperty("风向")
    @TableField("wind_direction")
    private String windDirection;

    /**
     * Wind speed is the only reading stored as a number.
     */
    @ApiModelProperty("风速")
    @TableField("wind_speed")
    private Double windSpeed;

    @ApiModelProperty("时间")
    @TableField("l_time")
    private LocalDateTime lTime;

    /**
     * Marked for insert fill, which MyBatis-Plus applies only through a registered meta-object
     * handler.
     */
    @ApiModelProperty("创建时间")
    @TableField(value = "create_time", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    /**
     * Filled on both insert and update, so it tracks the last write.
     */
    @ApiModelProperty("更新时间")
    @TableField(value = "update_time", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;

    /**
     * Logical-delete flag: MyBatis-Plus turns deletes into updates of this column and filters
     * flagged rows out of its generated queries.
     */
    @ApiModelProperty("是否删除")
    @TableField(value = "is_deleted", fill = FieldFill.INSERT)
    @TableLogic
    private Boolean deleted;

}
