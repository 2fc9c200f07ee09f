/*
 * Spring service that gives HsLineData rows MyBatis-Plus's inherited CRUD and paging through
 * HsLineDataMapper, with no methods of its own.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.HsLineData;
import com.valdanix.zgd.basic.dao.mapper.HsLineDataMapper;
import com.valdanix.zgd.basic.service.HsLineDataService;

import org.springframework.stereotype.Service;

@Service
public class HsLineDataServiceImpl extends ServiceImpl<HsLineDataMapper, HsLineData> implements HsLineDataService {

}
