/*
 * Backs the app's map page under /app/map. One endpoint returns the list from AppMapHomeEnum
 * without calling any service. Two endpoints look up map points by type, location, radius and
 * keyword through MapHomeService. The two point queries take identical parameters and make the
 * identical service call, differing only in URL path, so a change to one usually belongs in both.
 */
package com.valdanix.zgd.basic.controller.app;

import com.valdanix.zgd.basic.api.dto.enums.AppMapHomeEnum;
import com.valdanix.zgd.basic.api.dto.response.app.MapPointDTO;
import com.valdanix.zgd.basic.service.app.MapHomeService;
import com.valdanix.zgd.common.api.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 类名：MapHomeController
 */
@RestController
@RequestMapping("/app/map")
@Api(tags = "app地图页接口")
public class MapHomeController {

    @Resource
    private MapHomeService mapHomeService;

    @GetMapping("/getAppenDantList")
    @ApiOperation(value = "获取悬浮的附属物类型")
    public Result getAppenDantList() {
        // The list is read straight from the enum helper, so the options change only when the enum
        // does, not from one request to the next.
        List<AppMapHomeEnum> list = AppMapHomeEnum.getList();
        return Result.success(list);
    }

    @GetMapping("/getInsWell")
    @ApiOperation(value = "查询窨井点位信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "type", value = "类型 0管线 1窨井 2液位 3流量 4雨量 5水质"),
            @ApiImplicitParam(name = "longitude", value = "经度"),
            @ApiImplicitParam(name = "latitude", value = "纬度"),
            @ApiImplicitParam(name = "distance", value = "距离(km)"),
            @ApiImplicitParam(name = "keyword", value = "关键字查询"),

    })
    public Result<List<MapPointDTO>> getInsWell(String type, String longitude, String latitude, String distance, String keyword) throws Exception {
        // Coordinates and distance arrive as strings and are passed on unparsed. The handler does
        // no conversion or validation itself, and any exception from the service propagates out of
        // it.
        return  Result.success(mapHomeService.getInsWell(type, longitude, latitude, distance, keyword));
    }

    @GetMapping("/getInsWell/weChat")
    @ApiOperation(value = "查询窨井点位信息(小程序)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "type", value = "类型 0管线 1窨井 2液位 3流量 4雨量 5水质"),
            @ApiImplicitParam(name = "longitude", value = "经度"),
            @ApiImplicitParam(name = "latitude", value = "纬度"),
            @ApiImplicitParam(name = "distance", value = "距离(km)"),
            @ApiImplicitParam(name = "keyword", value = "关键字查询"),
    })
    public Result<List<MapPointDTO>> getInsWellWeChat(String type, String longitude, String latitude, String distance, String keyword) throws Exception {
        // Makes the same call as getInsWell, kept on a separate path for the mini-program client.
        return  Result.success(mapHomeService.getInsWell(type, longitude, latitude, distance, keyword));
    }


}
