package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.LqPumpingStationDetailDTO;
import com.valdanix.zgd.basic.dao.entity.LqPumpingStation;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

/**
* 泵站 服务层
*/
public interface LqPumpingStationService extends IService<LqPumpingStation> {

    /**
     * 泵站详情
     * @param id id
     * @return
     */
    LqPumpingStationDetailDTO detail(String id);

    /**
     * 二维码获取泵站详情
     * @param code
     * @return
     */
    Result detailByCode(String code);

    /**
     * 泵站分页列表
     * @param page
     * @param name 名称
     * @param districtId 排水设施区域
     * @return
     */
    Page<LqPumpingStationDetailDTO> pageQuery(Page page, String name, String districtId);

    /**
     * 泵站列表
     * @param name 名称
     * @param districtId 排水设施区域
     * @return
     */
    List<LqPumpingStationDetailDTO> listQuery(String name, String districtId);

    /**
     * 导出泵站
     * @param name 名称
     * @param districtId 排水设施区域
     * @return
     */
    Workbook export(String name, String districtId);

    /**
     * 编辑新增
     * @param station
     * @return
     */
    Result saveOrUpdateStation(LqPumpingStation station);
}
