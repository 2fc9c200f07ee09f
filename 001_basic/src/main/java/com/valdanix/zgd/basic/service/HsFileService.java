/*
 * Declares file operations over the HsFile entity beyond MyBatis-Plus IService CRUD: record
 * creation, lookup by ids, multipart upload and writing a download to a servlet response. Return
 * styles differ: some methods are wrapped in Result, while getFiles, getAppUrl and download return
 * raw values or nothing.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.request.FileRecordDto;
import com.valdanix.zgd.basic.api.dto.response.HsFileDTO;
import com.valdanix.zgd.basic.dao.entity.HsFile;
import com.valdanix.zgd.common.api.Result;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 文件表 服务类
 * </p>
 *
 */
public interface HsFileService extends IService<HsFile> {

    Result addFile(FileRecordDto fileRecord);

    Result<HsFile> addFileTyy(HsFile hsFile);

    Result<List<HsFile>> getFileTyy(List<Integer> ids);

    List<HsFileDTO> getFiles(String id);

    Result upload(MultipartFile multipartFile, String name, Integer type, String longitude, String latitude, Integer patrolRecordId,String version,String des);

    HsFile getAppUrl();

    /**
     * Writes to the given HttpServletResponse instead of returning a value, and declares the IO
     * exceptions it may pass up to the caller.
     */
    void download(String filePath, HttpServletResponse response) throws UnsupportedEncodingException, FileNotFoundException, IOException;
}
