package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.HsCctvReverse;
import com.valdanix.zgd.basic.dao.mapper.HsCctvReverseMapper;
import com.valdanix.zgd.basic.service.HsCctvReverseService;

import org.springframework.stereotype.Service;

 /**
 <p>
 CCTV检测记录表 服务实现类
 </p>
 */
@Service
public class HsCctvReverseServiceImpl extends ServiceImpl<HsCctvReverseMapper, HsCctvReverse> implements HsCctvReverseService {
}
