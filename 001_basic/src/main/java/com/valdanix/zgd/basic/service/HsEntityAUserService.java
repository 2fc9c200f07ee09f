package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.HsEntityAUser;

/**
 * <p>
 * 服务类
 * </p>
 *
 */
public interface HsEntityAUserService extends IService<HsEntityAUser> {

}
