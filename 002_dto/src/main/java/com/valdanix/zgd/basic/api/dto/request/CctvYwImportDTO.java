package com.valdanix.zgd.basic.api.dto.request;

import lombok.Data;

/**
 * @Description: 雨污水混接情况导入
 */
@Data
public class CctvYwImportDTO {
}
