/*
 * Serves the sludge plant's weighbridge records over HTTP under /ZgdWeighbridgeRealData; each
 * handler passes its arguments unchanged to one injected service and returns what that service
 * returns. Every endpoint filters by the same optional start timestamp, end timestamp and car
 * code. Paging, plain listing, summary listing and the two exports differ only in which service
 * method receives these filters.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.ZgdWeighbridgeCountResDTO;
import com.valdanix.zgd.basic.api.dto.response.ZgdWeighbridgeRealDataResDTO;
import com.valdanix.zgd.basic.service.ZgdWeighbridgeRealDataService;
import com.valdanix.zgd.common.api.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 污泥厂地磅数据表　前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/ZgdWeighbridgeRealData")
@Api(tags = "污泥厂地磅数据")
public class ZgdWeighbridgeRealDataController{

    @Autowired
    private ZgdWeighbridgeRealDataService weighbridgeRealDataService;

    /**
     * The Page argument has no annotation, so Spring binds it from request parameters by its
     * setters. Its current-page and size values therefore come from the query string alongside ss,
     * ee and carCode.
     */
    @GetMapping("pageQuery")
    @ApiOperation(value = "污泥厂数据分页")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ss", value = "开始时间戳"),
            @ApiImplicitParam(name = "ee", value = "结束时间戳"),
            @ApiImplicitParam(name = "carCode", value = "车号"),
    })
    public Result<Page<ZgdWeighbridgeRealDataResDTO>> pageQuery(Page page,Long ss,Long ee,String carCode) {
        return weighbridgeRealDataService.pageQuery(page,ss,ee,carCode);
    }


    @GetMapping("listQuery")
    @ApiOperation(value = "污泥厂数据列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ss", value = "开始时间戳"),
            @ApiImplicitParam(name = "ee", value = "结束时间戳"),
            @ApiImplicitParam(name = "carCode", value = "车号"),
    })
    public Result<List<ZgdWeighbridgeRealDataResDTO>> listQuery(Long ss,Long ee,String carCode) {
        return weighbridgeRealDataService.listQuery(ss,ee,carCode);
    }

    /**
     * The raw HttpServletResponse goes to the service so the service can write the export into the
     * response body itself. Any IOException from that write propagates out of this handler.
     */
    @GetMapping("excelImport")
    @ApiOperation(value = "污泥厂数据导出")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ss", value = "开始时间戳"),
            @ApiImplicitParam(name = "ee", value = "结束时间戳"),
            @ApiImplicitParam(name = "carCode", value = "车号"),
    })
    public Result excelImport(Long ss, Long ee, String carCode, HttpServletResponse response) throws IOException {
        return weighbridgeRealDataService.excelImport(ss,ee,carCode,response);
    }

    /**
     * Takes the same filters and response hand-off as excelImport, but calls the service's summary
     * export method instead.
     */
    @GetMapping("excelCountImport")
    @ApiOperation(value = "污泥厂汇总数据导出")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ss", value = "开始时间戳"),
            @ApiImplicitParam(name = "ee", value = "结束时间戳"),
            @ApiImplicitParam(name = "carCode", value = "车号"),
    })
    public Result excelCountImport(Long ss,Long ee,String carCode,HttpServletResponse response) throws IOException {
        return weighbridgeRealDataService.excelCountImport(ss,ee,carCode,response);
    }

    /**
     * Returns the summary DTO list wrapped in a Result, which the service builds from the same
     * three filters the other endpoints use.
     */
    @GetMapping("countListQuery")
    @ApiOperation(value = "汇总视图")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ss", value = "开始时间戳"),
            @ApiImplicitParam(name = "ee", value = "结束时间戳"),
            @ApiImplicitParam(name = "carCode", value = "车号"),
    })
    public  Result<List<ZgdWeighbridgeCountResDTO>>  countListQuery(Long ss,Long ee,String carCode){
        return weighbridgeRealDataService.countListQuery(ss,ee,carCode);
    }

}
