/*
 * Pump-station data access: BaseMapper CRUD plus a paged listing filtered by name and code.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.dao.entity.PumpStation;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 泵站 Mapper 接口
 * </p>
 *
 */
public interface PumpStationMapper extends BaseMapper<PumpStation> {

	/**
	 * Rows map to the entity, and the Page argument sets page number and size.
	 */
	Page<PumpStation> listByPage(Page page, @Param("name") String name, @Param("code") String code);
}
