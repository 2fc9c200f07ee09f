/*
 * Mapper for video rows with one paged DTO query filtered by name, line code and monitor id.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.MonitorVideoDetailDTO;
import com.valdanix.zgd.basic.dao.entity.HsCctvVideos;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 视频表 Mapper 接口
 * </p>
 *
 */
public interface HsCctvVideosMapper extends BaseMapper<HsCctvVideos> {
    /**
     * objectPage sets the page index and size. name, lineCode and monitorId reach the SQL under
     * their annotation names.
     */
    IPage<MonitorVideoDetailDTO> getVideosByMonitorId(Page objectPage, @Param("name")String name, @Param("lineCode")String lineCode, @Param("monitorId")Integer monitorId);
}
