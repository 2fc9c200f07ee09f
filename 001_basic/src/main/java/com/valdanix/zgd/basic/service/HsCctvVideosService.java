/*
 * Declares video operations on HsCctvVideos: batch add from an AddVideoDTO list, paged listing
 * filtered by name, code and monitor id, update from a detail DTO, and matching by line code.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.request.AddVideoDTO;
import com.valdanix.zgd.basic.api.dto.response.MonitorVideoDetailDTO;
import com.valdanix.zgd.basic.dao.entity.HsCctvVideos;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

public interface HsCctvVideosService extends IService<HsCctvVideos> {

    Result addVideos(List<AddVideoDTO> dtos);

    Result getVideosByMonitorId(Page page, String name, String code, Integer id);

    Result updateVideo(MonitorVideoDetailDTO detailDTO);

    Result matchLine(String lineCode);
}
