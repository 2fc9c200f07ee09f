/*
 * Implements the line lookup of WyLine3dService: it loads every WyLine3d whose network type equals
 * the argument and returns only their SmIDs, each in its own NameValueDTO, inside a success
 * Result.
 */
package com.valdanix.zgd.basic.service.gis_table.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.NameValueDTO;
import com.valdanix.zgd.basic.dao.entity.gis_table.WyLine3d;
import com.valdanix.zgd.basic.dao.mapper.gis_table.WyLine3dMapper;
import com.valdanix.zgd.basic.service.gis_table.WyLine3dService;
import com.valdanix.zgd.common.api.Result;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class WyLine3dServiceImpl extends ServiceImpl<WyLine3dMapper, WyLine3d> implements WyLine3dService {

    @Override
    public Result<List<NameValueDTO>> getLineSmidList(String netType) {

        List<WyLine3d> line3ds = this.list(new LambdaQueryWrapper<WyLine3d>().eq(WyLine3d::getNetType, netType));
        List<NameValueDTO> dtos = new ArrayList<>();
        line3ds.forEach(line3d -> {
            NameValueDTO dto = new NameValueDTO();
            // Only the SmID is copied, into id; every other DTO field is left unset.
            dto.setId(line3d.getSmID());
            dtos.add(dto);
        });
        // When no lines match, the method still returns a success Result, holding an empty list.
        return Result.success(dtos);
    }
}
