/*
 * Declares the sewage treatment plant data service on MyBatis-Plus IService. It adds an export
 * that takes the servlet request and response, an import from an uploaded file, a filtered list, a
 * Workbook export with the same filters, and a latest-record lookup by plant code.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.ZgdSewageTreatmentPlantData;
import com.valdanix.zgd.common.api.Result;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.multipart.MultipartFile;

/**
 * 污水处理厂数据Service接口
 */
public interface ZgdSewageTreatmentPlantDataService extends IService<ZgdSewageTreatmentPlantData> {

    Result export(HttpServletResponse response, HttpServletRequest request) throws Exception;

    Result importData(MultipartFile file) throws Exception;

    Result getList(String name,String dataTime,Integer id);

    Workbook exportData(String name, String dataTime,Integer id);

    Result getLastOne(String plantCode);
}
