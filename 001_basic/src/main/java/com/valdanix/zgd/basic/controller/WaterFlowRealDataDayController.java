package com.valdanix.zgd.basic.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 流量站日均实时数据 前端控制器
 * </p>
 */

@RestController
@RequestMapping("/waterFlowRealDataDay")
public class WaterFlowRealDataDayController {

}
