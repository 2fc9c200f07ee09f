/*
 * Returns the monthly district index rows that are not deleted as one unpaged list, optionally
 * narrowed to a time window and a district.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.ZgdDistrictIndexMounth;
import com.valdanix.zgd.basic.dao.mapper.ZgdDistrictIndexMounthMapper;
import com.valdanix.zgd.basic.service.ZgdDistrictIndexMounthService;
import com.valdanix.zgd.common.api.Result;

import org.springframework.stereotype.Service;

/**
 * @Description  区域月数据排名指数 服务实现类
 */
@Service
public class ZgdDistrictIndexMounthServiceImpl extends ServiceImpl<ZgdDistrictIndexMounthMapper, ZgdDistrictIndexMounth> implements ZgdDistrictIndexMounthService {

    @Override
    public Result getAllByList(Long ss, Long ee, Integer districtId) {
        LambdaQueryWrapper<ZgdDistrictIndexMounth> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(ZgdDistrictIndexMounth::getDeleted,0);
        // The window applies only when both bounds are given; with either missing, every time is
        // included, unlike the waterlog reading queries, which default missing bounds to now.
        if (ss!=null && ee!=null) {
            wrapper.between(ZgdDistrictIndexMounth::getDataTimeLong, ss, ee);
        }
        if (districtId!=null) {
            wrapper.eq(ZgdDistrictIndexMounth::getDistrictId,districtId);
        }
        return Result.success(list(wrapper));
    }

}
