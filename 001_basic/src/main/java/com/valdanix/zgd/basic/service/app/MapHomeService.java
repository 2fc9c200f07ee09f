package com.valdanix.zgd.basic.service.app;

import com.valdanix.zgd.basic.api.dto.response.app.MapPointDTO;

import java.util.List;

/**
 * app-首页-地图页面
 */
public interface MapHomeService {

    /**
     * 地图点位信息
     * @param districtId
     * @param roadId
     * @param assetType
     * @param status
     * @param keyword
     */
    List<MapPointDTO> getInsWell(String districtId, String roadId, String assetType, String status, String keyword) throws Exception;

}
