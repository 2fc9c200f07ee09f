/*
 * Serves GET endpoints under /pullDown that supply dropdown and search data. Many handlers walk a
 * fixed enum's constants in declaration order and collect each constant's name into a list;
 * getDirection builds NameValueDTO entries from its enum instead. The road and station handlers
 * turn a Map<Integer,String> from BusinessHelper into NameValueDTO pairs, and the remaining
 * handlers pass a list or page from BusinessHelper straight through. Every handler wraps its data
 * with Result.success, and the controller holds no state beyond the injected helper.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.enums.AppendantPointEnum;
import com.valdanix.zgd.basic.api.dto.enums.FeaturePointEnum;
import com.valdanix.zgd.basic.api.dto.enums.FlawThinNameEnum;
import com.valdanix.zgd.basic.api.dto.enums.LineDirectionEnum;
import com.valdanix.zgd.basic.api.dto.enums.LineLayWayEnum;
import com.valdanix.zgd.basic.api.dto.enums.LineTextureEnum;
import com.valdanix.zgd.basic.api.dto.enums.LineTypeEnum;
import com.valdanix.zgd.basic.api.dto.enums.NodePropertyEnum;
import com.valdanix.zgd.basic.api.dto.enums.WellTextureEnum;
import com.valdanix.zgd.basic.api.dto.enums.WellTypeEnum;
import com.valdanix.zgd.basic.api.dto.enums.WsYsEnum;
import com.valdanix.zgd.basic.api.dto.response.NameValueDTO;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.service.helper.BusinessHelper;
import com.valdanix.zgd.common.api.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/pullDown")
@Api(tags = "下拉列表")
public class PullDownController  {

    @Resource
    private BusinessHelper businessHelper;

    @GetMapping("getNetType")
    @ApiOperation(value = "管网性质下拉（污水或雨水）")
    public Result<List<String>> getNetType() {
        // Starts empty and gains exactly one entry per WsYsEnum constant, so an enum with three
        // constants yields a three-element list.
        List<String> values = new ArrayList<>();
        // values() returns the constants in declaration order, so the dropdown order is fixed by
        // the enum source, not sorted here.
        WsYsEnum[] wsysEnums = WsYsEnum.values();
        for (WsYsEnum item : wsysEnums) {
            // Only the name is kept; if two constants shared a name, it would appear twice because
            // nothing removes duplicates.
            values.add(item.getName());
        }
        return Result.success(values);
    }

    @GetMapping("getNodeProperty")
    @ApiOperation(value = "节点性质下拉")
    public Result<List<String>> getNodeProperty() {
        List<String> values = new ArrayList<>();
        // Same name-only pattern as getNetType; each of the string-list handlers below differs
        // only in the enum it reads.
        NodePropertyEnum[] nodePropertyEnums = NodePropertyEnum.values();
        for (NodePropertyEnum item : nodePropertyEnums) {
            values.add(item.getName());
        }
        return Result.success(values);
    }

    @GetMapping("getFeature")
    @ApiOperation(value = "管点特征点下拉")
    public Result<List<String>> getFeature() {
        List<String> values = new ArrayList<>();
        FeaturePointEnum[] featurePointEnums = FeaturePointEnum.values();
        for (FeaturePointEnum item : featurePointEnums) {
            values.add(item.getName());
        }
        return Result.success(values);
    }

    @GetMapping("getAppendant")
    @ApiOperation(value = "附属物下拉")
    public Result<List<String>> getAppendant() {
        List<String> values = new ArrayList<>();
        AppendantPointEnum[] appendantPointEnums = AppendantPointEnum.values();
        for (AppendantPointEnum item : appendantPointEnums) {
            values.add(item.getName());
        }
        return Result.success(values);
    }

    @GetMapping("getWellType")
    @ApiOperation(value = "井盖类型下拉")
    public Result<List<String>> getWellType() {
        List<String> values = new ArrayList<>();
        WellTypeEnum[] wellTypeEnums = WellTypeEnum.values();
        for (WellTypeEnum item : wellTypeEnums) {
            values.add(item.getName());
        }
        return Result.success(values);
    }

    @GetMapping("getWellTextureType")
    @ApiOperation(value = "井盖材质/井圈材质下拉")
    public Result<List<String>> getWellTextureType() {
        List<String> values = new ArrayList<>();
        // One list serves both cover texture and ring texture fields, per the operation label.
        WellTextureEnum[] wellTextureEnums = WellTextureEnum.values();
        for (WellTextureEnum item : wellTextureEnums) {
            values.add(item.getName());
        }
        return Result.success(values);
    }

    @GetMapping("getLineTexture")
    @ApiOperation(value = "管线材质下拉")
    public Result<List<String>> getLineTexture() {
        List<String> values = new ArrayList<>();
        LineTextureEnum[] lineTextureEnums = LineTextureEnum.values();
        for (LineTextureEnum item : lineTextureEnums) {
            values.add(item.getName());
        }
        return Result.success(values);
    }

    @GetMapping("getLineLayWay")
    @ApiOperation(value = "管线埋设方式下拉")
    public Result<List<String>> getLineLayWay() {
        List<String> values = new ArrayList<>();
        LineLayWayEnum[] lineLayWayEnums = LineLayWayEnum.values();
        for (LineLayWayEnum item : lineLayWayEnums) {
            values.add(item.getName());
        }
        return Result.success(values);
    }

    @GetMapping("getLineType")
    @ApiOperation(value = "管线类型下拉")
    public Result<List<String>> getLineType() {
        List<String> values = new ArrayList<>();
        LineTypeEnum[] lineTypeEnums = LineTypeEnum.values();
        for (LineTypeEnum item : lineTypeEnums) {
            values.add(item.getName());
        }
        return Result.success(values);
    }

    @GetMapping("getDirection")
    @ApiOperation(value = "流向下拉")
    public Result<List<NameValueDTO>> getDirection() {
        // Unlike the string-only lists, each entry keeps the constant's id as the first
        // constructor argument and its value as the third, with null in the middle slot.
        List<NameValueDTO> values = new ArrayList<>();
        LineDirectionEnum[] lineDirectionEnums = LineDirectionEnum.values();
        for (LineDirectionEnum item : lineDirectionEnums) {
            values.add(new NameValueDTO(item.getId(), null, item.getValue()));
        }
        return Result.success(values);
    }

    @GetMapping("getRoads")
    @ApiOperation(value = "道路列表下拉")
    public Result<List<NameValueDTO>> getRoads() {
        // The map is fetched from the helper on each call; an empty map produces an empty list
        // rather than an error.
        Map<Integer,String> roadMap = businessHelper.getRoads();
        List<NameValueDTO> dtos = new ArrayList<>();
        // Output order follows the map's own key iteration order, since the keys are not sorted
        // here.
        for (Integer key : roadMap.keySet()) {
            // Each key triggers a second lookup through get; a key mapped to null would yield an
            // entry with a null name.
            dtos.add(new NameValueDTO(key, roadMap.get(key)));
        }
        return Result.success(dtos);
    }

    @GetMapping("getWaterLevelStations")
    @ApiOperation(value = "液位站列表下拉")
    public Result<List<NameValueDTO>> getWaterLevelStations() {
        // Same map-to-DTO conversion as getRoads; the variable keeps the name roadMap although it
        // holds water-level stations.
        Map<Integer,String> roadMap = businessHelper.getWaterLevelStations();
        List<NameValueDTO> dtos = new ArrayList<>();
        for (Integer key : roadMap.keySet()) {
            dtos.add(new NameValueDTO(key, roadMap.get(key)));
        }
        return Result.success(dtos);
    }

    @GetMapping("getWaterFlowStations")
    @ApiOperation(value = "流量站列表下拉")
    public Result<List<NameValueDTO>> getWaterFlowStations() {
        // Same conversion again, this time over the flow stations map.
        Map<Integer,String> roadMap = businessHelper.getWaterFlowStations();
        List<NameValueDTO> dtos = new ArrayList<>();
        for (Integer key : roadMap.keySet()) {
            dtos.add(new NameValueDTO(key, roadMap.get(key)));
        }
        return Result.success(dtos);
    }

    @GetMapping("getDeviceNames")
    @ApiOperation(value = "设备名称下拉（液位和流量）")
    public Result<List<NameValueDTO>> getDeviceNames() {
        // The helper already returns DTOs, so the controller adds no conversion; the device
        // endpoints below differ only in which helper method they call.
        List<NameValueDTO> dtos = businessHelper.getDeviceNames();
        return Result.success(dtos);
    }

    @GetMapping("getLevelDeviceNames")
    @ApiOperation(value = "设备名称下拉（液位）")
    public Result<List<NameValueDTO>> getLevelDeviceNames() {
        List<NameValueDTO> dtos = businessHelper.getLevelDeviceNames();
        return Result.success(dtos);
    }

    @GetMapping("getFlowDeviceNames")
    @ApiOperation(value = "设备名称下拉（流量）")
    public Result<List<NameValueDTO>> getFlowDeviceNames() {
        List<NameValueDTO> dtos = businessHelper.getFlowDeviceNames();
        return Result.success(dtos);
    }

    @GetMapping("getWaterQualityDeviceNames")
    @ApiOperation(value = "设备名称下拉（水质）")
    public Result<List<NameValueDTO>> getWaterQualityDeviceNames() {
        List<NameValueDTO> dtos = businessHelper.getWaterQualityDeviceNames();
        return Result.success(dtos);
    }

    @GetMapping("getWaterlogMonitoringDeviceNames")
    @ApiOperation(value = "设备名称下拉（内涝监测站）")
    public Result<List<NameValueDTO>> getWaterlogMonitoringDeviceNames() {
        List<NameValueDTO> dtos = businessHelper.getWaterlogMonitoringDeviceNames();
        return Result.success(dtos);
    }

    @GetMapping("getSewageTreatmentPlant")
    @ApiOperation(value = "设备名称下拉（污水厂）")
    public Result<List<NameValueDTO>> getSewageTreatmentPlant() {
        List<NameValueDTO> dtos = businessHelper.getSewageTreatmentPlant();
        return Result.success(dtos);
    }

    @GetMapping("cctvFlawNamePull")
    @ApiOperation(value = "cctv-缺陷细项-名称代码")
    public Result<List<String>> cctvFlawNamePull() {
        List<String> values = new ArrayList<>();
        // Builds a name-only list from FlawThinNameEnum constants, in declaration order, like the
        // other enum handlers.
        FlawThinNameEnum[] lineTypeEnums = FlawThinNameEnum.values();
        for (FlawThinNameEnum item : lineTypeEnums) {
            values.add(item.getName());
        }
        return Result.success(values);
    }

    @ApiOperation(value = "管网类型模糊搜索")
    @ApiImplicitParams({@ApiImplicitParam(name = "type", value = "类型 WS / YS"),
                        @ApiImplicitParam(name = "code", value = "编号")})
    @GetMapping("listLcodesPage")
    public Result<List<NameValueDTO>> listLcodesPage(String type, String code) {
        // type and code arrive as plain query parameters and are null when omitted; they go to the
        // helper unchanged, and any matching or limiting happens there.
        List<NameValueDTO> codes = businessHelper.listLcodesPage(type, code);
        return Result.success(codes);
    }

    @ApiOperation(value = "附属物点类型模糊搜索")
    @ApiImplicitParams({@ApiImplicitParam(name = "type", value = "附属物点类型"),
                        @ApiImplicitParam(name = "code", value = "编号")})
    @GetMapping("listPcodesPage")
    public Result<List<NameValueDTO>> listPcodesPage(String type, String code) {
        // Same pass-through as listLcodesPage, with type naming an appendant point type rather
        // than a network type.
        List<NameValueDTO> codes = businessHelper.listPcodesPage(type, code);
        return Result.success(codes);
    }


    @ApiOperation(value = "附属物检查井分页")
    @ApiImplicitParams({@ApiImplicitParam(name = "code", value = "编号")})
    @GetMapping("getReceivePoint")
    public Result<IPage<HsPoint>> getReceivePoint(Page page, String code) {
        // page has no annotation, so Spring binds its fields from request parameters; the helper
        // fills and returns the HsPoint page that is wrapped here.
        IPage<HsPoint> result = businessHelper.getReceivePoint(page, code);
        return Result.success(result);
    }
}
