package com.valdanix.zgd.basic.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 流量实时数据(所有厂的) 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/waterFlowRealDataAllFactory")
public class WaterFlowRealDataAllFactoryController {

}
