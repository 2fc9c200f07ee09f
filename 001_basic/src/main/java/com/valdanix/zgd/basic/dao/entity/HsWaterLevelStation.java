/*
 * Master record of a level station. Beyond identity and position, it links only to a node code and
 * holds only the latest water level, with no time for that value. As with the flow station, the
 * Lombok getters for code, name, x, y and location serve CommonStation, because the class declares
 * no methods of its own.
 */
package com.valdanix.zgd.basic.dao.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;
import com.valdanix.zgd.basic.service.helper.CommonStation;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 液位站
 * <p>
 * 作为 CommonStation 提供编号、名称、坐标和位置。
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("water_level_station")
@ApiModel(value = "HsWaterLevelStation对象", description = "液位站")
public class HsWaterLevelStation implements Serializable, CommonStation {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("站点编号")
    @TableField("code")
    private String code;

    @ApiModelProperty("站点名称")
    @TableField("name")
    private String name;

    /**
     * Integer station category. The meaning of each value is not defined in this class.
     */
    @ApiModelProperty("站点类型")
    @TableField("type")
    private Integer type;

    /**
     * Longitude and latitude are stored as text.
     */
    @ApiModelProperty("经度")
    @TableField("x")
    private String x;

    @ApiModelProperty("纬度")
    @TableField("y")
    private String y;

    @ApiModelProperty("位置")
    @TableField("location")
    private String location;

    @ApiModelProperty("所属节点编号")
    @TableField("belong_point_code")
    private String belongPointCode;

    /**
     * Lombok names the accessors of this Boolean wrapper getIsOnline and setIsOnline.
     */
    @ApiModelProperty("是否在线")
    @TableField("is_online")
    private Boolean isOnline;

    /**
     * Latest level copied onto the station row. Keeping it current is up to whoever stores
     * readings.
     */
    @ApiModelProperty("最新液位")
    @TableField("last_water_level")
    private String lastWaterLevel;

    @ApiModelProperty("排序字段")
    @TableField("order_field")
    private Integer orderField;

    /**
     * Logical delete flag, which MyBatis-Plus sets on delete and filters out in its generated
     * queries.
     */
    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
