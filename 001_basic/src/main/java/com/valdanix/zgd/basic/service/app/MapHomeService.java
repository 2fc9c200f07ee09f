package com.valdanix.zgd.basic.service.app;

import com.valdanix.zgd.basic.api.dto.response.app.MapPointDTO;

import java.util.List;

/**
 * app-首页-地图页面
 */
public interface MapHomeService {

    /**
     * 地图点位信息
     * @param type
     * @param longitude
     * @param latitude
     * @param distance
     * @param keyword
     */
    List<MapPointDTO> getInsWell(String type, String longitude, String latitude, String distance, String keyword) throws Exception;

}
