/*
 * Static client for a camera cloud open API. Each call checks its arguments, then either POSTs
 * form fields or GETs with a query string to a path under the shared host. It parses the JSON
 * reply and throws UnifiedException unless the reply's code equals the string "200". The host
 * lives in a static field that Spring fills through the @Value setter when this component is
 * created, so the static methods rely on the bean having been initialised first. The token from
 * getYsyToken is the accessToken that every other method takes. Results come back either mapped
 * onto DTOs or as the raw data value.
 */
package com.valdanix.zgd.basic.util;

import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.valdanix.zgd.basic.api.dto.Ysy.AccessToken;
import com.valdanix.zgd.basic.api.dto.Ysy.VideoAddress;
import com.valdanix.zgd.common.exception.UnifiedException;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class YsyUtil {

    /**
     * Static so the static methods can read it; only setHost writes it.
     */
    private static String host;

    /**
     * Spring calls this instance setter with the ysy.host property, or with the built-in default
     * when the property is unset, and the value lands in the static field shared by all callers.
     */
    @Value("${ysy.host:https://open.ys7.com}")
    public void setHost(String host) {
        YsyUtil.host = host;
    }

    /**
     * 获取萤石云token
     */
    public static AccessToken getYsyToken(String appKey, String appSecret) {
        // StrUtil.isEmpty treats both null and "" as empty, so bad credentials are rejected before
        // any network call and the later null checks always pass.
        if (StrUtil.isEmpty(appKey) || StrUtil.isEmpty(appSecret)) {
            throw new UnifiedException("萤石云appKey或者secret为空");
        }
        String url = host + "/api/lapp/token/get";
        Map bodyMap = new HashMap();
        if (appKey != null) {
            bodyMap.putIfAbsent("appKey", appKey);
        }
        if (appSecret != null) {
            bodyMap.putIfAbsent("appSecret", appSecret);
        }
        // Posting a Map sends its entries as form parameters.
        String result = HttpUtil.post(url, bodyMap);
        JSONObject jsonObject = JSONUtil.parseObj(result);
        // On any code other than "200", the whole reply text goes into the exception message.
        if (!"200".equals(jsonObject.get("code"))) {
            throw new UnifiedException("获取token失败!" + jsonObject.toString());
        }
        // The data object is mapped onto AccessToken by matching field names.
        AccessToken accessTokenResult = JSONUtil.toBean((JSONObject) jsonObject.get("data"), AccessToken.class);
        return accessTokenResult;
    }

    /**
     * 获取萤石云摄像头播放地址
     */
    public static VideoAddress getVideoAddress(String accessToken, String deviceSerial) {
        if (StrUtil.isEmpty(accessToken) || StrUtil.isEmpty(deviceSerial)) {
            throw new UnifiedException("accessToken或者deviceSerial为空");
        }
        String url = host + "/api/lapp/v2/live/address/get";
        Map bodyMap = new HashMap();
        if (accessToken != null) {
            bodyMap.putIfAbsent("accessToken", accessToken);
        }
        if (deviceSerial != null) {
            bodyMap.putIfAbsent("deviceSerial", deviceSerial);
        }
        String response = HttpUtil.post(url, bodyMap);
        JSONObject jsonObject = JSONUtil.parseObj(response);
        if (!"200".equals(jsonObject.get("code"))) {
            throw new UnifiedException("获取设备" + deviceSerial + "播放地址失败！" + jsonObject.toString());
        }
        VideoAddress data = JSONUtil.toBean((JSONObject) jsonObject.get("data"), VideoAddress.class);
        return data;
    }



    /**
     * 获取某个用户下的萤石云直播地址
     */
    public static Object getVideoAddressList(String accessToken) {
        if (StrUtil.isEmpty(accessToken) ) {
            throw new UnifiedException("accessToken为空");
        }
        // This is a GET, so the token is appended to the query string as is. The data value is
        // returned in whatever JSON shape it parsed to.
        String url = host + "/api/lapp/live/video/list?accessToken="+accessToken;
        String response = HttpUtil.get(url);
        JSONObject jsonObject = JSONUtil.parseObj(response);
        if (!"200".equals(jsonObject.get("code"))) {
            throw new UnifiedException("获取播放地址失败！" + jsonObject.toString());
        }
        Object data =  jsonObject.get("data");
        return data;
    }

    /**
     * 获取设备通道1的播放地址
     */
    public static Object getLimitedVideoAddress(String accessToken, String deviceSerial) {
        if (StrUtil.isEmpty(accessToken) || StrUtil.isEmpty(deviceSerial)) {
            throw new UnifiedException("accessToken或者deviceSerial为空");
        }
        // Differs from getVideoAddress by endpoint and by the fixed channelNo of 1, so only
        // channel 1 is asked for. The result is a VideoAddress even though the declared type is
        // Object.
        String url = host + "/api/lapp/live/address/limited";
        Map bodyMap = new HashMap();
        if (accessToken != null) {
            bodyMap.putIfAbsent("accessToken", accessToken);
        }
        if (deviceSerial != null) {
            bodyMap.putIfAbsent("deviceSerial", deviceSerial);
        }
        //通道号
        bodyMap.putIfAbsent("channelNo", 1);
        String response = HttpUtil.post(url, bodyMap);
        JSONObject jsonObject = JSONUtil.parseObj(response);
        if (!"200".equals(jsonObject.get("code"))) {
            throw new UnifiedException("获取设备" + deviceSerial + "播放地址失败！" + jsonObject.toString());
        }
        VideoAddress data = JSONUtil.toBean((JSONObject) jsonObject.get("data"), VideoAddress.class);
        return data;
    }


    /**
     * 获取用户下设备列表
     */
    public static Object getDeviceList(String accessToken) {
        // There is no argument check here. A null token is left out of the form, an empty one is
        // sent, and either problem only shows up through the reply code.
        String url = host + "/api/lapp/device/list";
        Map bodyMap = new HashMap();
        if (accessToken != null) {
            bodyMap.putIfAbsent("accessToken", accessToken);
        }
        String response = HttpUtil.post(url, bodyMap);
        JSONObject jsonObject = JSONUtil.parseObj(response);
        if (!"200".equals(jsonObject.get("code"))) {
            // The message here is the raw reply alone, with no prefix.
            throw new UnifiedException(jsonObject.toString());
        }
        Object data = jsonObject.get("data");
        return data;
    }

    /**
     * 获取设备的通道信息
     */
    public static Object getChannelNo(String accessToken, String deviceSerial) {
        if (StrUtil.isEmpty(accessToken) || StrUtil.isEmpty(deviceSerial)) {
            throw new UnifiedException("accessToken或者deviceSerial为空");
        }
        // Returns the device's camera list as the raw data value, unmapped.
        String url = host + "/api/lapp/device/camera/list";
        Map bodyMap = new HashMap();
        if (accessToken != null) {
            bodyMap.putIfAbsent("accessToken", accessToken);
        }
        if (deviceSerial != null) {
            bodyMap.putIfAbsent("deviceSerial", deviceSerial);
        }

        String response = HttpUtil.post(url, bodyMap);
        JSONObject jsonObject = JSONUtil.parseObj(response);
        if (!"200".equals(jsonObject.get("code"))) {
            throw new UnifiedException("获取设备的通道信息失败"+ jsonObject.toString());
        }
        Object data = jsonObject.get("data");
        return data;
    }


}
