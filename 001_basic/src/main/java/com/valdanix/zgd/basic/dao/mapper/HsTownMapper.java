/*
 * Town data access: BaseMapper CRUD plus two separate updates that take only a row id.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.HsTown;

import org.apache.ibatis.annotations.Param;

/**
* <p>
* Mapper 接口
* </p>
*
*/
public interface HsTownMapper extends BaseMapper<HsTown> {

    /**
     * The id is bound as #{id}, and nothing is returned.
     */
    void updateGisId(@Param("id") Integer id);

    /**
     * This update has the same id-only shape as updateGisId but is bound to its own statement.
     */
    void updateGisReId(@Param("id") Integer id);
}
