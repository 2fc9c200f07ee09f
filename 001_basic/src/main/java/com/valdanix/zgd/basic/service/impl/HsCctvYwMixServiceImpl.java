/*
 * Exposes the generic MyBatis-Plus CRUD and query methods for HsCctvYwMix records through its
 * mapper, adding no logic of its own.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.HsCctvYwMix;
import com.valdanix.zgd.basic.dao.mapper.HsCctvYwMixMapper;
import com.valdanix.zgd.basic.service.HsCctvYwMixService;

import org.springframework.stereotype.Service;

@Service
public class HsCctvYwMixServiceImpl extends ServiceImpl<HsCctvYwMixMapper, HsCctvYwMix> implements HsCctvYwMixService{

}
