package com.valdanix.zgd.basic.api.dto.response.sys;

import lombok.Data;

/**
 * 用户简要信息
 */
@Data
public class SysUserBriefDTO {
}
