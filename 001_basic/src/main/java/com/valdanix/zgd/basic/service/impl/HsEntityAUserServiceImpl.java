/*
 * Gives HsEntityAUser records the standard MyBatis-Plus service operations backed by its mapper,
 * with no custom behaviour added.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.HsEntityAUser;
import com.valdanix.zgd.basic.dao.mapper.HsEntityAUserMapper;
import com.valdanix.zgd.basic.service.HsEntityAUserService;

import org.springframework.stereotype.Service;

@Service
public class HsEntityAUserServiceImpl extends ServiceImpl<HsEntityAUserMapper, HsEntityAUser> implements HsEntityAUserService{

}
