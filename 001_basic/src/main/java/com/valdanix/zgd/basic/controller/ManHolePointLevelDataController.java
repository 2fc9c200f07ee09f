package com.valdanix.zgd.basic.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 井点流量/液位数据(ManholePointLevelData)表控制层
 *
 */
@RestController
@RequestMapping("/manHolePointLevelData")
public class ManHolePointLevelDataController {

}
