package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.ZgdManholeCover;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * 井圈信息 服务类
 */
public interface ZgdManholeCoverService extends IService<ZgdManholeCover> {

    /**
     * 获取列表
     * @param keyword
     * @return
     */
    Result getAllByList(String keyword);

    /**
     * 导出
     * @param keyword
     * @return
     */
    Workbook export(String keyword);

    /**
     * 井圈分页查询
     * @param page
     * @param keyword
     * @return
     */
    Result getAllByPage(Page page, String keyword);

    /**
     * 编号获取井圈详细信息
     * @param code
     * @return
     */
    Result detailByCode(String code);

    /**
     * 新增或修改井圈信息
     * @param req
     * @return
     */
    Result saveOrUpdateManholeCover(ZgdManholeCover req);

    /**
     * Ids批量删除
     * @param ids
     * @return
     */
    Result deleteByIds(List<Integer> ids);
}
