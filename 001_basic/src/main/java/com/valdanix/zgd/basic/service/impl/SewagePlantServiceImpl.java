/*
 * Manages sewage plant records, adding batch delete, a paged search by name and code through the
 * mapper's listByPage query, and lookup by id to the generic MyBatis-Plus service.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.SewagePlant;
import com.valdanix.zgd.basic.dao.mapper.SewagePlantMapper;
import com.valdanix.zgd.basic.service.SewagePlantService;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class SewagePlantServiceImpl extends ServiceImpl<SewagePlantMapper, SewagePlant> implements SewagePlantService {
    @Resource
    private SewagePlantMapper sewagePlantMapper;
    @Override
    public Result deleteByIds(List<Integer> ids) {
        // removeByIds reports false when nothing was removed, which becomes the failure result; on
        // success the message 成功 is returned.
        boolean b = this.removeByIds(ids);
        if (b){
            return Result.success("成功");
        }
        return Result.fail("删除失败");
    }

    @Override
    public Result<Page<SewagePlant>> listByPage(Page page, String name, String code) {
        Page<SewagePlant> sewagePlantPage = sewagePlantMapper.listByPage(page, name, code);
        return Result.success(sewagePlantPage);
    }

    @Override
    public Result<SewagePlant> detail(Integer id) {
        // selectById returns null for an unknown id, and that null is still wrapped in a success
        // result.
        SewagePlant sewagePlant = sewagePlantMapper.selectById(id);
        return Result.success(sewagePlant);
    }
}
