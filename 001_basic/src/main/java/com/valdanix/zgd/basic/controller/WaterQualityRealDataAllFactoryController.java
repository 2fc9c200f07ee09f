package com.valdanix.zgd.basic.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 污水处理厂水质实时数据汇总统计 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/waterQualityRealDataAllFactory")
public class WaterQualityRealDataAllFactoryController {

}
