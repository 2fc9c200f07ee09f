package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.LqValveDetailDTO;
import com.valdanix.zgd.basic.dao.entity.LqValve;

/**
* 阀门 服务层
*/
public interface LqValveService extends IService<LqValve> {

    /**
     * 查看阀门详情
     * @param pointCode id
     * @return
     */
    LqValveDetailDTO detail(String pointCode);

    /**
     * 阀门分页列表
     * @param page
     * @param keyword 阀门名称
     * @param type 行政区域
     * @param category 类型
     * @return
     */
    Page<LqValveDetailDTO> pageQuery(Page page, String keyword, String type, String category);
}
