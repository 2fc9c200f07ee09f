/*
 * Declares HsRoad operations over MyBatis-Plus IService. HsRoadDetail serves both as the
 * add-or-update input and as the row type of getPageByCondition, and a road's lines and points are
 * exposed as separate lists by road id.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.HsRoadDetail;
import com.valdanix.zgd.basic.api.dto.response.HsRoadLineDTO;
import com.valdanix.zgd.basic.api.dto.response.HsRoadPointDTO;
import com.valdanix.zgd.basic.dao.entity.HsRoad;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

/**
 * <p>
 * 道路表 服务类
 * </p>
 *
 */
public interface HsRoadService extends IService<HsRoad> {

    Result addOrUpdate(HsRoadDetail road);

    Result detail(Integer id);

    Result deleteByIds(List<Integer> ids);

    Result getPage(Page page, String status);

    Result judgeName(String name, Integer id);

    /**
     * Unlike getPage, it takes status as an Integer and returns the IPage directly with no Result
     * wrapper.
     */
    IPage<HsRoadDetail> getPageByCondition(Page page, Integer status, String rcode);

    List<HsRoadLineDTO> getRoadLine(Integer id);

    List<HsRoadPointDTO> getRoadPoint(Integer id);

}
