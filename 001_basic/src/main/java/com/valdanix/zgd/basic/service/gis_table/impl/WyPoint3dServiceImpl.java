/*
 * Implements the point lookup of WyPoint3dService: type selects one of two fixed sets of
 * NodePropertyEnum names, and the SmIDs of points whose pointType matches any name in that set
 * come back in NameValueDTO objects.
 */
package com.valdanix.zgd.basic.service.gis_table.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.enums.NodePropertyEnum;
import com.valdanix.zgd.basic.api.dto.response.NameValueDTO;
import com.valdanix.zgd.basic.dao.entity.gis_table.WyPoint3d;
import com.valdanix.zgd.basic.dao.mapper.gis_table.WyPoint3dMapper;
import com.valdanix.zgd.basic.service.gis_table.WyPoint3dService;
import com.valdanix.zgd.common.api.Result;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class WyPoint3dServiceImpl extends ServiceImpl<WyPoint3dMapper, WyPoint3d> implements WyPoint3dService {
    @Override
    public Result<List<NameValueDTO>> getPointSmidList(Integer type) {

        // The list starts empty, so any type other than 1 or 2 skips the database and yields a
        // success Result with an empty list.
        List<WyPoint3d> point3ds = new ArrayList<>();
        // Comparing with an int literal unboxes type, so values are compared rather than objects;
        // type must therefore be non-null.
        if (type == 1) {
            // The and(...) wraps the five or-ed equality tests in parentheses, so a row matches
            // when pointType equals the name of WJ, PJ, XWJ, YLJ or YJ.
            point3ds = this.list(new LambdaQueryWrapper<WyPoint3d>()
                    .and(e -> e.eq(WyPoint3d::getPointType, NodePropertyEnum.WJ.getName()).or()
                            .eq(WyPoint3d::getPointType, NodePropertyEnum.PJ.getName()).or()
                            .eq(WyPoint3d::getPointType, NodePropertyEnum.XWJ.getName()).or()
                            .eq(WyPoint3d::getPointType, NodePropertyEnum.YLJ.getName()).or()
                            .eq(WyPoint3d::getPointType, NodePropertyEnum.YJ.getName())));
        } else if (type == 2) {
            // Group 2 uses the same pattern with the names of YB and WB.
            point3ds = this.list(new LambdaQueryWrapper<WyPoint3d>()
                    .and(e -> e.eq(WyPoint3d::getPointType, NodePropertyEnum.YB.getName()).or()
                            .eq(WyPoint3d::getPointType, NodePropertyEnum.WB.getName())));
        }
        List<NameValueDTO> dtos = new ArrayList<>();
        point3ds.forEach(point3d -> {
            NameValueDTO dto = new NameValueDTO();
            dto.setId(point3d.getSmID());
            dtos.add(dto);
        });
        return Result.success(dtos);
    }
}
