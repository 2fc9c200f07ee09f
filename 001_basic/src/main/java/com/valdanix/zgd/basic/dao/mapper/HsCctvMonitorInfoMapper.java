package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.HsCctvMonitorInfo;

/**
 * <p>
 * 基本信息 Mapper 接口
 * </p>
 *
 */
public interface HsCctvMonitorInfoMapper extends BaseMapper<HsCctvMonitorInfo> {


}
