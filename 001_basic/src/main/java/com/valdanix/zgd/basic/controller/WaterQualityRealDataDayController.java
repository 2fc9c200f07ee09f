package com.valdanix.zgd.basic.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 污水处理厂水质实时数据-每日 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/waterQualityRealDataDay")
public class WaterQualityRealDataDayController {

}
