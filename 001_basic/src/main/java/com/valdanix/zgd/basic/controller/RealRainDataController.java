/*
 * Exposes a single GET endpoint, /realRainData/getWeatherInfo, that returns whatever Result
 * RealRainDataService.getWeatherInfo builds.
 */
package com.valdanix.zgd.basic.controller;

import com.valdanix.zgd.basic.service.RealRainDataService;
import com.valdanix.zgd.common.api.Result;

import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/realRainData")
public class RealRainDataController {

    @Autowired
    private RealRainDataService realRainDataService;

    @GetMapping("/getWeatherInfo")
    @ApiOperation("气象信息")
    public Result getWeatherInfo() {
        // Takes no input and adds no processing; the service's Result is returned as-is.
        return realRainDataService.getWeatherInfo();
    }
}
