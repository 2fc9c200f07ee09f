package com.valdanix.zgd.basic.api.dto.request.sys;

import lombok.Data;

/**
 * 修改密码
 */
@Data
public class ModifyPasswordDTO {
}
