/*
 * Pumping station record: identity and type, control and warning levels, pump count, design rain
 * and sewage capacities, forebay size, intake and outlet levels, storm return period, state and
 * contacts, owning and surveying units, a network point link, rated discharge figures, coordinates
 * and survey date. Only the forebay length and width are numeric; the other measures are text.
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
 * 泵站
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("lq_pumping_station")
@ApiModel(value = "LqPumpingStation对象", description = "泵站")
public class LqPumpingStation implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key, filled back in by the database on insert.
     */
    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("泵站名称")
    @TableField("name")
    private String name;

    @ApiModelProperty("类型")
    @TableField("type")
    private String type;

    /**
     * The control and warning levels are strings, so threshold checks must parse both before
     * comparing.
     */
    @ApiModelProperty("控制水位")
    @TableField("control_water_level")
    private String controlWaterLevel;

    @ApiModelProperty("警戒水位")
    @TableField("warning_water_level")
    private String warningWaterLevel;

    /**
     * The pump count is stored as text, not as an integer.
     */
    @ApiModelProperty("泵台数")
    @TableField("pump_table_count")
    private String pumpTableCount;

    /**
     * Design capacities are in m3/s and stored as strings.
     */
    @ApiModelProperty("设计雨水排水能力(m3/s)")
    @TableField("rain_deal")
    private String rainDeal;

    @ApiModelProperty("设计污水排水能力(m3/s)")
    @TableField("sewage_deal")
    private String sewageDeal;

    /**
     * Forebay length and width are Double while depth is a String, so the three cannot be combined
     * without converting depth first.
     */
    @ApiModelProperty("前池长")
    @TableField("forebay_length")
    private Double forebayLength;

    @ApiModelProperty("前池宽")
    @TableField("forebay_width")
    private Double forebayWidth;

    @ApiModelProperty("前池深")
    @TableField("forebay_depth")
    private String forebayDepth;

    @ApiModelProperty("进水池最高水位")
    @TableField("high_level_intake")
    private String highLevelIntake;

    @ApiModelProperty("出水池最高水位")
    @TableField("high_level_outtake")
    private String highLevelOuttake;

    /**
     * The design storm return period is kept as text.
     */
    @ApiModelProperty("设计暴雨重现期")
    @TableField("storm_period")
    private String stormPeriod;

    @ApiModelProperty("设施状态")
    @TableField("state")
    private String state;

    @ApiModelProperty("联系电话")
    @TableField("tel")
    private String tel;

    @ApiModelProperty("权属单位")
    @TableField("ownership_unit")
    private String ownershipUnit;

    @ApiModelProperty("探测单位")
    @TableField("detection_unit")
    private String detectionUnit;

    @ApiModelProperty("地址")
    @TableField("address")
    private String address;

    /**
     * Integer key of the linked network point, the same kind of link the outlet and weir entities
     * use.
     */
    @ApiModelProperty("管联管点id")
    @TableField("point_id")
    private Integer pointId;

    @ApiModelProperty("泵站编号")
    @TableField("code")
    private String code;

    /**
     * The rated, cumulative and hourly discharge values are separate text columns. None is derived
     * from another in this class.
     */
    @ApiModelProperty("额定排污量")
    @TableField("rated_discharge_capacity")
    private String ratedDischargeCapacity;

    @ApiModelProperty("额定累计排污量")
    @TableField("sum_rated_discharge_capacity")
    private String sumRatedDischargeCapacity;

    @ApiModelProperty("额定小时排污量")
    @TableField("hour_rated_discharge_capacity")
    private String hourRatedDischargeCapacity;

    /**
     * Longitude, latitude and elevation are strings.
     */
    @ApiModelProperty("泵站经度")
    @TableField("x")
    private String x;

    @ApiModelProperty("泵站纬度")
    @TableField("y")
    private String y;

    @ApiModelProperty("高程")
    @TableField("z")
    private String z;

    /**
     * Survey date held as a LocalDateTime.
     */
    @ApiModelProperty("探测日期")
    @TableField("detect_date")
    private LocalDateTime detectDate;

    /**
     * Logical delete flag, set by MyBatis-Plus deletes and excluded by its generated selects.
     */
    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
