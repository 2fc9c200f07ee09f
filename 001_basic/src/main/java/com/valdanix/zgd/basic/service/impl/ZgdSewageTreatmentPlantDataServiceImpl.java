/*
 * Handles sewage treatment plant spreadsheets. It streams a fixed .xls template to the browser,
 * reads a filled-in copy with the JXL library and stores one record per data row, and queries or
 * exports saved records. The template folder comes from configuration in filePath, and every query
 * goes through the injected mapper. Before EasyPOI builds the export workbook, each measurement
 * string is passed through DoubleUtils.fixStringNumber.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.ZgdSewageTreatmentPlantDataExportDTO;
import com.valdanix.zgd.basic.dao.entity.ZgdSewageTreatmentPlantData;
import com.valdanix.zgd.basic.dao.mapper.ZgdSewageTreatmentPlantDataMapper;
import com.valdanix.zgd.basic.service.ZgdSewageTreatmentPlantDataService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.utils.DoubleUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jxl.Sheet;
import jxl.Workbook;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ZgdSewageTreatmentPlantDataServiceImpl extends ServiceImpl<ZgdSewageTreatmentPlantDataMapper, ZgdSewageTreatmentPlantData> implements ZgdSewageTreatmentPlantDataService {
    /**
     * filePath is joined to the file name with no separator between them, so the configured folder
     * must end with one.
     */
    @Value("${templates.localtion}")
    private String filePath;

    @Resource
    private ZgdSewageTreatmentPlantDataMapper sewageTreatmentPlantDataMapper;
    @Override
    public Result export(HttpServletResponse res, HttpServletRequest req) throws Exception {
        String fileName = "wushuiTemplate.xls";
        res.setContentType("multipart/form-data");
        res.setCharacterEncoding("UTF-8");
        res.setContentType("text/html");
        String templatePath = filePath + fileName;
        String userAgent = req.getHeader("User-Agent");
        // Internet Explorer (MSIE or Trident) gets a percent-encoded UTF-8 name. Other browsers
        // get the UTF-8 bytes reread as ISO-8859-1, so each byte passes through the header
        // unchanged and the browser can read the name back as UTF-8.
        if (userAgent != null && (userAgent.contains("MSIE") || userAgent.contains("Trident"))) {
            fileName = URLEncoder.encode("污水处理厂模板.xls", "UTF-8");
        } else {
            fileName = new String("污水处理厂模板.xls".getBytes("UTF-8"), "ISO-8859-1");
        }
        // Percent escapes in the configured path are decoded before the file is opened, so %20
        // becomes a space.
        templatePath = URLDecoder.decode(templatePath, "UTF-8");
        // The name encoded for the browser above is sent in the header.
        res.setHeader("Content-Disposition", "attachment;fileName=" + fileName);
        // If the template is missing, the exception is thrown here, after the headers are already
        // set, and it reaches the caller.
        FileInputStream inputStream = new FileInputStream(templatePath);
        try {
            ServletOutputStream out = res.getOutputStream();
            //读取文件流
            int b = 0;
            byte[] buffer = new byte[1024];
            while ((b = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, b);
            }
            out.flush();
            out.close();
        } finally {
            // Runs even when writing to the client fails, so the template file handle is always
            // released.
            inputStream.close();
        }
        return Result.success("模板下载成功");
    }
    //导入污水处理厂数据
    @Override
    public Result importData(MultipartFile file) throws Exception{
        // The upload's stream must really be a FileInputStream, otherwise this cast throws
        // ClassCastException before any row is read.
        FileInputStream fis=(FileInputStream)file.getInputStream();
        Workbook wk = null;
        try {
        // JXL reads only the older binary .xls format, which matches the template handed out by
        // export.
        wk = Workbook.getWorkbook(fis);
        Sheet sheet = wk.getSheet(0);
        int rowNum = sheet.getRows();// 获得数据行数 要减去标题行信息
        // 插入的总行数，实际没用
        System.out.println("插入总行数:" + (rowNum - 2));
        // The header cells are fixed: the plant name is in column 9 of row 0 and the date text is
        // in column 21 of row 1.
        String name = sheet.getCell(9, 0).getContents(); //获取污水处理名称
        String time = sheet.getCell(21, 1).getContents(); //获取日期
        //因为前四行是表头描述,所以直接从第4行采样检测数据开始
        for(int i = 4;i < rowNum;i++){
            ZgdSewageTreatmentPlantData data = new ZgdSewageTreatmentPlantData();
            // The date cell and each row's time cell are joined with "T" and parsed as an ISO
            // local date-time, so the date must read yyyy-MM-dd and the time HH:mm or HH:mm:ss. A
            // row that fails to parse stops the loop with DateTimeParseException.
            data.setDataTime(LocalDateTime.parse(time+"T"+sheet.getCell(0,i).getContents()));
            //进水口
            data.setInInstantaneousQuantity(sheet.getCell(1,i).getContents());
            data.setInTotal(sheet.getCell(2,i).getContents());
            data.setInCod(sheet.getCell(3,i).getContents());
            data.setInNh3N(sheet.getCell(4,i).getContents());
            data.setInP(sheet.getCell(5,i).getContents());
            data.setInSuspendSolids(sheet.getCell(6,i).getContents());
            data.setInColiformGroup(sheet.getCell(7,i).getContents());
            data.setInPh(sheet.getCell(8,i).getContents());
            data.setInTemperature(sheet.getCell(9,i).getContents());
            //出水口
            data.setOutInstantaneousQuantity(sheet.getCell(10,i).getContents());
            data.setOutTotal(sheet.getCell(11,i).getContents());
            data.setOutCod(sheet.getCell(12,i).getContents());
            data.setOutNh3N(sheet.getCell(13,i).getContents());
            data.setOutP(sheet.getCell(14,i).getContents());
            data.setOutSuspendSolids(sheet.getCell(15,i).getContents());
            data.setOutColiformGroup(sheet.getCell(16,i).getContents());
            data.setOutPh(sheet.getCell(17,i).getContents());
            data.setOutTemperature(sheet.getCell(18,i).getContents());
            // Columns 19 to 21 hold the inspector, the recorder and the remark text.
            data.setInspector(sheet.getCell(19,i).getContents());
            data.setRecorder(sheet.getCell(20,i).getContents());
            data.setRemake(sheet.getCell(21,i).getContents());
            // Every row of one file gets the same plant name, taken from the header cell.
            data.setSewageTreatmentPlant(name);
            // The new entity's id is never set, so MyBatis-Plus saveOrUpdate inserts a new record
            // for each row.
            this.saveOrUpdate(data);
        }
        } finally {
            // wk stays null if getWorkbook failed, so it is closed only when it opened; the upload
            // stream is closed in either case.
            if (wk != null) {
                wk.close();
            }
            fis.close();
        }
        return Result.success("导入成功");
    }

    @Override
    public Result getList(String name, String dataTime, Integer id) {
        List<ZgdSewageTreatmentPlantData> result = sewageTreatmentPlantDataMapper.getList(name, dataTime, id);
        return Result.success(result);
    }

    @Override
    public org.apache.poi.ss.usermodel.Workbook exportData(String name, String dataTime, Integer id) {
        List<ZgdSewageTreatmentPlantDataExportDTO> data = sewageTreatmentPlantDataMapper.getDataExport(name, dataTime, id);
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        for (ZgdSewageTreatmentPlantDataExportDTO dto : data){
            if (dto.getDataTime() != null){
                dto.setDataTimeStr(df.format(dto.getDataTime()));
            }
            // hasText is false for null, empty or whitespace-only strings, so such values are
            // exported as they are.
            if (StringUtils.hasText(dto.getInInstantaneousQuantity())){
                dto.setInInstantaneousQuantity(DoubleUtils.fixStringNumber(dto.getInInstantaneousQuantity(),2));
            }
            if (StringUtils.hasText(dto.getInTotal())){
                dto.setInTotal(DoubleUtils.fixStringNumber(dto.getInTotal(),2));
            }
            if (StringUtils.hasText(dto.getInCod())){
                dto.setInCod(DoubleUtils.fixStringNumber(dto.getInCod(),2));
            }
            if (StringUtils.hasText(dto.getInNh3N())){
                dto.setInNh3N(DoubleUtils.fixStringNumber(dto.getInNh3N(),2));
            }
            if (StringUtils.hasText(dto.getInP())){
                dto.setInP(DoubleUtils.fixStringNumber(dto.getInP(),2));
            }
            if (StringUtils.hasText(dto.getInSuspendSolids())){
                dto.setInSuspendSolids(DoubleUtils.fixStringNumber(dto.getInSuspendSolids(),2));
            }
            if (StringUtils.hasText(dto.getInColiformGroup())){
                dto.setInColiformGroup(DoubleUtils.fixStringNumber(dto.getInColiformGroup(),2));
            }
            if (StringUtils.hasText(dto.getInPh())){
                dto.setInPh(DoubleUtils.fixStringNumber(dto.getInPh(),2));
            }
            if (StringUtils.hasText(dto.getInTemperature())){
                dto.setInTemperature(DoubleUtils.fixStringNumber(dto.getInTemperature(),2));
            }
            //出水口
            if (StringUtils.hasText(dto.getOutInstantaneousQuantity())){
                dto.setOutInstantaneousQuantity(DoubleUtils.fixStringNumber(dto.getOutInstantaneousQuantity(),2));
            }
            if (StringUtils.hasText(dto.getOutTotal())){
                dto.setOutTotal(DoubleUtils.fixStringNumber(dto.getOutTotal(),2));
            }
            if (StringUtils.hasText(dto.getOutCod())){
                dto.setOutCod(DoubleUtils.fixStringNumber(dto.getOutCod(),2));
            }
            if (StringUtils.hasText(dto.getOutNh3N())){
                dto.setOutNh3N(DoubleUtils.fixStringNumber(dto.getOutNh3N(),2));
            }
            if (StringUtils.hasText(dto.getOutP())){
                dto.setOutP(DoubleUtils.fixStringNumber(dto.getOutP(),2));
            }
            if (StringUtils.hasText(dto.getOutSuspendSolids())){
                dto.setOutSuspendSolids(DoubleUtils.fixStringNumber(dto.getOutSuspendSolids(),2));
            }
            if (StringUtils.hasText(dto.getOutColiformGroup())){
                dto.setOutColiformGroup(DoubleUtils.fixStringNumber(dto.getOutColiformGroup(),2));
            }
            if (StringUtils.hasText(dto.getOutPh())){
                dto.setOutPh(DoubleUtils.fixStringNumber(dto.getOutPh(),2));
            }
            if (StringUtils.hasText(dto.getOutTemperature())){
                dto.setOutTemperature(DoubleUtils.fixStringNumber(dto.getOutTemperature(),2));
            }
        }
        ExportParams params = new ExportParams();
        // EasyPOI lays out columns from the DTO class with default ExportParams; the caller gets
        // the workbook unwritten and must send or save it.
        org.apache.poi.ss.usermodel.Workbook workbook = ExcelExportUtil.exportExcel(params, ZgdSewageTreatmentPlantDataExportDTO.class, data);
        return workbook;
    }

    @Override
    public Result getLastOne(String code) {
        List<ZgdSewageTreatmentPlantData> lasts = sewageTreatmentPlantDataMapper.getLastOneByCode(code);
        if (!CollectionUtils.isEmpty(lasts)){
            return Result.success(lasts.get(0));
        }
        return Result.success();
    }

    /**
     * Copies the stream to the file in 8 KB chunks and closes both streams. Exceptions are only
     * printed, so a failed copy returns normally.
     */
    private static void inputStreamToFile(InputStream ins,File file) {
        try {
            OutputStream os = new FileOutputStream(file);
            int bytesRead = 0;
            byte[] buffer = new byte[8192];
            while ((bytesRead = ins.read(buffer, 0, 8192)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
            os.close();
            ins.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
