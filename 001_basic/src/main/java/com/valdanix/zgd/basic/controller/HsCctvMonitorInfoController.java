/*
 * Serves the CCTV inspection report module over HTTP: almost every endpoint forwards its request
 * parameters unchanged to the injected HsCctvMonitorInfoService and returns that service's Result.
 * The import endpoints for the sub-sheets discard the service's return value and always answer
 * with a fixed success message, so an import failure reaches the client only as a thrown
 * exception. The bulk export asks the service for a path, streams that directory as a zip archive,
 * and then deletes the directory. The template export builds an empty eight-sheet workbook itself,
 * taking each sheet's header row from an import DTO class.
 */
package com.valdanix.zgd.basic.controller;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.request.CctvBranchPipeImportDTO;
import com.valdanix.zgd.basic.api.dto.request.CctvFileImportDTO;
import com.valdanix.zgd.basic.api.dto.request.CctvFlawAssessImportDTO;
import com.valdanix.zgd.basic.api.dto.request.CctvFlawThinImportDTO;
import com.valdanix.zgd.basic.api.dto.request.CctvMonitorInfoImportDTO;
import com.valdanix.zgd.basic.api.dto.request.CctvMonitorWellImportDTO;
import com.valdanix.zgd.basic.api.dto.request.CctvReverseImportDTO;
import com.valdanix.zgd.basic.api.dto.request.CctvYwImportDTO;
import com.valdanix.zgd.basic.api.dto.response.BranchPipeDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvCorrelationFileDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvFlawDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvFlawThinDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvInfoDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvMonitorWellDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvReverseDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvYwMixDTO;
import com.valdanix.zgd.basic.api.dto.response.FlawAssessDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.FlawMapDTO;
import com.valdanix.zgd.basic.api.dto.response.FlawTotalDTO;
import com.valdanix.zgd.basic.api.dto.response.HsFileDTO;
import com.valdanix.zgd.basic.dao.entity.HsCctvMonitorInfo;
import com.valdanix.zgd.basic.dao.entity.HsCctvReverse;
import com.valdanix.zgd.basic.service.HsCctvMonitorInfoService;
import com.valdanix.zgd.basic.util.ZipUtils;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.exception.UnifiedException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.List;
import java.util.zip.ZipOutputStream;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * cctv检测信息 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/hsCctvMonitorInfo")
@Api(tags = "cctv检测信息")
public class HsCctvMonitorInfoController {

    /**
     * The only state the controller holds. Every endpoint except the template export depends on
     * it, and the controller keeps no per-request data of its own.
     */
    @Resource
    private HsCctvMonitorInfoService hsCctvMonitorInfoService;

    /**
     * 总导入功能
     *
     * @throws ParseException
     */
    @PostMapping("importMonitorInfo")
    @ApiOperation(value = "总导入")
    public Result importMonitorInfo(MultipartFile file, String addPeople) throws ParseException {
        // The uploaded workbook and the addPeople value go to the service as they are, and a
        // ParseException thrown there propagates out of the handler unchanged.
        return hsCctvMonitorInfoService.importMonitorInfo(file,addPeople);
    }
    /**
     * 总导出功能
     */
    @CrossOrigin(origins = "*")
    @PostMapping("exportMonitorInfo")
    @ApiOperation(value = "总导出")
    public void exportMonitorInfo(HttpServletResponse response, @RequestBody @Valid List<Integer> ids) throws IOException {
        // The service also gets the response object. The string it returns is treated below as a
        // directory path, whose files are zipped into the response and then deleted.
        String url=hsCctvMonitorInfoService.exportMonitorInfo(response,ids);
        // The download name is fixed, so every export arrives as the same file name whatever ids
        // were chosen.
        String zipName = "cctvFile.zip";
        response.setContentType("APPLICATION/OCTET-STREAM");
        // The name is turned into GB2312 bytes and those bytes are read back as ISO-8859-1, so the
        // header carries the raw bytes. For the all-ASCII "cctvFile.zip" the bytes are unchanged
        // and the header holds the same 12 characters.
        response.setHeader("Content-Disposition",
                "attachment; filename=" + new String(zipName.getBytes("gb2312"), "ISO8859-1"));

        // Set by hand as well as through the annotation, and before the output stream is opened,
        // because headers set after the body is committed are ignored.
        response.setHeader("Access-Control-Allow-Origin", "*");
        // Everything written through this stream goes straight into the response body. Closing it
        // writes the zip's central directory, and without that the archive cannot be read.
        ZipOutputStream out = new ZipOutputStream(response.getOutputStream());
        try {
            ZipUtils.doCompress(url, out);
            // Pushes any buffered bytes to the client, which commits the response once the archive
            // entries are written.
            response.flushBuffer();
        } catch (Exception e) {
            // A failure while compressing is printed and passed on to the caller. The cleanup in
            // the finally block still runs, and the client may receive a truncated archive.
            e.printStackTrace();
            throw new IOException(e);
        }finally {
            // The stream is closed before any file is removed, so the archive is complete (or
            // ended) before its source files disappear.
            out.close();
            File file = new File(url);
            // listFiles returns null when the path is not an existing directory, so this loop
            // expects the service to have returned a real directory. Only its direct children are
            // deleted here.
            File[] files = file.listFiles();
            for (File file1 : files) {
                file1.delete();
            }
            // The directory is removed last because File.delete removes a directory only when it
            // is empty.
            file.delete();
        }
    }

    @GetMapping("getAllByPage")
    @ApiOperation(value = "获取CCTV检测信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "报告编号/检测机构/工程名称"),
            @ApiImplicitParam(name = "startTime", value = "（检测结束）开始时间"),
            @ApiImplicitParam(name = "endTime", value = "（检测结束）结束时间")
    })
    public Result<IPage<CctvInfoDetailDTO>> getAllByPage(Page page, String code, Long startTime, Long endTime) {
        return hsCctvMonitorInfoService.getAllByPage(page,code,startTime,endTime);
    }

    @GetMapping("judgeSole")
    @ApiOperation(value = "判断检测信息唯一性")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "主键ID"),
            @ApiImplicitParam(name = "code", value = "报告编号"),
            @ApiImplicitParam(name = "startTime", value = "开始时间"),
            @ApiImplicitParam(name = "endTime", value = "结束时间")})
    public Result judgeSole(Integer id, String code,Long startTime, Long endTime){
        // Only forwards the arguments; the rule for what counts as a duplicate report lives in the
        // service.
        return hsCctvMonitorInfoService.judgeSole(id,code,startTime,endTime);
    }

    @PostMapping("addOrUpdate")
    @ApiOperation(value = "新增或编辑报告")
    public Result addOrUpdate(@RequestBody @Valid HsCctvMonitorInfo cctvMonitorInfo) {
        return hsCctvMonitorInfoService.addOrUpdate(cctvMonitorInfo);
    }

    @PostMapping("deleteByIds")
    @ApiOperation(value = "删除cctv")
    public Result deleteByIds(@RequestBody @Valid List<Integer> ids){
        return hsCctvMonitorInfoService.deleteByIds(ids);
    }

    @GetMapping("getDetailById")
    @ApiOperation(value = "获取CCTV检测信息详情")
    public Result<CctvInfoDetailDTO> getDetailById(Integer id) {
        return hsCctvMonitorInfoService.getDetailById(id);
    }

    @GetMapping("listVideosByMonitorId")
    @ApiOperation(value = "视频查看列表")
    public Result<List<HsFileDTO>> listVideosByMonitorId(Integer monitorId) {
        return hsCctvMonitorInfoService.listVideosByMonitorId(monitorId);
    }

    /**
     * ---------------缺陷细项-----------------
     */

    @PostMapping("addOrUpdateFlaw")
    @ApiOperation(value = "新增或编辑缺陷细项")
    public Result addOrUpdateFlaw(@RequestBody @Valid CctvFlawDTO cctvFlawDTO) {
        // Adding and editing share one endpoint; which of the two happens is decided by the
        // service from the DTO's contents.
        return hsCctvMonitorInfoService.addOrUpdateFlaw(cctvFlawDTO);
    }

    @PostMapping("deleteThin")
    @ApiOperation(value = "删除缺陷细项-缺陷信息")
    public Result deleteThin(@RequestBody @Valid List<Integer> ids) {
        // Deletes detail rows of the flaw data, while deleteLineFlaw below takes ids at the
        // pipe-segment level; the two id lists refer to different records.
        return hsCctvMonitorInfoService.deleteThin(ids);
    }

    @PostMapping("deleteLineFlaw")
    @ApiOperation(value = "删除缺陷细项-管段")
    public Result deleteLineFlaw(@RequestBody @Valid List<Integer> ids) {
        return hsCctvMonitorInfoService.deleteLineFlaw(ids);
    }

    @GetMapping("flawDetail")
    @ApiOperation(value = "缺陷细项-管段详情")
    public Result<CctvFlawDTO> flawDetail(Integer id) {
        return hsCctvMonitorInfoService.flawDetail(id);
    }

    @GetMapping("thinInfo")
    @ApiOperation(value = "缺陷细项-细项详情")
    public Result<CctvFlawThinDTO> thinInfo(Integer thinId) {
        return hsCctvMonitorInfoService.thinInfo(thinId);
    }

    @GetMapping("flawMap")
    @ApiOperation(value = "缺陷地图")
    public Result<FlawMapDTO> flawMap(Integer flawId) {
        return hsCctvMonitorInfoService.flawMap(flawId);
    }

    @GetMapping("flawPage")
    @ApiOperation(value = "缺陷细项-分页")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "lineCode", value = "管段编号"),
            @ApiImplicitParam(name = "flawType", value = "缺陷数 1：有 2：无"),
            @ApiImplicitParam(name = "infoId", value = "报告ID"),
    })
    public Result<IPage<CctvFlawDTO>> flawPage(Page page, String lineCode, Integer flawType, Integer infoId) {
        // Per the annotation, flawType 1 asks for segments that have flaws and 2 for those
        // without. Any other value, or null, is passed on unchecked.
        return hsCctvMonitorInfoService.flawPage(page,lineCode,flawType,infoId);
    }

    @PostMapping("importFlaw")
    @ApiOperation(value = "缺陷细项导入")
    public Result importFlaw(Integer infoId, MultipartFile file) {
        // The service's return value is ignored, so this endpoint answers with the fixed message
        // whenever the call returns without an exception.
        hsCctvMonitorInfoService.importFlaw(infoId,file);
        return Result.success("保存管道缺陷表成功");
    }

    @GetMapping("flawTotal")
    @ApiOperation(value = "缺陷统计")
    public Result<FlawTotalDTO> constitutiveTotal(Integer infoId) {
        // Exposed at the route flawTotal although the Java method is named constitutiveTotal;
        // clients depend on the route, not on the method name.
        return hsCctvMonitorInfoService.constitutiveTotal(infoId);
    }

    /**
     * ---------------缺陷评估-----------------
     */
    @PostMapping("addOrUpdateFlawAssess")
    @ApiOperation(value = "新增或编辑缺陷评估")
    public Result<FlawAssessDetailDTO> addOrUpdateFlawAssess(@RequestBody @Valid FlawAssessDetailDTO flawAssessDetailDTO) {
        // The route says add-or-update, but the call goes to the service's updateFlawAssess. Any
        // create behaviour has to come from that service method.
        return hsCctvMonitorInfoService.updateFlawAssess(flawAssessDetailDTO);
    }

    @GetMapping("flawAssessPage")
    @ApiOperation(value = "缺陷评估分页")
    public Result<IPage<FlawAssessDetailDTO>> flawAssessPage(Page page, String lineCode, Integer infoId) {
        // Filters by segment code and report id; either can be null when the client leaves it out.
        return hsCctvMonitorInfoService.flawAssessPage(page,lineCode,infoId);
    }

    @PostMapping("deleteAssess")
    @ApiOperation(value = "缺陷评估删除")
    public Result deleteAssess(@RequestBody @Valid List<Integer> ids) {
        return hsCctvMonitorInfoService.deleteAssess(ids);
    }

    @PostMapping("importAssess")
    @ApiOperation(value = "缺陷评估导入")
    public Result importAssess(Integer infoId, MultipartFile file) {
        // Like the other sheet imports, the result of the service call is discarded and the
        // success text is fixed.
        hsCctvMonitorInfoService.importAssess(infoId,file);
        return Result.success("保存缺陷评估状况成功");
    }

    @GetMapping("flawAssessDetail")
    @ApiOperation(value = "缺陷评估详情")
    public Result<FlawAssessDetailDTO> flawAssessDetail(Integer id) {
        // The id is the assessment record's own id, not the report id used by the paging endpoint.
        return hsCctvMonitorInfoService.flawAssessDetail(id);
    }

    /**
     * ---------------检查井-----------------
     */

    @PostMapping("addOrUpdateWell")
    @ApiOperation(value = "新增/编辑检查井")
    public Result<CctvMonitorWellDTO> addOrUpdateWell(@RequestBody @Valid CctvMonitorWellDTO cctvMonitorWellDTO) {
        // Returns the service's Result typed to the well DTO, so the saved record can be handed
        // back to the client.
        return hsCctvMonitorInfoService.addOrUpdateWell(cctvMonitorWellDTO);
    }

    @GetMapping("wellPage")
    @ApiOperation(value = "检查井分页")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "pointCode", value = "检查井号"),
            @ApiImplicitParam(name = "isSink", value = "井盖下沉或凸起"),
            @ApiImplicitParam(name = "infoId", value = "报告ID"),
    })
    public Result<IPage<CctvMonitorWellDTO>> wellPage(Page page, String pointCode, Boolean isSink, Integer infoId) {
        // isSink is a Boolean object, so leaving it out yields null, a third state besides true
        // and false that the service must handle.
        return hsCctvMonitorInfoService.wellPage(page,pointCode,isSink,infoId);
    }

    @GetMapping("wellDetail")
    @ApiOperation(value = "检查井详情")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "wellId", value = "检查井ID")
    })
    public Result<CctvMonitorWellDTO> wellDetail(Integer wellId) {
        // The parameter name wellId must match the query key exactly for binding to work.
        return hsCctvMonitorInfoService.wellDetail(wellId);
    }

    @PostMapping("importMonitorWell")
    @ApiOperation(value = "检查井导入")
    public Result importMonitorWell(Integer infoId, MultipartFile file) {
        // The report id ties the imported well rows to an existing report, and nothing here checks
        // that infoId is present.
        hsCctvMonitorInfoService.importMonitorWell(infoId,file);
        return Result.success("保存检查井排查情况成功");
    }


    @PostMapping("deleteWells")
    @ApiOperation(value = "删除检查井")
    public Result deleteWells(@RequestBody @Valid List<Integer> ids) {
        // The list is validated and forwarded as a whole, and the result of the deletion comes
        // from the service.
        return hsCctvMonitorInfoService.deleteWells(ids);
    }
    /**
     * -----------------------------------
     * -----------雨污混接-----------------
     * -----------------------------------
     */

    @PostMapping("addOrUpdateYwMix")
    @ApiOperation(value = "新增/编辑雨污混接")
    public Result<CctvYwMixDTO> addOrUpdateYwMix(@RequestBody @Valid CctvYwMixDTO cctvYwMixDTO) {
        // A single endpoint covers both adding and editing mixed rain and sewage connection
        // records.
        return hsCctvMonitorInfoService.addOrUpdateYwMix(cctvYwMixDTO);
    }

    @GetMapping("ywMixPage")
    @ApiOperation(value = "雨污混接分页")
    public Result<IPage<CctvYwMixDTO>> ywMixPage(Page page, Integer infoId) {
        // Paging is limited only by report id, with no further filters.
        return hsCctvMonitorInfoService.ywMixPage(page,infoId);
    }

    @PostMapping("deleteYwMix")
    @ApiOperation(value = "雨污混接删除")
    public Result deleteYwMix(@RequestBody @Valid List<Integer> ids) {
        // Deletion takes a JSON array of ids in the request body, as the other delete endpoints
        // do.
        return hsCctvMonitorInfoService.deleteYwMix(ids);
    }

    @PostMapping("importYwMix")
    @ApiOperation(value = "雨污混接导入")
    public Result importYwMix(Integer infoId, MultipartFile file) {
        // Success is reported with a fixed message unless the service throws.
        hsCctvMonitorInfoService.importYwMix(infoId,file);
        return Result.success("保存雨污水混接情况成功");
    }

    /**
     * -----------------------------------
     * ---------相关附件---------------
     * -----------------------------------
     */

    @GetMapping("correFilePage")
    @ApiOperation(value = "相关附件分页")
    public Result<IPage<CctvCorrelationFileDTO>> correFilePage(Page page, Integer infoId) {
        // Attachments are paged per report id.
        return hsCctvMonitorInfoService.correFilePage(page,infoId);
    }

    @PostMapping("addCorreFile")
    @ApiOperation(value = "新增相关附件")
    public Result addCorreFile(@RequestBody @Valid CctvCorrelationFileDTO cctvCorrelationFileDTO) {
        // Only adding is exposed for attachments; there is no edit endpoint in this controller.
        return hsCctvMonitorInfoService.addCorreFile(cctvCorrelationFileDTO);
    }

    @PostMapping("deleteCorres")
    @ApiOperation(value = "相关附件删除")
    public Result deleteCorres(@RequestBody @Valid List<Integer> ids) {
        // Removes attachment records by id through the service.
        return hsCctvMonitorInfoService.deleteCorres(ids);
    }

    @PostMapping("addBranchPipe")
    @ApiOperation(value = "新增或修改支管")
    public Result addBranchPipe(@RequestBody @Valid BranchPipeDTO branchPipeDTO) {
        // Despite the add-prefixed route, the operation is described as add or modify, so one
        // endpoint handles both.
        return hsCctvMonitorInfoService.addBranchPipe(branchPipeDTO);
    }

    @PostMapping("deleteBranchs")
    @ApiOperation(value = "删除支管")
    public Result deleteBranchs(@RequestBody @Valid List<Integer> ids) {
        // Branch pipes are deleted by a body list of ids.
        return hsCctvMonitorInfoService.deleteBranchs(ids);
    }

    @GetMapping("branchPage")
    @ApiOperation(value = "支管分页查询")
    public Result<IPage<BranchPipeDTO>> branchPage(Page page, Integer infoId) {
        // Paged by report id alone.
        return hsCctvMonitorInfoService.branchPage(page,infoId);
    }

    @PostMapping("importBranchPipe")
    @ApiOperation(value = "支管导入")
    public Result importBranchPipe(Integer infoId, MultipartFile file) {
        // The reply does not depend on what the import returned.
        hsCctvMonitorInfoService.importBranchPipe(infoId,file);
        return Result.success("保存支管信息排查情况成功");
    }


    @PostMapping("addOrUpdateReverse")
    @ApiOperation(value = "倒虹管新增或编辑")
    public Result addOrUpdateReverse(@RequestBody @Valid HsCctvReverse hsCctvReverse) {
        return hsCctvMonitorInfoService.addOrUpdateReverse(hsCctvReverse);
    }

    @GetMapping("reversePage")
    @ApiOperation(value = "倒虹管分页查询")
    public Result<IPage<CctvReverseDTO>> reversePage(Page page, Integer infoId) {
        // The page holds CctvReverseDTO items, not the entity accepted by the save endpoint.
        return hsCctvMonitorInfoService.reversePage(page,infoId);
    }

    @PostMapping("deleteReverse")
    @ApiOperation(value = "删除倒虹管")
    public Result deleteReverse(@RequestBody @Valid List<Integer> ids) {
        // Deletion by a body list of ids.
        return hsCctvMonitorInfoService.deleteReverse(ids);
    }

    @PostMapping("importReverse")
    @ApiOperation(value = "倒虹管导入")
    public Result importReverse(Integer infoId, MultipartFile file) {
        // The fixed success text is sent once the service call returns.
        hsCctvMonitorInfoService.importReverse(infoId,file);
        return Result.success("保存倒虹管排查情况成功");
    }

    @ApiOperation(value = "导出检测信息模板")
    @GetMapping("exportCctvTemplate")
    public void exportCctvTemplate(HttpServletResponse response) {
        // Content type and encoding must be set before getOutputStream is called, or the container
        // ignores them.
        response.setContentType("application/vnd.ms-excel");
        response.setCharacterEncoding("utf-8");
        try {
            // The Chinese title is URL-encoded so the header stays ASCII. Each of its six
            // characters takes three UTF-8 bytes, so the name becomes 18 "%XX" triplets, 54
            // characters in all, before ".xlsx" is added.
            String fileName = URLEncoder.encode("检测报告模板", "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");
            response.setCharacterEncoding("UTF-8");
            // One writer spans all eight sheets, and its output only becomes a complete workbook
            // when finish is called at the end. Skipping finish would leave the download corrupt.
            ExcelWriter excelWriter = EasyExcel.write(response.getOutputStream()).build();
            // Sheets are numbered 0 through 7 in this order, and each header row comes from the
            // annotated fields of the named import DTO class.
            WriteSheet writeSheet = EasyExcel.writerSheet(0, "工程概况").head(CctvMonitorInfoImportDTO.class).build();
            // Writing a null list produces a sheet with only its header row. The cast picks the
            // List overload of write.
            excelWriter.write((List<?>) null, writeSheet);
            writeSheet = EasyExcel.writerSheet(1, "缺陷状况评估").head(CctvFlawAssessImportDTO.class).build();
            excelWriter.write((List<?>) null, writeSheet);
            writeSheet = EasyExcel.writerSheet(2, "检查井排查情况").head(CctvMonitorWellImportDTO.class).build();
            excelWriter.write((List<?>) null, writeSheet);
            writeSheet = EasyExcel.writerSheet(3, "雨污水混接情况").head(CctvYwImportDTO.class).build();
            excelWriter.write((List<?>) null, writeSheet);

            writeSheet = EasyExcel.writerSheet(4, "支管信息排查情况").head(CctvBranchPipeImportDTO.class).build();
            excelWriter.write((List<?>) null, writeSheet);
            writeSheet = EasyExcel.writerSheet(5, "倒虹管排查情况").head(CctvReverseImportDTO.class).build();
            excelWriter.write((List<?>) null, writeSheet);

            writeSheet = EasyExcel.writerSheet(6, "管道缺陷表").head(CctvFlawThinImportDTO.class).build();
            excelWriter.write((List<?>) null, writeSheet);

            writeSheet = EasyExcel.writerSheet(7, "其他附件").head(CctvFileImportDTO.class).build();
            excelWriter.write((List<?>) null, writeSheet);

            excelWriter.finish();
        } catch (IOException e) {
            // Any I/O failure is re-thrown as the project's UnifiedException with a fixed message,
            // so the original IOException does not reach the caller.
            throw new UnifiedException("导出失败");
        }
    }
}
