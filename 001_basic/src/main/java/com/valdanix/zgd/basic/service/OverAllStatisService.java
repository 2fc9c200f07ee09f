/*
 * Declares the overall statistics. It does not extend IService, so it inherits no CRUD; two of its
 * analyses are typed as lists of NameValueDTO.
 */
package com.valdanix.zgd.basic.service;

import com.valdanix.zgd.basic.api.dto.response.DrainWaterPropertyDTO;
import com.valdanix.zgd.basic.api.dto.response.NameValueDTO;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

public interface OverAllStatisService {

    /**
     * This is the only method that returns a bare DTO instead of a Result.
     */
    DrainWaterPropertyDTO getBasicCount();

    Result tubAnalyze();

    Result<List<NameValueDTO>> pipeDAnalyze();

    Result<List<NameValueDTO>> lineAgeAnalyze();

}
