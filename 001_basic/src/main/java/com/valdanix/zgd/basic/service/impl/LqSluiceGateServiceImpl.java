/*
 * Serves sluice gates, each tied to a monitoring point through its pointId. detail resolves a
 * point by its code and then finds the gate for that point. pageQuery attaches the point's details
 * to each gate row from the mapper's page query.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.HsPointDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LqSluiceGateDetailDTO;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.LqSluiceGate;
import com.valdanix.zgd.basic.dao.mapper.HsPointMapper;
import com.valdanix.zgd.basic.dao.mapper.LqSluiceGateMapper;
import com.valdanix.zgd.basic.service.LqSluiceGateService;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class LqSluiceGateServiceImpl extends ServiceImpl<LqSluiceGateMapper, LqSluiceGate> implements LqSluiceGateService {

    @Resource
    private HsPointMapper hsPointMapper;

    @Override
    public LqSluiceGateDetailDTO detail(String pointCode) {
        // An empty DTO is returned when no non-deleted point has the given code.
        LqSluiceGateDetailDTO res = new LqSluiceGateDetailDTO();
        HsPoint point = hsPointMapper.selectOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, pointCode).eq(HsPoint::getDeleted, 0));
        if(point != null){
            // The gate is found by point id rather than by code. selectOne expects at most one
            // non-deleted gate per point.
            LqSluiceGate lqSluiceGate = baseMapper.selectOne(new LambdaQueryWrapper<LqSluiceGate>().eq(LqSluiceGate::getPointId,point.getId()).eq(LqSluiceGate::getDeleted, 0));
            if(lqSluiceGate != null){
                BeanUtils.copyProperties(lqSluiceGate,res);
            }
            // Point details are attached even when no gate exists for the point, so callers can
            // get point data with empty gate fields.
            HsPointDetailDTO pointDetailDTO = new HsPointDetailDTO();
            BeanUtils.copyProperties(point,pointDetailDTO);
            res.setHsPointDetailDTO(pointDetailDTO);
        }
        return res;
    }

    @Override
    public Page<LqSluiceGateDetailDTO> pageQuery(Page page, String keyword, String type) {
        // The mapper applies the keyword and type filters. The loop below only enriches the
        // returned records.
        Page<LqSluiceGateDetailDTO> sluiceGates = baseMapper.pageQuery(page,keyword,type);
        for (LqSluiceGateDetailDTO p : sluiceGates.getRecords()){
            if(p.getPointId() != null){
                // One selectById runs per record. Rows whose pointId is null, or points to no row,
                // keep no point details.
                HsPoint point = hsPointMapper.selectById(p.getPointId());
                if(point != null){
                    HsPointDetailDTO pointDetailDTO = new HsPointDetailDTO();
                    BeanUtils.copyProperties(point,pointDetailDTO);
                    p.setHsPointDetailDTO(pointDetailDTO);
                }
            }
        }


        return sluiceGates;
    }
}
