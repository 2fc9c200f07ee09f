package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.LqSluiceGateDetailDTO;
import com.valdanix.zgd.basic.dao.entity.LqSluiceGate;

/**
* 水闸 服务层
*/
public interface LqSluiceGateService extends IService<LqSluiceGate> {

    /**
     * 水闸详情
     * @param id id
     * @return
     */
    LqSluiceGateDetailDTO detail(String id);

    /**
     * 水闸分页列表
     * @param page
     * @param name 水闸名称
     * @param districtId 行政区域
     * @return
     */
    Page<LqSluiceGateDetailDTO> pageQuery(Page page, String name, String districtId);
}
