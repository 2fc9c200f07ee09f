/*
 * Data access for road records: BaseMapper supplies generic CRUD on HsRoad, and the extra methods
 * bind by name to mapped statements that take the @Param names shown.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.HsRoadDetail;
import com.valdanix.zgd.basic.dao.entity.HsRoad;

import org.apache.ibatis.annotations.Param;

/**
* <p>
* Mapper 接口
* </p>
*
*/
public interface HsRoadMapper extends BaseMapper<HsRoad> {

    /**
     * Only the row id is passed, so any value this update writes comes from the statement itself,
     * and the void return gives no affected-row count.
     */
    void updateGisId(@Param("id") Integer id);

    // 道路分页查询
    IPage<HsRoadDetail> selectPageByCondition(Page page,
                                              @Param("orgId") Integer orgId,
                                              @Param("name") String name);

}
