package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.CctvImportRecord;

/**
 * @desc 影像系统导入数据历史记录 Mapper 接口
 */
public interface CctvImportRecordMapper extends BaseMapper<CctvImportRecord> {

}
