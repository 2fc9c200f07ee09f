package com.valdanix.zgd.basic.assets;

import com.fasterxml.jackson.databind.JsonNode;
import com.valdanix.zgd.basic.BasicServiceTest;

import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Calls of the asset endpoints as the administrator; every answer is checked to be a success.
 */
abstract class AssetsApiTest extends BasicServiceTest {

    protected static String unique(String prefix) {
        return prefix + System.nanoTime();
    }

    /** GET with alternating name/value query parameters; returns data of a successful Result. */
    protected JsonNode getOk(String url, String... params) throws Exception {
        JsonNode r = getRaw(url, params);
        assertThat(r.get("code").asInt()).as(url + " -> " + r).isEqualTo(200);
        return r.get("data");
    }

    protected JsonNode getRaw(String url, String... params) throws Exception {
        MockHttpServletRequestBuilder b = get(url).session(admin());
        for (int i = 0; i < params.length; i += 2) {
            b.param(params[i], params[i + 1]);
        }
        return call(b);
    }

    /** POST of a JSON body; returns data of a successful Result. */
    protected JsonNode postOk(String url, Object body) throws Exception {
        JsonNode r = postRaw(url, body);
        assertThat(r.get("code").asInt()).as(url + " -> " + r).isEqualTo(200);
        return r.get("data");
    }

    protected JsonNode postRaw(String url, Object body) throws Exception {
        return call(post(url).session(admin()).contentType(MediaType.APPLICATION_JSON)
                .content(objectMapper.writeValueAsString(body)));
    }

    /** Multipart upload of the part file with alternating name/value parameters; returns data of a successful Result. */
    protected JsonNode upload(String url, String fileName, byte[] content, String... params) throws Exception {
        MockHttpServletRequestBuilder b = multipart(url).file(new MockMultipartFile("file", fileName, null, content)).session(admin());
        for (int i = 0; i < params.length; i += 2) {
            b.param(params[i], params[i + 1]);
        }
        JsonNode r = call(b);
        assertThat(r.get("code").asInt()).as(url + " -> " + r).isEqualTo(200);
        return r.get("data");
    }
}
