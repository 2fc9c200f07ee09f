/*
 * Declares the read-side queries behind a cockpit view, each returning the shared Result wrapper,
 * many as NameValueDTO lists. Fullness and sedimentation are served by parallel method sets: a
 * detail list, a plain list, a by-length list, an over list and a map of string lists.
 */
package com.valdanix.zgd.basic.service;

import com.valdanix.zgd.basic.api.dto.request.ConcatRequestDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvFlawThinDTO;
import com.valdanix.zgd.basic.api.dto.response.LineDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.ManHoleConcatLinesDTO;
import com.valdanix.zgd.basic.api.dto.response.NameValueDTO;
import com.valdanix.zgd.basic.api.dto.response.SiteStatusDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterLevelDetailDTO1;
import com.valdanix.zgd.basic.dao.entity.LqDistrictInfo;
import com.valdanix.zgd.common.api.Result;

import java.util.List;
import java.util.Map;

public interface CockpitSynthesizeService {

    Result drainWaterProperty();

    Result manholePopUp(String code);

    /**
     * Lines are filtered by a String netType, while exroadPoint takes an Integer type.
     */
    Result<List<NameValueDTO>> exroadLine(String netType);

    Result<List<NameValueDTO>> exroadPoint(Integer type);

    Result linePortrayal(String code);

    Result monitorAlarm(Integer type);

    Result linePortrayalCctv(String code);

    Result<List<CctvFlawThinDTO>> lastFlaws(String code);

    Result<ManHoleConcatLinesDTO> manholeLines(String code);

    Result<List<SiteStatusDTO>> getSiteStatus(Integer type, String name);

    /**
     * Request and response share the ConcatRequestDTO type.
     */
    Result<ConcatRequestDTO> get3dConcatInfo(ConcatRequestDTO dto);

    Result<List<SiteStatusDTO>> lineHealth(String code);

    Result getAllAvg();

    Result<List<NameValueDTO>> getDrainWater();

    Result<List<NameValueDTO>> getTexture();

    Result<List<NameValueDTO>> getDs();

    Result<List<NameValueDTO>> getFlaw();

    Result<List<NameValueDTO>> getEventOrder();

    /**
     * The score methods take no arguments; flawScore, drainWaterScore and enScore return one
     * NameValueDTO, while enOtherScore and healthScore return lists.
     */
    Result<NameValueDTO> flawScore();

    Result<NameValueDTO> drainWaterScore();

    Result<NameValueDTO> enScore();

    Result<List<NameValueDTO>> enOtherScore();

    Result<List<NameValueDTO>> healthScore();

    Result<List<LineDetailDTO>> detailByLastFull();

    Result<List<NameValueDTO>> getFull();

    Result<List<NameValueDTO>> getFullByLen();

    Result<List<NameValueDTO>> getOverFull();

    Result<Map<String, List<String>>> getFullMap();

    Result<List<LineDetailDTO>> detailBySedimentation();

    Result<List<NameValueDTO>> getSedimentation();

    Result<List<NameValueDTO>> getSedimentationByLen();

    Result<List<NameValueDTO>> getOverSedimentation();

    Result<Map<String, List<String>>> getSedimentationMap();

    /**
     * Returns LqDistrictInfo entities directly rather than a DTO, filtered by roadName.
     */
    Result<List<LqDistrictInfo>> roadNetwork(String roadName);

    Result<List<WaterLevelDetailDTO1>> realTimeInspectionWell(String stationName);

    /**
     * districtId is a boxed Integer, so a null can reach the implementation.
     */
    Result getDistrictLineCount(Integer districtId);

    Result levelDistribution();
}
