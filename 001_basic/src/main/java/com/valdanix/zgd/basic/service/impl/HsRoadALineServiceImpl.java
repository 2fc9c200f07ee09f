package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.HsRoadALine;
import com.valdanix.zgd.basic.dao.mapper.HsRoadALineMapper;
import com.valdanix.zgd.basic.service.HsRoadALineService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 道路线表 服务实现类
 * </p>
 *
 */
@Service
public class HsRoadALineServiceImpl extends ServiceImpl<HsRoadALineMapper, HsRoadALine> implements HsRoadALineService {

}
