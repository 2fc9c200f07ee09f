package com.valdanix.zgd.basic.service.message;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.sys.SysUserDTO;
import com.valdanix.zgd.basic.dao.entity.message.HsMessage;

import java.util.List;
import java.util.Map;

/**
 * 系统消息 服务类
 */
public interface HsMessageService extends IService<HsMessage> {

    /**
     * 发送系统消息
     * <p>
     * The template named by messageCode is filled from params, whose keys are its placeholders
     * (e.g. "name", "date", "road"), and sent to each receiver.
     *
     * @param messageType 消息类型
     * @param messageCode 消息模板编码
     * @param receivers   接收人
     * @param params      模板参数
     */
    boolean sendSystemMessage(Integer messageType, String messageCode, List<SysUserDTO> receivers, Map<String, String> params);
}
