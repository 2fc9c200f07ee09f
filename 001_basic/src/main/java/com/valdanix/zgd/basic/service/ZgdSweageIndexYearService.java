package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.ZgdSweageIndexYear;
import com.valdanix.zgd.common.api.Result;

/**
 * 井指标年度考核服务类
 *
 */
public interface ZgdSweageIndexYearService extends IService<ZgdSweageIndexYear> {

	/**
	 * 井列表查询
	 *
	 * @param ss
	 * @param ee
	 * @param stationId
	 * @return
	 */
	Result getAllByList(Long ss, Long ee, Integer stationId);
}
