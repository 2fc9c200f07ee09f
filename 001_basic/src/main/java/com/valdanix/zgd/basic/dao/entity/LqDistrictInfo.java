/*
 * Per-district statistics row: pipe lengths, counts of wells, grates, real-time wells, outlets and
 * stations, keyed by districtId and carrying a copy of the district name. Lengths are Double in
 * kilometres, well and grate counts are Long, and the remaining counts are Integer, so the Java
 * types differ even among counts. Rows are logically deleted.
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

/**
 * 片区管网信息统计
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("lq_district_info")
@ApiModel(value = "LqDistrictInfo对象", description = "片区管网信息统计")
public class LqDistrictInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key, separate from districtId. More than one row could therefore share a
     * district unless something outside this class prevents it.
     */
    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("片区id")
    @TableField("district_id")
    private Integer districtId;

    /**
     * Copy of the district name stored beside the id. It is not updated if the district is renamed
     * elsewhere.
     */
    @ApiModelProperty("片区名称")
    @TableField("district_name")
    private String districtName;

    /**
     * Kilometres as a Double. A length of 2.5 means 2500 metres of rain pipe.
     */
    @ApiModelProperty("雨水管线长度(km)")
    @TableField("ys_line_length")
    private Double ysLineLength;

    @ApiModelProperty("污水管线长度(km)")
    @TableField("ws_line_length")
    private Double wsLineLength;

    /**
     * Well and grate counts use Long, while the real-time, outlet and station counts below use
     * Integer.
     */
    @ApiModelProperty("污水检查井数量")
    @TableField("ws_inspection_well_count")
    private Long wsInspectionWellCount;

    @ApiModelProperty("雨水检查井数量")
    @TableField("ys_inspection_well_count")
    private Long ysInspectionWellCount;

    @ApiModelProperty("污水篦子数量")
    @TableField("ws_grate_count")
    private Long wsGrateCount;

    @ApiModelProperty("雨水篦子数量")
    @TableField("ys_grate_count")
    private Long ysGrateCount;

    /**
     * Counts wells that have real-time monitoring, split into sewage and rain.
     */
    @ApiModelProperty("污水实时窨井数量")
    @TableField("ws_real_time_inspection_well_count")
    private Integer wsRealTimeInspectionWellCount;

    @ApiModelProperty("雨水实时窨井数量")
    @TableField("ys_real_time_inspection_well_count")
    private Integer ysRealTimeInspectionWellCount;

    @ApiModelProperty("排口数量")
    @TableField("outlet_count")
    private Integer outletCount;

    @ApiModelProperty("监测站数量")
    @TableField("station_count")
    private Integer stationCount;

    /**
     * Logical delete flag, set by MyBatis-Plus deletes and excluded by its generated queries.
     */
    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
