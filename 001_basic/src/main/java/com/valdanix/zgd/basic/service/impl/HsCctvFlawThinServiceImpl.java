package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.HsCctvFlawThin;
import com.valdanix.zgd.basic.dao.mapper.HsCctvFlawThinMapper;
import com.valdanix.zgd.basic.service.HsCctvFlawThinService;

import org.springframework.stereotype.Service;

 /**
 <p>
 CCTV缺陷评估形变表单 服务实现类
 </p>
 */
@Service
public class HsCctvFlawThinServiceImpl extends ServiceImpl<HsCctvFlawThinMapper, HsCctvFlawThin> implements HsCctvFlawThinService {
}
