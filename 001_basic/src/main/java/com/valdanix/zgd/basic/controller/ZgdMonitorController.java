/*
 * REST endpoints for monitoring video under /ZgdMonitor, all delegating to ZgdMonitorService. A
 * string type code selects the source, documented as 0 sewage, 1 sludge and 2 Hikvision cameras,
 * and the controller passes it on without checking it. The token, device-update and list calls
 * wrap the service's raw value in Result.success, while the Hikvision URL, page, sync, last-update
 * and save calls return the service's own Result unchanged. videoControl fills in a default speed
 * before passing camera control commands on.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.dao.entity.ZgdMonitor;
import com.valdanix.zgd.basic.service.ZgdMonitorService;
import com.valdanix.zgd.common.api.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 监控Controller
 */
@RestController
@RequestMapping("/ZgdMonitor")
@Api(tags = "监控视频")
public class ZgdMonitorController {

    @Resource
    private ZgdMonitorService zgdMonitorService;

    @GetMapping("/getYsyToken")
    @ApiOperation(value = "获取accessToken")
    @ApiImplicitParam(name = "type", value = "类型 0 污水 1污泥")
    public Result getYsyToken(String type) {
        // Whatever the service returns, null included, is wrapped as a success payload; only a
        // thrown exception signals failure from these three endpoints.
        return Result.success(zgdMonitorService.getYsyToken(type));
    }

    @GetMapping("/updateDevice")
    @ApiOperation(value = "更新设备信息")
    @ApiImplicitParam(name = "type", value = "类型 0 污水 1污泥")
    public Result updateDevice(String type) {
        return Result.success(zgdMonitorService.updateDevice(type));
    }

    @GetMapping("/getList")
    @ApiOperation(value = "获取设备列表")
    @ApiImplicitParam(name = "type", value = "类型 0 污水 1污泥 2海康监控")
    public Result<List<ZgdMonitor>> getList(String type) {
        return Result.success(zgdMonitorService.getList(type));
    }


    @GetMapping("/getHikCameraUrlList")
    @ApiOperation(value = "获取海康视频地址")
    @ApiImplicitParam(name = "type", value = "2海康监控")
    public Result getHikCameraUrlList(String type) {
        // Returned as is, so success or error status for the Hikvision URL lookups is decided
        // entirely by the service.
        return zgdMonitorService.getHikCameraUrlList(type);
    }

    @GetMapping("/getHikCameraUrl")
    @ApiOperation(value = "获取某一个监控海康视频地址")
    @ApiImplicitParams({@ApiImplicitParam(name = "type", value = "2海康监控"),
                        @ApiImplicitParam(name = "stationCode", value = "内涝站设备code")})
    public Result getHikCameraUrl(String type,String stationCode) {
        // Both values are passed through unchecked; stationCode names the waterlogging station
        // device whose camera URL is wanted.
        return zgdMonitorService.getHikCameraUrl(type,stationCode);
    }

    @GetMapping("/getWaterLogMonitorPage")
    @ApiOperation(value = "获取内涝监测站视频分页")
    @ApiImplicitParams({@ApiImplicitParam(name = "keyWord", value = "关键字")})
    public Result getWaterLogMonitorPage(Page page, String keyWord) {
        return zgdMonitorService.getWaterLogMonitorPage(page, keyWord);
    }


    @GetMapping("/synchronization")
    @ApiOperation(value = "同步视频")
    public Result synchronization() {
        // Takes no input; getLastUpdate below is the documented way to read when video was last
        // synchronised.
        return zgdMonitorService.synchronization();
    }


    @GetMapping("/getLastUpdate")
    @ApiOperation(value = "最后同步视频时间")
    public Result getLastUpdate() {
        return zgdMonitorService.getLastUpdate();
    }


    @PostMapping("/saveOrUpdateMonitor")
    @ApiOperation(value = "新增或修改监控信息")
    public Result saveOrUpdateMonitor(@RequestBody ZgdMonitor monitor) {
        return zgdMonitorService.saveOrUpdateMonitor(monitor);
    }

    @GetMapping("/videoControl")
    @ApiOperation(value = "海康视频控制")
    @ApiImplicitParams({
            // The documented action values are 0 to start and 1 to stop; the required flags on the
            // parameters below make Spring reject a request missing code, action or command before
            // this method runs.
            @ApiImplicitParam(name = "code", value = "监控点编号 必传"),
            @ApiImplicitParam(name = "action", value = "0-开始 ，1-停止 必传"),
            @ApiImplicitParam(name = "command", value = "command 必传"),
            @ApiImplicitParam(name = "speed", value = "speed 可不传，默认是50"),
            @ApiImplicitParam(name = "presetIndex", value = "预置点编号 可不传")
    })
    public Result videoControl(@RequestParam(value = "code", required = true) String code,
                               @RequestParam(value = "action", required = true) Integer action,
                               @RequestParam(value = "command", required = true) String command,
                               @RequestParam(value = "speed", required = false) Integer speed,
                               @RequestParam(value = "presetIndex", required = false) Integer presetIndex) {
        // An omitted speed becomes 50, the documented default; presetIndex stays null when absent
        // and is passed on that way.
        if (speed == null) {
            speed = 50;
        }
        // The service's return value, if any, is not used; the endpoint reports success unless the
        // service throws.
        zgdMonitorService.videoControl(code, action, command, speed, presetIndex);
        return Result.success();
    }
}
