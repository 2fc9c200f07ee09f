/*
 * Turns a local file into an in-memory MultipartFile: the whole content is read at once and
 * wrapped in a private implementation whose methods all serve that byte array.
 */
package com.valdanix.zgd.basic.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.file.Files;

import org.springframework.web.multipart.MultipartFile;

/**
 * 本地文件转MultipartFile
 */
public class MultipartFileUtils {

    /**
     * 读入文件的全部内容，表单字段名为file，原始文件名为文件名，类型按扩展名推断。
     * 文件为空引用或不是普通文件时返回null
     */
    public static MultipartFile fileToMultipartFile(File file) throws IOException {
        if (file == null || !file.isFile()) {
            return null;
        }
        // The type is guessed from the name alone, e.g. "a.png" gives image/png; an unknown
        // extension yields null and falls back to octet-stream.
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        return new BytesMultipartFile("file", file.getName(), contentType, Files.readAllBytes(file.toPath()));
    }

    /**
     * 内容保存在内存中的MultipartFile
     */
    private static class BytesMultipartFile implements MultipartFile {

        private final String name;
        private final String originalFilename;
        private final String contentType;
        /**
         * Kept as passed, without a copy; getBytes hands out clones, while getInputStream reads
         * this array directly.
         */
        private final byte[] content;

        BytesMultipartFile(String name, String originalFilename, String contentType, byte[] content) {
            this.name = name;
            this.originalFilename = originalFilename;
            this.contentType = contentType;
            this.content = content;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getOriginalFilename() {
            return originalFilename;
        }

        @Override
        public String getContentType() {
            return contentType;
        }

        @Override
        public boolean isEmpty() {
            // A zero-length file counts as empty, which both upload helpers in this package
            // reject.
            return content.length == 0;
        }

        @Override
        public long getSize() {
            return content.length;
        }

        @Override
        public byte[] getBytes() {
            return content.clone();
        }

        @Override
        public InputStream getInputStream() {
            return new ByteArrayInputStream(content);
        }

        @Override
        public void transferTo(File dest) throws IOException {
            // Creates or overwrites dest, whose folder must already exist; repeated calls write
            // the same bytes each time.
            Files.write(dest.toPath(), content);
        }
    }
}
