/*
 * STAND-IN settings (prefix "video") for the Ys7 and Hikvision artemis stand-ins: their accounts,
 * devices, cameras and the address templates they hand out.
 */
package com.valdanix.zgd.stubs.video;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties("video")
public class VideoProperties {

    private int httpPort = 8095;
    private Ysy ysy = new Ysy();
    private Hik hik = new Hik();

    @Data
    public static class Ysy {
        private int tokenValidDays = 7;
        /** Address template per protocol (ezopen, hls, rtmp, flv) with {serial}, {channel}, {hd}. */
        private Map<String, String> live = new LinkedHashMap<>();
        private List<Account> accounts = new ArrayList<>();
    }

    @Data
    public static class Account {
        private String appKey;
        private String appSecret;
        private List<Device> devices = new ArrayList<>();
    }

    @Data
    public static class Device {
        private String deviceSerial;
        private String deviceName;
        private String deviceType;
        private String netAddress;
        /** 1 online, 0 offline. */
        private int status = 1;
        private int channels = 1;
    }

    @Data
    public static class Hik {
        private String appKey;
        private String appSecret;
        /** Preview address template per protocol (ws, hls, rtsp, rtmp) with {code}. */
        private Map<String, String> stream = new LinkedHashMap<>();
        private List<Camera> cameras = new ArrayList<>();
    }

    @Data
    public static class Camera {
        private String cameraIndexCode;
        private String cameraName;
        private String installLocation;
        private String longitude;
        private String latitude;
        private int status = 1;
    }
}
