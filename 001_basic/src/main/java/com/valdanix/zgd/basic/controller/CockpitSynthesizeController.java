/*
 * Exposes the cockpit integrated-control REST endpoints under /synthesize, each a thin
 * pass-through to CockpitSynthesizeService. Every handler takes its query parameters or JSON body,
 * hands them to one service method and returns that method's Result unchanged. All data access,
 * scoring and aggregation therefore happen in the service. The controller keeps no state of its
 * own beyond the injected service, and no handler needs another endpoint to be called first.
 * Swagger annotations document the parameters, including the numeric type codes some endpoints
 * accept.
 */
package com.valdanix.zgd.basic.controller;

import com.valdanix.zgd.basic.api.dto.request.ConcatRequestDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvFlawThinDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvMonitorDTO;
import com.valdanix.zgd.basic.api.dto.response.DrainWaterPropertyDTO;
import com.valdanix.zgd.basic.api.dto.response.LevelDistributionDTO;
import com.valdanix.zgd.basic.api.dto.response.LineDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LinePortrayalDTO;
import com.valdanix.zgd.basic.api.dto.response.ManHoleConcatLinesDTO;
import com.valdanix.zgd.basic.api.dto.response.ManHoleDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.NameValueDTO;
import com.valdanix.zgd.basic.api.dto.response.RealAlarmDTO;
import com.valdanix.zgd.basic.api.dto.response.SiteStatusDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterLevelDetailDTO1;
import com.valdanix.zgd.basic.dao.entity.LqDistrictInfo;
import com.valdanix.zgd.basic.dao.entity.LqDistrictLineCount;
import com.valdanix.zgd.basic.service.CockpitSynthesizeService;
import com.valdanix.zgd.common.api.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "驾驶舱--综合管控")
@RestController
@RequestMapping("/synthesize")
public class CockpitSynthesizeController {

    @Resource
    private CockpitSynthesizeService cockpitSynthesizeService;

    @GetMapping("drainWaterProperty")
    @ApiOperation("排水资产")
    public Result<DrainWaterPropertyDTO> drainWaterProperty() {
        return cockpitSynthesizeService.drainWaterProperty();
    }

    @GetMapping("manholePopUp")
    @ApiOperation("窨井/篦子弹框")
    public Result<ManHoleDetailDTO> manholePopUp(String code) {
        return cockpitSynthesizeService.manholePopUp(code);
    }

    @GetMapping("manholeLines")
    @ApiOperation("窨井弹框里关联管段")
    public Result<ManHoleConcatLinesDTO> manholeLines(String code) {
        return cockpitSynthesizeService.manholeLines(code);
    }

    @GetMapping("exroadLine")
    @ApiOperation("excel属性中的道路和管段列表")
    @ApiImplicitParam(name = "netType", value = "管网类型，WS或YS")
    public Result<List<NameValueDTO>> exroadLine(String netType) {
        return cockpitSynthesizeService.exroadLine(netType);
    }

    @GetMapping("exroadPoint")
    @ApiOperation("excel属性中的道路和井列表")
    @ApiImplicitParam(name = "type", value = "类型：1：篦子  2：窨井 3：泵站 4：化粪池 5：闸门井 6：出气井 7：溢流井 8：隔油井 9：立管")
    public Result<List<NameValueDTO>> exroadPoint(Integer type) {
        return cockpitSynthesizeService.exroadPoint(type);
    }

    @GetMapping("linePortrayal")
    @ApiOperation("管段画像")
    @ApiImplicitParam(name = "code", value = "管段编号")
    public Result<LinePortrayalDTO> linePortrayal(String code) {
        return cockpitSynthesizeService.linePortrayal(code);
    }

    @GetMapping("linePortrayalCctv")
    @ApiOperation("管段画像CCTV检测信息")
    @ApiImplicitParam(name = "code", value = "管段编号")
    public Result<List<CctvMonitorDTO>> linePortrayalCctv(String code) {
        return cockpitSynthesizeService.linePortrayalCctv(code);
    }

    @GetMapping("lastFlaws")
    @ApiOperation("管段画像CCTV最新缺陷信息")
    @ApiImplicitParam(name = "code", value = "管段编号")
    public Result<List<CctvFlawThinDTO>> lastFlaws(String code) {
        return cockpitSynthesizeService.lastFlaws(code);
    }

    @GetMapping("monitorAlarm")
    @ApiOperation("监测预警")
    @ApiImplicitParam(name = "type", value = "1:流量 2：液位")
    public Result<List<RealAlarmDTO>> monitorAlarm(Integer type) {
        return cockpitSynthesizeService.monitorAlarm(type);
    }

    @GetMapping("monitorAlarm/weChat")
    @ApiOperation("监测预警(小程序)")
    @ApiImplicitParam(name = "type", value = "1:流量 2：液位")
    public Result<List<RealAlarmDTO>> monitorAlarmWeChat(Integer type) {
        return cockpitSynthesizeService.monitorAlarm(type);
    }

    @GetMapping("levelDistribution")
    @ApiOperation("液位分布")
    public Result<List<LevelDistributionDTO>> levelDistribution() {
        return cockpitSynthesizeService.levelDistribution();
    }

    @GetMapping("getSiteStatus")
    @ApiOperation("站点状态")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "type", value = "1:流量 2：液位 3:雨量"),
            @ApiImplicitParam(name = "name", value = "名称")
    })
    public Result<List<SiteStatusDTO>> getSiteStatus(Integer type, String name) {
        return cockpitSynthesizeService.getSiteStatus(type, name);
    }

    @PostMapping("get3dConcatInfo")
    @ApiOperation("获得三维连通性分析（二维转三维）")
    public Result<ConcatRequestDTO> get3dConcatInfo(@RequestBody @Valid ConcatRequestDTO dto) {
        return cockpitSynthesizeService.get3dConcatInfo(dto);
    }

    @GetMapping("lineHealth")
    @ApiOperation("单管段健康度")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "管段编码")
    })
    public Result lineHealth(String code) {
        return cockpitSynthesizeService.lineHealth(code);
    }

    @GetMapping("getAllAvg")
    @ApiOperation("健康度综合评分--综合得分")
    public Result<NameValueDTO> getAllAvg() {
        return cockpitSynthesizeService.getAllAvg();
    }

    @GetMapping("getDrainWater")
    @ApiOperation("排水效能分析--饼图")
    public Result<List<NameValueDTO>> getDrainWater() {
        return cockpitSynthesizeService.getDrainWater();
    }

    @GetMapping("getTexture")
    @ApiOperation("材质饼图")
    public Result<List<NameValueDTO>> getTexture() {
        return cockpitSynthesizeService.getTexture();
    }

    @GetMapping("getDs")
    @ApiOperation("管径分析")
    public Result<List<NameValueDTO>> getDs() {
        return cockpitSynthesizeService.getDs();
    }

    @GetMapping("getFlaw")
    @ApiOperation("缺陷饼图")
    public Result<List<NameValueDTO>> getFlaw() {
        return cockpitSynthesizeService.getFlaw();
    }

    @GetMapping("getEventOrder")
    @ApiOperation("事件类型排序")
    public Result<List<NameValueDTO>> getEventOrder() {
        return cockpitSynthesizeService.getEventOrder();
    }

    @GetMapping("flawScore")
    @ApiOperation("缺陷事件分析--得分")
    public Result<NameValueDTO> flawScore() {
        return cockpitSynthesizeService.flawScore();
    }

    @GetMapping("drainWaterScore")
    @ApiOperation("排水效能分析--得分")
    public Result<NameValueDTO> drainWaterScore() {
        return cockpitSynthesizeService.drainWaterScore();
    }

    @GetMapping("enScore")
    @ApiOperation("环境结构因素--得分")
    public Result<NameValueDTO> enScore() {
        return cockpitSynthesizeService.enScore();
    }

    @GetMapping("enOtherScore")
    @ApiOperation("环境结构因素--其他得分（管材、管龄登）")
    public Result<List<NameValueDTO>> enOtherScore() {
        return cockpitSynthesizeService.enOtherScore();
    }

    @GetMapping("healthScore")
    @ApiOperation("健康度概览--得分")
    public Result<List<NameValueDTO>> healthScore() {
        return cockpitSynthesizeService.healthScore();
    }

    @GetMapping("detailByLastFull")
    @ApiOperation("管段充盈度详情(降序)")
    public Result<List<LineDetailDTO>> detailByLastFull() {
        return cockpitSynthesizeService.detailByLastFull();
    }

    @GetMapping("getFull")
    @ApiOperation("管道充盈度统计饼图")
    public Result<List<NameValueDTO>> getFull() {
        return cockpitSynthesizeService.getFull();
    }

    @GetMapping("getFullByLen")
    @ApiOperation("管道充盈度里程统计饼图")
    public Result<List<NameValueDTO>> getFullByLen() {
        return cockpitSynthesizeService.getFullByLen();
    }

    @GetMapping("getOverFull")
    @ApiOperation("管网路段过载数量统计(降序)")
    public Result<List<NameValueDTO>> getOverFull() {
        return cockpitSynthesizeService.getOverFull();
    }

    @GetMapping("getFullMap")
    @ApiOperation("管道充盈度范围对应管道Code列表")
    public Result<Map<String, List<String>>> getFullMap() {
        return cockpitSynthesizeService.getFullMap();
    }

    @GetMapping("detailBySedimentation")
    @ApiOperation("管段淤积风险排名")
    public Result<List<LineDetailDTO>> detailBySedimentation() {
        return cockpitSynthesizeService.detailBySedimentation();
    }

    @GetMapping("getSedimentation")
    @ApiOperation("管道淤积风险统计饼图")
    public Result<List<NameValueDTO>> getSedimentation() {
        return cockpitSynthesizeService.getSedimentation();
    }

    @GetMapping("getSedimentationByLen")
    @ApiOperation("管道淤积风险里程统计饼图")
    public Result<List<NameValueDTO>> getSedimentationByLen() {
        return cockpitSynthesizeService.getSedimentationByLen();
    }

    @GetMapping("getOverSedimentation")
    @ApiOperation("路段管网超出风险值数量统计")
    public Result<List<NameValueDTO>> getOverSedimentation() {
        return cockpitSynthesizeService.getOverSedimentation();
    }

    @GetMapping("getSedimentationMap")
    @ApiOperation("管道淤积风险值范围对应管道Code列表")
    public Result<Map<String, List<String>>> getSedimentationMap() {
        return cockpitSynthesizeService.getSedimentationMap();
    }

    @GetMapping("roadNetwork")
    @ApiOperation("道路管网")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "roadName", value = "片区名称")
    })
    public Result<List<LqDistrictInfo>> roadNetwork(String roadName) {
        return cockpitSynthesizeService.roadNetwork(roadName);
    }

    @GetMapping("realTimeInspectionWell")
    @ApiOperation("实时窨井")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "stationName", value = "设备名称")
    })
    public Result<List<WaterLevelDetailDTO1>> realTimeInspectionWell(String stationName) {
        return cockpitSynthesizeService.realTimeInspectionWell(stationName);
    }

    @GetMapping("getDistrictLineCount")
    @ApiOperation("片区管线长度统计")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "districtId", value = "片区id")
    })
    public Result<LqDistrictLineCount> getDistrictLineCount(Integer districtId) {
        return cockpitSynthesizeService.getDistrictLineCount(districtId);
    }
}
