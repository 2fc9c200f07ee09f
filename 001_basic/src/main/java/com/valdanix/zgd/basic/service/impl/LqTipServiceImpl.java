/*
 * Lists user tips. The database query filters non-deleted rows by a name substring and an exact
 * state. Each row is then mapped to a DTO with a state label and the creator's real name. Finally,
 * visibility is filtered in memory.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.enums.TipStateEnum;
import com.valdanix.zgd.basic.api.dto.response.LqTipDTO;
import com.valdanix.zgd.basic.dao.entity.LqTip;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysUser;
import com.valdanix.zgd.basic.dao.mapper.LqTipMapper;
import com.valdanix.zgd.basic.dao.mapper.sys.HsSysUserMapper;
import com.valdanix.zgd.basic.service.LqTipService;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class LqTipServiceImpl extends ServiceImpl<LqTipMapper, LqTip> implements LqTipService {

    @Resource
    private HsSysUserMapper sysUserMapper;

    @Override
    public List<LqTipDTO> findList(String name, String state, Integer userId) {
        LambdaQueryWrapper<LqTip> query = new LambdaQueryWrapper<>();
        // The name filter is a LIKE substring match and the state filter is exact. A blank
        // argument skips its condition.
        if(StringUtils.hasText(name)){
            query.like(LqTip::getTipName,name);
        }
        if(StringUtils.hasText(state)){
            query.eq(LqTip::getState,state);
        }
        query.eq(LqTip::getDeleted,0);

        List<LqTip> lqTipsList = baseMapper.selectList(query);
        // The DTOs are built for every fetched row before the visibility filter below removes
        // rows.
        List<LqTipDTO> resultList = Lists.newArrayList();
        for(LqTip t : lqTipsList){
            LqTipDTO dto = new LqTipDTO();
            BeanUtils.copyProperties(t,dto);

            // Only PRIVATE and PUBLIC get a stateName. Any other state keeps a null label, and the
            // final filter drops that row anyway.
            if(TipStateEnum.PRIVATE.name().equals(dto.getState())){
                dto.setStateName(TipStateEnum.PRIVATE.getName());
            }
            if(TipStateEnum.PUBLIC.name().equals(dto.getState())){
                dto.setStateName(TipStateEnum.PUBLIC.getName());
            }
            // One user lookup runs per tip. When the creator is not found, createByName is left
            // unset.
            HsSysUser user = sysUserMapper.selectById(dto.getCreateBy());
            if(user != null){
                dto.setCreateByName(user.getRealName());
            }
            resultList.add(dto);
        }

        // public tips, plus private tips created by the given user
        resultList = resultList.stream().filter(e -> TipStateEnum.PUBLIC.name().equals(e.getState()) ||
                (TipStateEnum.PRIVATE.name().equals(e.getState()) && userId.equals(e.getCreateBy()))).collect(Collectors.toList());

        // For example, a PRIVATE tip created by user 7 is returned only when userId is 7.
        return resultList;
    }

}
