package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.HsCctvFlaw;
import com.valdanix.zgd.basic.dao.mapper.HsCctvFlawMapper;
import com.valdanix.zgd.basic.service.HsCctvFlawService;

import org.springframework.stereotype.Service;

 /**
 <p>
 CCTV缺陷 服务实现类
 </p>
 */
@Service
public class HsCctvFlawServiceImpl extends ServiceImpl<HsCctvFlawMapper, HsCctvFlaw> implements HsCctvFlawService {
}
