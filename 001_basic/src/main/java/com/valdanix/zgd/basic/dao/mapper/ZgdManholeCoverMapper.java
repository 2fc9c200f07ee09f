package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.ZgdManholeCover;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 井盖视频监控和其他设备 Mapper 接口
 * </p>
 *
 */
public interface ZgdManholeCoverMapper extends BaseMapper<ZgdManholeCover> {

    /**
     * 更新当前时间
     * @param code 设备编码
     * @return int
     */
    int updateUpdateTime(@Param("code") String code);
}
