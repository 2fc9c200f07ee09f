/*
 * Serves the comparison-analysis endpoints under /contrastive. Both are POST handlers that take a
 * validated JSON body and return the service's ContrastiveCurveDTO result unchanged. One compares
 * factors and the other compares time periods, while the curve building itself happens in
 * ContrastiveAnalysisService.
 */
package com.valdanix.zgd.basic.controller;

import com.valdanix.zgd.basic.api.dto.request.FactorContrastDTO;
import com.valdanix.zgd.basic.api.dto.request.SameTimeContrastiveDTO;
import com.valdanix.zgd.basic.api.dto.response.ContrastiveCurveDTO;
import com.valdanix.zgd.basic.service.ContrastiveAnalysisService;
import com.valdanix.zgd.common.api.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/contrastive")
@Api(tags = "对比分析")
public class ContrastiveAnalysisController {

    @Resource
    private ContrastiveAnalysisService contrastiveAnalysisService;

    @PostMapping("factorContrastive")
    @ApiOperation("因子对比分析")
    public Result<ContrastiveCurveDTO> factorContrastive(@RequestBody @Valid FactorContrastDTO contrastDTO) {
        return contrastiveAnalysisService.factorContrastive(contrastDTO);
    }

    @PostMapping("sameTimeContrastive")
    @ApiOperation("时间段对比分析")
    public Result<ContrastiveCurveDTO> sameTimeContrastive(@RequestBody @Valid SameTimeContrastiveDTO sameTimeContrastiveDTO) {
        return contrastiveAnalysisService.sameTimeContrastive(sameTimeContrastiveDTO);
    }
}
