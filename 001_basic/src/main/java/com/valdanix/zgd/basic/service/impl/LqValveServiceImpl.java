/*
 * Serves valves, each linked to a monitoring point by pointId. detail looks up a non-deleted point
 * by code, then the non-deleted valve for that point id. pageQuery enriches each paged valve row
 * with its point's details.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.HsPointDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LqValveDetailDTO;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.LqValve;
import com.valdanix.zgd.basic.dao.mapper.HsPointMapper;
import com.valdanix.zgd.basic.dao.mapper.LqValveMapper;
import com.valdanix.zgd.basic.service.LqValveService;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class LqValveServiceImpl extends ServiceImpl<LqValveMapper, LqValve> implements LqValveService {

    @Resource
    private HsPointMapper hsPointMapper;

    @Override
    public LqValveDetailDTO detail(String pointCode) {
        // When no non-deleted point has the given code, the DTO comes back empty.
        LqValveDetailDTO res = new LqValveDetailDTO();
        HsPoint point = hsPointMapper.selectOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, pointCode).eq(HsPoint::getDeleted, 0));
        if(point != null){
            // selectOne expects at most one non-deleted valve per point id.
            LqValve lqValve = baseMapper.selectOne(new LambdaQueryWrapper<LqValve>().eq(LqValve::getPointId,point.getId()).eq(LqValve::getDeleted, 0));
            if(lqValve != null){
                BeanUtils.copyProperties(lqValve,res);
            }
            // Point details are set even when no valve matches, so the DTO can hold a point
            // without valve fields.
            HsPointDetailDTO pointDetailDTO = new HsPointDetailDTO();
            BeanUtils.copyProperties(point,pointDetailDTO);
            res.setHsPointDetailDTO(pointDetailDTO);
        }
        return res;
    }

    @Override
    public Page<LqValveDetailDTO> pageQuery(Page page, String keyword, String type, String category) {
        // The mapper applies the keyword, type and category filters. Point details are added
        // afterwards, row by row.
        Page<LqValveDetailDTO> valves = baseMapper.pageQuery(page,keyword,type,category);

        for (LqValveDetailDTO p : valves.getRecords()){
            if(p.getPointId() != null){
                // Each record costs one extra query. A null pointId, or a missing point, leaves
                // hsPointDetailDTO unset.
                HsPoint point = hsPointMapper.selectById(p.getPointId());
                if(point != null){
                    HsPointDetailDTO pointDetailDTO = new HsPointDetailDTO();
                    BeanUtils.copyProperties(point,pointDetailDTO);
                    p.setHsPointDetailDTO(pointDetailDTO);
                }
            }
        }

        return valves;
    }
}
