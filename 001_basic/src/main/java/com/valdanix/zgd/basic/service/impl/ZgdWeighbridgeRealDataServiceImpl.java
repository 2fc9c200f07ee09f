/*
 * Serves weighbridge records from the mapper, passing the ss, ee and carCode filters through
 * unchanged, as a page, a full list, or a list of count rows with a total row added at the end.
 * The two export methods run the same list and count queries and turn the rows into an Excel
 * workbook for the HTTP response. countListQuery and excelCountImport build the total row the same
 * way, so a change to one should be made in both. The only state used is the mapper that
 * ServiceImpl provides as baseMapper.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.ZgdWeighbridgeCountResDTO;
import com.valdanix.zgd.basic.api.dto.response.ZgdWeighbridgeRealDataResDTO;
import com.valdanix.zgd.basic.dao.entity.ZgdWeighbridgeRealData;
import com.valdanix.zgd.basic.dao.mapper.ZgdWeighbridgeRealDataMapper;
import com.valdanix.zgd.basic.service.ZgdWeighbridgeRealDataService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.utils.ExcelHelper;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.stereotype.Service;

/**
 * 污泥厂地磅数据 服务实现类
 */
@Service
public class ZgdWeighbridgeRealDataServiceImpl extends ServiceImpl<ZgdWeighbridgeRealDataMapper, ZgdWeighbridgeRealData> implements ZgdWeighbridgeRealDataService {

    @Override
    public Result pageQuery(Page page, Long ss, Long ee, String carCode) {

        // The mapper fills the given page object with matching rows, and the resulting IPage is
        // returned inside a success Result.
        IPage<ZgdWeighbridgeRealDataResDTO> resultPage = baseMapper.pageQuery(page, ss, ee, carCode);
        return Result.success(resultPage);
    }

    @Override
    public Result listQuery(Long ss, Long ee, String carCode) {
        List<ZgdWeighbridgeRealDataResDTO> resultList = baseMapper.listQuery(ss, ee, carCode);
        return Result.success(resultList);
    }

    @Override
    public Result countListQuery(Long ss, Long ee, String carCode) {
        // Each element is one count row from the mapper; the totals object below becomes an extra
        // row built from these.
        List<ZgdWeighbridgeCountResDTO> resultList = baseMapper.countListQuery(ss, ee, carCode);
        ZgdWeighbridgeCountResDTO total =new ZgdWeighbridgeCountResDTO();

        // Null fields are filtered out before summing, so a missing value is skipped and does not
        // fail on unboxing: counts 3, null and 5 give 8. An empty list gives 0, and 0.0 for the
        // double sums.
        Integer sumCarNumber = resultList.stream().filter(e-> e.getTotalCarNumber()!=null).collect(Collectors.summingInt(e->e.getTotalCarNumber()));
        Double  sumWeight = resultList.stream().filter(e-> e.getTotalWeight()!=null).collect(Collectors.summingDouble(e->e.getTotalWeight()));
        Integer  sumCar = resultList.stream().filter(e-> e.getTotalCar()!=null).collect(Collectors.summingInt(e->e.getTotalCar()));
        // The average column is summed rather than averaged, so rows with 2.0 and 4.0 put 6.0 in
        // the total row.
        Double  sumAvgWeight = resultList.stream().filter(e-> e.getAvgWeight()!=null).collect(Collectors.summingDouble(e->e.getAvgWeight()));

        total.setTotalCarNumber(sumCarNumber);
        total.setTotalWeight(sumWeight);
        total.setTotalCar(sumCar);
        total.setAvgWeight(sumAvgWeight);

        // The total is appended as the last element, so the mapper's list must be mutable or add
        // throws.
        resultList.add(total);
        return Result.success(resultList);
    }

    @Override
    public Result excelImport(Long ss, Long ee, String carCode, HttpServletResponse response) throws IOException {
        //查询原始数据
        List<ZgdWeighbridgeRealDataResDTO> importList = baseMapper.listQuery(ss, ee, carCode);
        //导出
        Workbook workbook = ExcelExportUtil.exportExcel(new ExportParams("污泥厂地磅管理", "污泥厂地磅"), ZgdWeighbridgeRealDataResDTO.class, importList);
        // The workbook and file name go to ExcelHelper to write to the response; the returned
        // Result carries no data.
        ExcelHelper.exportExcel(response, workbook, "污泥厂地磅数据导出");
        return Result.success();
    }

    @Override
    public Result excelCountImport(Long ss, Long ee, String carCode, HttpServletResponse response) throws IOException {
        //查询原始数据
        List<ZgdWeighbridgeCountResDTO> resultList = baseMapper.countListQuery(ss, ee, carCode);
        // Built exactly like the total row in countListQuery: null fields are skipped, and the
        // average column is a plain sum.
        ZgdWeighbridgeCountResDTO total = new ZgdWeighbridgeCountResDTO();

        Integer sumCarNumber = resultList.stream().filter(e -> e.getTotalCarNumber() != null).collect(Collectors.summingInt(e -> e.getTotalCarNumber()));
        Double sumWeight = resultList.stream().filter(e -> e.getTotalWeight() != null).collect(Collectors.summingDouble(e -> e.getTotalWeight()));
        Integer sumCar = resultList.stream().filter(e -> e.getTotalCar() != null).collect(Collectors.summingInt(e -> e.getTotalCar()));
        Double sumAvgWeight = resultList.stream().filter(e -> e.getAvgWeight() != null).collect(Collectors.summingDouble(e -> e.getAvgWeight()));

        total.setTotalCarNumber(sumCarNumber);
        total.setTotalWeight(sumWeight);
        total.setTotalCar(sumCar);
        total.setAvgWeight(sumAvgWeight);

        // The total is added before export so it appears as the last row of the sheet.
        resultList.add(total);
        Workbook workbook = ExcelExportUtil.exportExcel(new ExportParams("污泥厂地磅汇总视图", "污泥厂地磅汇总视图"), ZgdWeighbridgeCountResDTO.class, resultList);
        ExcelHelper.exportExcel(response, workbook, "污泥厂地磅汇总视图数据导出");
        return Result.success();
    }
}
