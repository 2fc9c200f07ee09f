package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.HsCctvCorrelationFile;
import com.valdanix.zgd.basic.dao.mapper.HsCctvCorrelationFileMapper;
import com.valdanix.zgd.basic.service.HsCctvCorrelationFileService;

import org.springframework.stereotype.Service;

 /**
 <p>
 CCTV缺陷评估附件表 服务实现类
 </p>
 */
@Service
public class HsCctvCorrelationFileServiceImpl extends ServiceImpl<HsCctvCorrelationFileMapper, HsCctvCorrelationFile> implements HsCctvCorrelationFileService {
}
