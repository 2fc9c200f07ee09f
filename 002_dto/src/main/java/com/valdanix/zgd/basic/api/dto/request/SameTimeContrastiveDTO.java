package com.valdanix.zgd.basic.api.dto.request;

import lombok.Data;

/**
 * 时间段对比分析
 */
@Data
public class SameTimeContrastiveDTO {
}
