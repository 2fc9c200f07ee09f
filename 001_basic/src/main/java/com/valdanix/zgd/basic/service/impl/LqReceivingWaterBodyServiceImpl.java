/*
 * Serves receiving-water-body records through the inherited MyBatis-Plus mapper and joins in
 * HsPoint details from a second injected mapper. detail goes from a point code to the point and
 * then to the water body bound to that point's id. detailByCode goes the other way, from the water
 * body's own code to its point. add and update copy request DTOs into fresh entities before
 * writing, while delete and pageQuery pass straight through to the mapper.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.request.LqReceivingWaterBodyAddDTO;
import com.valdanix.zgd.basic.api.dto.response.HsPointDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LqReceivingWaterBodyDetailDTO;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.LqReceivingWaterBody;
import com.valdanix.zgd.basic.dao.mapper.HsPointMapper;
import com.valdanix.zgd.basic.dao.mapper.LqReceivingWaterBodyMapper;
import com.valdanix.zgd.basic.service.LqReceivingWaterBodyService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 立卡水体信息 服务实现类
 * </p>
 *
 */
@Service
public class LqReceivingWaterBodyServiceImpl extends ServiceImpl<LqReceivingWaterBodyMapper, LqReceivingWaterBody>
        implements LqReceivingWaterBodyService {

    /**
     * Mapper for HsPoint, used by both detail lookups.
     */
    @Resource
    private HsPointMapper hsPointMapper;

    @Override
    public LqReceivingWaterBodyDetailDTO detail(String pointCode) {

        LqReceivingWaterBodyDetailDTO res = new LqReceivingWaterBodyDetailDTO();
        HsPoint point = hsPointMapper.selectOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, pointCode)
                .eq(HsPoint::getDeleted, 0));
        // An unknown or deleted point code yields an empty DTO, not null.
        if (point != null) {

            LqReceivingWaterBody lqReceivingWaterBody = this.baseMapper
                    .selectOne(new LambdaQueryWrapper<LqReceivingWaterBody>()
                            .eq(LqReceivingWaterBody::getPointId, point.getId())
                            .eq(LqReceivingWaterBody::getDeleted, 0));
            // If no water body is bound to the point, the response still carries the point
            // details.
            if (lqReceivingWaterBody != null) {
                BeanUtils.copyProperties(lqReceivingWaterBody, res);
            }

            HsPointDetailDTO pointDetailDTO = new HsPointDetailDTO();
            BeanUtils.copyProperties(point, pointDetailDTO);
            res.setHsPointDetailDTO(pointDetailDTO);
        }

        return res;
    }

    @Override
    public Boolean add(LqReceivingWaterBodyAddDTO req) {

        LqReceivingWaterBody lqReceivingWaterBody = new LqReceivingWaterBody();
        // Properties are copied by matching name, and entity fields absent from the DTO stay null.
        BeanUtils.copyProperties(req, lqReceivingWaterBody);
        // The method returns true unconditionally, so a failed insert only surfaces as an
        // exception.
        baseMapper.insert(lqReceivingWaterBody);
        return true;
    }

    @Override
    public Boolean update(LqReceivingWaterBodyAddDTO req) {

        // A fresh entity is built, so the id must come from the request for updateById to target a
        // row.
        LqReceivingWaterBody lqReceivingWaterBody = new LqReceivingWaterBody();
        BeanUtils.copyProperties(req, lqReceivingWaterBody);
        baseMapper.updateById(lqReceivingWaterBody);
        return true;
    }

    @Override
    public Boolean delete(List<Integer> ids) {

        // All ids go to the mapper in one call, and the result is true however many rows were
        // removed.
        baseMapper.deleteBatchIds(ids);
        return true;
    }

    @Override
    public Page<LqReceivingWaterBody> pageQuery(Page page, String type, String keyword) {

        // The arguments are passed as type then keyword, the reverse of the pumping-station
        // pageQuery.
        return baseMapper.pageQuery(page, type, keyword);
    }

    @Override
    public LqReceivingWaterBodyDetailDTO detailByCode(String code) {

        LqReceivingWaterBodyDetailDTO res = new LqReceivingWaterBodyDetailDTO();
        LqReceivingWaterBody lqReceivingWaterBody = this.baseMapper
                .selectOne(new LambdaQueryWrapper<LqReceivingWaterBody>().eq(LqReceivingWaterBody::getCode, code)
                        .eq(LqReceivingWaterBody::getDeleted, 0));
        if (lqReceivingWaterBody != null) {
            BeanUtils.copyProperties(lqReceivingWaterBody, res);
            // Point details are attached only when the water body has a pointId that still
            // resolves to a row.
            if (lqReceivingWaterBody.getPointId() != null) {
                HsPoint point = hsPointMapper.selectById(lqReceivingWaterBody.getPointId());
                if (point != null) {

                    HsPointDetailDTO pointDetailDTO = new HsPointDetailDTO();
                    BeanUtils.copyProperties(point, pointDetailDTO);
                    res.setHsPointDetailDTO(pointDetailDTO);
                }
            }
        }

        return res;
    }

}
