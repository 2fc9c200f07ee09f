/*
 * Exposes REST endpoints under /hsTaskExecuteRecord that read, count, rank and export task
 * execution records, and that record the start, point uploads, end and repair submission of an
 * execution. Each handler wraps the injected HsTaskExecuteRecordService result in Result.success,
 * and the controller keeps no state of its own. Most read and statistics handlers first overwrite
 * the query's task types with the daily-inspection type. Write handlers that need an executor take
 * it from SecurityUtil's current user rather than from the request body. The two export endpoints
 * share exportRecord, which streams a workbook built by the service back as an attachment.
 */
package com.valdanix.zgd.basic.controller.maintain;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.enums.EventSourceEnum;
import com.valdanix.zgd.basic.api.dto.enums.TaskTypeEnum;
import com.valdanix.zgd.basic.api.dto.request.maintain.TaskExecuteRecordQueryDTO;
import com.valdanix.zgd.basic.api.dto.response.common.ChartElementDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.ExecutorRecordEndDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.ExecutorRecordStartDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.InspectCountByDayDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.InspectCountByDistrictDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.InspectOverviewDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.InspectRankDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.PointUploadDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.RepairSubmitDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.TaskExecutorRecordDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.TaskExecutorRecordWarpDTO;
import com.valdanix.zgd.basic.dao.entity.maintain.HsTaskExecuteRecord;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysUser;
import com.valdanix.zgd.basic.security.util.SecurityUtil;
import com.valdanix.zgd.basic.service.maintain.HsTaskExecuteRecordService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.exception.UnifiedException;
import com.valdanix.zgd.common.utils.ExcelHelper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiOperation;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.compress.utils.Lists;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "任务执行记录")
@RestController
@RequestMapping("/hsTaskExecuteRecord")
public class HsTaskExecuteRecordController {

    /**
     * The single collaborator: every endpoint delegates to it, and isTaskExecute also queries its
     * MyBatis-Plus base mapper directly.
     */
    @Resource
    private HsTaskExecuteRecordService hsTaskExecuteRecordService;

    @ApiOperation(value = "获取分页")
    @GetMapping(value = "/page")
    public Result<IPage<TaskExecutorRecordDTO>> getPage(Page page, TaskExecuteRecordQueryDTO queryDTO) {
        // Spring binds both the Page and the query DTO from request parameters, and the query is
        // passed on as sent, so its types and userId are whatever the client supplied.
        return Result.success(hsTaskExecuteRecordService.getPage(page,queryDTO));
    }

    @ApiOperation(value = "获取个人分页")
    @GetMapping(value = "/selfPage")
    public Result<IPage<TaskExecutorRecordDTO>> getSelfPage(Page page, TaskExecuteRecordQueryDTO queryDTO) {
        // getId is called on the result directly, so this relies on a logged-in user being
        // present.
        HsSysUser user = SecurityUtil.getCurrentUserInfo();
        // Any userId the client sent is overwritten with the caller's id, so the self page is
        // always limited to the caller's own records.
        queryDTO.setUserId(user.getId());
        return Result.success(hsTaskExecuteRecordService.getSelfPage(page,queryDTO));
    }

    @ApiOperation(value = "获取巡查列表")
    @GetMapping(value = "/inspectList")
    public Result<TaskExecutorRecordWarpDTO> getInspectList(TaskExecuteRecordQueryDTO queryDTO) {
        // Replaces any client-supplied types with a one-element list holding the daily-inspection
        // type, so the list covers only that task type.
        List<Integer> types = Lists.newArrayList();
        types.add(TaskTypeEnum.DAILY_INSPECTION.getType());
        queryDTO.setTypes(types);
        return Result.success(hsTaskExecuteRecordService.getInspectList(queryDTO));
    }

    @ApiOperation(value = "获取详情")
    @GetMapping(value = "{id}")
    public Result<TaskExecutorRecordDTO> getDetail(@PathVariable("id") Integer id) {
        // The id comes from the path; what an unknown id yields is decided by the service.
        return Result.success(hsTaskExecuteRecordService.getDetail(id));
    }

    @ApiOperation(value = "获取事件")
    @ApiImplicitParam(name = "id", value = "id", required = true)
    @GetMapping("getEvent")
    public Result<List<EventDTO>> getEvent(@RequestParam(name = "id") Integer id) {
        // Unlike getDetail, the id comes in as a required query parameter, so Spring rejects a
        // request without it before the service is called.
        return Result.success(hsTaskExecuteRecordService.getEvent(id));
    }

    @ApiOperation(value = "巡查概览统计")
    @GetMapping(value = "/count")
    public Result<InspectOverviewDTO> countOverview(TaskExecuteRecordQueryDTO queryDTO) {
        // Same daily-inspection-only type override as getInspectList, so the overview figures
        // cover that task type alone.
        List<Integer> types = Lists.newArrayList();
        types.add(TaskTypeEnum.DAILY_INSPECTION.getType());
        queryDTO.setTypes(types);
        return Result.success(hsTaskExecuteRecordService.countOverview(queryDTO));
    }

    @ApiOperation(value = "巡查概览统计（小程序）")
    @GetMapping(value = "/count/weChat")
    public Result<InspectOverviewDTO> countOverviewWechat(TaskExecuteRecordQueryDTO queryDTO) {
        // Identical filter and service call to countOverview; only the request path differs, per
        // its annotation for the mini-program client.
        List<Integer> types = Lists.newArrayList();
        types.add(TaskTypeEnum.DAILY_INSPECTION.getType());
        queryDTO.setTypes(types);
        return Result.success(hsTaskExecuteRecordService.countOverview(queryDTO));
    }

    @ApiOperation(value = "道路巡查排名-里程数")
    @GetMapping(value = "/roadDistanceRank")
    public Result<List<InspectRankDTO>> getRoadDistanceRank(TaskExecuteRecordQueryDTO queryDTO) {
        // Ranking by mileage per road, restricted to daily inspections by the same type override.
        List<Integer> types = Lists.newArrayList();
        types.add(TaskTypeEnum.DAILY_INSPECTION.getType());
        queryDTO.setTypes(types);
        return Result.success(hsTaskExecuteRecordService.getRoadDistanceRank(queryDTO));
    }

    @ApiOperation(value = "片区巡查排名-里程数")
    @GetMapping(value = "/districtDistanceRank")
    public Result<List<InspectRankDTO>> getDistrictDistanceRank(TaskExecuteRecordQueryDTO queryDTO) {
        // Ranking by mileage per district, with the same daily-inspection type override.
        List<Integer> types = Lists.newArrayList();
        types.add(TaskTypeEnum.DAILY_INSPECTION.getType());
        queryDTO.setTypes(types);
        return Result.success(hsTaskExecuteRecordService.getDistrictDistanceRank(queryDTO));
    }

    @ApiOperation(value = "道路巡查排名-次数")
    @GetMapping(value = "/roadTimesRank")
    public Result<List<InspectRankDTO>> getRoadTimesRank(TaskExecuteRecordQueryDTO queryDTO) {
        // Ranking by inspection count per road, with the same daily-inspection type override.
        List<Integer> types = Lists.newArrayList();
        types.add(TaskTypeEnum.DAILY_INSPECTION.getType());
        queryDTO.setTypes(types);
        return Result.success(hsTaskExecuteRecordService.getRoadTimesRank(queryDTO));
    }

    @ApiOperation(value = "片区巡查排名-次数")
    @GetMapping(value = "/districtTimesRank")
    public Result<List<InspectRankDTO>> getDistrictTimesRank(TaskExecuteRecordQueryDTO queryDTO) {
        // Ranking by inspection count per district, with the same daily-inspection type override.
        List<Integer> types = Lists.newArrayList();
        types.add(TaskTypeEnum.DAILY_INSPECTION.getType());
        queryDTO.setTypes(types);
        return Result.success(hsTaskExecuteRecordService.getDistrictTimesRank(queryDTO));
    }

    @ApiOperation(value = "巡查事件统计-按日期")
    @GetMapping(value = "/eventCountByDay")
    public Result<InspectCountByDayDTO> getEventCountByDay(TaskExecuteRecordQueryDTO queryDTO) {
        // The filter here is a separate list passed next to the query rather than set on it, and
        // its single value comes from TaskTypeEnum, while the three event charts below build
        // theirs from EventSourceEnum. queryDTO.types is left as sent.
        List<Integer> eventSourceTypes = Lists.newArrayList();
        eventSourceTypes.add(TaskTypeEnum.DAILY_INSPECTION.getType());
        return Result.success(hsTaskExecuteRecordService.getEventCountByDay(eventSourceTypes, queryDTO));
    }

    @ApiOperation(value = "巡查事件统计-按片区")
    @GetMapping(value = "/eventCountByDistrict")
    public Result<List<ChartElementDTO<String,Integer>>> getEventCountByDistrict(TaskExecuteRecordQueryDTO queryDTO) {
        List<Integer> eventSourceTypes = Lists.newArrayList();
        // The district, status and overdue event charts share one filter of two event sources,
        // inspect-maintain and pipeline-detect, passed as a separate argument; queryDTO.types is
        // not touched.
        eventSourceTypes.add(EventSourceEnum.INSPECT_MAINTAIN.getType());
        eventSourceTypes.add(EventSourceEnum.PIPELINE_DETECT.getType());
        return Result.success(hsTaskExecuteRecordService.getEventCountByDistrict(eventSourceTypes, queryDTO));
    }

    @ApiOperation(value = "巡查事件统计-按状态")
    @GetMapping(value = "/eventCountByStatus")
    public Result<List<ChartElementDTO<String,String>>> getEventCountByStatus(TaskExecuteRecordQueryDTO queryDTO) {
        List<Integer> eventSourceTypes = Lists.newArrayList();
        // Same two-source event filter as getEventCountByDistrict, grouped by event status.
        eventSourceTypes.add(EventSourceEnum.INSPECT_MAINTAIN.getType());
        eventSourceTypes.add(EventSourceEnum.PIPELINE_DETECT.getType());
        return Result.success(hsTaskExecuteRecordService.getEventCountByStatus(eventSourceTypes, queryDTO));
    }

    @ApiOperation(value = "巡查事件统计-按超时情况")
    @GetMapping(value = "/eventCountByDeal")
    public Result<List<ChartElementDTO<String,String>>> getEventCountByDeal(TaskExecuteRecordQueryDTO queryDTO) {
        List<Integer> eventSourceTypes = Lists.newArrayList();
        // Same two-source event filter, grouped by whether events were dealt with in time.
        eventSourceTypes.add(EventSourceEnum.INSPECT_MAINTAIN.getType());
        eventSourceTypes.add(EventSourceEnum.PIPELINE_DETECT.getType());
        return Result.success(hsTaskExecuteRecordService.getEventCountByDeal(eventSourceTypes, queryDTO));
    }

    @ApiOperation(value = "巡查统计机构-次数")
    @GetMapping(value = "/countByOrg")
    public Result<List<ChartElementDTO<String,Integer>>> getCountByOrg(TaskExecuteRecordQueryDTO queryDTO) {
        // Per-organisation inspection counts, limited to daily inspections by the type override.
        List<Integer> types = Lists.newArrayList();
        types.add(TaskTypeEnum.DAILY_INSPECTION.getType());
        queryDTO.setTypes(types);
        return Result.success(hsTaskExecuteRecordService.getCountByOrg(queryDTO));
    }

    @ApiOperation(value = "巡查统计机构-次数排名")
    @GetMapping(value = "/countByOrgRank")
    public Result<List<ChartElementDTO<String,Integer>>> getCountByOrgRank(TaskExecuteRecordQueryDTO queryDTO) {
        // Same daily-inspection filter as getCountByOrg; the ranked ordering comes from the
        // service.
        List<Integer> types = Lists.newArrayList();
        types.add(TaskTypeEnum.DAILY_INSPECTION.getType());
        queryDTO.setTypes(types);
        return Result.success(hsTaskExecuteRecordService.getCountByOrgRank(queryDTO));
    }

    @ApiOperation(value = "巡查里程、次数统计图-日期")
    @GetMapping(value = "/countByDay")
    public Result<InspectCountByDayDTO> getCountByDay(TaskExecuteRecordQueryDTO queryDTO) {
        // Mileage and count per day for the chart, limited to daily inspections.
        List<Integer> types = Lists.newArrayList();
        types.add(TaskTypeEnum.DAILY_INSPECTION.getType());
        queryDTO.setTypes(types);
        return Result.success(hsTaskExecuteRecordService.getCountByDay(queryDTO));
    }

    @ApiOperation(value = "巡查片区分布统计")
    @GetMapping(value = "/countByDistrict")
    public Result<InspectCountByDistrictDTO> getInspectCountByDistrict(TaskExecuteRecordQueryDTO queryDTO) {
        // District distribution of daily inspections, using the same type override.
        List<Integer> types = Lists.newArrayList();
        types.add(TaskTypeEnum.DAILY_INSPECTION.getType());
        queryDTO.setTypes(types);
        return Result.success(hsTaskExecuteRecordService.getInspectCountByDistrict(queryDTO));
    }

    @ApiModelProperty(value = "开始执行")
    @PostMapping(value = "/start")
    public Result<Integer> start(@RequestBody @Valid ExecutorRecordStartDTO startDTO) {
        // @Valid has already checked the body before this runs; the executor is then forced to the
        // calling user whatever the body held.
        HsSysUser user = SecurityUtil.getCurrentUserInfo();
        startDTO.setExecutorId(user.getId());
        return Result.success(hsTaskExecuteRecordService.start(startDTO));
    }

    @ApiModelProperty(value = "点位上传")
    @PostMapping(value = "/pointUpload")
    public Result pointUpload(@RequestBody @Valid PointUploadDTO pointUploadDTO) {
        // No executor is stamped here: the body alone identifies the execution, and whatever the
        // service returns is wrapped in a raw Result.
        return Result.success(hsTaskExecuteRecordService.pointUpload(pointUploadDTO));
    }

    @ApiModelProperty(value = "结束执行")
    @PostMapping(value = "/end")
    public Result end(@RequestBody @Valid ExecutorRecordEndDTO endDTO) {
        // As with pointUpload, the caller's identity is not written onto the body before ending
        // the execution.
        return Result.success(hsTaskExecuteRecordService.end(endDTO));
    }

    /**
     * 维修记录提交
     * @param repairSubmitDTO
     */
    @ApiModelProperty(value = "维修记录提交")
    @PostMapping("/repairSubmit")
    public Result repairSubmit(@RequestBody @Valid RepairSubmitDTO repairSubmitDTO){
        HsSysUser user = SecurityUtil.getCurrentUserInfo();
        // Both executorId and type are forced, so the caller becomes the executor and the record
        // is always filed as a pipe repair, whatever the body sent.
        repairSubmitDTO.setExecutorId(user.getId());
        repairSubmitDTO.setType(TaskTypeEnum.PIPE_REPAIR.getType());
        return Result.success(hsTaskExecuteRecordService.repairSubmit(repairSubmitDTO));

    }

    /**
     * 判断当前正在巡查数量
     * @param userId 用户id
     */
    @ApiModelProperty(value = "判断当前正在巡查数量")
    @ApiImplicitParams({@ApiImplicitParam(name = "userId",value = "用户id")})
    @GetMapping("/isTaskExecute")
    public Result isTaskExecute(Long userId){
        // Counts the user's records whose status is anything but 1. The or-isNull branch is needed
        // because SQL's != never matches NULL, so records with no status are counted too, and
        // and(...) brackets the two so the executor filter applies to both. userId is not marked
        // required, so it may arrive null.
        Integer count = hsTaskExecuteRecordService.getBaseMapper().selectCount(new LambdaQueryWrapper<HsTaskExecuteRecord>().eq(HsTaskExecuteRecord::getExecutorId, userId)
                .and(e -> e.ne(HsTaskExecuteRecord::getStatus,1).or().isNull(HsTaskExecuteRecord::getStatus)));
        return Result.success(count);
    }

    /**
     * 导出记录
     * @param request
     * @param response
     * @param queryDTO
     * @param type 0-检测导出 1-巡查导出
     */
    public void exportRecord(HttpServletRequest request, HttpServletResponse response, TaskExecuteRecordQueryDTO queryDTO, int type){
        // type sets only the file-name prefix here (0 gives 检测, 1 gives 巡查); any other value
        // leaves it empty, so the name becomes just 记录查询. The service also receives type when it
        // builds the workbook.
        String typeName = "";
        if(type == 0){//0-检测导出
            typeName = "检测";
        }else if(type == 1){//1-巡查导出
            typeName = "巡查";
        }
        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        // The workbook is built before the try block, so an exception from the service propagates
        // unchanged instead of becoming the 导出失败 error.
        Workbook workbook=hsTaskExecuteRecordService.exportTaskExecuteRecord(queryDTO, type);
        String fileName=typeName+"记录查询";
        try {
            // reset clears any status, headers and buffered body already on the response, so only
            // the attachment headers set below are sent.
            response.reset();
            // String.valueOf turns a missing User-Agent header into the text "null", which avoids
            // a NullPointerException and falls through to the URL-encoded branch.
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            // Firefox gets the UTF-8 bytes re-read as ISO-8859-1 inside a quoted filename. Other
            // browsers get a URL-encoded name. The extension follows the workbook format in both branches.
            String extension = ExcelHelper.suffix(workbook);
            if (UserAgent.indexOf("firefox") >= 0) {
                response.setHeader("content-disposition", "attachment;filename=\""+new String (fileName.getBytes ("UTF-8"),"iso-8859-1")+extension+"\"");
            } else {
                response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8")+extension);
            }
            // The content type is always the legacy Excel type, whichever extension was chosen
            // above.
            response.setContentType ( "application/vnd.ms-excel;charset=UTF-8" );
            response.setCharacterEncoding ("UTF-8");
            output = response.getOutputStream ();
            bufferedOutPut = new BufferedOutputStream ( output );
            workbook.write ( bufferedOutPut );
            // Flushing pushes the buffered bytes to the servlet stream; closing bufferedOutPut
            // then also closes output, because BufferedOutputStream closes the stream it wraps.
            bufferedOutPut.flush ();
            if (bufferedOutPut!= null){
                bufferedOutPut.close();
            }
            if (output != null){
                output.close();
            }
        } catch (Exception e) {
            // Any exception from encoding the name or writing the workbook is replaced by a
            // UnifiedException carrying only the message 导出失败, without the original exception
            // attached.
            throw new UnifiedException("导出失败");
        }
    }

    /**
     * 导出检测记录
     * @param request
     * @param response
     * @param queryDTO
     */
    @ApiOperation("导出检测记录")
    @GetMapping(value = "/exportTestRecord")
    public void exportTestRecord(HttpServletRequest request, HttpServletResponse response, TaskExecuteRecordQueryDTO queryDTO) {
        // Type 0 gives the 检测 file-name prefix.
        this.exportRecord(request,response,queryDTO,0);
    }

    /**
     * 导出巡查记录
     * @param request
     * @param response
     * @param queryDTO
     */
    @ApiOperation("导出巡查记录")
    @GetMapping(value = "/exportPatrolRecord")
    public void exportPatrolRecord(HttpServletRequest request, HttpServletResponse response, TaskExecuteRecordQueryDTO queryDTO) {
        // Type 1 gives the 巡查 file-name prefix.
        this.exportRecord(request,response,queryDTO,1);
    }

}
