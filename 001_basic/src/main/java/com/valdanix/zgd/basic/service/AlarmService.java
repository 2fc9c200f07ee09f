package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.request.ConcatUserDTO;
import com.valdanix.zgd.basic.api.dto.response.LineThresholdDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysUserDTO;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

public interface AlarmService {

    Result manHoleThreshold(Page page, String name, String code, Integer status);

    Workbook manholeExport(String name, String code, Integer status);

    Result manHoleThresholdSet(String name, String code, String value, Integer status);

    Result manHoleAPeople(ConcatUserDTO concatUser);

    Result lineAPeople(ConcatUserDTO concatUser);

    Result lineThresholdSet(String name, String code, String value, Integer status);

    Result<IPage<LineThresholdDTO>> lineThreshold(Page page, String name, Integer status, String code);

    Workbook lineThresholdExport(String name, Integer status, String code);

    Result<List<SysUserDTO>> getManHoleConcatUsers(String code);

    Result<List<SysUserDTO>> getLineConcatUsers(String code);

    Result waterQualityThreshold(Page page, String name, String code, Integer status);

    Workbook waterQualityThresholdExport(String name, String code, Integer status);

    Result waterQualityThresholdSet(String name, String code, String codeValue, String code1Value,String code2Value
            ,String code3Value,String code4Value,String code5Value,String code6Value,Integer type,
            String pointCode,String pointName,String color, String description);

    Result waterQualityPeople(ConcatUserDTO concatUser);

    Result getWaterQualityConcatUsers(String code);

    Result waterlogMonitorPeople(ConcatUserDTO concatUser);

    Result getWaterlogMonitorConcatUsers(String code);
}
