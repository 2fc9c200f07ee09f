/*
 * Holds chart-style series data returned to API clients: timestamps, measured readings and warning
 * limits, each as a list. Lombok's @Data generates getters, setters, equals, hashCode and
 * toString, and the Swagger annotations give the labels shown in API documentation.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

@ApiModel(value = "数据")
@Data
public class CureDTO {

    /**
     * Times appear twice, as LocalDateTime and as Long values, and nothing here keeps the two
     * lists the same length or in step, so the code filling them must.
     */
    @ApiModelProperty(value = "时间")
    private List<LocalDateTime> localTimes;

    @ApiModelProperty(value = "时间戳")
    private List<Long> longTimes;

    /**
     * Readings are stored as strings, so the producer fixes number formatting and clients must
     * parse them.
     */
    @ApiModelProperty(value = "值")
    private List<String> values;

    @ApiModelProperty(value = "黄海标高值")
    private List<String> huangs;

    @ApiModelProperty(value = "绝对液位")
    private List<String> absLevels;

    @ApiModelProperty(value = "液位预警值")
    private List<String> levelAlarmValue;

    @ApiModelProperty(value = "满溢预警值")
    private List<String> fullAlarmValue;

    @ApiModelProperty(value = "氨氮值")
    private List<String> nhValue;

    @ApiModelProperty(value = "磷值")
    private List<String> pValue;

    @ApiModelProperty(value = "cod值")
    private List<String> codValue;

    @ApiModelProperty(value = "ph值")
    private List<String> phValue;

    @ApiModelProperty(value = "浊度数值")
    private List<String> turbidityValue;

    @ApiModelProperty(value = "电导率数值")
    private List<String> conductivityValue;

    /**
     * Each limit is a list rather than one value, so a threshold can differ per point, and lower
     * and upper lists come in pairs per measure.
     */
    @ApiModelProperty(value = "氨氮预警下限")
    private List<String> nhLowerLimit;

    @ApiModelProperty(value = "氨氮预警上限")
    private List<String> nhUpperLimit;

    @ApiModelProperty(value = "总磷预警下限")
    private List<String> pLowerLimit;

    @ApiModelProperty(value = "总磷预警上限")
    private List<String> pUpperLimit;

    @ApiModelProperty(value = "cod预警下限")
    private List<String> codLowerLimit;

    @ApiModelProperty(value = "cod预警上限")
    private List<String> codUpperLimit;

    @ApiModelProperty(value = "ph预警下限")
    private List<String> phLowerLimit;

    @ApiModelProperty(value = "ph预警上限")
    private List<String> phUpperLimit;

    @ApiModelProperty(value = "浊度下限")
    private List<String> turbidityLowerLimit;

    @ApiModelProperty(value = "浊度上限")
    private List<String> turbidityUpperLimit;

    @ApiModelProperty(value = "电导率下限")
    private List<String> conductivityLowerLimit;

    @ApiModelProperty(value = "电导率上限")
    private List<String> conductivityUpperLimit;
}
