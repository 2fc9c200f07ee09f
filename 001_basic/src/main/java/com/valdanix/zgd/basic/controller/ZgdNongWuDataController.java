/*
 * Test receiver for pushed sensor data at /zjutasp/sensor/data/receive. A GET echoes the required
 * verify parameter back as plain text so a sender can check the route, and a POST parses the JSON
 * body with fastjson, prints it to standard output and returns the same object as the response,
 * storing nothing.
 */
package com.valdanix.zgd.basic.controller;

import com.alibaba.fastjson.JSONObject;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/zjutasp/sensor")
@Api(tags = "浙工大农污测试")
public class ZgdNongWuDataController {


    @GetMapping(value = "/data/receive", produces = MediaType.TEXT_PLAIN_VALUE)
    @ApiOperation("接口路由测试")
    public String receiveTest(@RequestParam("verify") String verify){
       // Echoed unchanged as text/plain; the value is not checked against anything.
       return verify;
    }

    @PostMapping("/data/receive")
    @ApiOperation("数据接收")
    public JSONObject receive(@RequestBody String request){
        JSONObject jsonObject = JSONObject.parseObject(request);
        System.out.println("数据接收开始/data/receive");
        System.out.println(jsonObject.toString());
        return jsonObject;
    }


}
