package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.HsUser;

/**
 * <p>
 * 用户表 服务类
 * </p>
 *
 */
public interface HsUserService extends IService<HsUser> {

}
