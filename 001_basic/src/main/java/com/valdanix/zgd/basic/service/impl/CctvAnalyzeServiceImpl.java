package com.valdanix.zgd.basic.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.CctvAnalyzeFlawDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvAnalyzeFlawInfoDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvAnalyzeLineDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvAnalyzeLineDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvFlawThinDTO;
import com.valdanix.zgd.basic.api.dto.response.FlawAssessDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.NameValueDTO;
import com.valdanix.zgd.basic.dao.entity.HsCctvFlaw;
import com.valdanix.zgd.basic.dao.entity.HsCctvFlawAssess;
import com.valdanix.zgd.basic.dao.entity.HsCctvFlawThin;
import com.valdanix.zgd.basic.dao.entity.HsCctvMonitorInfo;
import com.valdanix.zgd.basic.dao.entity.HsCctvMonitorWell;
import com.valdanix.zgd.basic.dao.entity.HsFile;
import com.valdanix.zgd.basic.dao.entity.HsLine;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.mapper.HsCctvFlawAssessMapper;
import com.valdanix.zgd.basic.dao.mapper.HsCctvFlawMapper;
import com.valdanix.zgd.basic.dao.mapper.HsCctvFlawThinMapper;
import com.valdanix.zgd.basic.dao.mapper.HsCctvMonitorWellMapper;
import com.valdanix.zgd.basic.service.CctvAnalyzeService;
import com.valdanix.zgd.basic.service.HsCctvFlawThinService;
import com.valdanix.zgd.basic.service.HsCctvMonitorInfoService;
import com.valdanix.zgd.basic.service.HsFileService;
import com.valdanix.zgd.basic.service.HsLineService;
import com.valdanix.zgd.basic.service.HsPointService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.utils.DoubleUtils;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * cctv专题分析：管网缺陷评估、缺陷类型分布、检查井排查和管段检测详情。
 * code 为检测报告编号，为空时分析全部报告
 */
@Service
public class CctvAnalyzeServiceImpl extends ServiceImpl<HsCctvFlawAssessMapper, HsCctvFlawAssess> implements CctvAnalyzeService {

    @Resource
    private HsCctvFlawAssessMapper hsCctvFlawAssessMapper;
    @Resource
    private HsCctvFlawMapper hsCctvFlawMapper;
    @Resource
    private HsCctvFlawThinMapper hsCctvFlawThinMapper;
    @Resource
    private HsCctvFlawThinService hsCctvFlawThinService;
    @Resource
    private HsCctvMonitorWellMapper hsCctvMonitorWellMapper;
    @Resource
    private HsCctvMonitorInfoService hsCctvMonitorInfoService;
    @Resource
    private HsFileService hsFileService;
    @Resource
    private HsLineService hsLineService;
    @Resource
    private HsPointService hsPointService;

    /**
     * 污水(WS)/雨水(YS)管网的缺陷评估：管段数、总长度、结构性和功能性缺陷等级分布
     */
    @Override
    public Result<CctvAnalyzeLineDTO> lineAnalyze(String netType, String code) {
        // 管线表的管网类型记的是中文
        String type = netType;
        // WS and YS are matched ignoring case and replaced by their Chinese names. Any other
        // value, including null, is passed to the query unchanged.
        if ("WS".equalsIgnoreCase(netType)) {
            type = "污水";
        } else if ("YS".equalsIgnoreCase(netType)) {
            type = "雨水";
        }
        List<FlawAssessDetailDTO> lines = hsCctvFlawAssessMapper.lineAnalyze(type, code);
        // Lengths are stored as strings, and blank or unparsable ones add zero, so the lengths
        // 12.5, null and x sum to 12.5.
        double length = 0.0;
        for (FlawAssessDetailDTO line : lines) {
            length += toDouble(line.getLineLength());
        }
        CctvAnalyzeLineDTO dto = new CctvAnalyzeLineDTO();
        dto.setLineCount(lines.size());
        dto.setLineLength(DoubleUtils.fixStringNumber(length, 2));
        // Structural and functional levels are grouped separately over the same rows, and each row
        // counts once in each grouping.
        dto.setConstructionLevels(countBy(lines, FlawAssessDetailDTO::getConstructionLevel));
        dto.setFunctionLevels(countBy(lines, FlawAssessDetailDTO::getFunctionLevel));
        dto.setLines(lines);
        return Result.success(dto);
    }

    /**
     * 某类缺陷(缺陷代码)的细项及各等级数量
     */
    @Override
    public Result<CctvAnalyzeFlawDTO> lineFlaw(String type, String code) {
        List<CctvFlawThinDTO> thins = hsCctvFlawThinMapper.lineFlaw(type, code);
        CctvAnalyzeFlawDTO dto = new CctvAnalyzeFlawDTO();
        dto.setFlawCount(thins.size());
        // Levels are turned into strings for countBy; a null level stays null and is counted under
        // 无.
        dto.setLevels(countBy(thins, e -> null == e.getThinLevel() ? null : String.valueOf(e.getThinLevel())));
        dto.setThins(thins);
        return Result.success(dto);
    }

    /**
     * 检查井排查记录，坐标取自管点表
     */
    @Override
    public Result<List<CctvAnalyzeLineDetailDTO>> cctvPoint(String code) {
        List<HsCctvMonitorWell> wells = hsCctvMonitorWellMapper.cctvPoint(code);
        List<CctvAnalyzeLineDetailDTO> res = new ArrayList<>();
        if (CollUtil.isEmpty(wells)) {
            return Result.success(res);
        }
        // Only distinct, non-blank point codes are collected, so the point lookup is a single IN
        // query.
        List<String> pointCodes = wells.stream().map(HsCctvMonitorWell::getPointCode).filter(StrUtil::isNotBlank).distinct().collect(Collectors.toList());
        Map<String, HsPoint> pointMap = new HashMap<>();
        // The query is skipped when no codes remain, which avoids an IN condition with an empty
        // list.
        if (CollUtil.isNotEmpty(pointCodes)) {
            List<HsPoint> points = hsPointService.list(new LambdaQueryWrapper<HsPoint>().in(HsPoint::getCode, pointCodes));
            // When several points share a code, the first one is kept, which stops toMap from
            // throwing on a duplicate key.
            pointMap = points.stream().collect(Collectors.toMap(HsPoint::getCode, Function.identity(), (a, b) -> a));
        }
        for (HsCctvMonitorWell well : wells) {
            CctvAnalyzeLineDetailDTO dto = new CctvAnalyzeLineDetailDTO();
            // Matching properties are copied first. x and y are then taken from the point table,
            // and they keep the copied values when no point matches.
            BeanUtils.copyProperties(well, dto);
            HsPoint point = null == well.getPointCode() ? null : pointMap.get(well.getPointCode());
            if (null != point) {
                dto.setX(point.getX());
                dto.setY(point.getY());
            }
            res.add(dto);
        }
        return Result.success(res);
    }

    /**
     * 管段详情：管线基本信息，最近一次和上一次检测的缺陷评估与缺陷细项
     */
    @Override
    public Result<CctvAnalyzeFlawInfoDTO> lineInfo(String lineCode) {
        CctvAnalyzeFlawInfoDTO dto = new CctvAnalyzeFlawInfoDTO();
        dto.setLineCode(lineCode);
        if (StrUtil.isBlank(lineCode)) {
            return Result.fail("管段编号不能为空");
        }
        // Only the first line with this code is used. When none exists, the line fields stay empty
        // and the assessment parts are still filled.
        List<HsLine> lines = hsLineService.list(new LambdaQueryWrapper<HsLine>().eq(HsLine::getCode, lineCode));
        if (CollUtil.isNotEmpty(lines)) {
            HsLine line = lines.get(0);
            dto.setStartPoint(line.getStartPoint());
            dto.setEndPoint(line.getEndPoint());
            dto.setNetType(line.getNetType());
            dto.setDs(line.getDs());
            dto.setTexture(line.getLineTexture());
            dto.setLineLength(line.getLineLength());
        }

        // Each mapper call returns a list, and only its first element is used for the latest and
        // for the previous assessment.
        List<HsCctvFlawAssess> lastAssess = hsCctvFlawAssessMapper.getLasts(lineCode);
        if (CollUtil.isNotEmpty(lastAssess)) {
            dto.setLastAssess(toAssessDTO(lastAssess.get(0)));
        }
        List<HsCctvFlawAssess> lastButOneAssess = hsCctvFlawAssessMapper.getLastButOne(lineCode);
        if (CollUtil.isNotEmpty(lastButOneAssess)) {
            dto.setLastButOneAssess(toAssessDTO(lastButOneAssess.get(0)));
        }

        List<HsCctvFlaw> lastFlaws = hsCctvFlawMapper.getLasts(lineCode);
        dto.setLastThins(thinDTOs(lastFlaws));
        dto.setLastButOneThins(thinDTOs(hsCctvFlawMapper.getLastButOne(lineCode)));

        // 最近一次检测的报告：缺陷细项和缺陷评估中较新的那份
        Integer infoId = null;
        // The report id comes from the latest flaws when they exist and from the latest assessment
        // otherwise. When both exist, the two ids are compared through newer.
        if (CollUtil.isNotEmpty(lastFlaws)) {
            infoId = lastFlaws.get(0).getInfoId();
        }
        if (CollUtil.isNotEmpty(lastAssess)) {
            infoId = newer(infoId, lastAssess.get(0).getInfoId());
        }
        if (null != infoId) {
            HsCctvMonitorInfo info = hsCctvMonitorInfoService.getById(infoId);
            if (null != info) {
                dto.setLastInfoCode(info.getCode());
                // The time range text is built only when both the start and the end of the
                // inspection are recorded.
                if (null != info.getMonitorStartTime() && null != info.getMonitorEndTime()) {
                    DateTimeFormatter timeDtf = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
                    dto.setLastInfoTime(timeDtf.format(info.getMonitorStartTime()) + "至" + timeDtf.format(info.getMonitorEndTime()));
                }
            }
        }
        return Result.success(dto);
    }

    /**
     * 两份报告中检测结束时间较晚的一份
     */
    private Integer newer(Integer a, Integer b) {
        // A null or equal first id defers to the second, and a null second id keeps the first. The
        // lookups below therefore run only for two different non-null ids.
        if (null == a || a.equals(b)) {
            return b;
        }
        if (null == b) {
            return a;
        }
        HsCctvMonitorInfo ia = hsCctvMonitorInfoService.getById(a);
        HsCctvMonitorInfo ib = hsCctvMonitorInfoService.getById(b);
        // A report that is missing or has no end time loses to the other one. If both lack it, the
        // second is returned.
        if (null == ia || null == ia.getMonitorEndTime()) {
            return b;
        }
        if (null == ib || null == ib.getMonitorEndTime()) {
            return a;
        }
        // isAfter is strict, so equal end times keep the first id.
        return ib.getMonitorEndTime().isAfter(ia.getMonitorEndTime()) ? b : a;
    }

    private FlawAssessDetailDTO toAssessDTO(HsCctvFlawAssess assess) {
        FlawAssessDetailDTO dto = new FlawAssessDetailDTO();
        BeanUtils.copyProperties(assess, dto);
        return dto;
    }

    private List<CctvFlawThinDTO> thinDTOs(List<HsCctvFlaw> flaws) {
        List<CctvFlawThinDTO> res = new ArrayList<>();
        if (CollUtil.isEmpty(flaws)) {
            return res;
        }
        Map<Integer, String> codeMap = new HashMap<>();
        // Maps each flaw id to its line code, so every detail row can be given the line code of
        // its parent flaw.
        flaws.forEach(e -> codeMap.put(e.getId(), e.getLineCode()));
        // The details of all the flaws are loaded in one query and kept in ascending id order.
        List<HsCctvFlawThin> thins = hsCctvFlawThinService.list(new LambdaQueryWrapper<HsCctvFlawThin>()
                .in(HsCctvFlawThin::getFlawId, codeMap.keySet()).orderByAsc(HsCctvFlawThin::getId));
        // Null file ids are dropped and duplicates removed before the batch file lookup.
        List<Integer> fileIds = thins.stream().map(HsCctvFlawThin::getFileId).filter(e -> null != e).distinct().collect(Collectors.toList());
        Map<Integer, String> fileMap = new HashMap<>();
        if (CollUtil.isNotEmpty(fileIds)) {
            List<HsFile> files = hsFileService.listByIds(fileIds);
            files.forEach(e -> fileMap.put(e.getId(), e.getAddress()));
        }
        for (HsCctvFlawThin thin : thins) {
            CctvFlawThinDTO dto = new CctvFlawThinDTO();
            BeanUtils.copyProperties(thin, dto);
            dto.setLineCode(codeMap.get(thin.getFlawId()));
            if (null != thin.getFileId()) {
                // A file id with no matching file row leaves the path null.
                dto.setFilePath(fileMap.get(thin.getFileId()));
            }
            res.add(dto);
        }
        return res;
    }

    /**
     * 按取值计数，空值记为“无”，按名称排序
     */
    private static <T> List<NameValueDTO> countBy(List<T> list, Function<T, String> key) {
        // A TreeMap keeps the buckets sorted by name in natural String order.
        Map<String, Integer> counts = new TreeMap<>();
        for (T t : list) {
            String name = key.apply(t);
            // Names are trimmed, so 2 and 2 with a trailing space share a bucket. For the keys 2,
            // null and 2 with a space, the result is 2 with value 2 and 无 with value 1.
            name = StrUtil.isBlank(name) ? "无" : name.trim();
            counts.merge(name, 1, Integer::sum);
        }
        List<NameValueDTO> res = new ArrayList<>();
        counts.forEach((name, count) -> {
            NameValueDTO dto = new NameValueDTO();
            dto.setName(name);
            dto.setValue(String.valueOf(count));
            res.add(dto);
        });
        return res;
    }

    /**
     * Blank or unparsable input yields 0.0 instead of throwing, so one bad length cannot fail the
     * whole summary.
     */
    private static double toDouble(String value) {
        if (StrUtil.isBlank(value)) {
            return 0.0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
