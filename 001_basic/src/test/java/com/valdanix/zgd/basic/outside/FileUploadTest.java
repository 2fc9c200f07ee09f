/*
 * Uploads a multipart text file as admin to /hsFile/upload and checks the stored HsFile row. It
 * also checks that the row's address can be fetched from the file service that OutsideServersTest
 * runs as a child process. That service is started before the tests. The fallback test stops it
 * and restarts it in finally, so later tests find it running.
 */
package com.valdanix.zgd.basic.outside;

import com.fasterxml.jackson.databind.JsonNode;
import com.valdanix.zgd.basic.dao.entity.HsFile;
import com.valdanix.zgd.basic.service.HsFileService;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

/**
 * /hsFile/upload through 004_file's FileApi (Feign, zgd-file-app) to the file stand-in.
 */
class FileUploadTest extends OutsideServersTest {

    @Autowired
    private HsFileService hsFileService;

    @BeforeAll
    static void startTheFileService() throws Exception {
        startFileApp();
    }

    @Test
    void uploadStoresTheFileThroughTheFileServiceAndItsRowPointsAtAFetchableAddress() throws Exception {
        // nanoTime makes the content unique, so the fetched bytes can match only this upload.
        byte[] content = ("巡查照片说明 " + System.nanoTime()).getBytes(StandardCharsets.UTF_8);

        // The name, type and coordinates sent here are the values checked on the row below.
        JsonNode answer = call(upload(content).param("name", "巡查说明" + RUN).param("type", "1")
                .param("longitude", "117.2272").param("latitude", "31.8206").param("des", "outside"));

        assertThat(answer.get("code").asInt()).isEqualTo(200);
        HsFile row = hsFileService.getById(answer.at("/data/id").asInt());
        assertThat(row.getFileName()).isEqualTo("巡查说明" + RUN);
        // The address is a relative path: 32 lowercase hex digits plus the .txt extension of
        // note.txt.
        assertThat(row.getAddress()).matches("/files/[0-9a-f]{32}\\.txt");
        assertThat(row.getFileType()).isEqualTo(1);
        assertThat(row.getLongitude()).isEqualTo("117.2272");
        // lookCount starts at zero for a new upload.
        assertThat(row.getLookCount()).isZero();
        // The row keeps the file service's relative address; File.urlPrefix goes in front of it.
        assertThat(fetch(FILE_URL + row.getAddress())).isEqualTo(content);
    }

    @Test
    void uploadAnswersTheFallbackWhileTheFileServiceIsDown() throws Exception {
        // With the file process stopped, the upload's call to it fails, and the answer below
        // carries code 0 with the fallback message.
        stopFileApp();
        try {
            JsonNode answer = call(upload("离线".getBytes(StandardCharsets.UTF_8)).param("type", "1"));

            assertThat(answer.get("code").asInt()).isZero();
            assertThat(answer.get("message").asText()).isEqualTo("文件上传失败，调用file接口异常");
        } finally {
            startFileApp();
        }
    }

    private MockHttpServletRequestBuilder upload(byte[] content) throws Exception {
        // Part name file, original name note.txt and type text/plain. The .txt in the stored
        // address comes from that name.
        return multipart("/hsFile/upload").file(new MockMultipartFile("file", "note.txt", "text/plain", content))
                .session(admin());
    }
}
