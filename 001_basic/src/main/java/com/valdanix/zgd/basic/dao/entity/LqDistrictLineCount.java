/*
 * Per-district pipe statistics grouped by diameter. Each group has a length field (Double) and a
 * count field (Integer), for every limit from 100 to 1000 plus one group above 1000. A row is
 * keyed by districtId, copies the district name and a GIS reference, and is logically deleted.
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
 * 片区管径统计
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("lq_district_line_count")
@ApiModel(value = "LqDistrictLineCount对象", description = "片区管径统计")
public class LqDistrictLineCount implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("片区id")
    @TableField("district_id")
    private Integer districtId;

    @ApiModelProperty("片区名称")
    @TableField("district_name")
    private String districtName;

    /**
     * The GIS reference is a String here, while the road and drainage household entities use
     * Integer gisId fields.
     */
    @ApiModelProperty("gisId")
    @TableField("gis_id")
    private String gisId;

    /**
     * Each group pairs a length with a count. The labels give only an upper limit, so the class
     * does not settle whether a 150 pipe is counted in the 200 group only or in every group above
     * it; that depends on whoever fills the table.
     */
    @ApiModelProperty("管径小于100的管线长度")
    @TableField("less_one_hundred")
    private Double lessOneHundred;

    @ApiModelProperty("管径小于100的管线数量")
    @TableField("less_one_hundred_count")
    private Integer lessOneHundredCount;

    /**
     * Field and column names must change together, because MyBatis-Plus matches columns by the
     * TableField value, not by the Java name.
     */
    @ApiModelProperty("管径小于200的管线长度")
    @TableField("less_tow_hundred")
    private Double lessTowHundred;

    @ApiModelProperty("管径小于200的管线数量")
    @TableField("less_tow_hundred_count")
    private Integer lessTowHundredCount;

    @ApiModelProperty("管径小于300的管线长度")
    @TableField("less_three_hundred")
    private Double lessThreeHundred;

    @ApiModelProperty("管径小于300的管线数量")
    @TableField("less_three_hundred_count")
    private Integer lessThreeHundredCount;

    @ApiModelProperty("管径小于400的管线长度")
    @TableField("less_four_hundred")
    private Double lessFourHundred;

    @ApiModelProperty("管径小于400的管线数量")
    @TableField("less_four_hundred_count")
    private Integer lessFourHundredCount;

    @ApiModelProperty("管径小于500的管线长度")
    @TableField("less_five_hundred")
    private Double lessFiveHundred;

    @ApiModelProperty("管径小于500的管线数量")
    @TableField("less_five_hundred_count")
    private Integer lessFiveHundredCount;

    /**
     * Lengths are Double and counts Integer, so a length summed over groups stays fractional while
     * a count total stays whole.
     */
    @ApiModelProperty("管径小于600的管线长度")
    @TableField("less_six_hundred")
    private Double lessSixHundred;

    @ApiModelProperty("管径小于600的管线数量")
    @TableField("less_six_hundred_count")
    private Integer lessSixHundredCount;

    @ApiModelProperty("管径小于700的管线长度")
    @TableField("less_seven_hundred")
    private Double lessSevenHundred;

    @ApiModelProperty("管径小于700的管线数量")
    @TableField("less_seven_hundred_count")
    private Integer lessSevenHundredCount;

    @ApiModelProperty("管径小于800的管线长度")
    @TableField("less_eight_hundred")
    private Double lessEightHundred;

    @ApiModelProperty("管径小于800的管线数量")
    @TableField("less_eight_hundred_count")
    private Integer lessEightHundredCount;

    @ApiModelProperty("管径小于900的管线长度")
    @TableField("less_nine_hundred")
    private Double lessNineHundred;

    @ApiModelProperty("管径小于900的管线数量")
    @TableField("less_nine_hundred_count")
    private Integer lessNineHundredCount;

    /**
     * The last "less than" group, with limit 1000.
     */
    @ApiModelProperty("管径小于1000的管线长度")
    @TableField("less_one_thousand")
    private Double lessOneThousand;

    @ApiModelProperty("管径小于1000的管线数量")
    @TableField("less_one_thousand_count")
    private Integer lessOneThousandCount;

    /**
     * The only group defined by a lower limit: pipes above 1000.
     */
    @ApiModelProperty("管径大于1000的管线长度")
    @TableField("more_one_thousand")
    private Double moreOneThousand;

    @ApiModelProperty("管径大于1000的管线数量")
    @TableField("more_one_thousand_count")
    private Integer moreOneThousandCount;

    /**
     * Logical delete flag, handled by MyBatis-Plus on delete and on its generated selects.
     */
    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
