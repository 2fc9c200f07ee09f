/*
 * Lets EasyExcel read and write LocalDateTime fields as text cells in one fixed pattern. Because
 * reading and writing use the same pattern, a file this code exports reads back to the same
 * values. Reading trims the text before parsing, and writing formats the value.
 */
package com.valdanix.zgd.basic.api.dto.converter;

import com.alibaba.excel.converters.Converter;
import com.alibaba.excel.converters.ReadConverterContext;
import com.alibaba.excel.converters.WriteConverterContext;
import com.alibaba.excel.enums.CellDataTypeEnum;
import com.alibaba.excel.metadata.data.WriteCellData;

import cn.hutool.core.util.StrUtil;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Excel 日期时间转换，格式 yyyy-MM-dd HH:mm:ss
 */
public class LocalDateTimeConverter implements Converter<LocalDateTime> {

    /**
     * DateTimeFormatter is immutable and thread-safe, so this one shared instance serves every
     * cell.
     */
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public Class<?> supportJavaTypeKey() {
        return LocalDateTime.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.STRING;
    }

    /**
     * A blank cell reads as null.
     */
    @Override
    public LocalDateTime convertToJavaData(ReadConverterContext<?> context) {
        String value = context.getReadCellData().getStringValue();
        if (StrUtil.isBlank(value)) {
            return null;
        }
        // Trimming lets cells with stray spaces parse. Text that does not match the pattern, for
        // example one missing the seconds, throws DateTimeParseException.
        return LocalDateTime.parse(value.trim(), FORMATTER);
    }

    /**
     * A null time writes an empty cell.
     */
    @Override
    public WriteCellData<?> convertToExcelData(WriteConverterContext<LocalDateTime> context) {
        LocalDateTime value = context.getValue();
        // A null value becomes "", and convertToJavaData reads that blank cell back as null, so
        // the two methods round-trip.
        return new WriteCellData<>(value == null ? "" : value.format(FORMATTER));
    }
}
