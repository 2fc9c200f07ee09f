/*
 * STAND-IN for the Hikvision artemis platform as 001_basic's ZgdMonitorServiceImpl calls it through
 * com.hikvision.artemis.sdk: JSON bodies in, {"code":"0","msg":"success","data":...} out. Every
 * request must carry the artemis signature headers (x-ca-key, x-ca-signature, ...) made with
 * video.hik.app-key/app-secret; otherwise it answers 401 with X-Ca-Error-Message, as the gateway
 * does. Cameras and preview addresses come from video.hik in application.yml. The non-"0" codes
 * ("400", "404", "401") are this stand-in's own.
 */
package com.valdanix.zgd.stubs.video;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.http.HttpServletRequest;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import com.valdanix.zgd.stubs.video.VideoProperties.Camera;

/**
 * Serves two artemis-style POST endpoints from the video.hik settings: a preview address built by
 * filling {code} into the configured template for the requested protocol, and a page of the
 * configured cameras, where pageNo starts at 1 and the start is capped at the list size, so a page
 * past the end comes back empty. Each endpoint first runs checkSignature and returns its 401
 * refusal unchanged. Otherwise answer wraps code, msg and data with HTTP 200, so a missing camera
 * or a bad parameter shows only in the code field.
 */
@RestController
@RequestMapping("/artemis/api")
public class ArtemisController {

    private final VideoProperties.Hik hik;

    public ArtemisController(VideoProperties properties) {
        this.hik = properties.getHik();
    }

    /** Body: cameraIndexCode, protocol (ws, hls, rtsp, rtmp; rtsp when absent), streamType, transmode. */
    @PostMapping("/video/v1/cameras/previewURLs")
    public ResponseEntity<Map<String, Object>> previewUrls(HttpServletRequest request,
                                                           @RequestBody(required = false) Map<String, Object> body) {
        ResponseEntity<Map<String, Object>> denied = checkSignature(request);
        if (denied != null) {
            return denied;
        }
        Object code = body == null ? null : body.get("cameraIndexCode");
        if (code == null || !StringUtils.hasText(code.toString())) {
            return answer("400", "cameraIndexCode is required", null);
        }
        Camera camera = hik.getCameras().stream().filter(c -> code.toString().equals(c.getCameraIndexCode()))
                .findFirst().orElse(null);
        if (camera == null) {
            return answer("404", "camera not found: " + code, null);
        }
        String protocol = body.get("protocol") == null ? "rtsp" : body.get("protocol").toString();
        String template = hik.getStream().get(protocol);
        if (template == null) {
            return answer("400", "unsupported protocol: " + protocol, null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", template.replace("{code}", camera.getCameraIndexCode()));
        return answer("0", "success", data);
    }

    /** Body: pageNo (from 1), pageSize; numbers or numeric strings. */
    @PostMapping("/resource/v1/cameras")
    public ResponseEntity<Map<String, Object>> cameras(HttpServletRequest request,
                                                       @RequestBody(required = false) Map<String, Object> body) {
        ResponseEntity<Map<String, Object>> denied = checkSignature(request);
        if (denied != null) {
            return denied;
        }
        int pageNo;
        int pageSize;
        try {
            pageNo = body == null || body.get("pageNo") == null ? 1 : Integer.parseInt(body.get("pageNo").toString());
            pageSize = body == null || body.get("pageSize") == null ? 20 : Integer.parseInt(body.get("pageSize").toString());
        } catch (NumberFormatException e) {
            return answer("400", "pageNo and pageSize must be numbers", null);
        }
        if (pageNo < 1 || pageSize < 1) {
            return answer("400", "pageNo and pageSize must be at least 1", null);
        }
        List<Camera> all = hik.getCameras();
        List<Object> list = new ArrayList<>();
        for (int i = (int) Math.min((long) (pageNo - 1) * pageSize, all.size()); i < all.size() && list.size() < pageSize; i++) {
            Camera c = all.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("cameraIndexCode", c.getCameraIndexCode());
            item.put("cameraName", c.getCameraName());
            item.put("installLocation", c.getInstallLocation());
            item.put("longitude", c.getLongitude());
            item.put("latitude", c.getLatitude());
            item.put("status", c.getStatus());
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", all.size());
        data.put("pageNo", pageNo);
        data.put("pageSize", pageSize);
        data.put("list", list);
        return answer("0", "success", data);
    }

    /**
     * Recomputes the signature the artemis client puts in x-ca-signature: HmacSHA256 with the
     * appSecret, Base64, over METHOD, Accept, Content-MD5, Content-Type and Date (each followed by
     * a newline when present), then name:value and a newline for every header listed in
     * x-ca-signature-headers (sorted), then the path with the sorted parameters after a '?'.
     * Returns null when it matches.
     */
    private ResponseEntity<Map<String, Object>> checkSignature(HttpServletRequest request) {
        String appKey = request.getHeader("x-ca-key");
        String signature = request.getHeader("x-ca-signature");
        if (appKey == null || !appKey.equals(hik.getAppKey())) {
            return denied("Invalid AppKey");
        }
        if (signature == null) {
            return denied("Missing Signature");
        }
        StringBuilder text = new StringBuilder(request.getMethod().toUpperCase()).append('\n');
        for (String name : new String[]{"Accept", "Content-MD5", "Content-Type", "Date"}) {
            if (request.getHeader(name) != null) {
                text.append(request.getHeader(name)).append('\n');
            }
        }
        String signedHeaders = request.getHeader("x-ca-signature-headers");
        if (StringUtils.hasText(signedHeaders)) {
            for (String name : new TreeSet<>(StringUtils.commaDelimitedListToSet(signedHeaders))) {
                String value = request.getHeader(name);
                text.append(name).append(':').append(value == null ? "" : value).append('\n');
            }
        }
        text.append(request.getRequestURI());
        Map<String, String> params = new TreeMap<>();
        request.getParameterMap().forEach((k, v) -> params.put(k, v.length == 0 ? "" : v[0]));
        StringBuilder query = new StringBuilder();
        params.forEach((k, v) -> query.append(query.length() > 0 ? "&" : "").append(k)
                .append(StringUtils.hasText(v) ? "=" + v : ""));
        if (query.length() > 0) {
            text.append('?').append(query);
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(hik.getAppSecret().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] expected = Base64.getEncoder().encode(mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8)));
            if (MessageDigest.isEqual(expected, signature.getBytes(StandardCharsets.UTF_8))) {
                return null;
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return denied("Invalid Signature");
    }

    private static ResponseEntity<Map<String, Object>> denied(String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", "401");
        body.put("msg", message);
        return ResponseEntity.status(HttpStatus.UNAUTHORIZED).header("X-Ca-Error-Message", message).body(body);
    }

    private static ResponseEntity<Map<String, Object>> answer(String code, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data);
        return ResponseEntity.ok(body);
    }
}
