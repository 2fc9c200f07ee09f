package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.HsFile;

/**
 * @desc 文件 Mapper 接口
 */
public interface HsFileMapper extends BaseMapper<HsFile> {

}
