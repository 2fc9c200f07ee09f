/*
 * Manages pump station records, adding batch delete, filtered paging and single lookup to the
 * generic MyBatis-Plus service. Paging is delegated to the mapper's listByPage query, which
 * receives the page together with the name and code filters.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.PumpStation;
import com.valdanix.zgd.basic.dao.mapper.HsPointMapper;
import com.valdanix.zgd.basic.dao.mapper.PumpStationMapper;
import com.valdanix.zgd.basic.service.PumpStationService;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PumpStationServiceImpl extends ServiceImpl<PumpStationMapper, PumpStation> implements PumpStationService {
    @Resource
    private PumpStationMapper pumpStationMapper;

    @Resource
    private HsPointMapper hsPointMapper;
    /**
     * Runs in a transaction that is rolled back on any Exception; when removeByIds returns false,
     * for example because no id matched, the failure result is returned.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result deleteByIds(List<Integer> ids) {
        boolean b = this.removeByIds(ids);
        if (b){
            return Result.success("成功");
        }
        return Result.fail("删除失败");
    }

    @Override
    public Result<Page<PumpStation>> listByPage(Page page, String name, String code) {
        Page<PumpStation> stationPage = pumpStationMapper.listByPage(page, name, code);
        return Result.success(stationPage);
    }

    @Override
    public Result<PumpStation> detail(Integer id) {
        // selectById returns null for an unknown id, and that null is still wrapped in a success
        // result.
        PumpStation pumpStation = pumpStationMapper.selectById(id);
        return Result.success(pumpStation);
    }
}
