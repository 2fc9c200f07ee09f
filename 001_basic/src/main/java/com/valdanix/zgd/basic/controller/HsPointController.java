/*
 * Serves the pipe-point HTTP API under /hsPoint: create, update, drag-move, lookup, delete, paged
 * and unpaged search, Excel import and export, curves and range search. Almost every handler hands
 * its parameters straight to HsPointService and returns the service's Result unchanged. The list
 * handler instead builds its own MyBatis-Plus query. The export handlers take a POI Workbook from
 * the service and stream it as an .xlsx download. The weChat paths call the same service methods
 * as their plain counterparts, so they differ only in URL.
 */
package com.valdanix.zgd.basic.controller;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.request.PointUpdateDTO;
import com.valdanix.zgd.basic.api.dto.response.CureDTO;
import com.valdanix.zgd.basic.api.dto.response.HsPointDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.PointDistanceDTO;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.service.HsPointService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.exception.UnifiedException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.time.LocalDateTime;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 管点 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/hsPoint")
@Api(tags = "管点")
public class HsPointController {

    /**
     * The injected service is the controller's only state, and every handler except list delegates
     * its logic to it.
     */
    @Resource
    private HsPointService hsPointService;

    @GetMapping("judgeCode")
    @ApiOperation("判断附属物点编号是否存在")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "管段编号", required = true),
            @ApiImplicitParam(name = "id", value = "主键ID,修改必传")
    })
    public Result judgeCode(String code, Integer id) {
        return hsPointService.judgeCode(code, id);
    }

    @PostMapping("addOrUpdate")
    @ApiOperation("新增或修改管点")
    public Result addOrUpdate(@RequestBody @Valid HsPointDetailDTO detailDTO) {
        return hsPointService.addOrUpdate(detailDTO);
    }

    @PostMapping("addOrUpdateNew")
    @ApiOperation("新增或修改管点(新)")
    public Result addOrUpdateNew(@RequestBody @Valid HsPointDetailDTO detailDTO) {
        return hsPointService.addOrUpdateNew(detailDTO);
    }

    @PostMapping("updateXY")
    @ApiOperation("管点拖拽修改")
    public Result updateXY(@RequestBody PointUpdateDTO[] detailDTO) {
        return hsPointService.updateXY(detailDTO);
    }

    @GetMapping("detail")
    @ApiOperation("详情，根据ID")
    public Result<HsPointDetailDTO> detail(Integer id) {
        // Picks the Integer overload of detail. detailByCode passes a String and so reaches the
        // by-code overload.
        return hsPointService.detail(id);
    }

    @GetMapping("detailByCode")
    @ApiOperation("详情，根据code")
    public Result<HsPointDetailDTO> detailByCode(String code) {
        return hsPointService.detail(code);
    }

    @GetMapping("detailByCode/weChat")
    @ApiOperation("详情，根据code(小程序)")
    public Result<HsPointDetailDTO> detailByCodeWechat(String code) {
        // Identical to detailByCode; only the path differs.
        return hsPointService.detail(code);
    }

    @PostMapping("deleteByIds")
    @ApiOperation("删除")
    public Result deleteByIds(@RequestBody @Valid List<Integer> ids) {
        return hsPointService.deleteByIds(ids);
    }

    @PostMapping("deleteByIdsNew")
    @ApiOperation("删除(新)")
    public Result deleteByIdsNew(@RequestBody @Valid List<Integer> ids) {
        return hsPointService.deleteByIdsNew(ids);
    }

    @GetMapping("getAllByPage")
    @ApiOperation("分页")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "netType", value = "管线性质"),
            @ApiImplicitParam(name = "content", value = "所属道路/管点编号"),
            @ApiImplicitParam(name = "code", value = "管点编号"),
            @ApiImplicitParam(name = "feature", value = "特征点类型"),
            @ApiImplicitParam(name = "appendant", value = "附属物类型"),
            @ApiImplicitParam(name = "bound", value = "0流量站 1液位站 2水质站 3智能井盖")
    })
    public Result<IPage<HsPoint>> getAllByPage(Page page, String netType, String content, String code, String feature, String appendant, String bound) {
        return hsPointService.getAllByPage(page, netType, content, code, feature, appendant, bound);
    }

    @GetMapping("getAllByPage/weChat")
    @ApiOperation("分页(小程序)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "netType", value = "管线性质"),
            @ApiImplicitParam(name = "content", value = "所属道路/管点编号"),
            @ApiImplicitParam(name = "code", value = "管点编号"),
            @ApiImplicitParam(name = "feature", value = "特征点类型"),
            @ApiImplicitParam(name = "appendant", value = "附属物类型"),
            @ApiImplicitParam(name = "bound", value = "0流量站 1液位站 2水质站 3智能井盖")
    })
    public Result<IPage<HsPoint>> getAllByPageWeChat(Page page, String netType, String content, String code, String feature, String appendant, String bound) {
        return hsPointService.getAllByPage(page, netType, content, code, feature, appendant, bound);
    }

    @GetMapping("list")
    @ApiOperation(value = "管点列表接口")
    @ApiImplicitParams({@ApiImplicitParam(name = "appendant", value = "附属物")})
    public Result<List<HsPoint>> list(String appendant) {
        // Unpaged query run directly against the service's list, without a service-specific
        // method.
        LambdaQueryWrapper<HsPoint> queryWrapper = new LambdaQueryWrapper();
        // Rows whose deleted column is not 0 are always excluded, whatever the filter.
        queryWrapper.eq(HsPoint::getDeleted, 0);
        // The appendant condition is added only when the value has non-whitespace text. Null, ""
        // or "  " therefore return all non-deleted points.
        if (StrUtil.isNotBlank(appendant)) {
            queryWrapper.eq(HsPoint::getAppendant, appendant);
        }
        return Result.success(hsPointService.list(queryWrapper));

    }

    @GetMapping("/exportPoint")
    @ApiOperation(value = "导出管点数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "netType", value = "管线性质"),
            @ApiImplicitParam(name = "content", value = "所属道路/管点编号"),
            @ApiImplicitParam(name = "code", value = "管点编号"),
            @ApiImplicitParam(name = "feature", value = "特征点类型"),
            @ApiImplicitParam(name = "appendant", value = "附属物类型")
    })
    public void exportTownUser(HttpServletRequest request, HttpServletResponse response, String netType, String content, String code, String feature, String appendant) {
        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        // The workbook is built before the try block, so an exception from the service propagates
        // as thrown instead of being turned into the export failure below.
        Workbook workbook = hsPointService.exportPoint(netType, content, code, feature, appendant);
        String fileName = "管点数据";
        try {
            // Resetting clears any status, headers or buffered body set earlier. It has to happen
            // before the download headers are set and the output stream is taken.
            response.reset();
            // getHeader returns null when User-Agent is absent, read as "null", not Firefox.
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            if (UserAgent.indexOf("firefox") >= 0) {
                // For Firefox the UTF-8 bytes of the name are re-read as ISO-8859-1, so the quoted
                // header value carries the raw UTF-8 bytes. Other browsers get the name
                // percent-encoded by URLEncoder.
                response.setHeader("content-disposition", "attachment;filename=\"" + new String(fileName.getBytes("UTF-8"), "iso-8859-1") + ".xlsx\"");
            } else {
                response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8") + ".xlsx");
            }
            // Declares the legacy Excel MIME type, although the suggested file name ends in .xlsx.
            response.setContentType("application/vnd.ms-excel;charset=UTF-8");
            response.setCharacterEncoding("UTF-8");
            output = response.getOutputStream();
            bufferedOutPut = new BufferedOutputStream(output);
            // The whole workbook is serialized into the buffer, and the flush then pushes any
            // bytes still held there to the servlet stream before closing.
            workbook.write(bufferedOutPut);
            bufferedOutPut.flush();
            if (bufferedOutPut != null) {
                bufferedOutPut.close();
            }
            if (output != null) {
                output.close();
            }
        } catch (Exception e) {
            // Any failure while setting headers or writing, IOException included, surfaces only as
            // this fixed message.
            throw new UnifiedException("导出失败");
        }
    }

    @ApiOperation("导出管点模板")
    @GetMapping("exportPointTemplate")
    public void exportPointTemplate(HttpServletRequest request, HttpServletResponse response) {

        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        // The template takes no filters; the service alone decides its content. The header and
        // streaming steps that follow match exportTownUser.
        Workbook workbook = hsPointService.exportPointTemplate();
        String fileName = "管点导入模板";
        try {
            response.reset();
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            if (UserAgent.indexOf("firefox") >= 0) {
                response.setHeader("content-disposition", "attachment;filename=\"" + new String(fileName.getBytes("UTF-8"), "iso-8859-1") + ".xlsx\"");
            } else {
                response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8") + ".xlsx");
            }
            response.setContentType("application/vnd.ms-excel;charset=UTF-8");
            response.setCharacterEncoding("UTF-8");
            output = response.getOutputStream();
            bufferedOutPut = new BufferedOutputStream(output);
            workbook.write(bufferedOutPut);
            bufferedOutPut.flush();
            if (bufferedOutPut != null) {
                bufferedOutPut.close();
            }
            if (output != null) {
                output.close();
            }
        } catch (Exception e) {
            throw new UnifiedException("导出失败");
        }
    }

    @PostMapping("importPoint")
    @ApiOperation("导入管点")
    public Result importPoint(MultipartFile file) {
        return hsPointService.importPoint(file);
    }

    @GetMapping("appPointPage")
    @ApiOperation("app窨井分页")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "窨井编号"),
            @ApiImplicitParam(name = "wellType", value = "井盖类型"),
            @ApiImplicitParam(name = "wellTexture", value = "井盖材质"),
    })
    public Result<IPage<HsPoint>> appPointPage(Page page, String code, String wellType, String wellTexture) {
        // Filters by well code, cover type and cover material, passed through as optional strings.
        return hsPointService.appPointPage(page, code, wellType, wellTexture);
    }

    @GetMapping("appPointPage/WeChat")
    @ApiOperation("app窨井分页(小程序)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "窨井编号"),
            @ApiImplicitParam(name = "wellType", value = "井盖类型"),
            @ApiImplicitParam(name = "wellTexture", value = "井盖材质"),
    })
    public Result<IPage<HsPoint>> appPointPageWeChat(Page page, String code, String wellType, String wellTexture) {
        // Same service call as appPointPage.
        return hsPointService.appPointPage(page, code, wellType, wellTexture);
    }

    @GetMapping("appManHoleCure")
    @ApiOperation("app24小时过程线")
    public Result<CureDTO> appManHoleCure(String code) {
        // Passes the code straight to the service, which builds the 24-hour curve.
        return hsPointService.appManHoleCure(code);
    }

    @GetMapping("syn")
    @ApiOperation("gis点和线数据同步（开发人员使用）")
    public Result syn() {
        // A GET that triggers the service's GIS point and line synchronization, and takes no
        // parameters.
        return hsPointService.syn();
    }

    @GetMapping("pointDataDatil")
    @ApiImplicitParams({

            @ApiImplicitParam(name = "pointCode", value = "管点编号"),
            @ApiImplicitParam(name = "startTime", value = "起始时间"),
            @ApiImplicitParam(name = "endTime", value = "结束时间"),
    })
    @ApiOperation("窨井数据详情")
    public Result<CureDTO> pointDataDatil(String pointCode, LocalDateTime startTime, LocalDateTime endTime) {
        // Here the service returns a bare CureDTO, so the controller wraps it in Result.success
        // itself. Most other handlers receive a Result ready-made.
        return Result.success(hsPointService.pointDataDatil(pointCode, startTime, endTime));
    }

    @GetMapping("pointInRange")
    @ApiImplicitParams({

            @ApiImplicitParam(name = "longitude", value = "当前经度"),
            @ApiImplicitParam(name = "latitude", value = "当前纬度"),
            @ApiImplicitParam(name = "range", value = "距离(m)"),
    })
    @ApiOperation("范围点位查询")
    public Result<List<PointDistanceDTO>> pointInRange(Double longitude, Double latitude, Double range) {
        // The range is in metres per its annotation. The service's list is wrapped in
        // Result.success, and all three values may be null.
        return Result.success(hsPointService.pointInRange(longitude, latitude, range));
    }
}
