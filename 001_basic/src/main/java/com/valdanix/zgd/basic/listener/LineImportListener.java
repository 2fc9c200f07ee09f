/*
 * Receives rows from an EasyExcel read of a line sheet, buffers them, and saves them in batches of
 * five through HsLineService.addOrUpdate after checking each row. EasyExcel calls invoke once per
 * row and doAfterAllAnalysed once at the end; that final call flushes the rows left from the last
 * partial batch. A row fails if its code already exists, if code, net type, start point or end
 * point is empty, or if either point code matches no stored point. After the read, the caller
 * takes the success and fail counts and the version, source and data time of the last saved row.
 */
package com.valdanix.zgd.basic.listener;

import cn.hutool.core.util.StrUtil;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.zgd.basic.api.dto.request.LineExcelDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.HsLineDetailDTO;
import com.valdanix.zgd.basic.dao.entity.HsLine;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.service.HsLineService;
import com.valdanix.zgd.basic.service.HsPointService;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

/**
 * excel读取
 *
 */
public class LineImportListener extends AnalysisEventListener<LineExcelDetailDTO> {
    private static final Logger log = LoggerFactory.getLogger(LineImportListener.class);

    /**
     * With seven rows, invoke saves rows one to five and doAfterAllAnalysed saves rows six and
     * seven.
     */
    private static final int BATCH_COUNT = 5;
    /**
     * After doAfterAllAnalysed the list is not cleared, so getList still returns the last partial
     * batch.
     */
    List<LineExcelDetailDTO> list = new ArrayList<LineExcelDetailDTO>();
    private HsLineService hsLineService;
    private HsPointService hsPointService;
    /**
     * Both counters add up across all batches of one read, and the listener itself never resets
     * them.
     */
    private int success;
    private int fail;
    private String version;
    private String sourceOfData;
    private String dataTime;

    public LineImportListener(HsPointService hsPointService, HsLineService hsLineService) {
        this.hsPointService = hsPointService;
        this.hsLineService = hsLineService;
    }

    @Override
    public void invoke(LineExcelDetailDTO data, AnalysisContext analysisContext) {
        log.info("解析到一条数据:{}", JSON.toJSONString(data));
        list.add(data);
        // 达到BATCH_COUNT了，需要去存储一次数据库，防止数据几万条数据在内存，容易OOM
        if (list.size() >= BATCH_COUNT) {
            saveData();
            // 存储完成清理 list
            list.clear();
        }
    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext analysisContext) {
        // 这里也要保存数据，确保最后遗留的数据也存储到数据库
        saveData();
        log.info("所有数据解析完成！");
    }

    /**
     * 加上存储数据库
     */
    private void saveData() {
        log.info("{}条数据，开始存储数据库！", list.size());
        // One DTO serves the whole batch and copyProperties refills it for each saved row.
        // buriedYear is set on both date paths, so it never carries over from the row before.
        HsLineDetailDTO hsLineDetailDTO = new HsLineDetailDTO();
        for (LineExcelDetailDTO e : list) {
            // An empty code skips the duplicate lookup, but such a row then fails the
            // required-field check below.
            if(StrUtil.isNotEmpty(e.getCode())){
                // 编号已存在，录入失败
                final HsLine one = hsLineService.getOne(new LambdaQueryWrapper<HsLine>().eq(HsLine::getCode, e.getCode()));
                if (null != one) {
                    fail++;
                    continue;
                }
            }

            // 校验参数
            if (!StrUtil.isEmpty(e.getCode()) &&!StrUtil.isEmpty(e.getNetType()) && !StrUtil.isEmpty(e.getStartPoint()) && !StrUtil.isEmpty(e.getEndPoint())) {
                BeanUtils.copyProperties(e, hsLineDetailDTO);
                // 校验起止点位是否存在
                final HsPoint start = hsPointService.getOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, e.getStartPoint()));
                final HsPoint end = hsPointService.getOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, e.getEndPoint()));
                // Both the start and end codes must match existing points; a row that names a
                // missing point counts as a fail and is not saved.
                if (null != start && null != end) {
                    final String dataTime = e.getDataTime();
                    // 格式转化
                    if (null != dataTime) {
                        // Eight digits in a row get dashes after the fourth and sixth digit, then
                        // slashes become dashes, so both forms reach the yyyy-MM-dd pattern. Any
                        // other shape, such as a one-digit month, makes parse throw, and saveData
                        // does not catch that exception. A parsed value is stored as midnight of
                        // that day.
                        String  s = dataTime.replaceFirst("(\\d{4})(\\d{2})(\\d{2})", "$1-$2-$3");;
                        String s1 = s.replaceAll("/", "-");
                        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                        LocalDate localDate = LocalDate.parse(s1, dateTimeFormatter);
                        LocalDateTime localDateTime = LocalDateTime.of(localDate, LocalTime.of(0, 0));
                        hsLineDetailDTO.setBuriedYear(localDateTime);
                    } else {
                        hsLineDetailDTO.setBuriedYear(null);
                    }
                    hsLineService.addOrUpdate(hsLineDetailDTO);
                    // 放入返回参数
                    this.version = e.getVersion();
                    // Each saved row overwrites version, dataTime and sourceOfData, so the caller
                    // sees the last row's values. dataTime keeps the raw cell string, and the
                    // local variable above shadows the field, hence the explicit this.
                    this.dataTime = e.getDataTime();
                    this.sourceOfData = e.getSourceOfData();
                    success++;
                } else {
                    // 未找到关联点位数据，导入失败
                    fail++;
                }
            } else {
                fail++;
            }
        }
        log.info("存储数据库成功！");
    }

    public List<com.valdanix.zgd.basic.api.dto.request.LineExcelDetailDTO> getList() {
        return this.list;
    }

    public HsLineService getHsLineService() {
        return this.hsLineService;
    }

    public HsPointService getHsPointService() {
        return this.hsPointService;
    }

    public int getSuccess() {
        return this.success;
    }

    public int getFail() {
        return this.fail;
    }

    public String getVersion() {
        return this.version;
    }

    public String getSourceOfData() {
        return this.sourceOfData;
    }

    public String getDataTime() {
        return this.dataTime;
    }

    public void setList(final List<com.valdanix.zgd.basic.api.dto.request.LineExcelDetailDTO> list) {
        this.list = list;
    }

    public void setHsLineService(final HsLineService hsLineService) {
        this.hsLineService = hsLineService;
    }

    public void setHsPointService(final HsPointService hsPointService) {
        this.hsPointService = hsPointService;
    }

    public void setSuccess(final int success) {
        this.success = success;
    }

    public void setFail(final int fail) {
        this.fail = fail;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public void setSourceOfData(final String sourceOfData) {
        this.sourceOfData = sourceOfData;
    }

    public void setDataTime(final String dataTime) {
        this.dataTime = dataTime;
    }
}
