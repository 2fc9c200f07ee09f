/*
 * Manages CCTV inspection reports and the rows attached to each one by info id: defect segments
 * with their defect items, assessments, inspection wells, rain/sewage mixed connections, branch
 * pipes, inverted siphons and related files. Edits and deletes go through each child table's
 * MyBatis-Plus service, while most paged lists come from mapper queries that return DTOs. One
 * eight-sheet Excel layout links import and export: exportMonitorInfo writes each report to the
 * SHEET_* positions, and readSheet plus the dispose* helpers read those positions back into
 * entities under one report id. Defect items get coordinates by measuring their distance along the
 * segment between its end points, which are taken from the line and point tables. File paths found
 * in sheets become new file-table rows, and the child rows reference those rows by id.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ImportParams;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.enums.FlawThinNameEnum;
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
import com.valdanix.zgd.basic.api.dto.response.CctvYwMixDTO;
import com.valdanix.zgd.basic.api.dto.response.FlawAssessDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.FlawMapDTO;
import com.valdanix.zgd.basic.api.dto.response.FlawTotalDTO;
import com.valdanix.zgd.basic.api.dto.response.GpsDTO;
import com.valdanix.zgd.basic.api.dto.response.HsFileDTO;
import com.valdanix.zgd.basic.dao.entity.CctvImportRecord;
import com.valdanix.zgd.basic.dao.entity.HsCctvBranchPipe;
import com.valdanix.zgd.basic.dao.entity.HsCctvCorrelationFile;
import com.valdanix.zgd.basic.dao.entity.HsCctvFlaw;
import com.valdanix.zgd.basic.dao.entity.HsCctvFlawAssess;
import com.valdanix.zgd.basic.dao.entity.HsCctvFlawThin;
import com.valdanix.zgd.basic.dao.entity.HsCctvMonitorInfo;
import com.valdanix.zgd.basic.dao.entity.HsCctvMonitorWell;
import com.valdanix.zgd.basic.dao.entity.HsCctvReverse;
import com.valdanix.zgd.basic.dao.entity.HsCctvVideos;
import com.valdanix.zgd.basic.dao.entity.HsCctvYwMix;
import com.valdanix.zgd.basic.dao.entity.HsFile;
import com.valdanix.zgd.basic.dao.entity.HsLine;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.mapper.HsCctvBranchPipeMapper;
import com.valdanix.zgd.basic.dao.mapper.HsCctvCorrelationFileMapper;
import com.valdanix.zgd.basic.dao.mapper.HsCctvFlawAssessMapper;
import com.valdanix.zgd.basic.dao.mapper.HsCctvFlawMapper;
import com.valdanix.zgd.basic.dao.mapper.HsCctvFlawThinMapper;
import com.valdanix.zgd.basic.dao.mapper.HsCctvMonitorInfoMapper;
import com.valdanix.zgd.basic.dao.mapper.HsCctvMonitorWellMapper;
import com.valdanix.zgd.basic.dao.mapper.HsCctvReverseMapper;
import com.valdanix.zgd.basic.dao.mapper.HsCctvYwMixMapper;
import com.valdanix.zgd.basic.service.CctvImportRecordService;
import com.valdanix.zgd.basic.service.HsCctvBranchPipeService;
import com.valdanix.zgd.basic.service.HsCctvCorrelationFileService;
import com.valdanix.zgd.basic.service.HsCctvFlawAssessService;
import com.valdanix.zgd.basic.service.HsCctvFlawService;
import com.valdanix.zgd.basic.service.HsCctvFlawThinService;
import com.valdanix.zgd.basic.service.HsCctvMonitorInfoService;
import com.valdanix.zgd.basic.service.HsCctvMonitorWellService;
import com.valdanix.zgd.basic.service.HsCctvReverseService;
import com.valdanix.zgd.basic.service.HsCctvVideosService;
import com.valdanix.zgd.basic.service.HsCctvYwMixService;
import com.valdanix.zgd.basic.service.HsFileService;
import com.valdanix.zgd.basic.service.HsLineService;
import com.valdanix.zgd.basic.service.HsPointService;
import com.valdanix.zgd.basic.util.LonLatUtil;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.exception.ExceptionEnum;
import com.valdanix.zgd.common.exception.UnifiedException;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * cctv检测信息 服务实现类
 * </p>
 * 一份检测报告(cctv_monitor_info)下挂缺陷细项(管段 cctv_flaw + 细项 cctv_flaw_thin)、缺陷评估、检查井、
 * 雨污混接、支管、倒虹管和相关附件，导入模板的 sheet 顺序与控制器导出的模板一致。
 */
@Service
public class HsCctvMonitorInfoServiceImpl extends ServiceImpl<HsCctvMonitorInfoMapper, HsCctvMonitorInfo> implements HsCctvMonitorInfoService {

    /**
     * 模板中各 sheet 的位置(见 HsCctvMonitorInfoController#exportCctvTemplate)
     */
    private static final int SHEET_INFO = 0;
    /**
     * Import and export both use these positions, so changing one shifts that sheet in both
     * directions at once. readSheet falls back to sheet 0 when an upload has fewer sheets.
     */
    private static final int SHEET_ASSESS = 1;
    private static final int SHEET_WELL = 2;
    private static final int SHEET_YW = 3;
    private static final int SHEET_BRANCH = 4;
    private static final int SHEET_REVERSE = 5;
    private static final int SHEET_FLAW = 6;
    private static final int SHEET_FILE = 7;

    /**
     * 文件表 file_type：附件与工程导入一致为 1，图片 2，视频 3
     */
    private static final int FILE_TYPE_DOC = 1;
    /**
     * These values go into HsFile.fileType when disposeFile creates a row for a path read from a
     * sheet.
     */
    private static final int FILE_TYPE_PIC = 2;
    private static final int FILE_TYPE_VIDEO = 3;

    /**
     * 结构性缺陷代码(CJJ 181)：破裂、变形、腐蚀、错口、起伏、脱节、接口材料脱落、支管暗接、异物穿入、渗漏
     */
    private static final Set<String> CONSTRUCTION_CODES = new HashSet<>(Arrays.asList(
            FlawThinNameEnum.PL.getName(), FlawThinNameEnum.BX.getName(), FlawThinNameEnum.FS.getName(),
            FlawThinNameEnum.CK.getName(), FlawThinNameEnum.QF.getName(), FlawThinNameEnum.TJ.getName(),
            FlawThinNameEnum.TL.getName(), FlawThinNameEnum.AJ.getName(), FlawThinNameEnum.CR.getName(),
            FlawThinNameEnum.SL.getName()));

    /**
     * 功能性缺陷代码：沉积、结垢、障碍物、残墙坝根、树根、浮渣
     */
    private static final Set<String> FUNCTION_CODES = new HashSet<>(Arrays.asList(
            FlawThinNameEnum.CJ.getName(), FlawThinNameEnum.JG.getName(), FlawThinNameEnum.ZW.getName(),
            FlawThinNameEnum.CQ.getName(), FlawThinNameEnum.SG.getName(), FlawThinNameEnum.FZ.getName()));

    /**
     * 检测时间可写成的日期格式，起止之间用“至”“~”或“--”隔开
     */
    private static final String[] TIME_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd", "yyyy.MM.dd", "yyyy年MM月dd日", "yyyy年M月d日", "yyyyMMdd"};

    /**
     * Each child table has two beans here: its service, used for plain CRUD and batch saves, and
     * its mapper, used for the custom list, page and lookup queries.
     */
    @Resource
    private HsCctvFlawService hsCctvFlawService;
    @Resource
    private HsCctvFlawMapper hsCctvFlawMapper;
    @Resource
    private HsCctvFlawThinService hsCctvFlawThinService;
    @Resource
    private HsCctvFlawThinMapper hsCctvFlawThinMapper;
    @Resource
    private HsCctvFlawAssessService hsCctvFlawAssessService;
    @Resource
    private HsCctvFlawAssessMapper hsCctvFlawAssessMapper;
    @Resource
    private HsCctvMonitorWellService hsCctvMonitorWellService;
    @Resource
    private HsCctvMonitorWellMapper hsCctvMonitorWellMapper;
    @Resource
    private HsCctvYwMixService hsCctvYwMixService;
    @Resource
    private HsCctvYwMixMapper hsCctvYwMixMapper;
    @Resource
    private HsCctvBranchPipeService hsCctvBranchPipeService;
    @Resource
    private HsCctvBranchPipeMapper hsCctvBranchPipeMapper;
    @Resource
    private HsCctvReverseService hsCctvReverseService;
    @Resource
    private HsCctvReverseMapper hsCctvReverseMapper;
    @Resource
    private HsCctvCorrelationFileService hsCctvCorrelationFileService;
    @Resource
    private HsCctvCorrelationFileMapper hsCctvCorrelationFileMapper;
    @Resource
    private HsCctvVideosService hsCctvVideosService;
    @Resource
    private CctvImportRecordService cctvImportRecordService;
    @Resource
    private HsFileService hsFileService;
    @Resource
    private HsLineService hsLineService;
    @Resource
    private HsPointService hsPointService;

    /**
     * 检测报告分页：关键字匹配报告编号、检测机构或工程名称，时间范围作用于检测结束时间
     */
    @Override
    public Result getAllByPage(Page page, String code, Long startTime, Long endTime) {
        // A blank keyword adds no text filter, and null time bounds add no range, so calling this
        // with only a page lists every report.
        LambdaQueryWrapper<HsCctvMonitorInfo> wrapper = new LambdaQueryWrapper<>();
        if (StringUtils.hasText(code)) {
            // The three LIKE conditions are nested inside and(...) so their ORs stay in
            // parentheses. Without the nesting, "code OR dept OR project AND endTime >= start"
            // would let a code match escape the time range.
            wrapper.and(e -> e.like(HsCctvMonitorInfo::getCode, code)
                    .or().like(HsCctvMonitorInfo::getMonitorDepartment, code)
                    .or().like(HsCctvMonitorInfo::getProjectName, code));
        }
        if (null != startTime) {
            // The Long bound is converted by TimeUtils before it is compared with the end-time
            // column, and both bounds are inclusive.
            wrapper.ge(HsCctvMonitorInfo::getMonitorEndTime, TimeUtils.getTimestampOfDateTime(startTime));
        }
        if (null != endTime) {
            wrapper.le(HsCctvMonitorInfo::getMonitorEndTime, TimeUtils.getTimestampOfDateTime(endTime));
        }
        // The id comes second as a tiebreaker, so reports created at the same moment keep a fixed
        // order across pages.
        wrapper.orderByDesc(HsCctvMonitorInfo::getCreateTime).orderByDesc(HsCctvMonitorInfo::getId);
        IPage<HsCctvMonitorInfo> infoPage = this.page(page, wrapper);
        // convert keeps the page's total and paging fields and only maps each record to a
        // CctvInfoDetailDTO.
        IPage<CctvInfoDetailDTO> res = infoPage.convert(this::toInfoDTO);
        return Result.success(res);
    }

    /**
     * 新增或编辑报告，同编号同检测时间的报告只能有一份
     */
    @Override
    public Result addOrUpdate(HsCctvMonitorInfo record) {
        // The times are turned into Longs because judgeSole takes Longs and converts them back. A
        // null time stays null, and judgeSole then leaves that bound out of the match.
        Long ss = null == record.getMonitorStartTime() ? null : TimeUtils.getTimestampOfDateTime(record.getMonitorStartTime());
        Long ee = null == record.getMonitorEndTime() ? null : TimeUtils.getTimestampOfDateTime(record.getMonitorEndTime());
        // The record's own id is passed so that editing a report does not clash with itself.
        // judgeSole always wraps a Boolean, so the cast holds.
        Boolean flag = (Boolean) judgeSole(record.getId(), record.getCode(), ss, ee).getData();
        if (flag) {
            return Result.fail("该检测报告已存在");
        }
        this.saveOrUpdate(record);
        return Result.success(record);
    }

    /**
     * 删除检测报告及其下所有数据
     */
    @Override
    public Result deleteByIds(List<Integer> ids) {
        // An empty or null id list returns at once, so no delete runs and no IN clause is built
        // from an empty list.
        if (CollUtil.isEmpty(ids)) {
            return Result.success("成功");
        }
        // The defect items point only at their segments, so the segment ids are gathered first and
        // the items are removed before their segments.
        List<HsCctvFlaw> flaws = hsCctvFlawService.list(new LambdaQueryWrapper<HsCctvFlaw>().in(HsCctvFlaw::getInfoId, ids));
        if (CollUtil.isNotEmpty(flaws)) {
            List<Integer> fids = flaws.stream().map(HsCctvFlaw::getId).collect(Collectors.toList());
            hsCctvFlawThinService.remove(new LambdaQueryWrapper<HsCctvFlawThin>().in(HsCctvFlawThin::getFlawId, fids));
            hsCctvFlawService.removeByIds(fids);
        }
        // The other child tables store the report id directly and are cleared with one IN delete
        // each. Videos use their own monitorInfoId column.
        hsCctvFlawAssessService.remove(new LambdaQueryWrapper<HsCctvFlawAssess>().in(HsCctvFlawAssess::getInfoId, ids));
        hsCctvMonitorWellService.remove(new LambdaQueryWrapper<HsCctvMonitorWell>().in(HsCctvMonitorWell::getInfoId, ids));
        hsCctvYwMixService.remove(new LambdaQueryWrapper<HsCctvYwMix>().in(HsCctvYwMix::getInfoId, ids));
        hsCctvBranchPipeService.remove(new LambdaQueryWrapper<HsCctvBranchPipe>().in(HsCctvBranchPipe::getInfoId, ids));
        hsCctvReverseService.remove(new LambdaQueryWrapper<HsCctvReverse>().in(HsCctvReverse::getInfoId, ids));
        hsCctvCorrelationFileService.remove(new LambdaQueryWrapper<HsCctvCorrelationFile>().in(HsCctvCorrelationFile::getInfoId, ids));
        hsCctvVideosService.remove(new LambdaQueryWrapper<HsCctvVideos>().in(HsCctvVideos::getMonitorInfoId, ids));
        // The reports themselves go last, after every table that refers to them has been cleared.
        this.removeByIds(ids);
        return Result.success("成功");
    }

    @Override
    public Result getDetailById(Integer id) {
        HsCctvMonitorInfo info = this.getById(id);
        if (null == info) {
            return Result.fail("检测报告不存在");
        }
        return Result.success(toInfoDTO(info));
    }

    /**
     * 报告的视频：视频表里挂在报告下的视频，加上缺陷管段导入的录像，按文件去重
     */
    @Override
    public Result listVideosByMonitorId(Integer monitorId) {
        // The LinkedHashSet removes duplicates and keeps first-seen order. A file that is in the
        // video table and is also a segment's video appears once, and video-table files come
        // before segment videos.
        Set<Integer> fileIds = new LinkedHashSet<>();
        List<HsCctvVideos> videos = hsCctvVideosService.list(new LambdaQueryWrapper<HsCctvVideos>().eq(HsCctvVideos::getMonitorInfoId, monitorId));
        videos.stream().map(HsCctvVideos::getFileId).filter(e -> null != e).forEach(fileIds::add);
        List<HsCctvFlaw> flaws = hsCctvFlawService.list(new LambdaQueryWrapper<HsCctvFlaw>().eq(HsCctvFlaw::getInfoId, monitorId));
        flaws.stream().map(HsCctvFlaw::getVideoId).filter(e -> null != e).forEach(fileIds::add);
        List<HsFileDTO> res = new ArrayList<>();
        if (CollUtil.isNotEmpty(fileIds)) {
            List<HsFile> files = hsFileService.listByIds(fileIds);
            // listByIds returns at most one row per primary key, so toMap cannot meet a duplicate
            // key here.
            Map<Integer, HsFile> fileMap = files.stream().collect(Collectors.toMap(HsFile::getId, Function.identity()));
            // Walking fileIds instead of files keeps the collected order. An id whose file row no
            // longer exists is skipped rather than returned empty.
            for (Integer fileId : fileIds) {
                HsFile file = fileMap.get(fileId);
                if (null != file) {
                    HsFileDTO dto = new HsFileDTO();
                    dto.setId(file.getId());
                    dto.setFileName(file.getFileName());
                    dto.setAddress(file.getAddress());
                    dto.setFileType(file.getFileType());
                    res.add(dto);
                }
            }
        }
        return Result.success(res);
    }

    /**
     * 判断唯一性：同编号、同检测开始和结束时间的其他报告存在时为 true
     */
    @Override
    public Result judgeSole(Integer id, String code, Long startTime, Long endTime) {
        // A null startTime or endTime adds no condition, so a report saved without times clashes
        // with any other report that has the same code.
        LambdaQueryWrapper<HsCctvMonitorInfo> wrapper = new LambdaQueryWrapper<HsCctvMonitorInfo>().eq(HsCctvMonitorInfo::getCode, code);
        if (null != startTime) {
            wrapper.eq(HsCctvMonitorInfo::getMonitorStartTime, TimeUtils.getTimestampOfDateTime(startTime));
        }
        if (null != endTime) {
            wrapper.eq(HsCctvMonitorInfo::getMonitorEndTime, TimeUtils.getTimestampOfDateTime(endTime));
        }
        // On edit the report's own row is excluded. For example, saving id 5 with code C finds a
        // clash only if a different id has C and the same times.
        if (null != id) {
            wrapper.ne(HsCctvMonitorInfo::getId, id);
        }
        // The data is true when such a duplicate exists, which is why callers treat true as
        // "already exists".
        Boolean flag = this.count(wrapper) > 0;
        return Result.success(flag);
    }

    /**
     * ---------------缺陷细项-----------------
     */

    /**
     * 新增或编辑缺陷管段及其细项；细项按管段起终点和距离定位坐标
     */
    @Override
    public Result addOrUpdateFlaw(CctvFlawDTO cctvFlawDTO) {
        // The segment code must be unique within its report. A new segment (null id) clashes with
        // any existing match, an edit only with other ids.
        Boolean flag = (Boolean) judgeFlaw(cctvFlawDTO.getId(), cctvFlawDTO.getLineCode(), cctvFlawDTO.getInfoId()).getData();
        if (flag) {
            return Result.fail("该检测报告已存在此管段");
        }
        HsCctvFlaw flaw = new HsCctvFlaw();
        // The id is copied too, so a DTO with an id updates that segment and one without an id
        // inserts a new one.
        BeanUtils.copyProperties(cctvFlawDTO, flaw);
        hsCctvFlawService.saveOrUpdate(flaw);
        // The id is written back so the caller, and the items saved below, see the id of a newly
        // inserted segment.
        cctvFlawDTO.setId(flaw.getId());
        if (CollUtil.isNotEmpty(cctvFlawDTO.getThins())) {
            // The line is looked up once by segment code and shared by every item's coordinate
            // calculation.
            HsLine line = this.getLine(flaw.getLineCode());
            for (CctvFlawThinDTO thinDTO : cctvFlawDTO.getThins()) {
                HsCctvFlawThin thin = new HsCctvFlawThin();
                BeanUtils.copyProperties(thinDTO, thin);
                thin.setFlawId(flaw.getId());
                // locateThin sets x and y only when the line, both end points and a numeric
                // distance are all present. Otherwise the values copied from the DTO remain.
                this.locateThin(line, thin);
                // Items with an id are updated and the rest inserted. Items already stored but not
                // in this list are kept, and deleteThin removes them separately.
                hsCctvFlawThinService.saveOrUpdate(thin);
                thinDTO.setId(thin.getId());
                thinDTO.setFlawId(flaw.getId());
                thinDTO.setX(thin.getX());
                thinDTO.setY(thin.getY());
            }
        }
        return Result.success(cctvFlawDTO);
    }

    @Override
    public Result deleteThin(List<Integer> ids) {
        hsCctvFlawThinService.removeByIds(ids);
        return Result.success("成功");
    }

    /**
     * 删除缺陷管段及其细项
     */
    @Override
    public Result deleteLineFlaw(List<Integer> ids) {
        // The items are deleted before their segments because the items reference segments by flaw
        // id. An empty list deletes nothing.
        if (CollUtil.isNotEmpty(ids)) {
            hsCctvFlawThinService.remove(new LambdaQueryWrapper<HsCctvFlawThin>().in(HsCctvFlawThin::getFlawId, ids));
            hsCctvFlawService.removeByIds(ids);
        }
        return Result.success("成功");
    }

    @Override
    public Result<CctvFlawDTO> flawDetail(Integer id) {
        HsCctvFlaw flaw = hsCctvFlawService.getById(id);
        if (null == flaw) {
            return Result.fail("缺陷管段不存在");
        }
        CctvFlawDTO dto = new CctvFlawDTO();
        BeanUtils.copyProperties(flaw, dto);
        // fileAddress gives null when the segment has no video id or the file row is gone.
        dto.setVideoPath(this.fileAddress(flaw.getVideoId()));
        List<CctvFlawThinDTO> thins = this.thinDTOs(Collections.singletonList(flaw));
        dto.setThins(thins);
        // The count is the number of items actually loaded, so it always matches the thins list.
        dto.setFlawCount(thins.size());
        return Result.success(dto);
    }

    /**
     * 缺陷管段分页：flawType 1 只看有缺陷细项的管段，2 只看没有的
     */
    @Override
    public Result<IPage<CctvFlawDTO>> flawPage(Page page, String lineCode, Integer flawType, Integer infoId) {
        // The page is always limited to one report. The segment code is matched as a substring.
        LambdaQueryWrapper<HsCctvFlaw> wrapper = new LambdaQueryWrapper<HsCctvFlaw>().eq(HsCctvFlaw::getInfoId, infoId);
        if (StringUtils.hasText(lineCode)) {
            wrapper.like(HsCctvFlaw::getLineCode, lineCode);
        }
        if (null != flawType && flawType == 1) {
            // The subquery excludes NULL flaw_ids because of the NOT IN branch below: a single
            // NULL in a NOT IN list makes the check never true, and without it flawType 2 would
            // return no rows. Any flawType other than 1 or 2 adds no filter.
            wrapper.inSql(HsCctvFlaw::getId, "SELECT flaw_id FROM cctv_flaw_thin WHERE flaw_id IS NOT NULL");
        } else if (null != flawType && flawType == 2) {
            wrapper.notInSql(HsCctvFlaw::getId, "SELECT flaw_id FROM cctv_flaw_thin WHERE flaw_id IS NOT NULL");
        }
        wrapper.orderByAsc(HsCctvFlaw::getId);
        IPage<HsCctvFlaw> flawPage = hsCctvFlawService.page(page, wrapper);
        List<HsCctvFlaw> flaws = flawPage.getRecords();
        // 一次查出本页的细项数和视频地址
        Map<Integer, Long> countMap = new HashMap<>();
        Map<Integer, String> videoMap = new HashMap<>();
        if (CollUtil.isNotEmpty(flaws)) {
            List<Integer> fids = flaws.stream().map(HsCctvFlaw::getId).collect(Collectors.toList());
            List<HsCctvFlawThin> thins = hsCctvFlawThinService.list(new LambdaQueryWrapper<HsCctvFlawThin>().in(HsCctvFlawThin::getFlawId, fids));
            // Segments with no items are absent from this map, so the count read below falls back
            // to 0 for them.
            countMap = thins.stream().collect(Collectors.groupingBy(HsCctvFlawThin::getFlawId, Collectors.counting()));
            videoMap = this.fileAddresses(flaws.stream().map(HsCctvFlaw::getVideoId).collect(Collectors.toList()));
        }
        // Final copies are needed because the lambda below can only capture effectively final
        // variables, and the maps are reassigned above.
        Map<Integer, Long> finalCountMap = countMap;
        Map<Integer, String> finalVideoMap = videoMap;
        IPage<CctvFlawDTO> res = flawPage.convert(e -> {
            CctvFlawDTO dto = new CctvFlawDTO();
            BeanUtils.copyProperties(e, dto);
            dto.setFlawCount(finalCountMap.getOrDefault(e.getId(), 0L).intValue());
            if (null != e.getVideoId()) {
                dto.setVideoPath(finalVideoMap.get(e.getVideoId()));
            }
            return dto;
        });
        return Result.success(res);
    }

    /**
     * 缺陷统计：检测管段数、有缺陷管段数，结构性和功能性缺陷细项数
     */
    @Override
    public Result<FlawTotalDTO> constitutiveTotal(Integer infoId) {
        FlawTotalDTO dto = new FlawTotalDTO();
        // All segments of the report are counted as inspected, whether or not they have items.
        List<HsCctvFlaw> flaws = hsCctvFlawService.list(new LambdaQueryWrapper<HsCctvFlaw>().eq(HsCctvFlaw::getInfoId, infoId));
        int flawLineCount = 0;
        int constructionCount = 0;
        int functionCount = 0;
        if (CollUtil.isNotEmpty(flaws)) {
            List<Integer> fids = flaws.stream().map(HsCctvFlaw::getId).collect(Collectors.toList());
            List<HsCctvFlawThin> thins = hsCctvFlawThinService.list(new LambdaQueryWrapper<HsCctvFlawThin>().in(HsCctvFlawThin::getFlawId, fids));
            // Counting distinct flaw ids among the items gives the number of segments that have at
            // least one defect. For example, items on segments 3, 3 and 8 give 2.
            flawLineCount = (int) thins.stream().map(HsCctvFlawThin::getFlawId).distinct().count();
            for (HsCctvFlawThin thin : thins) {
                // Codes are trimmed and upper-cased before the set lookup, so " pl " and "PL"
                // count the same. A null code is in neither set.
                String thinCode = null == thin.getThinCode() ? null : thin.getThinCode().trim().toUpperCase();
                // Structural codes are checked first, and a code in neither set is counted in
                // neither total.
                if (CONSTRUCTION_CODES.contains(thinCode)) {
                    constructionCount++;
                } else if (FUNCTION_CODES.contains(thinCode)) {
                    functionCount++;
                }
            }
        }
        dto.setLineCount(flaws.size());
        dto.setFlawLineCount(flawLineCount);
        dto.setConstructionCount(constructionCount);
        dto.setFunctionCount(functionCount);
        return Result.success(dto);
    }

    /**
     * ---------------缺陷评估-----------------
     */

    /**
     * 有 id 时编辑，没有时新增
     */
    @Override
    public Result<FlawAssessDetailDTO> updateFlawAssess(FlawAssessDetailDTO flawAssessDetailDTO) {
        // Copying the id from the DTO lets saveOrUpdate decide between insert and update. The id
        // is then written back so a new row's id reaches the caller.
        HsCctvFlawAssess assess = new HsCctvFlawAssess();
        BeanUtils.copyProperties(flawAssessDetailDTO, assess);
        hsCctvFlawAssessService.saveOrUpdate(assess);
        flawAssessDetailDTO.setId(assess.getId());
        return Result.success(flawAssessDetailDTO);
    }

    @Override
    public Result<IPage<FlawAssessDetailDTO>> flawAssessPage(Page page, String lineCode, Integer infoId) {
        // The mapper query does the filtering by code and report and builds the DTOs directly.
        // Nothing is post-processed here.
        IPage<FlawAssessDetailDTO> res = hsCctvFlawAssessMapper.flawAssessPage(page, lineCode, infoId);
        return Result.success(res);
    }

    @Override
    public Result<FlawAssessDetailDTO> flawAssessDetail(Integer id) {
        return Result.success(hsCctvFlawAssessMapper.flawAssessDetail(id));
    }

    @Override
    public Result deleteAssess(List<Integer> ids) {
        hsCctvFlawAssessService.removeByIds(ids);
        return Result.success("成功");
    }

    /**
     * ---------------检查井-----------------
     */

    @Override
    public Result<CctvMonitorWellDTO> addOrUpdateWell(CctvMonitorWellDTO cctvMonitorWellDTO) {
        // Like the other editors in this class, an id in the DTO means update and no id means
        // insert. The stored id is returned in the DTO.
        HsCctvMonitorWell well = new HsCctvMonitorWell();
        BeanUtils.copyProperties(cctvMonitorWellDTO, well);
        hsCctvMonitorWellService.saveOrUpdate(well);
        cctvMonitorWellDTO.setId(well.getId());
        return Result.success(cctvMonitorWellDTO);
    }

    @Override
    public Result<IPage<CctvMonitorWellDTO>> wellPage(Page page, String pointCode, Boolean isSink, Integer infoId) {
        IPage<CctvMonitorWellDTO> res = hsCctvMonitorWellMapper.wellPage(page, pointCode, isSink, infoId);
        return Result.success(res);
    }

    @Override
    public Result deleteWells(List<Integer> ids) {
        hsCctvMonitorWellService.removeByIds(ids);
        return Result.success("成功");
    }

    @Override
    public Result<CctvMonitorWellDTO> wellDetail(Integer wellId) {
        // A missing well gives a failure result instead of a success with null.
        HsCctvMonitorWell well = hsCctvMonitorWellService.getById(wellId);
        if (null == well) {
            return Result.fail("检查井不存在");
        }
        CctvMonitorWellDTO dto = new CctvMonitorWellDTO();
        BeanUtils.copyProperties(well, dto);
        return Result.success(dto);
    }

    /**
     * -----------雨污混接-----------------
     */

    @Override
    public Result<CctvYwMixDTO> addOrUpdateYwMix(CctvYwMixDTO cctvYwMixDTO) {
        // Works like the other editors: insert or update by id, and the stored id is copied back
        // to the DTO.
        HsCctvYwMix ywMix = new HsCctvYwMix();
        BeanUtils.copyProperties(cctvYwMixDTO, ywMix);
        hsCctvYwMixService.saveOrUpdate(ywMix);
        cctvYwMixDTO.setId(ywMix.getId());
        return Result.success(cctvYwMixDTO);
    }

    @Override
    public Result<IPage<CctvYwMixDTO>> ywMixPage(Page page, Integer infoId) {
        IPage<CctvYwMixDTO> res = hsCctvYwMixMapper.ywMixPage(page, infoId);
        return Result.success(res);
    }

    @Override
    public Result deleteYwMix(List<Integer> ids) {
        hsCctvYwMixService.removeByIds(ids);
        return Result.success("成功");
    }

    /**
     * ---------相关附件---------------
     */

    @Override
    public Result<IPage<CctvCorrelationFileDTO>> correFilePage(Page page, Integer infoId) {
        // The report's attachment rows are paged by a mapper query that returns DTOs directly.
        IPage<CctvCorrelationFileDTO> res = hsCctvCorrelationFileMapper.correFilePage(page, infoId);
        return Result.success(res);
    }

    /**
     * 关联已上传的文件：文件表改名，附件表记下文件后缀
     */
    @Override
    public Result addCorreFile(CctvCorrelationFileDTO cctvCorrelationFileDTO) {
        // Only a file that has already been uploaded can be linked. An unknown fileId fails before
        // anything is written.
        HsFile hsFile = hsFileService.getById(cctvCorrelationFileDTO.getFileId());
        if (null == hsFile) {
            return Result.fail("文件不存在");
        }
        // A non-blank new name renames the file row itself, so the new name also shows wherever
        // else that file is used.
        if (StrUtil.isNotBlank(cctvCorrelationFileDTO.getFileName())) {
            hsFile.setFileName(cctvCorrelationFileDTO.getFileName());
            hsFileService.saveOrUpdate(hsFile);
        }
        HsCctvCorrelationFile file = new HsCctvCorrelationFile();
        // After the copy, the file id, name and suffix are overwritten from the file row, so the
        // attachment always mirrors the stored file rather than the DTO's values.
        BeanUtils.copyProperties(cctvCorrelationFileDTO, file);
        file.setFileId(hsFile.getId());
        file.setFileName(hsFile.getFileName());
        // The suffix comes from the stored address. For example "upload/2/report.pdf" gives "pdf",
        // and an address without a dot gives null.
        file.setFileSuffix(this.suffix(hsFile.getAddress()));
        hsCctvCorrelationFileService.saveOrUpdate(file);
        cctvCorrelationFileDTO.setId(file.getId());
        cctvCorrelationFileDTO.setFileName(file.getFileName());
        cctvCorrelationFileDTO.setFileSuffix(file.getFileSuffix());
        // The address is not stored on the attachment row. It is only echoed back from the file
        // table.
        cctvCorrelationFileDTO.setAddress(hsFile.getAddress());
        return Result.success(cctvCorrelationFileDTO);
    }

    @Override
    public Result deleteCorres(List<Integer> ids) {
        hsCctvCorrelationFileService.removeByIds(ids);
        return Result.success("成功");
    }

    /**
     * ---------支管---------------
     */

    @Override
    public Result addBranchPipe(BranchPipeDTO branchPipeDTO) {
        // The id decides between insert and update, and the saved id is copied back into the DTO.
        HsCctvBranchPipe branchPipe = new HsCctvBranchPipe();
        BeanUtils.copyProperties(branchPipeDTO, branchPipe);
        hsCctvBranchPipeService.saveOrUpdate(branchPipe);
        branchPipeDTO.setId(branchPipe.getId());
        return Result.success(branchPipeDTO);
    }

    @Override
    public Result deleteBranchs(List<Integer> ids) {
        hsCctvBranchPipeService.removeByIds(ids);
        return Result.success("成功");
    }

    @Override
    public Result<IPage<BranchPipeDTO>> branchPage(Page page, Integer infoId) {
        IPage<BranchPipeDTO> res = hsCctvBranchPipeMapper.branchPage(page, infoId);
        return Result.success(res);
    }

    /**
     * ---------倒虹管---------------
     */

    @Override
    public Result addOrUpdateReverse(HsCctvReverse hsCctvReverse) {
        // The entity is saved as given, so the caller must set infoId itself. The returned object
        // carries the id after an insert.
        hsCctvReverseService.saveOrUpdate(hsCctvReverse);
        return Result.success(hsCctvReverse);
    }

    @Override
    public Result reversePage(Page page, Integer infoId) {
        // The mapper does the paging and filters by report.
        return Result.success(hsCctvReverseMapper.reversePage(page, infoId));
    }

    @Override
    public Result deleteReverse(List<Integer> ids) {
        hsCctvReverseService.removeByIds(ids);
        return Result.success("成功");
    }

    /**
     * ---------分项导入：上传的是完整模板时读对应的 sheet，否则读第一个 sheet---------------
     */

    @Override
    public void importReverse(Integer infoId, MultipartFile file) {
        // A complete template is read at the siphon sheet. A file with fewer than six sheets is
        // read from its first sheet, so a single-sheet upload of just this table also works.
        this.disposeReverse(infoId, this.readSheet(file, CctvReverseImportDTO.class, SHEET_REVERSE, 1));
    }

    @Override
    public void importBranchPipe(Integer infoId, MultipartFile file) {
        this.disposeBranchPipe(infoId, this.readSheet(file, CctvBranchPipeImportDTO.class, SHEET_BRANCH, 1));
    }

    @Override
    public void importYwMix(Integer infoId, MultipartFile file) {
        this.disposeYwMix(infoId, this.readSheet(file, CctvYwImportDTO.class, SHEET_YW, 1));
    }

    @Override
    public void importMonitorWell(Integer infoId, MultipartFile file) {
        this.disposeWell(infoId, this.readSheet(file, CctvMonitorWellImportDTO.class, SHEET_WELL, 1));
    }

    /**
     * 缺陷评估表有两行表头(结构性/功能性缺陷综合评价分组)
     */
    @Override
    public void importAssess(Integer infoId, MultipartFile file) {
        // Two header rows are skipped here because the assessment sheet has a grouped header above
        // the column names.
        this.disposeAssess(infoId, this.readSheet(file, CctvFlawAssessImportDTO.class, SHEET_ASSESS, 2));
    }

    @Override
    public void importFlaw(Integer infoId, MultipartFile file) {
        // Rows are grouped by segment code in disposeFlaw, so importing into a report that already
        // has a segment updates that segment and adds new items to it.
        this.disposeFlaw(infoId, this.readSheet(file, CctvFlawThinImportDTO.class, SHEET_FLAW, 1));
    }

    /**
     * 判断缺陷管段唯一性：同一报告中已有其他同编号管段时为 true
     */
    @Override
    public Result judgeFlaw(Integer id, String lineCode, Integer infoId) {
        // A blank code or a null report id cannot clash, so the result is false.
        Boolean flag = false;
        if (StrUtil.isNotBlank(lineCode) && null != infoId) {
            List<CctvFlawDTO> flaws = hsCctvFlawMapper.flaws(infoId, lineCode);
            // For a new segment (null id) any row with this code counts as a clash. For an edit,
            // only a row with a different id does.
            flag = flaws.stream().anyMatch(e -> null == id || !e.getId().equals(id));
        }
        return Result.success(flag);
    }

    /**
     * 导入工程概况(模板第一个 sheet)，已存在的报告跳过，返回新保存的报告
     */
    @Override
    public List<HsCctvMonitorInfo> importProject(MultipartFile file) throws ParseException {
        // The overview is always read from sheet 0, which is also the fallback for single-sheet
        // files.
        List<CctvMonitorInfoImportDTO> dtos = this.readSheet(file, CctvMonitorInfoImportDTO.class, SHEET_INFO, 1);
        List<HsCctvMonitorInfo> infos = new ArrayList<>();
        for (CctvMonitorInfoImportDTO dto : dtos) {
            // Rows without a code or an inspection time are skipped, so blank template lines add
            // nothing.
            if (StrUtil.isBlank(dto.getCode()) || StrUtil.isBlank(dto.getMonitorTime())) {
                continue;
            }
            // A bad time throws ParseException here. Because the batch save comes after the loop,
            // no report from this sheet is saved when any row fails.
            LocalDateTime[] times = this.parseMonitorTime(dto.getMonitorTime());
            // The duplicate check only looks at the database, so two identical rows in the same
            // sheet are both accepted because neither is saved yet.
            Boolean flag = (Boolean) judgeSole(null, dto.getCode().trim(), TimeUtils.getTimestampOfDateTime(times[0]),
                    TimeUtils.getTimestampOfDateTime(times[1])).getData();
            if (!flag) {
                HsCctvMonitorInfo info = new HsCctvMonitorInfo();
                BeanUtils.copyProperties(dto, info);
                // The trimmed code is stored so that later uniqueness checks, which use trimmed
                // codes, match it.
                info.setCode(dto.getCode().trim());
                info.setMonitorStartTime(times[0]);
                info.setMonitorEndTime(times[1]);
                infos.add(info);
            }
        }
        if (CollUtil.isNotEmpty(infos)) {
            // 整张表都解析成功后才保存
            this.saveBatch(infos);
        }
        // After saveBatch the returned entities hold their generated ids, and importMonitorInfo
        // depends on that.
        return infos;
    }

    /**
     * 总导入：工程概况保存成功后，其余各 sheet 都挂到第一份新报告下，并记一条导入记录
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result importMonitorInfo(MultipartFile file, String addPeople) throws ParseException {
        // Any exception thrown from here on, including the UnifiedException from readSheet, rolls
        // back the reports already saved, because the method is transactional for all exceptions.
        List<HsCctvMonitorInfo> infos = this.importProject(file);
        if (CollUtil.isEmpty(infos)) {
            // When nothing new was saved, for example because every report already exists, no
            // child sheet is read at all.
            return Result.fail("检测报告导入失败，请检查是否已存在");
        }
        // All child sheets go under the first new report only. Any further reports in the overview
        // sheet are saved without children.
        Integer infoId = infos.get(0).getId();
        // The upload is read again for each sheet. readSheet opens fresh input streams, so each
        // read starts at the beginning of the file.
        this.disposeAssess(infoId, this.readSheet(file, CctvFlawAssessImportDTO.class, SHEET_ASSESS, 2));
        this.disposeWell(infoId, this.readSheet(file, CctvMonitorWellImportDTO.class, SHEET_WELL, 1));
        this.disposeYwMix(infoId, this.readSheet(file, CctvYwImportDTO.class, SHEET_YW, 1));
        this.disposeBranchPipe(infoId, this.readSheet(file, CctvBranchPipeImportDTO.class, SHEET_BRANCH, 1));
        this.disposeReverse(infoId, this.readSheet(file, CctvReverseImportDTO.class, SHEET_REVERSE, 1));
        this.disposeFlaw(infoId, this.readSheet(file, CctvFlawThinImportDTO.class, SHEET_FLAW, 1));
        this.disposeFileImports(infoId, this.readSheet(file, CctvFileImportDTO.class, SHEET_FILE, 1));

        // 存储导入记录
        CctvImportRecord record = new CctvImportRecord();
        // The import record stores the uploaded file's name, the person who added it and the
        // report that the children were attached to.
        record.setName(file.getOriginalFilename());
        record.setAddPeople(addPeople);
        record.setInfoId(infoId);
        cctvImportRecordService.save(record);
        return Result.success("导入成功");
    }

    /**
     * 总导出：每份报告按模板写成一个 excel，放在同一个临时目录里，返回目录路径由控制器打包
     */
    @Override
    public String exportMonitorInfo(HttpServletResponse response, List<Integer> ids) {
        // Each call gets its own folder under the JVM temp directory, named with the current
        // milliseconds. mkdirs returns false when the folder cannot be created or already exists,
        // and that stops the export.
        File dir = new File(System.getProperty("java.io.tmpdir"), "cctv" + System.currentTimeMillis());
        if (!dir.mkdirs()) {
            throw new UnifiedException(ExceptionEnum.EXCEL_EXPORT_FAIL);
        }
        // A null or empty id list writes no files and returns an empty folder.
        List<HsCctvMonitorInfo> infos = CollUtil.isEmpty(ids) ? new ArrayList<>() : this.listByIds(ids);
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        for (HsCctvMonitorInfo info : infos) {
            // The name is the report code, or a fixed label when the code is blank, followed by
            // "_" and the id, so two reports never share a file name.
            String name = (StrUtil.isBlank(info.getCode()) ? "检测报告" : info.getCode()) + "_" + info.getId();
            // Characters that Windows forbids in file names, plus whitespace, become "_". For
            // example code "A/1 B" with id 7 gives "A_1_B_7.xlsx".
            name = name.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
            File excel = new File(dir, name + ".xlsx");

            CctvMonitorInfoImportDTO infoDTO = new CctvMonitorInfoImportDTO();
            BeanUtils.copyProperties(info, infoDTO);
            if (null != info.getMonitorStartTime() && null != info.getMonitorEndTime()) {
                // The times are written as "start至end", a form that parseMonitorTime accepts, so
                // an exported workbook can be imported again. Only the date is written, so the
                // time of day is lost.
                infoDTO.setMonitorTime(df.format(info.getMonitorStartTime()) + "至" + df.format(info.getMonitorEndTime()));
            }

            List<CctvFlawAssessImportDTO> assessDTOS = new ArrayList<>();
            for (FlawAssessDetailDTO assess : hsCctvFlawAssessMapper.flawAssessList(info.getId())) {
                CctvFlawAssessImportDTO dto = new CctvFlawAssessImportDTO();
                BeanUtils.copyProperties(assess, dto);
                // The assessment's lineCode goes into the cctvLineCode column, and disposeAssess
                // maps that column back on import.
                dto.setCctvLineCode(assess.getLineCode());
                assessDTOS.add(dto);
            }

            List<CctvMonitorWellImportDTO> wellDTOS = new ArrayList<>();
            for (CctvMonitorWellDTO well : hsCctvMonitorWellMapper.wellList(info.getId())) {
                CctvMonitorWellImportDTO dto = new CctvMonitorWellImportDTO();
                BeanUtils.copyProperties(well, dto);
                wellDTOS.add(dto);
            }

            List<CctvYwImportDTO> ywDTOS = new ArrayList<>();
            for (CctvYwMixDTO ywMix : hsCctvYwMixMapper.ywMixList(info.getId())) {
                CctvYwImportDTO dto = new CctvYwImportDTO();
                BeanUtils.copyProperties(ywMix, dto);
                // The sequence number is the row's 1-based position in this report's sheet, not a
                // stored value.
                dto.setXuhao(ywDTOS.size() + 1);
                ywDTOS.add(dto);
            }

            List<CctvBranchPipeImportDTO> branchDTOS = new ArrayList<>();
            for (BranchPipeDTO branch : hsCctvBranchPipeMapper.branchList(info.getId())) {
                CctvBranchPipeImportDTO dto = new CctvBranchPipeImportDTO();
                BeanUtils.copyProperties(branch, dto);
                dto.setXuhao(branchDTOS.size() + 1);
                branchDTOS.add(dto);
            }

            List<CctvReverseImportDTO> reverseDTOS = new ArrayList<>();
            List<HsCctvReverse> reverses = hsCctvReverseService.list(new LambdaQueryWrapper<HsCctvReverse>()
                    .eq(HsCctvReverse::getInfoId, info.getId()).orderByAsc(HsCctvReverse::getId));
            for (HsCctvReverse reverse : reverses) {
                CctvReverseImportDTO dto = new CctvReverseImportDTO();
                BeanUtils.copyProperties(reverse, dto);
                dto.setXuhao(reverseDTOS.size() + 1);
                reverseDTOS.add(dto);
            }

            // The mapper builds the defect-sheet rows directly for this report.
            List<CctvFlawThinImportDTO> thinDTOS = hsCctvFlawThinMapper.getCctvThinImportDTO(info.getId());

            List<CctvFileImportDTO> fileDTOS = new ArrayList<>();
            List<HsCctvCorrelationFile> correFiles = hsCctvCorrelationFileService.list(new LambdaQueryWrapper<HsCctvCorrelationFile>()
                    .eq(HsCctvCorrelationFile::getInfoId, info.getId()).orderByAsc(HsCctvCorrelationFile::getId));
            // All attachment addresses are loaded in one query before the loop.
            Map<Integer, String> addressMap = this.fileAddresses(correFiles.stream().map(HsCctvCorrelationFile::getFileId).collect(Collectors.toList()));
            for (HsCctvCorrelationFile correFile : correFiles) {
                CctvFileImportDTO dto = new CctvFileImportDTO();
                // 导出文件地址，再导入时按地址建文件记录
                dto.setFileName(null == correFile.getFileId() ? correFile.getFileName() : addressMap.getOrDefault(correFile.getFileId(), correFile.getFileName()));
                fileDTOS.add(dto);
            }

            // One writer builds one workbook. finish() in the finally block closes it even if a
            // write throws, so no open stream is left behind.
            ExcelWriter excelWriter = EasyExcel.write(excel).build();
            try {
                // The sheet numbers reuse the SHEET_* constants that readSheet uses, which keeps
                // export and import aligned.
                WriteSheet writeSheet = EasyExcel.writerSheet(SHEET_INFO, "工程概况").head(CctvMonitorInfoImportDTO.class).build();
                excelWriter.write(Collections.singletonList(infoDTO), writeSheet);
                writeSheet = EasyExcel.writerSheet(SHEET_ASSESS, "缺陷状况评估").head(CctvFlawAssessImportDTO.class).build();
                excelWriter.write(assessDTOS, writeSheet);
                writeSheet = EasyExcel.writerSheet(SHEET_WELL, "检查井排查情况").head(CctvMonitorWellImportDTO.class).build();
                excelWriter.write(wellDTOS, writeSheet);
                writeSheet = EasyExcel.writerSheet(SHEET_YW, "雨污水混接情况").head(CctvYwImportDTO.class).build();
                excelWriter.write(ywDTOS, writeSheet);
                writeSheet = EasyExcel.writerSheet(SHEET_BRANCH, "支管信息排查情况").head(CctvBranchPipeImportDTO.class).build();
                excelWriter.write(branchDTOS, writeSheet);
                writeSheet = EasyExcel.writerSheet(SHEET_REVERSE, "倒虹管排查情况").head(CctvReverseImportDTO.class).build();
                excelWriter.write(reverseDTOS, writeSheet);
                writeSheet = EasyExcel.writerSheet(SHEET_FLAW, "管道缺陷表").head(CctvFlawThinImportDTO.class).build();
                excelWriter.write(thinDTOS, writeSheet);
                writeSheet = EasyExcel.writerSheet(SHEET_FILE, "其他附件").head(CctvFileImportDTO.class).build();
                excelWriter.write(fileDTOS, writeSheet);
            } finally {
                excelWriter.finish();
            }
        }
        return dir.getAbsolutePath();
    }

    @Override
    public Result<CctvFlawThinDTO> thinInfo(Integer thinId) {
        HsCctvFlawThin thin = hsCctvFlawThinService.getById(thinId);
        if (null == thin) {
            return Result.fail("缺陷细项不存在");
        }
        CctvFlawThinDTO dto = new CctvFlawThinDTO();
        BeanUtils.copyProperties(thin, dto);
        // fileAddress returns null when the item has no picture or the file row is gone.
        dto.setFilePath(this.fileAddress(thin.getFileId()));
        // The segment code is shown only when the parent segment still exists.
        if (null != thin.getFlawId()) {
            HsCctvFlaw flaw = hsCctvFlawService.getById(thin.getFlawId());
            if (null != flaw) {
                dto.setLineCode(flaw.getLineCode());
            }
        }
        return Result.success(dto);
    }

    /**
     * 缺陷地图：管段起终点坐标(取管点表)和各缺陷细项的坐标
     */
    @Override
    public Result flawMap(Integer flawId) {
        HsCctvFlaw flaw = hsCctvFlawService.getById(flawId);
        if (null == flaw) {
            return Result.fail("缺陷管段不存在");
        }
        FlawMapDTO dto = new FlawMapDTO();
        dto.setLineCode(flaw.getLineCode());
        // When no line has this code, or its end points have no coordinates, the start or end
        // fields are left unset, and the items still come back with whatever x and y they hold.
        HsLine line = this.getLine(flaw.getLineCode());
        String[] start = this.startXY(line);
        String[] end = this.endXY(line);
        if (null != start) {
            dto.setStartX(start[0]);
            dto.setStartY(start[1]);
        }
        if (null != end) {
            dto.setEndX(end[0]);
            dto.setEndY(end[1]);
        }
        dto.setThins(this.thinDTOs(Collections.singletonList(flaw)));
        return Result.success(dto);
    }

    /**
     * ---------------私有方法-----------------
     */

    private CctvInfoDetailDTO toInfoDTO(HsCctvMonitorInfo info) {
        CctvInfoDetailDTO dto = new CctvInfoDetailDTO();
        BeanUtils.copyProperties(info, dto);
        return dto;
    }

    /**
     * 读取一个 sheet：sheetIndex 超出上传文件的 sheet 数时读第一个 sheet
     */
    private <T> List<T> readSheet(MultipartFile file, Class<T> clazz, int sheetIndex, int headRows) {
        // The file is opened twice: first with POI only to count its sheets, then with a new
        // stream for easypoi, because the first stream has already been read.
        try {
            int index = sheetIndex;
            try (InputStream in = file.getInputStream(); Workbook book = WorkbookFactory.create(in)) {
                // For example, asking for sheet 5 of a three-sheet file reads sheet 0 instead.
                if (book.getNumberOfSheets() <= sheetIndex) {
                    index = 0;
                }
            }
            ImportParams importParams = new ImportParams();
            // headRows tells easypoi how many title rows to skip before data rows. sheetNum 1
            // limits the read to the chosen sheet alone.
            importParams.setHeadRows(headRows);
            importParams.setStartSheetIndex(index);
            importParams.setSheetNum(1);
            List<T> list;
            try (InputStream in = file.getInputStream()) {
                list = ExcelImportUtil.importExcel(in, clazz, importParams);
            }
            // A null from easypoi becomes an empty list, so callers can always loop over the
            // result.
            return null == list ? new ArrayList<>() : list;
        } catch (Exception e) {
            // Every read or parse failure becomes EXCEL_IMPORT_FAIL. Inside importMonitorInfo this
            // exception also rolls back the whole import.
            throw new UnifiedException(ExceptionEnum.EXCEL_IMPORT_FAIL);
        }
    }

    /**
     * 检测时间：“开始至结束”(也可用 ~ 或 -- 隔开)，只有一个日期时开始结束相同；excel 日期单元格读出的序号数字也可以
     */
    private LocalDateTime[] parseMonitorTime(String monitorTime) throws ParseException {
        String text = monitorTime.trim();
        // The separator may have spaces around it. For example "2021-03-01 至 2021-03-15" gives two
        // parts, and a plain "2021-03-01" gives one.
        String[] parts = text.split("\\s*(至|~|～|--|—)\\s*");
        // The hyphen fallback only runs when no yyyy-M-d date is present, so "2021-03-01" is never
        // broken at its own hyphens, while "2021.03.01-2021.03.15" becomes two parts.
        if (parts.length == 1 && !text.matches(".*\\d{4}-\\d{1,2}-\\d{1,2}.*") && text.contains("-")) {
            // 2021.03.01-2021.03.15 这类写法
            parts = text.split("\\s*-\\s*");
        }
        // Three or more parts, such as two separators in one cell, are rejected rather than
        // guessed at.
        if (parts.length > 2) {
            throw new ParseException("检测时间格式不正确：" + monitorTime, 0);
        }
        LocalDateTime start = this.parseTime(parts[0]);
        // A single date makes the start and the end the same moment.
        LocalDateTime end = parts.length == 2 ? this.parseTime(parts[1]) : start;
        return new LocalDateTime[]{start, end};
    }

    private LocalDateTime parseTime(String text) throws ParseException {
        String value = text.trim();
        Date date = null;
        // A plain number is read as an Excel date serial, with any fraction as the time of day,
        // for example "44256.5". Exactly eight digits are excluded here so that they reach the
        // yyyyMMdd pattern below.
        if (value.matches("\\d+(\\.\\d+)?") && !value.matches("\\d{8}")) {
            date = DateUtil.getJavaDate(Double.parseDouble(value));
        } else {
            for (String pattern : TIME_PATTERNS) {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                // Strict parsing rejects impossible dates such as "2021-02-30" instead of rolling
                // them into March.
                format.setLenient(false);
                ParsePosition position = new ParsePosition(0);
                Date parsed = format.parse(value, position);
                // A pattern is accepted only when it uses up the whole string, so "2021-03-01
                // 08:30" is not cut down to its date by a shorter pattern. The patterns are tried
                // from most to least detailed.
                if (null != parsed && position.getIndex() == value.length()) {
                    date = parsed;
                    break;
                }
            }
        }
        if (null == date) {
            throw new ParseException("检测时间格式不正确：" + text, 0);
        }
        // 精确到秒，与唯一性判断一致
        return LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault()).withNano(0);
    }

    private void disposeAssess(Integer infoId, List<CctvFlawAssessImportDTO> dtos) {
        List<HsCctvFlawAssess> list = new ArrayList<>();
        for (CctvFlawAssessImportDTO dto : dtos) {
            // Rows without a segment code are treated as blank lines and skipped. The trimmed code
            // is stored so it matches codes entered elsewhere.
            if (StrUtil.isBlank(dto.getCctvLineCode())) {
                continue;
            }
            HsCctvFlawAssess assess = new HsCctvFlawAssess();
            BeanUtils.copyProperties(dto, assess);
            assess.setLineCode(dto.getCctvLineCode().trim());
            assess.setInfoId(infoId);
            list.add(assess);
        }
        if (CollUtil.isNotEmpty(list)) {
            hsCctvFlawAssessService.saveBatch(list);
        }
    }

    private void disposeWell(Integer infoId, List<CctvMonitorWellImportDTO> dtos) {
        List<HsCctvMonitorWell> list = new ArrayList<>();
        for (CctvMonitorWellImportDTO dto : dtos) {
            // A well row is kept only when it has a point code, and the code is trimmed before it
            // is stored.
            if (StrUtil.isBlank(dto.getPointCode())) {
                continue;
            }
            HsCctvMonitorWell well = new HsCctvMonitorWell();
            BeanUtils.copyProperties(dto, well);
            well.setPointCode(dto.getPointCode().trim());
            well.setInfoId(infoId);
            list.add(well);
        }
        if (CollUtil.isNotEmpty(list)) {
            hsCctvMonitorWellService.saveBatch(list);
        }
    }

    private void disposeYwMix(Integer infoId, List<CctvYwImportDTO> dtos) {
        List<HsCctvYwMix> list = new ArrayList<>();
        for (CctvYwImportDTO dto : dtos) {
            // A row is kept when at least one of its two key columns is filled. The same rule
            // applies to branch pipes and siphons below.
            if (StrUtil.isBlank(dto.getMixPointCode()) && StrUtil.isBlank(dto.getMixLocation())) {
                continue;
            }
            HsCctvYwMix ywMix = new HsCctvYwMix();
            BeanUtils.copyProperties(dto, ywMix);
            ywMix.setInfoId(infoId);
            list.add(ywMix);
        }
        if (CollUtil.isNotEmpty(list)) {
            hsCctvYwMixService.saveBatch(list);
        }
    }

    private void disposeBranchPipe(Integer infoId, List<CctvBranchPipeImportDTO> dtos) {
        List<HsCctvBranchPipe> list = new ArrayList<>();
        for (CctvBranchPipeImportDTO dto : dtos) {
            if (StrUtil.isBlank(dto.getMainLineCode()) && StrUtil.isBlank(dto.getBranchLineCode())) {
                continue;
            }
            HsCctvBranchPipe branchPipe = new HsCctvBranchPipe();
            BeanUtils.copyProperties(dto, branchPipe);
            branchPipe.setInfoId(infoId);
            list.add(branchPipe);
        }
        if (CollUtil.isNotEmpty(list)) {
            hsCctvBranchPipeService.saveBatch(list);
        }
    }

    private void disposeReverse(Integer infoId, List<CctvReverseImportDTO> dtos) {
        List<HsCctvReverse> list = new ArrayList<>();
        for (CctvReverseImportDTO dto : dtos) {
            if (StrUtil.isBlank(dto.getReverseLineCode()) && StrUtil.isBlank(dto.getRiverName())) {
                continue;
            }
            HsCctvReverse reverse = new HsCctvReverse();
            BeanUtils.copyProperties(dto, reverse);
            reverse.setInfoId(infoId);
            list.add(reverse);
        }
        if (CollUtil.isNotEmpty(list)) {
            hsCctvReverseService.saveBatch(list);
        }
    }

    /**
     * 管道缺陷表一行一个缺陷细项，管段信息在管段的第一行(合并单元格时后续行为空，沿用上一管段)。
     * 报告中已有的同编号管段会被更新，细项追加
     */
    private void disposeFlaw(Integer infoId, List<CctvFlawThinImportDTO> dtos) {
        // The LinkedHashMap keeps segments in sheet order. Rows with the same code that are not
        // next to each other still join one group.
        Map<String, List<CctvFlawThinImportDTO>> lineMap = new LinkedHashMap<>();
        // The last non-blank code carries forward, so a merged cell covers the rows under it. For
        // example, codes "Y1", "", "Y2" put the first two rows under Y1.
        String lineCode = null;
        for (CctvFlawThinImportDTO dto : dtos) {
            if (StrUtil.isNotBlank(dto.getCctvLineCode())) {
                lineCode = dto.getCctvLineCode().trim();
            }
            // Rows that come before the first segment code have no segment to belong to and are
            // dropped.
            if (null == lineCode) {
                continue;
            }
            lineMap.computeIfAbsent(lineCode, k -> new ArrayList<>()).add(dto);
        }
        for (Map.Entry<String, List<CctvFlawThinImportDTO>> entry : lineMap.entrySet()) {
            List<CctvFlawThinImportDTO> rows = entry.getValue();
            HsCctvFlaw flaw = new HsCctvFlaw();
            // An existing segment with this code is copied, including its id, so saveOrUpdate
            // updates it instead of inserting a duplicate.
            List<CctvFlawDTO> exists = hsCctvFlawMapper.flaws(infoId, entry.getKey());
            if (CollUtil.isNotEmpty(exists)) {
                BeanUtils.copyProperties(exists.get(0), flaw);
            }
            flaw.setInfoId(infoId);
            flaw.setLineCode(entry.getKey());
            // 管段信息取每列第一个非空值
            for (CctvFlawThinImportDTO row : rows) {
                // firstNotBlank keeps a value that is already set, so sheet values only fill blank
                // fields of an existing segment, and among the rows the first non-blank value
                // wins.
                flaw.setDs(firstNotBlank(flaw.getDs(), row.getDs()));
                flaw.setTexture(firstNotBlank(flaw.getTexture(), row.getTexture()));
                flaw.setNetType(firstNotBlank(flaw.getNetType(), row.getNetType()));
                flaw.setStartDeep(firstNotBlank(flaw.getStartDeep(), row.getStartDeep()));
                flaw.setEndDeep(firstNotBlank(flaw.getEndDeep(), row.getEndDeep()));
                flaw.setLineLength(firstNotBlank(flaw.getLineLength(), row.getLineLength()));
                flaw.setLineMonitorLength(firstNotBlank(flaw.getLineMonitorLength(), row.getLineMonitorLength()));
                // Only the first video path is used. Each use creates a new file row, so a segment
                // that already has a video gets no new one.
                if (null == flaw.getVideoId() && StrUtil.isNotBlank(row.getVideoPath())) {
                    flaw.setVideoId(this.disposeFile(row.getVideoPath().trim(), FILE_TYPE_VIDEO).getId());
                }
            }
            // The segment is saved before its items so that a new segment has an id for them to
            // reference.
            hsCctvFlawService.saveOrUpdate(flaw);

            HsLine line = this.getLine(flaw.getLineCode());
            List<HsCctvFlawThin> thins = new ArrayList<>();
            for (CctvFlawThinImportDTO row : rows) {
                // Rows without a defect code still supplied segment details above, but they create
                // no item.
                if (StrUtil.isBlank(row.getThinCode())) {
                    continue;
                }
                HsCctvFlawThin thin = new HsCctvFlawThin();
                thin.setFlawId(flaw.getId());
                thin.setThinDistance(StrUtil.trim(row.getThinDistance()));
                // The code is stored trimmed and upper-cased, the same form constitutiveTotal
                // looks up in its code sets.
                thin.setThinCode(row.getThinCode().trim().toUpperCase());
                thin.setThinScore(StrUtil.trim(row.getThinScore()));
                thin.setThinLevel(this.parseLevel(row.getThinLevel()));
                thin.setDescribe(row.getDescribe());
                thin.setDamage(row.getDamage());
                thin.setRepairAdjust(row.getRepairAdjust());
                if (StrUtil.isNotBlank(row.getPicPath())) {
                    // Every picture path creates its own file row, even if the same path appears
                    // on several rows.
                    thin.setFileId(this.disposeFile(row.getPicPath().trim(), FILE_TYPE_PIC).getId());
                }
                this.locateThin(line, thin);
                thins.add(thin);
            }
            if (CollUtil.isNotEmpty(thins)) {
                // New items are added next to any the segment already has. Re-importing the same
                // sheet therefore doubles the items.
                hsCctvFlawThinService.saveBatch(thins);
            }
        }
    }

    /**
     * 其他附件：按文件名称(路径)建文件记录并关联到报告
     */
    private void disposeFileImports(Integer infoId, List<CctvFileImportDTO> dtos) {
        List<HsCctvCorrelationFile> list = new ArrayList<>();
        for (CctvFileImportDTO dto : dtos) {
            // Each non-blank name is treated as a path, which is the form exportMonitorInfo
            // writes, and gets a new file row before it is linked to the report.
            if (StrUtil.isNotBlank(dto.getFileName())) {
                HsFile file = this.disposeFile(dto.getFileName().trim(), FILE_TYPE_DOC);
                HsCctvCorrelationFile correFile = new HsCctvCorrelationFile();
                correFile.setInfoId(infoId);
                correFile.setFileId(file.getId());
                correFile.setFileName(file.getFileName());
                correFile.setFileSuffix(this.suffix(file.getAddress()));
                list.add(correFile);
            }
        }
        if (CollUtil.isNotEmpty(list)) {
            hsCctvCorrelationFileService.saveBatch(list);
        }
    }

    /**
     * 处理文件存储：地址去掉空格，文件名取最后一个“/”之后
     */
    private HsFile disposeFile(String path, Integer type) {
        HsFile file = new HsFile();
        file.setFileType(type);
        // Spaces are removed from the address but kept in the name. For example "docs/a b.pdf"
        // gives address "docs/ab.pdf" and name "a b.pdf".
        file.setAddress(path.replaceAll(" ", ""));
        // Only "/" is treated as a separator, so a path using backslashes is kept whole as the
        // name.
        String name = path.contains("/") ? path.substring(path.lastIndexOf("/") + 1) : path;
        file.setFileName(name);
        file.setLookCount(0);
        // A new row is saved on every call, with no lookup by address. The save fills in the id
        // that callers read from the returned object.
        hsFileService.save(file);
        return file;
    }

    private String suffix(String address) {
        if (null == address || !address.contains(".")) {
            return null;
        }
        // The text after the last dot is returned. For example "files/plan.v2.dwg" gives "dwg".
        return address.substring(address.lastIndexOf(".") + 1);
    }

    private static String firstNotBlank(String current, String value) {
        // A non-blank current value wins. Otherwise the trimmed new value is returned, and it may
        // itself be blank or null.
        return StrUtil.isNotBlank(current) ? current : StrUtil.trim(value);
    }

    /**
     * 缺陷等级：1-4，也认 Ⅰ-Ⅳ、I-IV、一-四(如“3级”“Ⅲ级”)
     */
    private Integer parseLevel(String level) {
        if (StrUtil.isBlank(level)) {
            return null;
        }
        // The text is upper-cased, so "iii" matches "III", and "级" is removed, so "Ⅲ级" becomes
        // "Ⅲ".
        String value = level.trim().toUpperCase().replace("级", "");
        // Any digits found win and are not range-checked. "3级" gives 3, and "12" would give 12.
        String digits = value.replaceAll("[^0-9]", "");
        if (!digits.isEmpty()) {
            return Integer.valueOf(digits);
        }
        switch (value) {
            case "Ⅰ":
            case "I":
            case "一":
                return 1;
            case "Ⅱ":
            case "II":
            case "二":
                return 2;
            case "Ⅲ":
            case "III":
            case "三":
                return 3;
            case "Ⅳ":
            case "IV":
            case "四":
                return 4;
            default:
                // Text that is not one of the listed numerals gives null instead of an error, so
                // the item is saved without a level.
                return null;
        }
    }

    private HsLine getLine(String lineCode) {
        if (StrUtil.isBlank(lineCode)) {
            return null;
        }
        // When several lines share a code, the first row returned is used.
        List<HsLine> lines = hsLineService.list(new LambdaQueryWrapper<HsLine>().eq(HsLine::getCode, lineCode));
        return CollUtil.isEmpty(lines) ? null : lines.get(0);
    }

    private HsPoint getPoint(String pointCode) {
        if (StrUtil.isBlank(pointCode)) {
            return null;
        }
        // Same rule as getLine: the first point with this code is used, and a blank code gives
        // null without a query.
        List<HsPoint> points = hsPointService.list(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, pointCode));
        return CollUtil.isEmpty(points) ? null : points.get(0);
    }

    /**
     * 管段起点坐标：管点表的起点，没有时取管线表记的起点坐标
     */
    private String[] startXY(HsLine line) {
        if (null == line) {
            return null;
        }
        // The point table is preferred. A point without both x and y falls through to the
        // coordinates stored on the line itself.
        HsPoint point = this.getPoint(line.getStartPoint());
        if (null != point && StrUtil.isNotBlank(point.getX()) && StrUtil.isNotBlank(point.getY())) {
            return new String[]{point.getX(), point.getY()};
        }
        if (StrUtil.isNotBlank(line.getStartPointX()) && StrUtil.isNotBlank(line.getStartPointY())) {
            return new String[]{line.getStartPointX(), line.getStartPointY()};
        }
        return null;
    }

    private String[] endXY(HsLine line) {
        if (null == line) {
            return null;
        }
        // The end point is taken only from the point table. Unlike the start, there is no fallback
        // to the line's own coordinates.
        HsPoint point = this.getPoint(line.getEndPoint());
        if (null != point && StrUtil.isNotBlank(point.getX()) && StrUtil.isNotBlank(point.getY())) {
            return new String[]{point.getX(), point.getY()};
        }
        return null;
    }

    /**
     * 缺陷细项坐标：从管段起点沿起点到终点的方向量出“距离(m)”；管段或坐标缺失、距离不是数字时不定位
     */
    private void locateThin(HsLine line, HsCctvFlawThin thin) {
        // A missing line or a blank distance leaves the item's x and y as they were.
        if (null == line || StrUtil.isBlank(thin.getThinDistance())) {
            return;
        }
        String[] start = this.startXY(line);
        String[] end = this.endXY(line);
        if (null == start || null == end) {
            return;
        }
        try {
            // The distance and the four coordinates are passed to LonLatUtil.getGpsByAngle, and
            // the returned longitude is stored as x and the latitude as y.
            double distance = Double.parseDouble(thin.getThinDistance().trim());
            GpsDTO gps = LonLatUtil.getGpsByAngle(Double.parseDouble(start[0]), Double.parseDouble(start[1]),
                    Double.parseDouble(end[0]), Double.parseDouble(end[1]), distance);
            thin.setX(String.valueOf(gps.getLon()));
            thin.setY(String.valueOf(gps.getLat()));
        } catch (NumberFormatException e) {
            // 不是数字的距离或坐标不定位
        }
    }

    /**
     * 管段的缺陷细项，附图片地址和管段编号
     */
    private List<CctvFlawThinDTO> thinDTOs(List<HsCctvFlaw> flaws) {
        List<CctvFlawThinDTO> res = new ArrayList<>();
        if (CollUtil.isEmpty(flaws)) {
            return res;
        }
        // The map gives each item its segment code and also supplies the id set for the IN query.
        Map<Integer, String> codeMap = new HashMap<>();
        flaws.forEach(e -> codeMap.put(e.getId(), e.getLineCode()));
        List<HsCctvFlawThin> thins = hsCctvFlawThinService.list(new LambdaQueryWrapper<HsCctvFlawThin>()
                .in(HsCctvFlawThin::getFlawId, codeMap.keySet()).orderByAsc(HsCctvFlawThin::getId));
        // Picture addresses for all items are loaded in one query. Items with no picture, or whose
        // file row is gone, get a null path.
        Map<Integer, String> fileMap = this.fileAddresses(thins.stream().map(HsCctvFlawThin::getFileId).collect(Collectors.toList()));
        for (HsCctvFlawThin thin : thins) {
            CctvFlawThinDTO dto = new CctvFlawThinDTO();
            BeanUtils.copyProperties(thin, dto);
            dto.setLineCode(codeMap.get(thin.getFlawId()));
            if (null != thin.getFileId()) {
                dto.setFilePath(fileMap.get(thin.getFileId()));
            }
            res.add(dto);
        }
        return res;
    }

    private String fileAddress(Integer fileId) {
        if (null == fileId) {
            return null;
        }
        HsFile file = hsFileService.getById(fileId);
        // Both a null id and a file row that no longer exists give null.
        return null == file ? null : file.getAddress();
    }

    private Map<Integer, String> fileAddresses(List<Integer> fileIds) {
        Map<Integer, String> res = new HashMap<>();
        // Null ids are removed and duplicates collapsed before querying. Ids with no file row are
        // simply absent from the returned map.
        List<Integer> ids = fileIds.stream().filter(e -> null != e).distinct().collect(Collectors.toList());
        if (CollUtil.isNotEmpty(ids)) {
            List<HsFile> files = hsFileService.listByIds(ids);
            for (HsFile file : files) {
                res.put(file.getId(), file.getAddress());
            }
        }
        return res;
    }
}
