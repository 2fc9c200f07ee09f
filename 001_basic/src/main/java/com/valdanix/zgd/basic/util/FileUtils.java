/*
 * Stores uploaded files on local disk below a root that Spring injects into a static field, so the
 * static upload works only once this component has been created. Each file gets a random name with
 * a checked extension inside a folder per day, and the caller gets back the trimmed original name
 * and the address relative to the root.
 */
package com.valdanix.zgd.basic.util;

import com.valdanix.zgd.basic.api.dto.response.NameValueDTO;
import com.valdanix.zgd.common.exception.UnifiedException;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.UUID;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

/**
 * 本地文件存储，根目录为file.upload-path
 */
@Component
public class FileUtils {

    private static final Logger log = LoggerFactory.getLogger(FileUtils.class);

    private static final Pattern EXTENSION = Pattern.compile("[A-Za-z0-9]{1,10}");

    private static String uploadPath;

    @Value("${file.upload-path}")
    public void setUploadPath(String path) {
        FileUtils.uploadPath = path;
    }

    /**
     * 保存上传文件到 根目录/yyyyMMdd/随机名.扩展名。
     * 返回的name为原始文件名（去掉客户端路径），value为相对根目录的地址，如 /20240501/3f2a...c1.apk
     */
    public static NameValueDTO upload(MultipartFile multipartFile) {
        if (multipartFile == null || multipartFile.isEmpty()) {
            throw new UnifiedException("上传文件为空");
        }
        if (uploadPath == null) {
            throw new UnifiedException("未配置文件上传路径");
        }
        String originalName = multipartFile.getOriginalFilename();
        if (originalName != null) {
            // Some browsers send the full client path; only the last segment is kept.
            originalName = originalName.substring(Math.max(originalName.lastIndexOf('/'), originalName.lastIndexOf('\\')) + 1).trim();
        }
        String extension = "";
        // Only the part after the last dot is tested, so "data.tar.gz" keeps ".gz", while a name
        // ending in a dot, or with a long or non-alphanumeric suffix, is stored with no extension.
        if (originalName != null && originalName.lastIndexOf('.') >= 0) {
            String ext = originalName.substring(originalName.lastIndexOf('.') + 1);
            if (EXTENSION.matcher(ext).matches()) {
                extension = "." + ext.toLowerCase();
            }
        }
        String storedName = UUID.randomUUID().toString().replace("-", "") + extension;
        String dir = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        String relative = "/" + dir + "/" + storedName;

        File dest = new File(new File(uploadPath, dir), storedName).getAbsoluteFile();
        File parent = dest.getParentFile();
        // mkdirs also returns false when another upload created the folder in between, and the
        // isDirectory recheck lets that case through.
        if (!parent.exists() && !parent.mkdirs() && !parent.isDirectory()) {
            throw new UnifiedException("创建上传目录失败");
        }
        try {
            multipartFile.transferTo(dest);
        } catch (IOException e) {
            log.error("文件保存失败:{}", dest, e);
            throw new UnifiedException("文件上传失败");
        }

        NameValueDTO dto = new NameValueDTO();
        dto.setName(originalName == null || originalName.isEmpty() ? storedName : originalName);
        dto.setValue(relative);
        return dto;
    }
}
