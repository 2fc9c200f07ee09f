/*
 * MyBatis-Plus service with generic CRUD for HsCctvReverse entities.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.HsCctvReverse;

public interface HsCctvReverseService extends IService<HsCctvReverse> {
}
