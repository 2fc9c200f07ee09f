package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.Ysy.AccessToken;
import com.valdanix.zgd.basic.dao.entity.ZgdMonitor;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

/**
 * 监控点信息服务类
 */
public interface ZgdMonitorService extends IService<ZgdMonitor> {

    /**
     * 获取萤石云的token
     */
    AccessToken getYsyToken(String zgdMonitorType);


    /**
     * Keyed by the same appKey as getYsyToken.
     */
    Boolean updateDevice(String type);

    List<ZgdMonitor> getList(String type);

    /**
     * Filtered by type like getList, but answers with a Result instead of the raw monitor
     * entities.
     */
    Result getHikCameraUrlList(String type);

    /**
     * The caller supplies the Page; keyword narrows the waterlogging monitors returned.
     */
    Result getWaterLogMonitorPage(Page page, String keyword);

    /**
     * 新增或修改监测点信息
     * @param req
     * @return
     */
    Result saveOrUpdateMonitor(ZgdMonitor req);

    /**
     *
     * @param code 海康token
     * @param action 名称
     * @param command 方向
     * @param speed 速度
     */
    void videoControl(String code, Integer action, String command, Integer speed,Integer presetIndex);

    /**
     * 获取海康本地播放回放地址
     *
     * @param type
     * @param stationCode
     * @return
     */
    Result getHikCameraUrl(String type, String stationCode);

    /**
     * 同步水务监测设备
     *
     * @return
     */

    Result synchronization();
    /**
     * 查询更新时间
     *
     * @return
     */
    Result getLastUpdate();
}
