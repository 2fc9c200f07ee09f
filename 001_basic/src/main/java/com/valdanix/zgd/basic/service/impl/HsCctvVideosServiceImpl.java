/*
 * Manages CCTV video records in four ways: batch registration that links each video to a line
 * parsed from its file name, a paged listing per monitor enriched with the stored file's name and
 * address, saving a single record, and looking up a line by code. Line data comes from
 * HsLineService and file data from HsFileService. Video rows go through the inherited MyBatis-Plus
 * methods and the mapper's custom paging query.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.request.AddVideoDTO;
import com.valdanix.zgd.basic.api.dto.response.HsFileDTO;
import com.valdanix.zgd.basic.api.dto.response.MonitorVideoDetailDTO;
import com.valdanix.zgd.basic.dao.entity.HsCctvVideos;
import com.valdanix.zgd.basic.dao.entity.HsFile;
import com.valdanix.zgd.basic.dao.entity.HsLine;
import com.valdanix.zgd.basic.dao.mapper.HsCctvVideosMapper;
import com.valdanix.zgd.basic.service.HsCctvVideosService;
import com.valdanix.zgd.basic.service.HsFileService;
import com.valdanix.zgd.basic.service.HsLineService;
import com.valdanix.zgd.common.api.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class HsCctvVideosServiceImpl extends ServiceImpl<HsCctvVideosMapper, HsCctvVideos> implements HsCctvVideosService {
    @Resource
    private HsLineService hsLineService;
    @Resource
    private HsCctvVideosMapper hsCctvVideosMapper;
    @Resource
    private HsFileService hsFileService;

    /**
     * Builds one entity per DTO, copying the monitor id, name and file id, then derives a line
     * code from the name. Entities are saved together only after the loop, so a malformed name
     * returns failure before any of the batch is written.
     */
    @Override
    public Result addVideos(List<AddVideoDTO> dtos) {

        List<HsCctvVideos> videos =new ArrayList<>();
        for (AddVideoDTO dto : dtos) {
            HsCctvVideos video =new HsCctvVideos();
            video.setMonitorInfoId(dto.getMonitorId());
            video.setVideoName(dto.getVideoName());
            video.setFileId(dto.getVideoId());
            videos.add(video);

            // 视频名称格式：起点-终点.扩展名
            String name = dto.getVideoName();
            String  startPoint =null;
            String   endPoint=null;
            try {
                // Start is the text before the first hyphen, and end is the text between that
                // hyphen and the first dot. So "A-B.mp4" gives A and B, and "A-B-C.mp4" gives A
                // and B-C. A null name, a missing hyphen or dot, or a dot before the hyphen throws
                // and lands in the catch.
                startPoint = name.substring(0, name.indexOf("-",0));
                endPoint = name.substring(name.indexOf("-") + 1, name.indexOf("."));
            }catch (Exception e){
                return Result.fail("视频名称不规范");
            }
            List<HsLine> hsLines = hsLineService.list(new LambdaQueryWrapper<HsLine>().eq(HsLine::getStartPoint, startPoint).eq(HsLine::getEndPoint,endPoint));
            // When several lines share the same endpoints the first one returned is used; with no
            // match the video keeps no line code.
            if(CollUtil.isNotEmpty(hsLines)) {
                HsLine line = hsLines.get(0);
                video.setLineCode(line.getCode());
            }
        }

        if(CollUtil.isNotEmpty(videos)) {
            this.saveOrUpdateBatch(videos);
        }
        return Result.success("成功");
    }

    @Override
    public Result getVideosByMonitorId(Page page, String name, String lineCode, Integer monitorId) {
        IPage<MonitorVideoDetailDTO> dtoiPage = hsCctvVideosMapper.getVideosByMonitorId(page, name, lineCode, monitorId);
        List<MonitorVideoDetailDTO> detailDTOS = dtoiPage.getRecords();
        if(CollUtil.isNotEmpty(detailDTOS)) {
            // Only non-null file ids are collected, so the files for the whole page load in one
            // query instead of one per row.
            List<Integer> fileIds = detailDTOS.stream().filter(e -> null != e.getFileId()).map(e->e.getFileId()).collect(Collectors.toList());
            Map<Integer, HsFile> fileMap = new HashMap<>();
            if(CollUtil.isNotEmpty(fileIds)) {
                List<HsFile> hsFiles = hsFileService.listByIds(fileIds);
                fileMap = hsFiles.stream().collect(Collectors.toMap(e -> e.getId(), Function.identity()));
            }
            for (MonitorVideoDetailDTO detail : detailDTOS) {
                // Rows without a file id, or whose file was not found, are returned without file
                // details; the page object is returned with its records changed in place.
                if(null != detail.getFileId() && fileMap.containsKey(detail.getFileId())) {
                    HsFile hsFile = fileMap.get(detail.getFileId());
                    HsFileDTO dto = new HsFileDTO();
                    dto.setId(hsFile.getId());
                    dto.setFileName(hsFile.getFileName());
                    dto.setAddress(hsFile.getAddress());
                    detail.setHsFileDTO(dto);
                }
            }
        }
        return Result.success(dtoiPage);
    }

    @Override
    public Result updateVideo(MonitorVideoDetailDTO detailDTO) {
        HsCctvVideos videos = new HsCctvVideos();
        BeanUtils.copyProperties(detailDTO,videos);
        // With no id copied from the DTO a new row is inserted; otherwise the row with that id is
        // updated.
        this.saveOrUpdate(videos);
        return Result.success(videos);
    }

    @Override
    public Result matchLine(String lineCode) {
        if(StrUtil.isNotBlank(lineCode)) {
            // Returns success with a null body when no line has the code.
            HsLine hsLine = hsLineService.getOne(new LambdaQueryWrapper<HsLine>().eq(HsLine::getCode, lineCode));
            return Result.success(hsLine);
        }
        return Result.fail("编号不能为空");
    }
}
