/*
 * Declares the monthly district index report service, adding one list query.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.ZgdDistrictIndexMounth;
import com.valdanix.zgd.common.api.Result;

/**
 * <p>
 * 长葛市各区域指数月报表 服务类
 * </p>
 *
 */
public interface ZgdDistrictIndexMounthService extends IService<ZgdDistrictIndexMounth> {

    /**
     * Takes Long bounds ss and ee and an Integer districtId.
     */
    Result getAllByList(Long ss, Long ee, Integer districtId);
}
