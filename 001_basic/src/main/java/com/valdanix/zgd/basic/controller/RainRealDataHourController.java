package com.valdanix.zgd.basic.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 *  前端控制器
 *
 */
@RestController
@RequestMapping("/rainRealDataHour")
public class RainRealDataHourController {

}
