/*
 * Imports pipe point or pipe line data from an Excel file and records the outcome; it also lists,
 * updates and reads those import records. The upload's file name decides which listener parses the
 * sheet. The listener saves rows through the point and line services, counts successes and
 * failures, and captures the data time, source and version. These are copied into the record after
 * reading. A record is saved only when a listener ran and reading finished without an exception.
 */
package com.valdanix.zgd.basic.service.impl;

import com.alibaba.excel.EasyExcel;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.request.LineExcelDetailDTO;
import com.valdanix.zgd.basic.api.dto.request.PointExcelDetailDTO;
import com.valdanix.zgd.basic.dao.entity.DataImportRecord;
import com.valdanix.zgd.basic.dao.mapper.DataImportRecordMapper;
import com.valdanix.zgd.basic.listener.LineImportListener;
import com.valdanix.zgd.basic.listener.PointImportListener;
import com.valdanix.zgd.basic.service.DataImportRecordService;
import com.valdanix.zgd.basic.service.HsLineService;
import com.valdanix.zgd.basic.service.HsPointService;
import com.valdanix.zgd.common.api.Result;

import java.io.IOException;
import java.time.LocalDateTime;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * 数据导入记录实现
 */
@Service
public class DataImportRecordServiceImpl extends ServiceImpl<DataImportRecordMapper, DataImportRecord> implements DataImportRecordService {

    @Resource
    private HsPointService hsPointService;

    @Resource
    private HsLineService hsLineService;

    /**
     * The controller passes year, unit and remark in the three String slots. As with the mapping
     * import, a file name containing "管点" is read as point data and one containing "管线" as line
     * data.
     */
    @Override
    public Result excelImport(MultipartFile file, String year, String unit, String remark) throws IOException {
        String fileName = file.getOriginalFilename();
        // Without an original file name the type cannot be decided, so this fails with the same
        // message as a name that matches neither type.
        if (null == fileName) {
            return Result.fail("请检查文件名(应包含管点或者管线)");
        }
        DataImportRecord record = new DataImportRecord();
        record.setName(fileName);
        record.setYear(year);
        record.setUnit(unit);
        record.setRemark(remark);
        int success;
        int fail;
        //管点文件
        if (fileName.contains("管点")) {
            // The point check comes first, so a name containing both 管点 and 管线 is imported as
            // point data.
            PointImportListener pointImportListener = new PointImportListener(hsPointService);
            // sheet() with no argument reads the first sheet, and doRead returns only after every
            // row has been passed to the listener.
            EasyExcel.read(file.getInputStream(), PointExcelDetailDTO.class, pointImportListener)
                    .sheet()
                    .doRead();
            // The counters and metadata are read only after doRead returns, when the listener has
            // seen every row.
            success = pointImportListener.getSuccess();
            fail = pointImportListener.getFail();
            record.setDataTime(pointImportListener.getDataTime());
            record.setSourceOfData(pointImportListener.getSourceOfData());
            record.setVersion(pointImportListener.getVersion());
        } else if (fileName.contains("管线")) {
            //管线文件
            LineImportListener lineImportListener = new LineImportListener(hsPointService, hsLineService);
            // The line listener receives the point service as well as the line service.
            EasyExcel.read(file.getInputStream(), LineExcelDetailDTO.class, lineImportListener).sheet().doRead();
            success = lineImportListener.getSuccess();
            fail = lineImportListener.getFail();
            record.setDataTime(lineImportListener.getDataTime());
            record.setSourceOfData(lineImportListener.getSourceOfData());
            record.setVersion(lineImportListener.getVersion());
        } else {
            // Nothing is saved when the name matches neither type.
            return Result.fail("请检查文件名(应包含管点或者管线)");
        }
        record.setImportedCount(success);
        record.setAbnormalCount(fail);
        // The total is derived here rather than read from the file, so it always equals imported
        // plus abnormal.
        record.setTotalCount(success + fail);
        // The page query sorts by the create time set here.
        record.setCreateTime(LocalDateTime.now());
        // Saving happens only here, so an exception thrown while reading the file leaves no record
        // behind.
        this.save(record);
        return Result.success(record);
    }

    /**
     * 分页查询导入记录
     * @param page
     * @return
     */
    @Override
    public Result getAllByPage(Page page) {
        // Newest records come first, ordered by create time.
        LambdaQueryWrapper<DataImportRecord> wrapper = new LambdaQueryWrapper<>();
        // The id breaks ties between records with the same create time.
        wrapper.orderByDesc(DataImportRecord::getCreateTime).orderByDesc(DataImportRecord::getId);
        IPage<DataImportRecord> recordIPage = this.page(page, wrapper);
        return Result.success(recordIPage);
    }

    /**
     * 修改导入记录
     * @param record
     * @return
     */
    @Override
    public Result update(DataImportRecord record) {
        // saveOrUpdate inserts when the record has no id and updates the existing row otherwise.
        this.saveOrUpdate(record);
        return Result.success(record);
    }

    /**
     * 导入记录详情
     * @param id
     * @return
     */
    @Override
    public Result detail(Integer id) {
        // A missing id gives a success result that carries null.
        DataImportRecord byId = this.getById(id);
        return Result.success(byId);
    }
}
