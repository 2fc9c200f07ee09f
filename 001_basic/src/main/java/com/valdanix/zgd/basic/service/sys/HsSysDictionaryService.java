package com.valdanix.zgd.basic.service.sys;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.sys.SysDictionaryDTO;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysDictionary;

import java.util.List;

/**
 * 数据字典 服务类
 */
public interface HsSysDictionaryService extends IService<HsSysDictionary> {

    /**
     * 查询字典列表
     *
     * @param keyword
     * @param code
     */
    List<SysDictionaryDTO> getList(String keyword, String code);

    /**
     * 分页查询字典树，按根节点分页
     *
     * @param page
     * @param keyword
     */
    IPage<SysDictionaryDTO> getPage(Page page, String keyword);

    /**
     * 新增或修改字典
     *
     * @param sysDictionaryDTO
     */
    boolean addOrUpdate(SysDictionaryDTO sysDictionaryDTO);
}
