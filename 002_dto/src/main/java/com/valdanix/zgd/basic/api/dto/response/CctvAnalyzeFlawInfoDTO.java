package com.valdanix.zgd.basic.api.dto.response;

import lombok.Data;

/**
 * cctv分析-管段信息详情
 */
@Data
public class CctvAnalyzeFlawInfoDTO {
}
