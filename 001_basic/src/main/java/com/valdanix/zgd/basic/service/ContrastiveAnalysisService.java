/*
 * Declares two curve comparisons returning ContrastiveCurveDTO, one across factors and one across
 * the same time, each driven by its own request DTO.
 */
package com.valdanix.zgd.basic.service;

import com.valdanix.zgd.basic.api.dto.request.FactorContrastDTO;
import com.valdanix.zgd.basic.api.dto.request.SameTimeContrastiveDTO;
import com.valdanix.zgd.basic.api.dto.response.ContrastiveCurveDTO;
import com.valdanix.zgd.common.api.Result;

public interface ContrastiveAnalysisService {

    Result<ContrastiveCurveDTO> factorContrastive(FactorContrastDTO dto);

    Result<ContrastiveCurveDTO> sameTimeContrastive(SameTimeContrastiveDTO dto);
}
