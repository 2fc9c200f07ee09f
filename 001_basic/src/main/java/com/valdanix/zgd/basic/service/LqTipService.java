package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.LqTipDTO;
import com.valdanix.zgd.basic.dao.entity.LqTip;

import java.util.List;

/**
* 小桩号 服务层
*/
public interface LqTipService extends IService<LqTip> {

    /**
     * 小桩号列表查询
     * @param name
     * @param state
     * @param userId
     * @return
     */
    List<LqTipDTO> findList(String name, String state, Integer userId);
}
