package com.valdanix.zgd.basic.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 污水处理厂水泵前端控制器
 * </p>
 */
@RestController
@RequestMapping("/ZgdSewageTreatmentPlantPumpData")
public class ZgdSewageTreatmentPlantPumpDataController {

}
