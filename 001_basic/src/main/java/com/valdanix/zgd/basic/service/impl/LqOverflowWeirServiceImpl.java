/*
 * Serves overflow weir (溢流堰) records joined with their monitoring point, in the same pattern as
 * the outlet service. detail resolves an undeleted point by code, then the weir attached to it,
 * and always nests the point's details. pageQuery takes the mapper's filtered page and attaches
 * each record's point with one lookup per record.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.HsPointDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LqOverflowWeirDetailDTO;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.LqOverflowWeir;
import com.valdanix.zgd.basic.dao.mapper.HsPointMapper;
import com.valdanix.zgd.basic.dao.mapper.LqOverflowWeirMapper;
import com.valdanix.zgd.basic.service.LqOverflowWeirService;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 溢流堰基础信息及点位 服务实现类
 * </p>
 *
 */
@Service
public class LqOverflowWeirServiceImpl extends ServiceImpl<LqOverflowWeirMapper, LqOverflowWeir> implements LqOverflowWeirService {

    @Resource
    private HsPointMapper hsPointMapper;
    @Override
    public LqOverflowWeirDetailDTO detail(String pointCode) {
        // Returned as an empty DTO when the point code does not match an undeleted point.
        LqOverflowWeirDetailDTO res = new LqOverflowWeirDetailDTO();
        HsPoint hsPoint = hsPointMapper.selectOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, pointCode).eq(HsPoint::getDeleted, 0));
        if (hsPoint != null) {
            // Only an undeleted weir linked to the point's id is used; selectOne expects at most
            // one such weir per point.
            LqOverflowWeir lqOverflowWeir = baseMapper.selectOne(new LambdaQueryWrapper<LqOverflowWeir>().eq(LqOverflowWeir::getPointId, hsPoint.getId()).eq(LqOverflowWeir::getDeleted, 0));
            if (lqOverflowWeir != null) {
                BeanUtils.copyProperties(lqOverflowWeir, res);
            }
            // Point details are attached even when no weir row exists for the point.
            HsPointDetailDTO pointDetailDTO = new HsPointDetailDTO();
            BeanUtils.copyProperties(hsPoint, pointDetailDTO);
            res.setHsPointDetailDTO(pointDetailDTO);
        }
        return res;
    }

    @Override
    public Page<LqOverflowWeirDetailDTO> pageQuery(Page page, String keyword, String type) {
        // Keyword and type filtering and paging are done by the mapper query.
        Page<LqOverflowWeirDetailDTO> overflowWeirs = baseMapper.pageQuery(page,keyword,type);

        // One selectById per record with a pointId; records with no pointId, or whose point is
        // missing, are returned without point details.
        for(LqOverflowWeirDetailDTO p:overflowWeirs.getRecords()){
            if(p.getPointId()!=null){
                HsPoint point = hsPointMapper.selectById(p.getPointId());
                if(point!=null){
                    HsPointDetailDTO pointDetailDTO = new HsPointDetailDTO();
                    BeanUtils.copyProperties(point,pointDetailDTO);
                    p.setHsPointDetailDTO(pointDetailDTO);
                }
            }
        }
        return overflowWeirs;
    }
}
