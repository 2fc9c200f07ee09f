/*
 * Registers a REST controller at /lqDistrictInfo that declares no handler methods.
 */
package com.valdanix.zgd.basic.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/lqDistrictInfo")
public class LqDistrictInfoController {

}
