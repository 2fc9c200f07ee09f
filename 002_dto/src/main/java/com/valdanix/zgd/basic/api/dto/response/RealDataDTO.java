/*
 * Holds one time-stamped set of real-time readings, liquid levels plus water-quality measures,
 * with every reading kept as a string.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

@Data
@ApiModel("数据dto")
public class RealDataDTO {
    @ApiModelProperty("id")
    private Integer id;
    /**
     * 时间
     */
    @ApiModelProperty("时间")
    private LocalDateTime dataTime;
    /**
     * 液位
     */
    private String level;
    /**
     * 绝对液位
     */
    private String absLevel;

    /**
     * huangLevel has neither a comment nor ApiModelProperty, so generated API docs give it no
     * description.
     */
    private String huangLevel;
    /**
     * 氨氮
     */
    @ApiModelProperty("氨氮")

    private String nh;
    /**
     * 总磷
     */
    @ApiModelProperty("总磷")
    private String p;

    @ApiModelProperty("cod")
    private String cod;

    @ApiModelProperty("ph值")
    private String ph;

    @ApiModelProperty("浊度")
    private String turbidity;

    @ApiModelProperty("电导率")
    private String conductivity;
}
