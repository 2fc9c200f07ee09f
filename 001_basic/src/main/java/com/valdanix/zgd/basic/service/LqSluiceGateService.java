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
     * @param pointCode id
     * @return
     */
    LqSluiceGateDetailDTO detail(String pointCode);

    /**
     * 水闸分页列表
     * @param page
     * @param keyword 水闸名称
     * @param type 行政区域
     * @return
     */
    Page<LqSluiceGateDetailDTO> pageQuery(Page page, String keyword, String type);
}
