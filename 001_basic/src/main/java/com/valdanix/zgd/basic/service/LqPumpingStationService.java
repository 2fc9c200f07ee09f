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
     * @param pointCode id
     * @return
     */
    LqPumpingStationDetailDTO detail(String pointCode);

    /**
     * 二维码获取泵站详情
     * @param code
     * @return
     */
    Result detailByCode(String code);

    /**
     * 泵站分页列表
     * @param page
     * @param keyword 名称
     * @param type 排水设施区域
     * @return
     */
    Page<LqPumpingStationDetailDTO> pageQuery(Page page, String keyword, String type);

    /**
     * 泵站列表
     * @param keyword 名称
     * @param type 排水设施区域
     * @return
     */
    List<LqPumpingStationDetailDTO> listQuery(String keyword, String type);

    /**
     * 导出泵站
     * @param keyword 名称
     * @param type 排水设施区域
     * @return
     */
    Workbook export(String keyword, String type);

    /**
     * 编辑新增
     * @param req
     * @return
     */
    Result saveOrUpdateStation(LqPumpingStation req);
}
