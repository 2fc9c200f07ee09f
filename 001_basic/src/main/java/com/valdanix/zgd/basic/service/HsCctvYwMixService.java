/*
 * MyBatis-Plus service with generic CRUD for HsCctvYwMix entities.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.HsCctvYwMix;

public interface HsCctvYwMixService extends IService<HsCctvYwMix> {
}
