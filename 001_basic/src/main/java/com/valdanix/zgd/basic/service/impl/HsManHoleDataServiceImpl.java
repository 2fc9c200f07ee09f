/*
 * Spring service that gives HsManHoleData rows MyBatis-Plus's inherited CRUD and paging through
 * HsManHoleDataMapper, with no methods of its own.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.HsManHoleData;
import com.valdanix.zgd.basic.dao.mapper.HsManHoleDataMapper;
import com.valdanix.zgd.basic.service.HsManHoleDataService;

import org.springframework.stereotype.Service;

@Service
public class HsManHoleDataServiceImpl extends ServiceImpl<HsManHoleDataMapper, HsManHoleData> implements HsManHoleDataService {

}
