/*
 * STAND-IN for the file service zgd-file-app: stores what FileApi.upload sends under a new unique
 * name and serves it back. The answer is a Result whose data holds "name" (the stored name) and
 * "value" (the address relative to the service, /files/<name>; 001_basic puts File.urlPrefix,
 * e.g. http://127.0.0.1:8090, in front of it).
 */
package com.valdanix.zgd.stubs.fileapp;

import com.valdanix.zgd.common.api.Result;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.http.MediaType;
import org.springframework.http.MediaTypeFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
public class FileController {

    private static final String URL_PATH = "/files/";
    private static final Pattern EXTENSION = Pattern.compile("[A-Za-z0-9]{1,10}");
    /** A stored name: 32 hex digits, optionally a dot and an extension as above. */
    private static final Pattern STORED_NAME = Pattern.compile("[0-9a-f]{32}(\\.[A-Za-z0-9]{1,10})?");

    private final Path storageDir;

    public FileController(@Value("${file-app.storage-dir}") String storageDir) throws IOException {
        this.storageDir = Paths.get(storageDir).toAbsolutePath().normalize();
        Files.createDirectories(this.storageDir);
    }

    /** The part is named after MultipartFile.getName() by Feign; 001_basic's files are all named "file". */
    @PostMapping(value = "/feign/file/upload", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    public Result<Map<String, String>> upload(@RequestPart(value = "file", required = false) MultipartFile file)
            throws IOException {
        if (file == null || file.isEmpty()) {
            return Result.fail("上传文件为空");
        }
        String name = UUID.randomUUID().toString().replace("-", "");
        String extension = StringUtils.getFilenameExtension(StringUtils.getFilename(file.getOriginalFilename()));
        if (extension != null && EXTENSION.matcher(extension).matches()) {
            name = name + "." + extension;
        }
        try (InputStream in = file.getInputStream()) {
            Files.copy(in, storageDir.resolve(name));
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("name", name);
        data.put("value", URL_PATH + name);
        return Result.success(data);
    }

    @GetMapping(URL_PATH + "{name:.+}")
    public ResponseEntity<Resource> download(@PathVariable String name) {
        Path path = storageDir.resolve(name);
        if (!STORED_NAME.matcher(name).matches() || !Files.isRegularFile(path)) {
            return ResponseEntity.notFound().build();
        }
        MediaType type = MediaTypeFactory.getMediaType(name).orElse(MediaType.APPLICATION_OCTET_STREAM);
        return ResponseEntity.ok().contentType(type).body(new FileSystemResource(path));
    }
}
