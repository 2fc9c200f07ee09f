package com.valdanix.zgd.basic.service.event;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.event.EventProcessDTO;
import com.valdanix.zgd.basic.dao.entity.event.HsEventProcess;

import java.util.List;

/**
 * 事件流程节点 服务类
 */
public interface HsEventProcessService extends IService<HsEventProcess> {

    /**
     * 根据条件查询流程节点
     *
     * @param eventId
     * @param processType
     * @return
     */
    List<EventProcessDTO> getEventProcessList(Integer eventId, String processType);

}
