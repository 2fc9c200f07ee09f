package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.request.ZgdSludgePlantAddDTO;
import com.valdanix.zgd.basic.api.dto.response.ZgdSludgePlantResDTO;
import com.valdanix.zgd.basic.dao.entity.ZgdSludgePlant;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * 厂站信息
 *
 */
public interface ZgdSludgePlantService extends IService<ZgdSludgePlant> {

    /**
     * 厂站信息添加
     *
     * @param req
     * @return
     */
    Result add(ZgdSludgePlantAddDTO req);

    /**
     * 厂站信息修改
     *
     * @param req
     * @return
     */
    Result updateReq(ZgdSludgePlantAddDTO req);

    /**
     * 厂站信息删除
     *
     * @param ids
     * @return
     */
    Boolean delete(List<Integer> ids);

    /**
     * 厂站信息分页查询
     *
     * @param keyword
     * @return
     */
    Page<ZgdSludgePlantResDTO> pageQuery(Page page, String keyword);

    /**
     * 厂站信息列表查询
     *
     * @param keyword
     * @return
     */
    List<ZgdSludgePlantResDTO> listQuery(String keyword);

    /**
     * 厂站编码查询
     *
     * @param code
     * @return
     */
    Result detailByCode(String code);

    /**
     * 导出
     * @param keyword
     * @return
     */
    Workbook export(String keyword);
}
