/*
 * Manages engineering project records, their survey line details and their linked files, stored
 * through MyBatis-Plus. The main path is a spreadsheet import. The first sheet becomes project
 * rows, skipping any row whose code, start time and end time already exist. The second and third
 * sheets then attach line details and file links to the first project saved, and an import record
 * is written. Paged search and workbook export build the same keyword and end-time filter. The
 * other methods are single-table reads, saves and deletes, and the cascading delete removes
 * details and file links before the projects.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.ImportParams;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.valdanix.zgd.basic.api.dto.request.EngineeringDetailsDTO;
import com.valdanix.zgd.basic.api.dto.request.EngineeringFileImportDTO;
import com.valdanix.zgd.basic.api.dto.request.EngineeringInfoDTO;
import com.valdanix.zgd.basic.api.dto.response.EngineeringCorrelationFileDTO;
import com.valdanix.zgd.basic.api.dto.response.EngineeringInfoExportDTO;
import com.valdanix.zgd.basic.dao.entity.EngineeringCorrelationFile;
import com.valdanix.zgd.basic.dao.entity.EngineeringDetails;
import com.valdanix.zgd.basic.dao.entity.EngineeringInfo;
import com.valdanix.zgd.basic.dao.entity.EngineeringInfoImportRecord;
import com.valdanix.zgd.basic.dao.entity.HsFile;
import com.valdanix.zgd.basic.dao.mapper.EngineeringCorrelationFileMapper;
import com.valdanix.zgd.basic.dao.mapper.EngineeringInfoMapper;
import com.valdanix.zgd.basic.service.EngineeringCorrelationFileService;
import com.valdanix.zgd.basic.service.EngineeringDetailsService;
import com.valdanix.zgd.basic.service.EngineeringInfoImportRecordService;
import com.valdanix.zgd.basic.service.EngineeringInfoService;
import com.valdanix.zgd.basic.service.HsFileService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.exception.ExceptionEnum;
import com.valdanix.zgd.common.exception.UnifiedException;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * Spring service on top of the MyBatis-Plus base service, so this, getById, page, list and
 * saveOrUpdateBatch act on the EngineeringInfo table, while the injected services reach the
 * related tables.
 */
@Service
public class EngineeringInfoServiceImpl extends ServiceImpl<EngineeringInfoMapper, EngineeringInfo> implements EngineeringInfoService {
    
    @Resource
    private EngineeringDetailsService engineeringDetailsService;

    @Resource
    private EngineeringCorrelationFileService engineeringCorrelationFileService;

    @Resource
    private HsFileService hsFileService;

    @Resource
    private EngineeringInfoImportRecordService engineeringInfoImportRecordService;


    /**
     * Used only for the custom paged query of linked files; inserts and deletes of linked files go
     * through engineeringCorrelationFileService.
     */
    @Resource
    private EngineeringCorrelationFileMapper engineeringCorrelationFileMapper;


    /**
     * Runs in one transaction rolled back on any exception. The UnifiedException and
     * RuntimeException thrown below undo every row already saved, including projects stored before
     * a later sheet fails.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result importProject(MultipartFile file,String addPeople) {
        // 导入工程概况
        List<EngineeringInfoDTO> engineeringInfoDTOS = Lists.newArrayList();
        // Any read or parse failure on the first sheet is reported as EXCEL_IMPORT_FAIL, with the
        // underlying exception dropped.
        try {
            ImportParams importParams = new ImportParams();
            // One header row, reading one sheet starting at index 0, the project overview sheet.
            importParams.setHeadRows(1);
            importParams.setSheetNum(1);
            importParams.setStartSheetIndex(0);
            // A fresh stream is opened for each sheet, because each import reads its stream to the
            // end and the try-with-resources closes it.
            try (InputStream in = file.getInputStream()) {
                engineeringInfoDTOS = ExcelImportUtil.importExcel(in, EngineeringInfoDTO.class, importParams);
            }
        } catch (Exception e) {
            throw new UnifiedException(ExceptionEnum.EXCEL_IMPORT_FAIL);
        }

        // Saves the new projects and returns them with generated ids. Rows that duplicate stored
        // records are left out, so an empty list means nothing new was saved.
        List<EngineeringInfo> infos = this.disposeEngineeringProject(engineeringInfoDTOS);

        if (CollUtil.isNotEmpty(infos)){
            // Details and files from the later sheets all attach to this first saved project,
            // whatever the number of project rows.
            EngineeringInfo info = infos.get(0);
            // 导入工程测线详情
            List<EngineeringDetailsDTO> engineeringDetailsDTOS = Lists.newArrayList();
            try {
                ImportParams importParams = new ImportParams();
                importParams.setHeadRows(1);
                // Sheet index 1 holds the line details.
                importParams.setStartSheetIndex(1);
                try (InputStream in = file.getInputStream()) {
                    engineeringDetailsDTOS = ExcelImportUtil.importExcel(in, EngineeringDetailsDTO.class, importParams);
                }
            } catch (Exception e) {
                throw new UnifiedException(ExceptionEnum.EXCEL_IMPORT_FAIL);
            }
            // 处理工程测线详情
            this.disposeDetails(info.getId(),engineeringDetailsDTOS);

            // 导入关联文件
            List<EngineeringFileImportDTO> engineeringFileImportDTOS = Lists.newArrayList();
            try {
                ImportParams importParams = new ImportParams();
                importParams.setHeadRows(1);
                // Sheet index 2 holds the file paths to link.
                importParams.setStartSheetIndex(2);
                try (InputStream in = file.getInputStream()) {
                    engineeringFileImportDTOS = ExcelImportUtil.importExcel(in, EngineeringFileImportDTO.class, importParams);
                }
            } catch (Exception e) {
                throw new UnifiedException(ExceptionEnum.EXCEL_IMPORT_FAIL);
            }
            // 处理文件存储
            this.diposeFileImports(info.getId(),engineeringFileImportDTOS);

            // 存储导入记录
            String filename = file.getOriginalFilename();
            // Records which uploaded file created the project and who added it, linked by the
            // project id.
            EngineeringInfoImportRecord record = new EngineeringInfoImportRecord();
            record.setName(filename);
            record.setAddPeople(addPeople);
            record.setInfoId(info.getId());
            engineeringInfoImportRecordService.save(record);

            return Result.success("导入成功");

        }else {
            // Reached when the first sheet was empty, had no row with both times, or every row
            // matched an existing project.
            return Result.fail("历史工程概况导入失败，请检查是否已存在");
        }
    }

    @Override
    public Result detail(Integer id) {
        EngineeringInfo byId = this.getById(id);
        return Result.success(byId);
    }

    @Override
    public Result getAllByPage(Page page, String keyWord, String ss, String ee) {

        LambdaQueryWrapper<EngineeringInfo> wrapper = new LambdaQueryWrapper<>();

        // The and(...) wrapper keeps the three OR'd like conditions in one group. Without it the
        // end-time range would bind only to the last OR branch.
        if (StringUtils.hasText(keyWord)){
            wrapper.and(e -> e.like(EngineeringInfo::getProjectUnit,keyWord).
                    or().like(EngineeringInfo::getCode,keyWord).or().
                    like(EngineeringInfo::getProjectName,keyWord));
        }

        // The range applies only when both bounds are given; a single bound is ignored. The
        // strings go to the database as they are, so their format must be one it can compare with
        // the end-time column.
        if (StringUtils.hasText(ss) && StringUtils.hasText(ee)){
            wrapper.between(EngineeringInfo::getProjectEndTime,ss,ee);
        }

        wrapper.orderByDesc(EngineeringInfo::getCreateTime);

        // The passed-in Page carries the page number and size, and the returned page holds the
        // records plus the total.
        IPage page1 = this.page(page, wrapper);

        return Result.success(page1);
    }

    /**
     * Uses the same filter and order as getAllByPage but without paging, so every matching project
     * is exported.
     */
    @Override
    public Workbook export(String keyWord, String ss, String ee) {
        LambdaQueryWrapper<EngineeringInfo> wrapper = new LambdaQueryWrapper<>();

        if (StringUtils.hasText(keyWord)){
            wrapper.and(e -> e.like(EngineeringInfo::getProjectUnit,keyWord).
                    or().like(EngineeringInfo::getCode,keyWord).or().
                    like(EngineeringInfo::getProjectName,keyWord));
        }

        if (StringUtils.hasText(ss) && StringUtils.hasText(ee)){
            wrapper.between(EngineeringInfo::getProjectEndTime,ss,ee);
        }
        wrapper.orderByDesc(EngineeringInfo::getCreateTime);

        List<EngineeringInfo> list = this.list(wrapper);
        List<EngineeringInfoExportDTO> data = Lists.newArrayList();
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (EngineeringInfo d : list) {
            EngineeringInfoExportDTO dto = new EngineeringInfoExportDTO();
            // Copies fields with matching names, then adds text forms of the two times for the
            // spreadsheet columns.
            BeanUtils.copyProperties(d, dto);
            if (null != dto.getProjectStartTime()){
                dto.setProjectStartTimeStr(df.format(dto.getProjectStartTime()));
            }
            if (null != dto.getProjectEndTime()){
                dto.setProjectEndTimeStr(df.format(dto.getProjectEndTime()));
            }

            data.add(dto);
        }
        ExportParams params = new ExportParams();
        // Default ExportParams, with columns taken from the annotations on
        // EngineeringInfoExportDTO.
        Workbook workbook = ExcelExportUtil.exportExcel(params, EngineeringInfoExportDTO.class, data);
        return workbook;
    }

    @Override
    public Result update(EngineeringInfo record) {
        // MyBatis-Plus inserts when the id is null or no row has that id, and updates otherwise.
        // The record is returned with its id set.
        this.saveOrUpdate(record);
        return Result.success(record);
    }

    /**
     * @Description 工程测线分页
     * @param page
     * @param lineCode
     * @param infoId
     * @return com.valdanix.zgd.common.api.Result<com.baomidou.mybatisplus.core.metadata.IPage<com.valdanix.zgd.basic.api.dto.request.EngineeringDetailsDTO>>
     **/
    @Override
    public Result<IPage<EngineeringDetailsDTO>> detailsPage(Page page,String lineCode, Integer infoId) {
        // Always limited to one project; infoId is applied as given, even when null.
        LambdaQueryWrapper<EngineeringDetails> wrapper = new LambdaQueryWrapper<EngineeringDetails>().eq(EngineeringDetails::getInfoId, infoId);
        // Only null skips the line-code filter; an empty string still filters for an exact empty
        // line code.
        if (null != lineCode){
            wrapper.eq(EngineeringDetails::getLineCode,lineCode);
        }
        IPage<EngineeringDetailsDTO> page1 = engineeringDetailsService.page(page, wrapper);
        return Result.success(page1);
    }

    /**
     * @Description 根据id查询工程测线详情
     * @param detailId
     * @return com.valdanix.zgd.common.api.Result<com.valdanix.zgd.basic.api.dto.request.EngineeringDetailsDTO>
     **/
    @Override
    public Result<EngineeringDetailsDTO> LineDetailById(Integer detailId) {
        // A missing id yields an empty DTO in a success result rather than null.
        EngineeringDetailsDTO dto = new EngineeringDetailsDTO();
        EngineeringDetails byId = engineeringDetailsService.getById(detailId);
        if (null != byId){
            BeanUtils.copyProperties(byId,dto);
        }
        return Result.success(dto);
    }

    /**
     * @Description 删除测线详情
     * @param ids
     * @return com.valdanix.zgd.common.api.Result
     **/
    @Override
    public Result deleteLineDetail(List<Integer> ids) {
        engineeringDetailsService.removeByIds(ids);
        return Result.success("成功");
    }


    /**
     * @Description 新增或修改测线详情
     * @param engineeringDetailsDTO
     * @return com.valdanix.zgd.common.api.Result
     **/
    @Override
    public Result addOrUpdateLineDetail(EngineeringDetailsDTO engineeringDetailsDTO) {
        EngineeringDetails details = new EngineeringDetails();
        // Without an id this inserts a new detail; with an id it updates that row. The returned
        // entity carries the id either way.
        BeanUtils.copyProperties(engineeringDetailsDTO,details);
        engineeringDetailsService.saveOrUpdate(details);
        return Result.success(details);
    }

    /**
     * @Description 工程关联文件分页查询
     * @param page
     * @param infoId
     * @return com.valdanix.zgd.common.api.Result<com.baomidou.mybatisplus.core.metadata.IPage<com.valdanix.zgd.basic.api.dto.response.EngineeringCorrelationFileDTO>>
     **/
    @Override
    public Result<IPage<EngineeringCorrelationFileDTO>> correFilePage(Page page,Integer infoId) {
        IPage<EngineeringCorrelationFileDTO> fileIPage = engineeringCorrelationFileMapper.correFilePage(page, infoId);
        return Result.success(fileIPage);
    }

    /**
     * @Description 增加关联文件
     * @param engineeringCorrelationFileDTO
     * @return com.valdanix.zgd.common.api.Result
     **/
    @Override
    public Result addCorreFile(EngineeringCorrelationFileDTO engineeringCorrelationFileDTO) {
        //存文件表
        HsFile hsFile = hsFileService.getById(engineeringCorrelationFileDTO.getFileId());
        // Renames the already stored file record to the name sent by the client before linking it.
        hsFile.setFileName(engineeringCorrelationFileDTO.getFileName());
        hsFileService.saveOrUpdate(hsFile);
        //存工程测线详情关联文件表
        EngineeringCorrelationFile file = new EngineeringCorrelationFile();
        BeanUtils.copyProperties(engineeringCorrelationFileDTO,file);
        file.setFileId(hsFile.getId());
        //获取文件后缀
        String address = hsFile.getAddress();
        // Suffix is the text after the last dot of the stored address, e.g. "docs/report.pdf"
        // gives "pdf". With no dot, lastIndexOf is -1 and the whole address is kept.
        String suffix = address.substring(address.lastIndexOf(".") + 1, address.length());
        file.setFileSuffix(suffix);
        engineeringCorrelationFileService.saveOrUpdate(file);
        // Hands back the DTO with the generated link id, so the client can address the new link.
        engineeringCorrelationFileDTO.setId(file.getId());
        return Result.success(engineeringCorrelationFileDTO);
    }

    /**
     * @Description 删除关联文件
     * @param ids
     * @return com.valdanix.zgd.common.api.Result
     **/
    @Override
    public Result deleteCorres(List<Integer> ids) {
        engineeringCorrelationFileService.removeByIds(ids);
        return Result.success("成功");
    }

    /**
     * @Description 删除工程概况及关联数据
     * @param ids
     * @return com.valdanix.zgd.common.api.Result
     **/
    @Override
    public Result deleteByIds(List<Integer> ids) {
        // For each project, its line details are deleted before its file links, then all projects
        // are deleted in one call after the loop.
        for (Integer id : ids) {
            List<EngineeringDetails> details = engineeringDetailsService.list(new LambdaQueryWrapper<EngineeringDetails>().eq(EngineeringDetails::getInfoId, id));
            if (CollUtil.isNotEmpty(details)){
                List<Integer> fids = details.stream().map(EngineeringDetails::getId).collect(Collectors.toList());
                engineeringDetailsService.removeByIds(fids);
            }
            engineeringCorrelationFileService.remove(new LambdaQueryWrapper<EngineeringCorrelationFile>().eq(EngineeringCorrelationFile::getInfoId,id));
        }
        this.removeByIds(ids);
        return Result.success("成功");
    }

    /**
     * @Description 处理检测详情关联文件
     * @param id
     * @param engineeringFileImportDTOS
     **/
    private void diposeFileImports(Integer id, List<EngineeringFileImportDTO> engineeringFileImportDTOS) {
        //存文件表
        List<EngineeringCorrelationFile> engineeringCorrelationFiles = new ArrayList<>();
        // Rows with a blank file name are skipped. Each other row stores a new file record of type
        // 1 and a link to the project.
        for (EngineeringFileImportDTO dto : engineeringFileImportDTOS) {
            if (StrUtil.isNotBlank(dto.getFileName())){
                HsFile file = this.disposeFile(dto.getFileName(),1);
                EngineeringCorrelationFile file1 = new EngineeringCorrelationFile();
                file1.setFileId(file.getId());
                file1.setInfoId(id);
                file1.setFileName(file.getFileName());
                // The suffix comes from the stored address, which has spaces removed, while the
                // name keeps them. E.g. "docs/my report.pdf" gives the name "my report.pdf" and
                // the suffix "pdf".
                int las = file.getAddress().lastIndexOf(".");
                file1.setFileSuffix(file.getAddress().substring(las + 1,file.getAddress().length()));
                engineeringCorrelationFiles.add(file1);
            }
        }
        // Nothing is written when the sheet had no usable rows.
        if (CollUtil.isNotEmpty(engineeringCorrelationFiles)){
            engineeringCorrelationFileService.saveOrUpdateBatch(engineeringCorrelationFiles);
        }
    }

    /**
     * @Description 处理工程测线详情
     * @param infoId
     * @param engineeringDetailsDTOS
     **/
    private void disposeDetails(Integer infoId, List<EngineeringDetailsDTO> engineeringDetailsDTOS) {
        List<EngineeringDetails> engineeringDetails = new ArrayList<>();
        if (CollUtil.isNotEmpty(engineeringDetailsDTOS)){
            for (EngineeringDetailsDTO dto : engineeringDetailsDTOS) {
                EngineeringDetails details = new EngineeringDetails();
                // Columns map by matching property names; the project id is then forced onto every
                // row so all details belong to the imported project.
                BeanUtils.copyProperties(dto,details);
                details.setInfoId(infoId);
                engineeringDetails.add(details);
            }
        }
        if (CollUtil.isNotEmpty(engineeringDetails)){
            engineeringDetailsService.saveOrUpdateBatch(engineeringDetails);
        }
    }

    /**
     * @Description 历史项目概况导入
     * @param engineeringInfoDTOS
     **/
    private List<EngineeringInfo> disposeEngineeringProject(List<EngineeringInfoDTO> engineeringInfoDTOS) {
        List<EngineeringInfo> infos = new ArrayList<>();
        try {
            if (CollUtil.isNotEmpty(engineeringInfoDTOS)){
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                for (EngineeringInfoDTO dto : engineeringInfoDTOS) {
                    // Rows missing either time are skipped silently rather than failing the
                    // import.
                    if (StrUtil.isNotBlank(dto.getProjectStartTime()) && StrUtil.isNotBlank(dto.getProjectEndTime())){
                        // Time cells are read as Excel serial day numbers. The whole part is the
                        // day and the fraction the time of day, so a fraction of .5 becomes
                        // 12:00:00. Text such as a value with a unit fails here.
                        Date startTime = HSSFDateUtil.getJavaDate(Double.valueOf(dto.getProjectStartTime()));
                        Date endTime = HSSFDateUtil.getJavaDate(Double.valueOf(dto.getProjectEndTime()));
                        // Formatting and reparsing with the same pattern turns the Date into a
                        // LocalDateTime truncated to whole seconds. This matches how the times are
                        // then stored and compared.
                        String date1 = format.format(startTime);
                        LocalDateTime ss = LocalDateTime.parse(date1,df);
                        Long ssl = TimeUtils.getTimestampOfDateTime(ss);
                        String date2 = format.format(endTime);
                        LocalDateTime ee = LocalDateTime.parse(date2,df);
                        Long eel = TimeUtils.getTimestampOfDateTime(ee);
                        // Passing null as id means any stored project with the same code and both
                        // times counts as a duplicate. Every check runs before the batch save
                        // below, so each row is compared only with records stored before this
                        // import.
                        Boolean flag = (Boolean) judgeSole(null, dto.getCode(),ssl,eel).getData();
                        if (!flag){
                            EngineeringInfo info = new EngineeringInfo();
                            BeanUtils.copyProperties(dto,info);
                            info.setProjectStartTime(ss);
                            info.setProjectEndTime(ee);
                            infos.add(info);
                        }
                    }
                }
            }

        } catch (Exception e) {
            throw new RuntimeException("导入工程概况失败。请检查检测时间或数字是否携带单位。");
        }
        if (CollUtil.isNotEmpty(infos)){
            this.saveOrUpdateBatch(infos);
        }
        return infos;
    }

    /**
     * @Description 判断唯一性
     * @param id
     * @param code
     * @param ssl
     * @param eel
     * @return com.valdanix.zgd.common.api.Result
     **/
    private Result judgeSole(Integer id,String code, Long ssl, Long eel) {
        LocalDateTime ss = TimeUtils.getTimestampOfDateTime(ssl);
        LocalDateTime ee = TimeUtils.getTimestampOfDateTime(eel);
        Boolean flag = false;
        // getOne expects at most one match. Several stored rows with the same code and times make
        // the call fail instead of returning one.
        EngineeringInfo count = this.getOne(new LambdaQueryWrapper<EngineeringInfo>().
                eq(EngineeringInfo::getCode,code).eq(EngineeringInfo::getProjectStartTime,ss).
                eq(EngineeringInfo::getProjectEndTime,ee));
        // With an id, as when editing, matching the record itself is allowed and only a different
        // record counts. Without an id, any match counts.
        if (null != id){
            if (null != count && !count.getId().equals(id)){
                flag = true;
            }
        }else {
            if (null != count){
                flag = true;
            }
        }
        return Result.success(flag);
    }

    /**
     * @Description 处理文件存储
     * @param path
     * @param type
     * @return com.valdanix.zgd.basic.dao.entity.HsFile
     **/
    public HsFile disposeFile(String path, Integer type) {
        HsFile file = new HsFile();
        file.setFileType(type);
        // The address has every space removed, but the name below is cut from the original path
        // and keeps its spaces.
        file.setAddress(path.replaceAll(" ", ""));
        String name = null;
        // Only "/" separates folders here, e.g. "a/b/c.pdf" gives "c.pdf". A path using
        // backslashes keeps its whole text as the name.
        if (path.contains("/")){
            int index = path.lastIndexOf("/");
            name = path.substring(index + 1, path.length());
        }else {
            name = path.substring(0, path.length());
        }
        file.setFileName(name);
        // Saving gives the new file record its id, which callers read right after to build the
        // link row.
        hsFileService.saveOrUpdate(file);
        return file;
    }

}
