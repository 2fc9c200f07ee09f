package com.valdanix.zgd.basic.service.maintain;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.maintain.IssueItemDTO;
import com.valdanix.zgd.basic.dao.entity.maintain.HsIssueItem;

import java.util.List;

/**
 * 巡养问题项 服务类
 */
public interface HsIssueItemService extends IService<HsIssueItem> {

    /**
     * 获取问题项树
     *
     * @param name 名称，为空时查询全部
     */
    List<IssueItemDTO> getTree(String name);
}
