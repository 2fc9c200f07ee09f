/*
 * Per-shipping-unit summary for the weighbridge report. The same fields serve both as the API
 * response and as the Excel row.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 称重地磅汇总响应dto
 */
@Data
public class ZgdWeighbridgeCountResDTO {

    @ApiModelProperty(value = "发货单位")
    @Excel(name = "发货单位", orderNum = "0")
    private String forwardUnit;

    /**
     * This counts vehicles, while totalCar counts trips (车次). The two numbers differ when a
     * vehicle is weighed more than once.
     */
    @ApiModelProperty(value = "车辆数")
    @Excel(name = "车辆数", orderNum = "1")
    private Integer totalCarNumber;

    @ApiModelProperty(value = "车次")
    @Excel(name = "车次", orderNum = "2")
    private Integer totalCar;

    @ApiModelProperty(value = "总净重")
    @Excel(name = "总净重(kg)", orderNum = "3")
    private Double totalWeight;

    @ApiModelProperty(value = "平均净重")
    @Excel(name = "平均净重(kg)", orderNum = "4")
    private Double avgWeight;
}
