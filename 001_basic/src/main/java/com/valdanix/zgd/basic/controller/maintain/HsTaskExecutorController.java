/*
 * Maps the /hsTaskExecutor path to a REST controller that declares no handler methods.
 */
package com.valdanix.zgd.basic.controller.maintain;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/hsTaskExecutor")
public class HsTaskExecutorController {
}
