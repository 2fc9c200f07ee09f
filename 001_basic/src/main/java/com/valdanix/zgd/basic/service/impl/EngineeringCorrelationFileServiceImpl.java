package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.EngineeringCorrelationFile;
import com.valdanix.zgd.basic.dao.mapper.EngineeringCorrelationFileMapper;
import com.valdanix.zgd.basic.service.EngineeringCorrelationFileService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 工程测线详情关联文件 服务实现类
 * </p>
 *
 */
@Service
public class EngineeringCorrelationFileServiceImpl extends ServiceImpl<EngineeringCorrelationFileMapper, EngineeringCorrelationFile> implements EngineeringCorrelationFileService {

}
