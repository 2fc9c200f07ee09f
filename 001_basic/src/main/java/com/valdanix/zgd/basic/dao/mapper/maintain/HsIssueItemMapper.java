/*
 * Adds to the MyBatis-Plus CRUD for HsIssueItem one query that takes a name, bound as name, and
 * returns IssueItemDTO rows.
 */
package com.valdanix.zgd.basic.dao.mapper.maintain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.api.dto.response.maintain.IssueItemDTO;
import com.valdanix.zgd.basic.dao.entity.maintain.HsIssueItem;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface HsIssueItemMapper extends BaseMapper<HsIssueItem> {
    List<IssueItemDTO> selectIssueList(@Param("name") String name);
}
