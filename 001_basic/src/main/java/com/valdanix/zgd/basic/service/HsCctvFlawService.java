/*
 * MyBatis-Plus service with generic CRUD for HsCctvFlaw entities.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.HsCctvFlaw;

public interface HsCctvFlawService extends IService<HsCctvFlaw> {
}
