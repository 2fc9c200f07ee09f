/*
 * STAND-IN for the file service zgd-file-app, which is not available here. It registers with the
 * Eureka registry under the same name, so 004_file's FileApi reaches it by Feign, and it keeps the
 * uploads in a local folder (file-app.storage-dir).
 */
package com.valdanix.zgd.stubs.fileapp;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class FileAppStubApplication {

    public static void main(String[] args) {
        SpringApplication.run(FileAppStubApplication.class, args);
    }
}
