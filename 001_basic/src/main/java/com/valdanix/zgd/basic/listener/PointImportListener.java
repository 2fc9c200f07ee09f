/*
 * Receives rows from an EasyExcel read of a point sheet, buffers them, and saves them in batches
 * of five through HsPointService.addOrUpdate. invoke adds each row and flushes when the buffer
 * reaches five; doAfterAllAnalysed flushes the remainder. A row fails when its code already exists
 * or when code, x, y or z is empty; no related data is looked up. After the read ends, the caller
 * reads the success and fail counts, plus the version, source and data time of the last saved row.
 */
package com.valdanix.zgd.basic.listener;

import cn.hutool.core.util.StrUtil;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.zgd.basic.api.dto.request.PointExcelDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.HsPointDetailDTO;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.service.HsPointService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

/**
 * excel读取
 *
 */
public class PointImportListener extends AnalysisEventListener<PointExcelDetailDTO> {
    private static final Logger log = LoggerFactory.getLogger(PointImportListener.class);

    /**
     * Twelve rows flush as five and five in invoke, then two in doAfterAllAnalysed.
     */
    private static final int BATCH_COUNT = 5;
    /**
     * The list is not cleared after the final flush, so getList returns the rows of the last
     * partial batch.
     */
    List<PointExcelDetailDTO> list = new ArrayList<PointExcelDetailDTO>();
    private HsPointService hsPointService;
    private int success;
    private int fail;
    private String version;
    private String sourceOfData;
    private String dataTime;

    public PointImportListener(HsPointService hsPointService) {
        this.hsPointService = hsPointService;
    }

    @Override
    public void invoke(PointExcelDetailDTO data, AnalysisContext analysisContext) {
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
        HsPointDetailDTO hsPointDetailDTO = new HsPointDetailDTO();
        for (PointExcelDetailDTO e : list) {
            // Rows with an empty code skip this lookup and then fail the required-field check.
            if(StrUtil.isNotEmpty(e.getCode())){
                // 编号已存在，录入失败
                final HsPoint one = hsPointService.getOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, e.getCode()));
                if (null != one) {
                    fail++;
                    continue;
                }
            }

            // 校验参数
            if (!StrUtil.isEmpty(e.getCode()) && !StrUtil.isEmpty(e.getX()) && !StrUtil.isEmpty(e.getY()) && !StrUtil.isEmpty(e.getZ())) {
                // x, y and z are only checked for being non-empty; no numeric check happens before
                // the copy.
                BeanUtils.copyProperties(e, hsPointDetailDTO);

                hsPointService.addOrUpdate(hsPointDetailDTO);
                // 放入返回参数
                this.version = e.getVersion();
                // Each saved row overwrites these fields, so after the read they hold the last
                // saved row's values; dataTime stays the raw cell string.
                this.dataTime = e.getDataTime();
                this.sourceOfData = e.getSourceOfData();
                success++;
            } else {
                fail++;
            }
        }
        log.info("存储数据库成功！");
    }

    public List<PointExcelDetailDTO> getList() {
        return this.list;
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

    public void setList(final List<PointExcelDetailDTO> list) {
        this.list = list;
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
