/*
 * Declares CCTV line analysis queries, each wrapped in Result: a line analysis by net type and
 * code, flaws by type and code, point details as a list, and line info by lineCode.
 */
package com.valdanix.zgd.basic.service;

import com.valdanix.zgd.basic.api.dto.response.CctvAnalyzeFlawDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvAnalyzeFlawInfoDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvAnalyzeLineDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvAnalyzeLineDetailDTO;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

public interface CctvAnalyzeService {

    Result<CctvAnalyzeLineDTO> lineAnalyze(String netType, String code);

    Result<CctvAnalyzeFlawDTO> lineFlaw(String type, String code);

    Result<List<CctvAnalyzeLineDetailDTO>> cctvPoint(String code);

    Result<CctvAnalyzeFlawInfoDTO> lineInfo(String lineCode);

}
