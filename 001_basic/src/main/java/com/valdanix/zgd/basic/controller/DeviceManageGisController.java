/*
 * Maps /deviceManageGis as a REST controller but declares no handler methods, so it serves no
 * endpoints.
 */
package com.valdanix.zgd.basic.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/deviceManageGis")
public class DeviceManageGisController {
}
