/*
 * Spring service that gives HsHealthValue rows MyBatis-Plus's inherited CRUD and paging through
 * HsHealthValueMapper, with no methods of its own.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.HsHealthValue;
import com.valdanix.zgd.basic.dao.mapper.HsHealthValueMapper;
import com.valdanix.zgd.basic.service.HsHealthValueService;

import org.springframework.stereotype.Service;

@Service
public class HsHealthValueServiceImpl extends ServiceImpl<HsHealthValueMapper, HsHealthValue> implements HsHealthValueService {

}
