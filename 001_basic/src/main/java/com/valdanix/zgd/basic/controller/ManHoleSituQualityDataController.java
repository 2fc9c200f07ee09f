package com.valdanix.zgd.basic.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * ManHoleSituQualityData 表控制层
 *
 */
@RestController
@RequestMapping("/manHoleSituQualityData")
public class ManHoleSituQualityDataController {

}
