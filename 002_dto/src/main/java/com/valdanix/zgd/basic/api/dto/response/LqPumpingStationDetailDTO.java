/*
 * Carries the detail view of one pump station as a response payload, with Lombok's @Data
 * generating the getters, setters, equals, hashCode and toString, so the class holds no logic of
 * its own. Design attributes such as water levels, pump counts, drainage capacities and storm
 * return period are kept as strings, with no unit or numeric check. Forebay length and width are
 * Double, but forebay depth is a String. The object also nests a point detail DTO beside a
 * separate point id, holds three pump currents and a data time for readings, and keeps longitude,
 * latitude and elevation as strings. Swagger's @ApiModelProperty labels give each field its
 * description in the generated API documentation.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 泵站详情DTO
 */
@Data
public class LqPumpingStationDetailDTO {
    private Integer id;
    /**
     * 泵站名称
     */
    @ApiModelProperty("泵站名称")
    private String name;
    /**
     * 类型
     */
    @ApiModelProperty("类型")
    private String type;
    /**
     * 控制水位
     */
    @ApiModelProperty("控制水位")
    private String controlWaterLevel;
    /**
     * 警戒水位
     */
    @ApiModelProperty("警戒水位")
    private String warningWaterLevel;
    /**
     * 泵台数
     */
    @ApiModelProperty("泵台数")
    private String pumpTableCount;
    /**
     * 设计雨水排水能力(m3/s)
     */
    @ApiModelProperty("设计雨水排水能力(m3/s)")
    private String rainDeal;
    /**
     * 设计污水排水能力(m3/s)
     */
    @ApiModelProperty("设计污水排水能力(m3/s)")
    private String sewageDeal;
    /**
     * 前池长
     */
    @ApiModelProperty("前池长")
    private Double forebayLength;
    /**
     * 前池宽
     */
    @ApiModelProperty("前池宽")
    private Double forebayWidth;
    /**
     * 前池深
     */
    @ApiModelProperty("前池深")
    private String forebayDepth;
    /**
     * 进水池最高水位
     */
    @ApiModelProperty("进水池最高水位")
    private String highLevelIntake;
    /**
     * 出水池最高水位
     */
    @ApiModelProperty("出水池最高水位")
    private String highLevelOuttake;
    /**
     * 设计暴雨重现期
     */
    @ApiModelProperty("设计暴雨重现期")
    private String stormPeriod;
    /**
     * 设施状态
     */
    @ApiModelProperty("设施状态")
    private String state;
    /**
     * 联系电话
     */
    @ApiModelProperty("联系电话")
    private String tel;
    /**
     * 权属单位
     */
    @ApiModelProperty("权属单位")
    private String ownershipUnit;
    /**
     * 探测单位
     */
    @ApiModelProperty("探测单位")
    private String detectionUnit;
    /**
     * 地址
     */
    @ApiModelProperty("地址")
    private String address;
    /**
     * 管联管点id
     */
    @ApiModelProperty("管联管点id")
    private Integer pointId;
    /**
     * 管点详情
     */
    @ApiModelProperty("管点详情")
    private HsPointDetailDTO hsPointDetailDTO;
    /**
     * 泵站编号
     */
    @ApiModelProperty("泵站编号")
    private String code;
    /**
     * 运行台数
     */
    @ApiModelProperty("运行台数")
    private String useCount;
    /**
     * 额定排污量
     */
    @ApiModelProperty("额定排污量")
    private String ratedDischargeCapacity;
    /**
     * 液位
     */
    @ApiModelProperty("液位")
    private String level;
    /**
     * 1#电流
     */
    @ApiModelProperty("1#电流")
    private Double oneElectric;
    /**
     * 2#电流
     */
    @ApiModelProperty("2#电流")
    private Double twoElectric;
    /**
     * 3#电流
     */
    @ApiModelProperty("3#电流")
    private Double threeElectric;
    /**
     * 数据时间
     */
    @ApiModelProperty("数据时间")
    private LocalDateTime dataTime;
    /**
     * 额定累计排污量
     */
    @ApiModelProperty("额定累计排污量")
    private String sumRatedDischargeCapacity;
    /**
     * 流量
     */
    @ApiModelProperty("流量")
    private String flow;
    /**
     * 额定小时排污量
     */
    @ApiModelProperty("额定小时排污量")
    private String hourRatedDischargeCapacity;
    /**
     * 泵站经度
     */
    @ApiModelProperty("泵站经度")
    private String x;
    /**
     * 泵站纬度
     */
    @ApiModelProperty("泵站纬度")
    private String y;
    /**
     * 高程
     */
    @ApiModelProperty("高程")
    private String z;
    /**
     * 探测日期
     */
    @ApiModelProperty("探测日期")
    private LocalDateTime detectDate;

}
