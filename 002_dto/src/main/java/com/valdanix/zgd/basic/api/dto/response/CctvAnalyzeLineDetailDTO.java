package com.valdanix.zgd.basic.api.dto.response;

import lombok.Data;

/**
 * cctv分析-检查井
 */
@Data
public class CctvAnalyzeLineDetailDTO {
}
