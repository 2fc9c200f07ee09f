/*
 * MyBatis-Plus service providing only generic CRUD for EngineeringCorrelationFile entities.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.EngineeringCorrelationFile;

public interface EngineeringCorrelationFileService extends IService<EngineeringCorrelationFile> {
}
