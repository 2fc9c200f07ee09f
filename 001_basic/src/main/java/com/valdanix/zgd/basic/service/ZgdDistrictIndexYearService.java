/*
 * Declares the yearly district index report service, adding one list query.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.ZgdDistrictIndexYear;
import com.valdanix.zgd.common.api.Result;

/**
 * <p>
 * 长葛市各区域指数年报表 服务类
 * </p>
 *
 */
public interface ZgdDistrictIndexYearService extends IService<ZgdDistrictIndexYear> {

    /**
     * Has the same signature as the monthly report query.
     */
    Result getAllByList(Long ss, Long ee, Integer districtId);
}
