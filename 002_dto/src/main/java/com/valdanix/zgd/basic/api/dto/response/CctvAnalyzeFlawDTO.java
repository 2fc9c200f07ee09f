package com.valdanix.zgd.basic.api.dto.response;

import lombok.Data;

/**
 * cctv分析-缺陷类型
 */
@Data
public class CctvAnalyzeFlawDTO {
}
