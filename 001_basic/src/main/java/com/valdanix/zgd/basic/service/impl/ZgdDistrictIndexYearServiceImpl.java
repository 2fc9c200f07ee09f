/*
 * Returns the yearly district index rows that are not marked deleted, optionally narrowed to a
 * data-time range and to one district, wrapped in a success Result.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.ZgdDistrictIndexYear;
import com.valdanix.zgd.basic.dao.mapper.ZgdDistrictIndexYearMapper;
import com.valdanix.zgd.basic.service.ZgdDistrictIndexYearService;
import com.valdanix.zgd.common.api.Result;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class ZgdDistrictIndexYearServiceImpl extends ServiceImpl<ZgdDistrictIndexYearMapper, ZgdDistrictIndexYear> implements ZgdDistrictIndexYearService {

	@Override
	public Result getAllByList(Long ss, Long ee, Integer districtId) {
		LambdaQueryWrapper<ZgdDistrictIndexYear> wrapper=new LambdaQueryWrapper<>();
		wrapper.eq(ZgdDistrictIndexYear::getDeleted,0);
		// The range filter applies only when both bounds are given, and between is inclusive:
		// ss=100 and ee=200 keep rows at 100 and at 200. If either bound is null, no time filter
		// is applied at all.
		if(ss!=null&&ee!=null){
			wrapper.between(ZgdDistrictIndexYear::getDataTimeLong,ss,ee);
		}
		if(districtId!=null){
			wrapper.eq(ZgdDistrictIndexYear::getDistrictId,districtId);
		}
		return Result.success(this.list(wrapper));
	}
}
