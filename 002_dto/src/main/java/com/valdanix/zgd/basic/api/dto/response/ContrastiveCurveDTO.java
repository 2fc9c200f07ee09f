package com.valdanix.zgd.basic.api.dto.response;

import lombok.Data;

/**
 * 对比分析曲线
 */
@Data
public class ContrastiveCurveDTO {
}
