/*
 * Sewage-plant data access: BaseMapper CRUD plus a paged listing filtered by name and code.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.dao.entity.SewagePlant;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 污水处理厂 Mapper 接口
 * </p>
 *
 */
public interface SewagePlantMapper extends BaseMapper<SewagePlant> {


	/**
	 * Rows map to the entity, and the Page argument sets page number and size.
	 */
	Page<SewagePlant> listByPage(Page page, @Param("name") String name, @Param("code") String code);
}
