/*
 * Imports a pipe-survey Excel workbook into the point or line store, then records a summary row
 * for that import; it also serves lookup, paging and update of those summary rows. The upload's
 * original file name decides which listener parses the first sheet. The listener handles the rows
 * and keeps success and failure counts, which are copied into a MappingDataImportRecord along with
 * the data time, version and source it reports. When the uploader's username matches a user, that
 * user's organization name is attached before the record is saved.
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
import com.valdanix.zgd.basic.dao.entity.MappingDataImportRecord;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysOrganization;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysUser;
import com.valdanix.zgd.basic.dao.mapper.MappingDataImportRecordMapper;
import com.valdanix.zgd.basic.listener.LineImportListener;
import com.valdanix.zgd.basic.listener.PointImportListener;
import com.valdanix.zgd.basic.service.HsLineService;
import com.valdanix.zgd.basic.service.HsPointService;
import com.valdanix.zgd.basic.service.MappingDataImportRecordService;
import com.valdanix.zgd.basic.service.sys.HsSysOrganizationService;
import com.valdanix.zgd.basic.service.sys.HsSysUserService;
import com.valdanix.zgd.common.api.Result;

import java.io.IOException;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * 导入记录实现
 */
@Service
public class MappingDataImportRecordServiceImpl extends ServiceImpl<MappingDataImportRecordMapper, MappingDataImportRecord> implements MappingDataImportRecordService {

    @Resource
    private HsPointService hsPointService;

    @Resource
    private HsLineService hsLineService;

    @Resource
    private HsSysOrganizationService hsSysOrganizationService;

    @Resource
    private HsSysUserService userService;
    @Override
    public Result excelImport(MultipartFile file, String addPeople) throws IOException {
        // The record is filled only from listener results after the whole sheet has been read, so
        // nothing is saved for a rejected file name; a name containing both keywords takes the
        // point branch because that test comes first.
        MappingDataImportRecord record=new MappingDataImportRecord();
        record.setName(file.getOriginalFilename());
        //管点文件
        if (file.getOriginalFilename().contains("管点")){
            PointImportListener pointImportListener = new PointImportListener(hsPointService);
            // doRead returns only after the first sheet has been parsed, so the listener's
            // counters and metadata read below are final; the listener receives hsPointService for
            // the rows it handles.
            EasyExcel.read(file.getInputStream(), PointExcelDetailDTO.class, pointImportListener)
                    .sheet()
                    .doRead();
            int success = pointImportListener.getSuccess();
            int fail = pointImportListener.getFail();
            String dataTime = pointImportListener.getDataTime();
            String version = pointImportListener.getVersion();
            String sourceOfData = pointImportListener.getSourceOfData();
            record.setImportedCount(success);
            record.setAbnormalCount(fail);
            record.setDataTime(dataTime);
            record.setSourceOfData(sourceOfData);
            record.setVersion(version);
            // The total is derived rather than counted, e.g. 120 successes and 3 failures give a
            // total of 123.
            record.setTotalCount(success+fail);
        }else if (file.getOriginalFilename().contains("管线")){
            //管线文件
            LineImportListener lineImportListener = new LineImportListener(hsPointService, hsLineService);
            // The line listener receives hsPointService as well as hsLineService, and its results
            // are copied exactly as in the point branch.
            EasyExcel.read(file.getInputStream(),LineExcelDetailDTO.class, lineImportListener).sheet().doRead();
            int success = lineImportListener.getSuccess();
            int fail = lineImportListener.getFail();
            String dataTime = lineImportListener.getDataTime();
            String version = lineImportListener.getVersion();
            String sourceOfData = lineImportListener.getSourceOfData();
            record.setImportedCount(success);
            record.setAbnormalCount(fail);
            record.setTotalCount(success+fail);
            record.setDataTime(dataTime);
            record.setSourceOfData(sourceOfData);
            record.setVersion(version);
        }else {
            // The failure message asks the user to check that the file name contains 管点 (points)
            // or 管线 (lines).
            return Result.fail("请检查文件名(应包含管点或者管线)");
        }
        //查询填报单位
        HsSysUser one = userService.getOne(new LambdaQueryWrapper<HsSysUser>().eq(HsSysUser::getUsername, addPeople));
        if (null!=one){
            HsSysOrganization organization = hsSysOrganizationService.getById(one.getOrganizationId());
            record.setSurveyUnit(organization.getName());
        }
        // The new record has no id set, so saveOrUpdate inserts it; the success result carries the
        // saved record.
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
        // An unknown id still yields a success result, wrapping null.
        MappingDataImportRecord byId = this.getById(id);
        return Result.success(byId);
    }

    /**
     * 分页查询导入记录
     * @param page
     * @return
     */
    @Override
    public Result getAllByPage(Page page) {
        // Records are returned newest first by creation time, with the page size and number taken
        // from the caller's Page.
        LambdaQueryWrapper<MappingDataImportRecord> wrapper = new LambdaQueryWrapper<>();
        //排序
        wrapper.orderByDesc(MappingDataImportRecord::getCreateTime);
        IPage<DataImportRecord> recordIPage = this.page(page, wrapper);
        return Result.success(recordIPage);
    }

    /**
     * 修改导入记录
     * @param record
     * @return
     */
    @Override
    public Result update(MappingDataImportRecord record) {
        // saveOrUpdate updates the row when the record's id matches one and inserts otherwise, so
        // a record sent without an id creates a new row.
        this.saveOrUpdate(record);
        return Result.success(record);
    }
}
