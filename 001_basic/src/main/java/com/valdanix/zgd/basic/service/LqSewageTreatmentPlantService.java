package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.request.LqSewageTreatmentPlantAddDTO;
import com.valdanix.zgd.basic.api.dto.response.LqSewageTreatmentPlantDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LqSewageTreatmentPlantResDTO;
import com.valdanix.zgd.basic.dao.entity.LqSewageTreatmentPlant;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

/**
* 污水处理厂 服务层
*/
public interface LqSewageTreatmentPlantService extends IService<LqSewageTreatmentPlant> {

    /**
     * 污水处理厂详情
     * @param pointCode id
     * @return
     */
    LqSewageTreatmentPlantDetailDTO detail(String pointCode);

    /**
     * 新增
     * @param req
     * @return
     */
    Result add(LqSewageTreatmentPlantAddDTO req);

    /**
     * 修改
     * @param req
     * @return
     */
    Result update(LqSewageTreatmentPlantAddDTO req);

    /**
     * 删除
     * @param ids id
     * @return
     */
    Boolean delete(List<Integer> ids);

    /**
     * 列表
     * @param page
     * @param keyword 名称
     * @param dealLevel 河道id
     * @param dealMethod 服务范围
     * @return
     */
    Page<LqSewageTreatmentPlantResDTO> pageQuery(Page page, String keyword, String dealLevel, String dealMethod);

    /**
     * 无分页列表
     * @param keyword 名称
     * @param dealLevel 河道id
     * @param dealMethod 服务范围
     * @return
     */
    List<LqSewageTreatmentPlantResDTO> listQuery(String keyword, String dealLevel, String dealMethod);

    /**
     * 导出
     * @param keyword 名称
     * @param dealLevel 河道id
     * @param dealMethod 服务范围
     * @return
     */
    Workbook export(String keyword, String dealLevel, String dealMethod);

    /**
     * 二维码查看详情
     * @param code
     * @return
     */
    Result detailByCode(String code);
}
