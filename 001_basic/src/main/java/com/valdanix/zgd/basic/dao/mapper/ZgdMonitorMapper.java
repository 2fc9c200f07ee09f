package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.ZgdMonitor;

/**
 * <p>
 * 视频设备 Mapper 接口
 * </p>
 *
 */
public interface ZgdMonitorMapper extends BaseMapper<ZgdMonitor> {

}
