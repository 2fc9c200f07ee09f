package com.valdanix.zgd.basic.controller.event;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 事件目标 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/hsEventTarget")
public class HsEventTargetController {

}
