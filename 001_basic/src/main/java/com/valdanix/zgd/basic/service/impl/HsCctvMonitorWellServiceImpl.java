package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.HsCctvMonitorWell;
import com.valdanix.zgd.basic.dao.mapper.HsCctvMonitorWellMapper;
import com.valdanix.zgd.basic.service.HsCctvMonitorWellService;

import org.springframework.stereotype.Service;

 /**
 <p>
 CCTV检测 服务实现类
 </p>
 */
@Service
public class HsCctvMonitorWellServiceImpl extends ServiceImpl<HsCctvMonitorWellMapper, HsCctvMonitorWell> implements HsCctvMonitorWellService {
}
