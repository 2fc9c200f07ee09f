package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.MappingDataImportRecord;

/**
 * <p>
 * 数据导入记录 Mapper 接口
 * </p>
 *
 */
public interface MappingDataImportRecordMapper extends BaseMapper<MappingDataImportRecord> {

}
