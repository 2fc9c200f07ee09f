package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.HsConfigure;
import com.valdanix.zgd.basic.dao.mapper.HsConfigureMapper;
import com.valdanix.zgd.basic.service.HsConfigureService;

import org.springframework.stereotype.Service;

/**
 * @Description 配置表服务impl
 */
@Service
public class HsConfigureServiceImpl extends ServiceImpl<HsConfigureMapper, HsConfigure> implements HsConfigureService{

}
