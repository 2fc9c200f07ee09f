package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.request.LqDrainageHouseholdAddDTO;
import com.valdanix.zgd.basic.api.dto.response.LqDrainageHouseholdDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LqDrainageHouseholdResDTO;
import com.valdanix.zgd.basic.dao.entity.LqDrainageHousehold;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * <p>
 * 排水户表 服务类
 * </p>
 *
 */
public interface LqDrainageHouseholdService extends IService<LqDrainageHousehold> {

    /**
     * 详情
     * @param code code
     * @return LqDrainageHouseholdDetailDTO
     */
    LqDrainageHouseholdDetailDTO detail(String code);

    /**
     * 内部添加
     * @param req dto
     * @return Result
     */
    Result add(LqDrainageHouseholdAddDTO req);

    /**
     * 内部更新
     * @param req dto
     * @return Result
     */
    Result update(LqDrainageHouseholdAddDTO req);

    /**
     * 内部删除
     * @param ids ids
     * @return Boolean
     */
    Boolean delete(List<Integer> ids);

    /**
     * 内部分页查询
     * @param page page
     * @param dealWay 是否挂接
     * @param isKey 管段code
     * @param keyword 分区名称
     * @param type 所属位置
     * @param name 关键字
     * @return Page<LqDrainageHouseholdResDTO>
     */
     Page<LqDrainageHouseholdResDTO> pageQuery(Page page, String dealWay, String isKey, String keyword, String type, String name);

    /**
     * 内部 导出
     * @param dealWay status
     * @param isKey disCode
     * @param keyword relationCode
     * @param type address
     * @param name keyword
     * @return Workbook
     */
    Workbook manageExport(String dealWay, String isKey, String keyword, String type, String name);

    /**
     * 外部 导出
     * @param dealWay status
     * @param isKey disCode
     * @param keyword relationCode
     * @param type address
     * @param name keyword
     * @return Workbook
     */
    Workbook export(String dealWay, String isKey, String keyword, String type, String name);
}
