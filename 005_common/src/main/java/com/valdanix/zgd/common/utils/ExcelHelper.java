package com.valdanix.zgd.common.utils;

import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ImportParams;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.exception.ExceptionEnum;
import com.valdanix.zgd.common.exception.UnifiedException;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.multipart.MultipartFile;

import javax.servlet.http.HttpServletResponse;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Excel 导出到响应；按导入模板读取上传的 sheet
 */
public class ExcelHelper {

    /**
     * The file extension that matches the workbook's format: .xls for the binary format, else .xlsx.
     */
    public static String suffix(Workbook workbook) {
        return workbook instanceof HSSFWorkbook ? ".xls" : ".xlsx";
    }

    public static void exportExcel(HttpServletResponse response, Workbook workbook, String fileName) throws IOException {
        response.setCharacterEncoding("UTF-8");
        response.setContentType("application/vnd.ms-excel");
        response.setHeader("Content-Disposition", "attachment;filename="
                + URLEncoder.encode(fileName, StandardCharsets.UTF_8.name()) + suffix(workbook));
        OutputStream out = response.getOutputStream();
        workbook.write(out);
        out.flush();
    }

    /**
     * Reads the sheet in the layout of its template (titleRows title rows, one header row) and hands
     * each row to save. The answer holds success, the number of rows saved, and fail, the rows that
     * save refused: the row's number in the sheet and the refusal's message.
     */
    public static <T> Result importRows(MultipartFile file, Class<T> clazz, int titleRows, Function<T, Result> save) {
        List<T> rows;
        try (InputStream in = file.getInputStream()) {
            ImportParams params = new ImportParams();
            params.setTitleRows(titleRows);
            params.setHeadRows(1);
            rows = ExcelImportUtil.importExcel(in, clazz, params);
        } catch (Exception e) {
            throw new UnifiedException(ExceptionEnum.EXCEL_IMPORT_FAIL);
        }
        int success = 0;
        List<Map<String, Object>> fail = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            Result result = save.apply(rows.get(i));
            if (Integer.valueOf(Result.SUCCESS_CODE).equals(result.getCode())) {
                success++;
            } else {
                Map<String, Object> refused = new HashMap<>();
                refused.put("row", titleRows + 2 + i);
                refused.put("message", result.getMessage());
                fail.add(refused);
            }
        }
        Map<String, Object> res = new HashMap<>();
        res.put("success", success);
        res.put("fail", fail);
        return Result.success(res);
    }
}
