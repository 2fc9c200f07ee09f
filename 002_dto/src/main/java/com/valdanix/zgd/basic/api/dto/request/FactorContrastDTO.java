package com.valdanix.zgd.basic.api.dto.request;

import lombok.Data;

/**
 * 因子对比分析
 */
@Data
public class FactorContrastDTO {
}
