/*
 * Spring service for user records that adds no methods of its own, so callers get only the generic
 * MyBatis-Plus operations over HsUserMapper.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.HsUser;
import com.valdanix.zgd.basic.dao.mapper.HsUserMapper;
import com.valdanix.zgd.basic.service.HsUserService;

import org.springframework.stereotype.Service;

@Service
public class HsUserServiceImpl extends ServiceImpl<HsUserMapper, HsUser> implements HsUserService {

}
