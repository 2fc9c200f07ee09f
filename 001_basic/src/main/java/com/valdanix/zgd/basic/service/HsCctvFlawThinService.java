/*
 * MyBatis-Plus service offering only generic CRUD for HsCctvFlawThin entities.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.HsCctvFlawThin;

public interface HsCctvFlawThinService extends IService<HsCctvFlawThin> {
}
