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
     * @param id id
     * @return
     */
    LqSewageTreatmentPlantDetailDTO detail(String id);

    /**
     * 新增
     * @param lqSewageTreatmentPlantAddDTO
     * @return
     */
    Result add(LqSewageTreatmentPlantAddDTO lqSewageTreatmentPlantAddDTO);

    /**
     * 修改
     * @param lqSewageTreatmentPlantAddDTO
     * @return
     */
    Result update(LqSewageTreatmentPlantAddDTO lqSewageTreatmentPlantAddDTO);

    /**
     * 删除
     * @param ids id
     * @return
     */
    Boolean delete(List<Integer> ids);

    /**
     * 列表
     * @param page
     * @param name 名称
     * @param districtId 河道id
     * @param type 服务范围
     * @return
     */
    Page<LqSewageTreatmentPlantResDTO> pageQuery(Page page, String name, String districtId, String type);

    /**
     * 无分页列表
     * @param name 名称
     * @param districtId 河道id
     * @param type 服务范围
     * @return
     */
    List<LqSewageTreatmentPlantResDTO> listQuery(String name, String districtId, String type);

    /**
     * 导出
     * @param name 名称
     * @param districtId 河道id
     * @param type 服务范围
     * @return
     */
    Workbook export(String name, String districtId, String type);

    /**
     * 二维码查看详情
     * @param code
     * @return
     */
    Result detailByCode(String code);
}
