/*
 * Flow-quality reading access: BaseMapper CRUD, a code-keyed latest lookup, and flow-speed history
 * for one station between two Long bounds.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.api.dto.response.FlowSpeedDTO;
import com.valdanix.zgd.basic.dao.entity.WaterFlowQualityStationRealData;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 流量站实时数据表 Mapper 接口
 * </p>
 *
 */
public interface WaterFlowQualityStationRealDataMapper extends BaseMapper<WaterFlowQualityStationRealData> {
	/**
	 * The return is a List, and it is empty, not null, when no row matches.
	 */
	List<WaterFlowQualityStationRealData> getLastOneByCode(@Param("code") String code);

	/**
	 * The bounds are passed as Long values named startTime and endTime, and rows map to
	 * FlowSpeedDTO.
	 */
	List<FlowSpeedDTO> selectHisFlowSpeed(@Param("stationId") Integer stationId,
										  @Param("startTime") Long startTime,
										  @Param("endTime") Long endTime);

}
