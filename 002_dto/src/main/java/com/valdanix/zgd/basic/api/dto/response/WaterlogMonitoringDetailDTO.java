/*
 * Carries one waterlog monitoring station's details for API responses and Excel export, with
 * Lombok's @Data generating the getters, setters, equals, hashCode and toString. The seven fields
 * marked @Excel become easypoi columns of width 20. The fields marked @ExcelIgnore, and the fields
 * with no Excel annotation, appear only in the API.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelIgnore;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDateTime;

/**
 * 内涝监测站点详情 DTO
 */
@Data
public class WaterlogMonitoringDetailDTO {

	@ExcelIgnore
	private Integer id;

	/**
	 * 站点编码
	  */
	@Excel(name="编码",width = 20)
	@ApiModelProperty("编码")
	private String code;

	/**
	 * 站点名称
	  */
	@Excel(name="名称",width = 20)
    @ApiModelProperty("名称")
	private String name;

	/**
	 * 负责人
	  */
	@Excel(name="负责人",width = 20)
	@ApiModelProperty("负责人")
	private String dutyPeople;

	/**
	 * 联系方式
	  */
	@Excel(name="联系方式",width = 20)
	@ApiModelProperty("联系方式")
	private String phone;

	/**
	 * 地址
	  */
	@Excel(name="地址",width = 20)
	@ApiModelProperty("地址")
	private String location;

	/**
	 * 经度
	  */
	@Excel(name="经度",width = 20)
	@ApiModelProperty("经度")
	private String x;

	/**
	 * 纬度
	  */
	@Excel(name="纬度",width = 20)
	@ApiModelProperty("纬度")
	private String y;

	/**
	 * GIS图层id
	  */
	@ExcelIgnore
	private Integer gisId;

	/**
	 * 排序
	  */
	@ExcelIgnore
	private Integer orderField;

	/**
	 * GIS是否已删除
	  */
	@ExcelIgnore
	private Boolean isDeleteGis;

	@ApiModelProperty("最后数据时间")
	private LocalDateTime lastDataTime;

	@ApiModelProperty("最后数值")
	private String lastDataLevel;

	/**
	 * It is a Boolean wrapper, so it can be null when no online state has been set.
	 */
	@ApiModelProperty("是否在线0是1不是")
	private Boolean isOnline;

	@ApiModelProperty("是否在线0是1不是 同isOnline")
	private Boolean online;

	@ApiModelProperty("备注")
	private String remark;

	@ApiModelProperty("预警值")
	private String alermValue;

	@ApiModelProperty("是否开启预警  0开启  1关闭")
	private Integer isOpenAlarm;

	@ApiModelProperty("区县")
	private String district;

	/**
	 * Like lastDataLevel, it is held as a string, so the value is passed on as stored.
	 */
	@ApiModelProperty("最后降雨量")
	private String lastDataRain;
}
