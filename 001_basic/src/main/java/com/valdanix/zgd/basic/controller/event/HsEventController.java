/*
 * Exposes REST endpoints under /hsEvent that wrap HsEventService operations in Result responses.
 * The paged, self-paged, detail, handling and export endpoints first read the logged-in user from
 * SecurityUtil and copy its id and organization fields onto the query or handling DTO, or pass
 * them as arguments, before delegating. The list and statistics endpoints pass the request-bound
 * query through unchanged. The lookup endpoints return enum lists directly, and the export
 * endpoint streams a service-built workbook as an .xlsx download.
 */
package com.valdanix.zgd.basic.controller.event;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.enums.EventLevelEnum;
import com.valdanix.zgd.basic.api.dto.enums.EventSourceEnum;
import com.valdanix.zgd.basic.api.dto.enums.EventStatusEnum;
import com.valdanix.zgd.basic.api.dto.enums.EventTypeEnum;
import com.valdanix.zgd.basic.api.dto.request.event.EventQueryDTO;
import com.valdanix.zgd.basic.api.dto.response.common.ChartElementDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventDealDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventLevelChartDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventNumTrendDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventProcessDTO;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysUser;
import com.valdanix.zgd.basic.security.util.SecurityUtil;
import com.valdanix.zgd.basic.service.event.HsEventService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.exception.ExceptionEnum;
import com.valdanix.zgd.common.exception.UnifiedException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 事件 前端控制器
 * </p>
 *
 */
@Api(tags = "事件")
@RestController
@RequestMapping("/hsEvent")
public class HsEventController {

    @Resource
    private HsEventService hsEventService;

    @ApiOperation("事件新增或修改")
    @PostMapping(value = "/addOrUpdate")
    public Result addOrUpdate(@RequestBody @Valid EventDTO eventDTO) {
        // The @Valid check on the body runs before this method is entered. The service's boolean
        // picks the outcome: true gives a success Result carrying the SAVE_OR_UPDATE_SUCCESS enum,
        // and false gives a fail Result.
        if (hsEventService.addOrUpdate(eventDTO)) {
            return Result.success(ExceptionEnum.SAVE_OR_UPDATE_SUCCESS);
        }
        return Result.fail(ExceptionEnum.SAVE_OR_UPDATE_FAIL);
    }


    @ApiOperation("事件分页查询")
    @GetMapping("/page")
    public Result<IPage<EventDTO>> getPage(Page<EventDTO> page, EventQueryDTO eventQueryDTO) {
        // Page and EventQueryDTO are bound from request parameters before this line runs.
        HsSysUser user = SecurityUtil.getCurrentUserInfo();
        // These setters run after binding, so the caller's own userId, organizationId and
        // organizationType replace any values sent in the request. Each setter returns the DTO,
        // which lets the calls chain.
        eventQueryDTO.setUserId(user.getId()).setOrganizationId(user.getOrganizationId()).setOrganizationType(user.getOrganizationType());
        return Result.success(hsEventService.getPageByCondition(page, eventQueryDTO));
    }

    @ApiOperation("我的事件分页查询")
    @GetMapping("/selfPage")
    public Result<IPage<EventDTO>> getSelfProcessPage(Page<EventDTO> page, EventQueryDTO eventQueryDTO) {
        HsSysUser user = SecurityUtil.getCurrentUserInfo();
        // The same user fields are filled in as for /page; only the service method differs.
        eventQueryDTO.setUserId(user.getId()).setOrganizationId(user.getOrganizationId()).setOrganizationType(user.getOrganizationType());
        return Result.success(hsEventService.getSelfPageByCondition(page, eventQueryDTO));
    }

    @ApiOperation("事件列表")
    @GetMapping("/list")
    public Result<List<EventDTO>> list(EventQueryDTO eventQueryDTO) {
        // No user fields are set here, so the service receives the query exactly as bound from the
        // request.
        return Result.success(hsEventService.getListByCondition(eventQueryDTO));
    }


    @ApiOperation("事件详情")
    @GetMapping("/{id}")
    public Result<EventDTO> getDetail(@PathVariable("id") Integer id) {
        HsSysUser user = SecurityUtil.getCurrentUserInfo();
        // The event id is passed together with the caller's organization id and user id.
        return Result.success(hsEventService.getDetail(id, user.getOrganizationId(), user.getId()));
    }

    @ApiOperation("事件删除")
    @DeleteMapping("{id}")
    public Result deleteEvent(@PathVariable("id") Integer id) {
        // The return value of removeById becomes the payload of a success Result; this endpoint
        // has no fail branch.
        return Result.success(hsEventService.removeById(id));
    }

    @ApiOperation("事件提交")
    @PutMapping("/{id}")
    public Result submitEvent(@PathVariable("id") Integer id) {
        // Uses the same success and fail messages as addOrUpdate, chosen by the boolean that
        // submitEvent returns.
        if (hsEventService.submitEvent(id)) {
            return Result.success(ExceptionEnum.SAVE_OR_UPDATE_SUCCESS);
        } else {
            return Result.fail(ExceptionEnum.SAVE_OR_UPDATE_FAIL);
        }
    }

    @ApiOperation("事件各阶段流程查询")
    @ApiImplicitParam(name = "type", value = "0-处理结果,1-事件进度,2-领导督办,3-事件评价")
    @GetMapping("/{id}/{type}")
    public Result<List<EventProcessDTO>> getEventStageFlow(@PathVariable("id") Integer id, @PathVariable("type") Integer type) {
        // Per the documented parameter, type 0 to 3 selects the handling result, progress, leader
        // supervision or evaluation; the value is forwarded without a check here.
        return Result.success(hsEventService.getEventStageFlow(id, type));
    }

    @ApiOperation("事件处置")
    @PostMapping(value = "/deal")
    public Result dealEvent(@RequestBody @Valid EventDealDTO eventDealDTO) {
        HsSysUser user = SecurityUtil.getCurrentUserInfo();
        // The processor and organization come from the current user and replace any values in the
        // request body.
        eventDealDTO.setProcessorId(user.getId()).setOrganizationId(user.getOrganizationId());
        // A @RestController is a singleton bean by default, so locking on this serializes all
        // dealEvent calls within one running instance; it does not coordinate separate instances.
        synchronized (this) {
            if (hsEventService.dealEvent(eventDealDTO)) {
                // Unlike addOrUpdate, this passes the message string rather than the enum
                // constant.
                return Result.success(ExceptionEnum.SAVE_OR_UPDATE_SUCCESS.getMessage());
            }
        }
        // Reached when dealEvent returns false, after the lock has already been released.
        return Result.fail(ExceptionEnum.SAVE_OR_UPDATE_FAIL.getMessage());
    }

    @ApiOperation("事件统计-事件数量趋势")
    @GetMapping("/numTrend")
    public Result<EventNumTrendDTO> getNumTrend(EventQueryDTO eventQueryDTO) {
        // The statistics endpoints below forward the bound query unchanged and attach no caller
        // identity.
        return Result.success(hsEventService.getNumTrend(eventQueryDTO));
    }

    @ApiOperation("事件统计-事件等级")
    @GetMapping("/levelCount")
    public Result<List<ChartElementDTO<String, String>>> getLevelCount(EventQueryDTO eventQueryDTO) {
        return Result.success(hsEventService.getLevelCount(eventQueryDTO));
    }

    @ApiOperation("事件统计-事件状态")
    @GetMapping("/statusCount")
    public Result<List<ChartElementDTO<String, String>>> getStatusCount(EventQueryDTO eventQueryDTO) {
        return Result.success(hsEventService.getStatusCount(eventQueryDTO));
    }

    @ApiOperation("事件统计-事件状态(包含超时)")
    @GetMapping("/statusCount2")
    public Result<List<ChartElementDTO<String, Integer>>> getStatusCount2(EventQueryDTO eventQueryDTO) {
        // Unlike /statusCount, the chart values are typed as Integer rather than String.
        return Result.success(hsEventService.getStatusCount2(eventQueryDTO));
    }

    @ApiOperation("事件统计-事件来源")
    @GetMapping("/sourceCount")
    public Result<List<ChartElementDTO<String, String>>> getSourceCount(EventQueryDTO eventQueryDTO) {
        return Result.success(hsEventService.getSourceCount(eventQueryDTO));
    }

    @ApiOperation("事件统计-按时处置率")
    @GetMapping("/dealCount")
    public Result<List<ChartElementDTO<String, String>>> getDealCount(EventQueryDTO eventQueryDTO) {
        return Result.success(hsEventService.getDealCount(eventQueryDTO));
    }

    @ApiOperation("事件统计-事件类型")
    @GetMapping("/typeCount")
    public Result<List<ChartElementDTO<String, String>>> getTypeCount(EventQueryDTO eventQueryDTO) {
        return Result.success(hsEventService.getTypeCount(eventQueryDTO));
    }

    @ApiOperation("事件统计-片区")
    @GetMapping("/districtCount")
    public Result<List<ChartElementDTO<String, Integer>>> getDistrictCount(EventQueryDTO eventQueryDTO) {
        return Result.success(hsEventService.getDistrictCount(eventQueryDTO));
    }

    @ApiOperation("事件统计—道路")
    @GetMapping("/roadCount")
    public Result<List<ChartElementDTO<String, Integer>>> getRoadCount(EventQueryDTO eventQueryDTO) {
        return Result.success(hsEventService.getRoadCount(eventQueryDTO));
    }

    @ApiOperation("事件等级统计-时间")
    @GetMapping("/levelCountByDay")
    public Result<EventLevelChartDTO> getLevelCountByDay(EventQueryDTO eventQueryDTO) {
        return Result.success(hsEventService.getLevelCountByDay(eventQueryDTO));
    }

    @ApiOperation("事件状态")
    @GetMapping("/status")
    public Result<List<EventStatusEnum>> getStatus() {
        // Uses getQueryList, whereas the other enum lookups call getList.
        return Result.success(EventStatusEnum.getQueryList());
    }

    @ApiOperation("事件来源")
    @GetMapping("/source")
    public Result<List<EventSourceEnum>> getSource() {
        return Result.success(EventSourceEnum.getList());
    }

    @ApiOperation("事件等级")
    @GetMapping("/level")
    public Result<List<EventLevelEnum>> getLevel() {
        return Result.success(EventLevelEnum.getList());
    }

    @ApiOperation("事件类型")
    @GetMapping("/type")
    public Result<List<EventTypeEnum>> getType() {
        return Result.success(EventTypeEnum.getList());
    }

    @ApiOperation("事件处置导出")
    @GetMapping("/exportEvent")
    public void exportEvent(HttpServletRequest request,
                        HttpServletResponse response,
                        EventQueryDTO eventQueryDTO) {
        HsSysUser user = SecurityUtil.getCurrentUserInfo();
        eventQueryDTO.setUserId(user.getId()).setOrganizationId(user.getOrganizationId()).setOrganizationType(user.getOrganizationType());
        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        // The workbook is built before the try block, so an exception from the service propagates
        // as it is rather than as the export failure message.
        Workbook workbook = hsEventService.exportEvent(eventQueryDTO);
        String fileName = "事件处置";
        try {
            // Resetting clears any status and headers already buffered, before the attachment
            // headers are set.
            response.reset();
            String userAgentHeader = request.getHeader("USER-AGENT");
            // A missing User-Agent becomes an empty string, so the indexOf check below cannot
            // throw on null.
            String UserAgent = userAgentHeader == null ? "" : userAgentHeader.toLowerCase();
            // Firefox needs the raw bytes in the header, other browsers a URL-encoded name
            if (UserAgent.indexOf("firefox") >= 0) {
                // The UTF-8 bytes of the name are reread as ISO-8859-1 characters, so the
                // container writes those bytes out unchanged; the filename is quoted.
                response.setHeader("content-disposition", "attachment;filename=\"" + new String(fileName.getBytes("UTF-8"), "iso-8859-1") + ".xlsx\"");
            } else {
                // The name is sent URL-encoded with its UTF-8 bytes and is not quoted.
                response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8") + ".xlsx");
            }
            response.setContentType("application/vnd.ms-excel;charset=UTF-8");
            response.setCharacterEncoding("UTF-8");
            output = response.getOutputStream();
            bufferedOutPut = new BufferedOutputStream(output);
            // The workbook is written into the buffer; the flush pushes the remaining buffered
            // bytes to the response before the close.
            workbook.write(bufferedOutPut);
            bufferedOutPut.flush();
            if (bufferedOutPut != null) {
                bufferedOutPut.close();
            }
            if (output != null) {
                output.close();
            }
        } catch (Exception e) {
            // Any exception, including I/O errors while writing, is replaced by a UnifiedException
            // with a fixed message, and the original cause is not attached.
            throw new UnifiedException("导出失败");
        }
    }
}
