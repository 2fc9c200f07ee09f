package com.valdanix.zgd.basic.dao.mapper.sys;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.api.dto.response.sys.SysDictionaryDTO;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysDictionary;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Adds the DTO query and the sibling re-sort to BaseMapper's CRUD for HsSysDictionary.
 */
public interface HsSysDictionaryMapper extends BaseMapper<HsSysDictionary> {

    /**
     * Either filter may be null to leave it out.
     */
    List<SysDictionaryDTO> selectDictionaryDTO(@Param("keyword") String keyword, @Param("code") String code);

    /**
     * Shifts the order index of the siblings under parentId between smallValue and bigValue to
     * make room for a moved or new entry. bigValue is null on insert; action 1 marks a move to a
     * higher index, 0 anything else.
     */
    int reSort(@Param("smallValue") Integer smallValue, @Param("bigValue") Integer bigValue,
               @Param("action") int action, @Param("parentId") Integer parentId);
}
