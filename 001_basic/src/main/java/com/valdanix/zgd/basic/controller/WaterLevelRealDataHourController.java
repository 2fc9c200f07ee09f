package com.valdanix.zgd.basic.controller;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 液位站时均数据 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/waterLevelRealDataHour")
@Api(tags = "液位站时均数据")
public class WaterLevelRealDataHourController {

}
