/*
 * Writes a file or a directory tree into a zip stream owned by the caller. The public method walks
 * the top level and the private overload recurses, building each entry name by prefixing the
 * parent path and "/", so the top folder's own name never appears.
 */
package com.valdanix.zgd.basic.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * zip压缩工具
 */
public class ZipUtils {

    /**
     * 将目录（或单个文件）写入zip流。目录下的文件以相对该目录的路径作为条目名，子目录递归写入；
     * 流由调用方关闭
     */
    public static void doCompress(String srcPath, ZipOutputStream out) throws IOException {
        File src = new File(srcPath);
        if (!src.exists()) {
            throw new FileNotFoundException(srcPath);
        }
        if (src.isDirectory()) {
            // An empty top folder, or one that cannot be listed, adds no entries at all.
            File[] files = src.listFiles();
            if (files != null) {
                for (File file : files) {
                    doCompress(file, "", out);
                }
            }
        } else {
            doCompress(src, "", out);
        }
        out.flush();
    }

    private static void doCompress(File file, String parent, ZipOutputStream out) throws IOException {
        // For a src folder containing a/b.txt, the call (a, "") gives the name "a", recurses with
        // "a/" and writes the entry "a/b.txt".
        String name = parent + file.getName();
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // An empty folder is kept as its own entry so that it survives in the archive.
            if (files == null || files.length == 0) {
                out.putNextEntry(new ZipEntry(name + "/"));
                out.closeEntry();
                return;
            }
            for (File child : files) {
                doCompress(child, name + "/", out);
            }
            return;
        }
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(file.lastModified());
        out.putNextEntry(entry);
        Files.copy(file.toPath(), out);
        out.closeEntry();
    }
}
