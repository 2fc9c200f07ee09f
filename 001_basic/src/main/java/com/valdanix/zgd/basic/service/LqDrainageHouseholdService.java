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
     * @param householdAddDTO dto
     * @return Result
     */
    Result add(LqDrainageHouseholdAddDTO householdAddDTO);

    /**
     * 内部更新
     * @param householdAddDTO dto
     * @return Result
     */
    Result update(LqDrainageHouseholdAddDTO householdAddDTO);

    /**
     * 内部删除
     * @param ids ids
     * @return Boolean
     */
    Boolean delete(List<Integer> ids);

    /**
     * 内部分页查询
     * @param page page
     * @param status 是否挂接
     * @param disCode 管段code
     * @param relationCode 分区名称
     * @param address 所属位置
     * @param keyword 关键字
     * @return Page<LqDrainageHouseholdResDTO>
     */
     Page<LqDrainageHouseholdResDTO> pageQuery(Page page, String status, String disCode, String relationCode, String address, String keyword);

    /**
     * 内部 导出
     * @param status status
     * @param disCode disCode
     * @param relationCode relationCode
     * @param address address
     * @param keyword keyword
     * @return Workbook
     */
    Workbook manageExport(String status, String disCode, String relationCode, String address, String keyword);

    /**
     * 外部 导出
     * @param status status
     * @param disCode disCode
     * @param relationCode relationCode
     * @param address address
     * @param keyword keyword
     * @return Workbook
     */
    Workbook export(String status, String disCode, String relationCode, String address, String keyword);
}
