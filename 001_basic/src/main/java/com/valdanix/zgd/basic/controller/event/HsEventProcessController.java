/*
 * Exposes one GET endpoint under /hsEventProcess that returns an event's process records wrapped
 * in a success Result. eventId and processType are bound from optional request parameters, so
 * either may arrive null, and both are forwarded to the service unchanged.
 */
package com.valdanix.zgd.basic.controller.event;

import com.valdanix.zgd.basic.api.dto.response.event.EventProcessDTO;
import com.valdanix.zgd.basic.service.event.HsEventProcessService;
import com.valdanix.zgd.common.api.Result;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 事件流程 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/hsEventProcess")
public class HsEventProcessController {

    @Resource
    private HsEventProcessService hsEventProcessService;

    @ApiOperation("事件流程列表")
    @GetMapping("/getEventProcessList")
    @ApiImplicitParams({@ApiImplicitParam(name = "eventId", value = "事件id"),
            @ApiImplicitParam(name = "processType", value = "流程类型")})
    public Result<List<EventProcessDTO>> getEventProcessList(Integer eventId, String processType) {
        // No caller identity is added here, unlike the paged event queries, so the result depends
        // only on the two parameters.
        return Result.success(hsEventProcessService.getEventProcessList(eventId, processType));
    }
}
