package com.valdanix.zgd.basic.api.dto.request.sys;

import lombok.Data;

/**
 * 用户查询条件
 */
@Data
public class SysUserQueryDTO {
}
