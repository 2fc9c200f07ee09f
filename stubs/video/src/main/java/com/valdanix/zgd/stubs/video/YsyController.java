/*
 * STAND-IN for the Ys7 open platform (/api/lapp/...) as 001_basic's YsyUtil calls it: form
 * parameters in, {"code":"200","msg":...,"data":...} out, with code as a string. A token is issued
 * per appKey/appSecret pair of video.ysy.accounts and only opens that account's devices; a wrong
 * key, secret, token or device answers the platform's error code instead of "200". As on the
 * platform, a token stays valid until it expires, also after this stand-in restarts (callers such
 * as 001_basic cache it in Redis for days): it carries its expiry and an HMAC of the account's
 * appSecret over appKey and expiry, so it is checked without any memory of issuing it.
 */
package com.valdanix.zgd.stubs.video;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.springframework.util.DigestUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;

import com.valdanix.zgd.stubs.video.VideoProperties.Account;
import com.valdanix.zgd.stubs.video.VideoProperties.Device;

/**
 * Serves Ys7-style token, device, channel and live-address endpoints from the video.ysy accounts.
 * Each data endpoint first resolves the account from the access token, then the device and
 * channel, and any YsyError becomes a body holding its code through the exception handler, still
 * with HTTP 200. A token is checked by rebuilding it from each account's appKey and the embedded
 * expiry with HmacSHA256 and comparing, and one at or past its expiry is refused. The in-memory
 * map only lets token/get hand out the same token until it expires. Channels run from 1 to the
 * device's channel count, and pageStart is a zero-based page index.
 */
@RestController
@RequestMapping("/api/lapp")
public class YsyController {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final VideoProperties.Ysy ysy;
    /** The last token issued per appKey, handed out again while unexpired. */
    private final Map<String, Token> tokens = new ConcurrentHashMap<>();

    public YsyController(VideoProperties properties) {
        this.ysy = properties.getYsy();
    }

    @PostMapping("/token/get")
    public Map<String, Object> token(@RequestParam(required = false) String appKey,
                                     @RequestParam(required = false) String appSecret) {
        if (!StringUtils.hasText(appKey) || !StringUtils.hasText(appSecret)) {
            throw new YsyError("10001", "参数错误");
        }
        Account account = ysy.getAccounts().stream().filter(a -> appKey.equals(a.getAppKey())).findFirst()
                .orElseThrow(() -> new YsyError("10017", "appKey不存在"));
        if (!appSecret.equals(account.getAppSecret())) {
            throw new YsyError("10030", "appKey和appSecret不匹配");
        }
        // An unexpired token of the same appKey is handed out again.
        long now = System.currentTimeMillis();
        Token token = tokens.get(appKey);
        if (token == null || token.expireTime <= now) {
            long expireTime = now + ysy.getTokenValidDays() * 86_400_000L;
            token = new Token(tokenValue(account, expireTime), appKey, expireTime);
            tokens.put(appKey, token);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accessToken", token.value);
        data.put("expireTime", token.expireTime);
        return ok(data);
    }

    @PostMapping("/device/list")
    public Map<String, Object> deviceList(@RequestParam(required = false) String accessToken,
                                          @RequestParam(defaultValue = "0") int pageStart,
                                          @RequestParam(defaultValue = "10") int pageSize) {
        List<Device> devices = account(accessToken).getDevices();
        List<Object> list = new ArrayList<>();
        for (Device d : page(devices, pageStart, pageSize)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", DigestUtils.md5DigestAsHex(d.getDeviceSerial().getBytes(StandardCharsets.UTF_8)));
            item.put("deviceSerial", d.getDeviceSerial());
            item.put("deviceName", d.getDeviceName());
            item.put("deviceType", d.getDeviceType());
            item.put("status", d.getStatus());
            item.put("netAddress", d.getNetAddress());
            list.add(item);
        }
        return ok(list, devices.size(), pageStart, pageSize);
    }

    @PostMapping("/device/camera/list")
    public Map<String, Object> cameraList(@RequestParam(required = false) String accessToken,
                                          @RequestParam(required = false) String deviceSerial) {
        Device d = device(account(accessToken), deviceSerial);
        List<Object> list = new ArrayList<>();
        for (int ch = 1; ch <= d.getChannels(); ch++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("deviceSerial", d.getDeviceSerial());
            item.put("channelNo", ch);
            item.put("channelName", d.getChannels() == 1 ? d.getDeviceName() : d.getDeviceName() + "-通道" + ch);
            item.put("status", d.getStatus());
            list.add(item);
        }
        return ok(list);
    }

    /** YsyUtil calls this with GET and the token in the query string. */
    @RequestMapping(value = "/live/video/list", method = {RequestMethod.GET, RequestMethod.POST})
    public Map<String, Object> liveVideoList(@RequestParam(required = false) String accessToken,
                                             @RequestParam(defaultValue = "0") int pageStart,
                                             @RequestParam(defaultValue = "10") int pageSize) {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> channels = new ArrayList<>();
        for (Device d : account(accessToken).getDevices()) {
            for (int ch = 1; ch <= d.getChannels(); ch++) {
                channels.add(liveAddress(d, ch, now, now + ysy.getTokenValidDays() * 86_400_000L));
            }
        }
        return ok(new ArrayList<>(page(channels, pageStart, pageSize)), channels.size(), pageStart, pageSize);
    }

    @PostMapping("/live/address/limited")
    public Map<String, Object> liveAddressLimited(@RequestParam(required = false) String accessToken,
                                                  @RequestParam(required = false) String deviceSerial,
                                                  @RequestParam(required = false) Integer channelNo,
                                                  @RequestParam(defaultValue = "86400") long expireTime) {
        Device d = device(account(accessToken), deviceSerial);
        long now = System.currentTimeMillis();
        return ok(liveAddress(d, channel(d, channelNo), now, now + expireTime * 1000));
    }

    /** protocol: 1 ezopen, 2 hls, 3 rtmp, 4 flv; quality: 1 high definition, 2 smooth. */
    @PostMapping("/v2/live/address/get")
    public Map<String, Object> liveAddressV2(@RequestParam(required = false) String accessToken,
                                             @RequestParam(required = false) String deviceSerial,
                                             @RequestParam(required = false) Integer channelNo,
                                             @RequestParam(defaultValue = "1") int protocol,
                                             @RequestParam(defaultValue = "1") int quality,
                                             @RequestParam(defaultValue = "86400") long expireTime) {
        Device d = device(account(accessToken), deviceSerial);
        int ch = channel(d, channelNo == null ? 1 : channelNo);
        String[] protocols = {"ezopen", "hls", "rtmp", "flv"};
        if (protocol < 1 || protocol > protocols.length || quality < 1 || quality > 2) {
            throw new YsyError("10001", "参数错误");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", UUID.randomUUID().toString().replace("-", ""));
        data.put("url", address(protocols[protocol - 1], d, ch, quality == 1));
        data.put("expireTime", LocalDateTime.now().plusSeconds(expireTime).format(TIME));
        return ok(data);
    }

    @ExceptionHandler(YsyError.class)
    public Map<String, Object> error(YsyError e) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", e.code);
        body.put("msg", e.getMessage());
        return body;
    }

    /** A parameter that is not a number where one is expected. */
    @ExceptionHandler(MethodArgumentTypeMismatchException.class)
    public Map<String, Object> badParameter() {
        return error(new YsyError("10001", "参数错误"));
    }

    private Account account(String accessToken) {
        if (!StringUtils.hasText(accessToken)) {
            throw new YsyError("10001", "参数错误");
        }
        // at.<expiry in hex>.<HMAC>
        String[] parts = accessToken.split("\\.");
        long expireTime;
        try {
            expireTime = parts.length == 3 && "at".equals(parts[0]) ? Long.parseLong(parts[1], 16) : 0;
        } catch (NumberFormatException e) {
            expireTime = 0;
        }
        if (expireTime > System.currentTimeMillis()) {
            for (Account a : ysy.getAccounts()) {
                if (accessToken.equals(tokenValue(a, expireTime))) {
                    return a;
                }
            }
        }
        throw new YsyError("10002", "accessToken异常或过期");
    }

    private static String tokenValue(Account account, long expireTime) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(account.getAppSecret().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] sum = mac.doFinal((account.getAppKey() + "\n" + expireTime).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : sum) {
                hex.append(String.format("%02x", b));
            }
            return "at." + Long.toHexString(expireTime) + "." + hex;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private Device device(Account account, String deviceSerial) {
        if (!StringUtils.hasText(deviceSerial)) {
            throw new YsyError("10001", "参数错误");
        }
        for (Device d : account.getDevices()) {
            if (deviceSerial.equals(d.getDeviceSerial())) {
                return d;
            }
        }
        boolean elsewhere = ysy.getAccounts().stream().flatMap(a -> a.getDevices().stream())
                .anyMatch(d -> deviceSerial.equals(d.getDeviceSerial()));
        throw elsewhere ? new YsyError("20018", "该用户不拥有该设备") : new YsyError("20002", "设备不存在");
    }

    private int channel(Device d, Integer channelNo) {
        if (channelNo == null || channelNo < 1 || channelNo > d.getChannels()) {
            throw new YsyError("10001", "参数错误");
        }
        return channelNo;
    }

    private Map<String, Object> liveAddress(Device d, int ch, long beginTime, long endTime) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("deviceSerial", d.getDeviceSerial());
        item.put("channelNo", ch);
        item.put("deviceName", d.getDeviceName());
        item.put("liveAddress", address("hls", d, ch, false));
        item.put("hdAddress", address("hls", d, ch, true));
        item.put("rtmp", address("rtmp", d, ch, false));
        item.put("rtmpHd", address("rtmp", d, ch, true));
        item.put("status", d.getStatus());
        item.put("beginTime", beginTime);
        item.put("endTime", endTime);
        return item;
    }

    private String address(String protocol, Device d, int ch, boolean hd) {
        String template = ysy.getLive().get(protocol);
        if (template == null) {
            throw new YsyError("10001", "参数错误");
        }
        return template.replace("{serial}", d.getDeviceSerial()).replace("{channel}", String.valueOf(ch))
                .replace("{hd}", hd ? ".hd" : "");
    }

    private static <T> List<T> page(List<T> all, int pageStart, int pageSize) {
        if (pageStart < 0 || pageSize < 1) {
            throw new YsyError("10001", "参数错误");
        }
        long from = Math.min((long) pageStart * pageSize, all.size());
        return all.subList((int) from, (int) Math.min(from + pageSize, all.size()));
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", "200");
        body.put("msg", "操作成功!");
        body.put("data", data);
        return body;
    }

    private static Map<String, Object> ok(Object data, int total, int pageStart, int pageSize) {
        Map<String, Object> body = ok(data);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", total);
        page.put("page", pageStart);
        page.put("size", pageSize);
        body.put("page", page);
        return body;
    }

    private static final class Token {
        final String value;
        final String appKey;
        final long expireTime;

        Token(String value, String appKey, long expireTime) {
            this.value = value;
            this.appKey = appKey;
            this.expireTime = expireTime;
        }
    }

    private static final class YsyError extends RuntimeException {
        final String code;

        YsyError(String code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }
}
