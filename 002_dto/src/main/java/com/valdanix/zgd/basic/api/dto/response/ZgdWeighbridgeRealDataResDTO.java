/*
 * Carries one weighbridge weighing record in an API response. Lombok @Data generates the
 * accessors, Swagger annotations label each field, and easypoi @Excel annotations map fields to
 * spreadsheet columns ordered by orderNum 0 through 8.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * <Description> 称重地磅实时数据响应dto <br>
 */
@Data
public class ZgdWeighbridgeRealDataResDTO {
    private Integer id;

    @ApiModelProperty(value = "流水号")
    @Excel(name = "流水号", orderNum = "0")
    private String code;

    @ApiModelProperty(value = "车号")
    @Excel(name = "车号", orderNum = "1")
    private String carCode;

    @ApiModelProperty(value = "发货单位")
    @Excel(name = "发货单位", orderNum = "2")
    private String forwardUnit;

    @ApiModelProperty(value = "货名")
    @Excel(name = "货名", orderNum = "3")
    private String goodName;

    @ApiModelProperty(value = "收货单位")
    @Excel(name = "收货单位", orderNum = "4")
    private String receiveUnit;

    /**
     * The three weight columns carry "(kg)" in their export headers.
     */
    @ApiModelProperty(value = "毛重")
    @Excel(name = "毛重(kg)", orderNum = "5")
    private Double grossWeight;

    @ApiModelProperty(value = "皮重")
    @Excel(name = "皮重(kg)", orderNum = "6")
    private Double tare;

    @ApiModelProperty(value = "净重")
    @Excel(name = "净重(kg)", orderNum = "7")
    private Double netWeight;

    @ApiModelProperty(value = "毛重时间")
    @Excel(name = "毛重时间", orderNum = "8")
    private String dataTime;

    /**
     * Numeric form of the gross weight time, exposed only through the API and not exported.
     */
    @ApiModelProperty(value = "毛重时间戳")
    private Long dataTimeLong;

}
