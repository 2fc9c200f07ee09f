package com.valdanix.zgd.basic.api.dto.response;

import lombok.Data;

/**
 * cctv分析-污水和雨水管网
 */
@Data
public class CctvAnalyzeLineDTO {
}
