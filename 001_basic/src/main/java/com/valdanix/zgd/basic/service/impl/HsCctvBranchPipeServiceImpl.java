package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.HsCctvBranchPipe;
import com.valdanix.zgd.basic.dao.mapper.HsCctvBranchPipeMapper;
import com.valdanix.zgd.basic.service.HsCctvBranchPipeService;

import org.springframework.stereotype.Service;

/**
 <p>
 CCTV检测 服务实现类
 </p>
 */
@Service
public class HsCctvBranchPipeServiceImpl extends ServiceImpl<HsCctvBranchPipeMapper, HsCctvBranchPipe> implements HsCctvBranchPipeService {
}
