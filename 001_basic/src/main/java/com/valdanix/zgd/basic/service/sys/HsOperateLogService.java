package com.valdanix.zgd.basic.service.sys;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.sys.HsOperateLog;
import com.valdanix.zgd.common.api.Result;

/**
 * 操作日志 服务类
 */
public interface HsOperateLogService extends IService<HsOperateLog> {

    /**
     * 分页查询操作日志
     *
     * @param page
     * @param operator  操作者用户名
     * @param startTime 开始时间戳
     * @param endTime   结束时间戳
     * @param active    操作类型
     */
    Result getAllByPage(Page page, String operator, Long startTime, Long endTime, String active);
}
