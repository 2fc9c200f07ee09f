/*
 * Serves real-time pumping-station data: a time-range series for one station code, the latest
 * reading for a code, a keyword-paged list, and an Excel download of the keyword matches. list and
 * getLastDataByCode return the Result built by LqPumpingStationRealDataService, so their error
 * handling lives there, while pageQuery wraps its page in Result.success. export follows the same
 * download sequence as the station export: build the workbook, reset the response, set a
 * browser-dependent Content-Disposition, then stream and close.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.LqPumpingStationDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LqPumpingStationRealDataLineRes;
import com.valdanix.zgd.basic.service.LqPumpingStationRealDataService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.exception.UnifiedException;
import com.valdanix.zgd.common.utils.ExcelHelper;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/lqPumpingStationRealData")
public class LqPumpingStationRealDataController {
    @Autowired
    private LqPumpingStationRealDataService pumpingStationRealDataService;

    /**
     * 泵站实时数据列表
     * @param beginTime
     * @param endTime
     * @param stationCode
     * @return
     */
    @GetMapping("list")
    @ApiOperation("泵站实时数据列表")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "beginTime",value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime",value = "结束时间戳"),
            @ApiImplicitParam(name = "stationCode",value = "泵站编号")
    })
    public Result<LqPumpingStationRealDataLineRes> list(Long beginTime, Long endTime, String stationCode){
        // Stations are picked by code here, while the hourly endpoint takes a numeric id. Omitted
        // timestamps arrive as null.
        return  pumpingStationRealDataService.listQuery(beginTime,endTime,stationCode);
    }

    /**
     * 获取泵站最后一条数据
     * @param code
     * @return
     */
    @GetMapping("getLastDataByCode")
    @ApiOperation("获取泵站最后一条数据")
    @ApiImplicitParams(value={
            @ApiImplicitParam(name = "code",value = "开始时间戳"),
    })
    public Result<LqPumpingStationDetailDTO> getLastDataByCode(String code){
        // The service builds the Result itself, so it alone decides how a code with no data is
        // reported.
        return pumpingStationRealDataService.getLastDataByCode(code);
    }

    /**
     * 分页
     */
    @GetMapping("pageQuery")
    @ApiOperation("泵站实时数据分页")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "keyword",value = "关键字"),
            @ApiImplicitParam(name = "size",value = "分页大小",defaultValue = "10"),
            @ApiImplicitParam(name = "current",value = "当前页",defaultValue = "1")
    })
    public Result<IPage<LqPumpingStationDetailDTO>> pageQuery(Page page, String keyword){
        // size and current bind onto the Page, and MyBatis-Plus defaults them to 10 and 1 when
        // they are not sent.
        return Result.success(pumpingStationRealDataService.pageQuery(page,keyword));
    }

    /**
     * 导出
     */
    @GetMapping("export")
    @ApiOperation("泵站实时数据导出")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "keyword",value = "关键字"),
            @ApiImplicitParam(name = "size",value = "分页大小",defaultValue = "10"),
            @ApiImplicitParam(name = "current",value = "当前页",defaultValue = "1")
    })
    public void export(HttpServletRequest request, HttpServletResponse response, String keyword){
        OutputStream output;
        BufferedOutputStream bufferedOutPut = null;
        // This is called before the try, so a failure building the workbook is not turned into the
        // export failure message.
        Workbook workbook = pumpingStationRealDataService.export(keyword);
        String fileName = "泵站数据";
        try {
            response.reset();
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            // Unlike the station export, the extension is computed inside the try, so an error
            // here becomes the generic failure.
            String ext = ExcelHelper.suffix(workbook);
            if (UserAgent.indexOf("firefox") >= 0) {
                // Firefox gets the UTF-8 bytes of the name passed through ISO-8859-1 in a quoted
                // filename, and other clients get the name percent-encoded.
                response.setHeader("content-disposition", "attachment;filename=\"" + new String(fileName.getBytes("UTF-8"), "iso-8859-1") + ext + "\"");
            } else {
                response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8")+ext);
            }
            response.setContentType("application/vnd.ms-excel;charset=UTF-8");
            response.setCharacterEncoding("UTF-8");
            output = response.getOutputStream();
            bufferedOutPut = new BufferedOutputStream(output);
            workbook.write(bufferedOutPut);
            // The buffer is flushed before close so the tail of the workbook reaches the client.
            bufferedOutPut.flush();
            if (bufferedOutPut != null) {
                bufferedOutPut.close();
            }
            if (output != null) {
                output.close();
            }
        } catch (Exception e) {
            // The original cause is dropped, and callers see only the fixed message.
            throw new UnifiedException("导出失败");
        }
    }
}
