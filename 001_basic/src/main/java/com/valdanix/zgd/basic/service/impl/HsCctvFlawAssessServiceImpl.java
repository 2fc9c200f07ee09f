package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.HsCctvFlawAssess;
import com.valdanix.zgd.basic.dao.mapper.HsCctvFlawAssessMapper;
import com.valdanix.zgd.basic.service.HsCctvFlawAssessService;

import org.springframework.stereotype.Service;

/**
 <p>
 CCTV缺陷评估表 服务实现类
 </p>
 */
@Service
public class HsCctvFlawAssessServiceImpl extends ServiceImpl<HsCctvFlawAssessMapper, HsCctvFlawAssess> implements HsCctvFlawAssessService {
}
