/*
 * MyBatis-Plus service providing just the generic CRUD for HsCctvCorrelationFile entities.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.HsCctvCorrelationFile;

public interface HsCctvCorrelationFileService extends IService<HsCctvCorrelationFile> {
}
