package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.request.LqReceivingWaterBodyAddDTO;
import com.valdanix.zgd.basic.api.dto.response.LqReceivingWaterBodyDetailDTO;
import com.valdanix.zgd.basic.dao.entity.LqReceivingWaterBody;

import java.util.List;

/**
* 入河排口 服务层
*/
public interface LqReceivingWaterBodyService extends IService<LqReceivingWaterBody> {

    /**
     * 入河排口详情
     * @param pointCode id
     * @return
     */
    LqReceivingWaterBodyDetailDTO detail(String pointCode);

    /**
     * 新增
     * @param req
     * @return
     */
    Boolean add(LqReceivingWaterBodyAddDTO req);

    /**
     * 修改
     * @param req
     * @return
     */
    Boolean update(LqReceivingWaterBodyAddDTO req);

    /**
     * 删除
     * @param ids id
     * @return
     */
    Boolean delete(List<Integer> ids);

    /**
     * 分页列表
     * @param page
     * @param type 名称
     * @param keyword 区域
     * @return
     */
    Page<LqReceivingWaterBody> pageQuery(Page page, String type, String keyword);

    /**
     * 二维码获取详情
     * @param code
     * @return
     */
    LqReceivingWaterBodyDetailDTO detailByCode(String code);
}
