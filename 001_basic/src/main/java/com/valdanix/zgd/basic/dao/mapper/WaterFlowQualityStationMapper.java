/*
 * Flow-quality station data access: BaseMapper CRUD, a wrapper-filtered page, and a code-keyed
 * update.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.dao.entity.WaterFlowQualityStation;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 流量站点信息表 Mapper 接口
 * </p>
 *
 */
public interface WaterFlowQualityStationMapper extends BaseMapper<WaterFlowQualityStation> {
    /**
     * The name ew is the MyBatis-Plus wrapper parameter, so the statement can apply the lambda
     * wrapper's conditions.
     */
    IPage<WaterFlowQualityStation> getPage(Page page,
                                    @Param("ew") LambdaQueryWrapper<WaterFlowQualityStation> queryWrapper);
    /**
     * This returns the affected-row count, so zero means no row changed.
     */
    int updateUpdateTime(@Param("code") String code);
}
