/*
 * Manages smart manhole covers and keeps a matching GIS station row in step with each one. Reads
 * (list, page, export, lookup by code) skip covers whose deleted flag is not 0, and optionally
 * match a keyword against code or name. The list view joins in open alarm records to set each
 * cover's alarm status. Saving checks that code and name are unique and that the mounting point
 * exists, then writes the cover. It then inserts or updates the station found by code and type,
 * and sets its geometry. Deleting removes the stations first and then the covers.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.ZgdManholeCoverDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.ZgdManholeCoverExportDTO;
import com.valdanix.zgd.basic.dao.entity.GisStation;
import com.valdanix.zgd.basic.dao.entity.HsDeviceAlarmCycleRecord;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.ZgdManholeCover;
import com.valdanix.zgd.basic.dao.mapper.GisStationMapper;
import com.valdanix.zgd.basic.dao.mapper.HsPointMapper;
import com.valdanix.zgd.basic.dao.mapper.ZgdManholeCoverMapper;
import com.valdanix.zgd.basic.service.GisStationService;
import com.valdanix.zgd.basic.service.HsDeviceAlarmCycleRecordService;
import com.valdanix.zgd.basic.service.ZgdManholeCoverService;
import com.valdanix.zgd.common.api.Result;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class ZgdManholeCoverServiceImpl extends ServiceImpl<ZgdManholeCoverMapper, ZgdManholeCover> implements ZgdManholeCoverService {

	@Resource
	private GisStationService gisStationService;

	@Resource
	private GisStationMapper gisStationMapper;

	@Resource
	private HsPointMapper pointMapper;

	@Resource
	private HsDeviceAlarmCycleRecordService deviceAlarmCycleRecordService;

	/**
	 * 查询所有数据
	 * @return
	 */
	@Override
	public Result getAllByList(String keyWord) {
		List<ZgdManholeCoverDetailDTO> result = Lists.newArrayList();
		LambdaQueryWrapper<ZgdManholeCover> wrapper=new LambdaQueryWrapper<>();
		if (StringUtils.hasText(keyWord)){
			// The code/name OR is wrapped in and() so it forms one bracketed group. Without the
			// bracket, the deleted=0 condition added after it would bind only to the name branch.
			wrapper.and(e -> e.like(ZgdManholeCover::getCode,keyWord).or().like(ZgdManholeCover::getName,keyWord));
		}
		wrapper.eq(ZgdManholeCover::getDeleted,0);
		List<ZgdManholeCover> manholeCovers = this.list(wrapper);
		// Only records with alarm type 3, entity type 10 and no end time are loaded, so only
		// alarms that are still open affect the status.
		List<HsDeviceAlarmCycleRecord> records = deviceAlarmCycleRecordService.getBaseMapper().selectList(new LambdaQueryWrapper<HsDeviceAlarmCycleRecord>()
				.eq(HsDeviceAlarmCycleRecord::getAlarmType,3)
				.eq(HsDeviceAlarmCycleRecord::getEntityType,10)
				.isNull(HsDeviceAlarmCycleRecord::getEndTime));
		// Records with a null entity id are dropped, so contains below compares cover ids only
		// against real ids.
		List<Integer> alarmIds = records.stream().filter(e -> e.getEntityId() != null).map(e -> e.getEntityId()).collect(Collectors.toList());
		for(ZgdManholeCover c:manholeCovers){
			ZgdManholeCoverDetailDTO dto = new ZgdManholeCoverDetailDTO();
			BeanUtils.copyProperties(c,dto);
			// A cover whose id appears among the open alarm entity ids gets status 2. Every other
			// cover gets 3.
			if (alarmIds.contains(dto.getId())){
				dto.setAlarmStatus(2);
			}else{
				dto.setAlarmStatus(3);
			}
			result.add(dto);
		}
		return Result.success(result);
	}

	@Override
	public Workbook export(String keyWord){
		LambdaQueryWrapper<ZgdManholeCover> wrapper=new LambdaQueryWrapper<>();
		if (StringUtils.hasText(keyWord)){
			wrapper.and(e -> e.like(ZgdManholeCover::getCode,keyWord).or().like(ZgdManholeCover::getName,keyWord));
		}
		wrapper.eq(ZgdManholeCover::getDeleted, 0);
		List<ZgdManholeCover> list = this.list(wrapper);
		List<ZgdManholeCoverExportDTO> data = Lists.newArrayList();
		for (ZgdManholeCover d : list){
			ZgdManholeCoverExportDTO dto = new ZgdManholeCoverExportDTO();
			BeanUtils.copyProperties(d,dto);
			data.add(dto);
		}
		ExportParams params = new ExportParams();
		// easypoi builds one sheet from the ZgdManholeCoverExportDTO class using default
		// ExportParams, with one row per matching cover in query order.
		Workbook workbook = ExcelExportUtil.exportExcel(params, ZgdManholeCoverExportDTO.class, data);
		return workbook;
	}

	/**
	 * 分页查询
	 * @param page
	 * @return
	 */
	@Override
	public Result getAllByPage(Page page, String keyWord) {
		LambdaQueryWrapper<ZgdManholeCover> wrapper=new LambdaQueryWrapper<>();
		if (StringUtils.hasText(keyWord)){
			wrapper.and(e -> e.like(ZgdManholeCover::getCode,keyWord).or().like(ZgdManholeCover::getName,keyWord));
		}
		wrapper.eq(ZgdManholeCover::getDeleted,0);
		// MyBatis-Plus fills the given page object with the current records and the total count
		// under the same keyword and deleted filters.
		return Result.success(this.page(page,wrapper));
	}

	@Override
	public Result detailByCode(String code) {
		// Matches on exact code among covers that are not deleted. If nothing matches, null is
		// passed to Result.success.
		ZgdManholeCover result = baseMapper.selectOne(new LambdaQueryWrapper<ZgdManholeCover>()
				.eq(ZgdManholeCover::getCode,code)
				.eq(ZgdManholeCover::getDeleted,0));
		return Result.success(result);
	}

	@Override
	public Result saveOrUpdateManholeCover(ZgdManholeCover req) {
		// A non-null id means an edit. The edit check excludes the row's own id, so resaving cover
		// 5 with its unchanged code passes. A clash with any other row's code or name fails.
		if(req.getId()!=null){
			//编辑，校验编号/名称唯一
			List<ZgdManholeCover> exist = baseMapper.selectList(new LambdaQueryWrapper<ZgdManholeCover>()
					.ne(ZgdManholeCover::getId,req.getId())
					.and(e->e.eq(ZgdManholeCover::getCode,req.getCode())
							.or()
							.eq(ZgdManholeCover::getName,req.getName())
					)
			);
			if(CollectionUtil.isNotEmpty(exist)){
				return Result.fail("编号或名称已存在");
			}
		}else{
			//新增，校验编号/名称唯一
			List<ZgdManholeCover> exist = baseMapper.selectList(new LambdaQueryWrapper<ZgdManholeCover>()
					.and(e->e.eq(ZgdManholeCover::getCode,req.getCode())
							.or()
							.eq(ZgdManholeCover::getName,req.getName())
					)
			);
			if(CollectionUtil.isNotEmpty(exist)){
				return Result.fail("编号或名称已存在");
			}
		}

		//校验belongPointCode
		if(StringUtils.hasText(req.getBelongPointCode())){
			// selectCount returns a Long, narrowed here to int. The point check runs only when a
			// belong point code has text, so a blank code skips it.
			int count = pointMapper.selectCount(new LambdaQueryWrapper<HsPoint>()
					.eq(HsPoint::getCode, req.getBelongPointCode())
					.eq(HsPoint::getDeleted, 0)).intValue();
			if(count<=0){
				return Result.fail("安装窨井不存在");
			}
		}
		// The old row is read before saving because the save overwrites the code.
		ZgdManholeCover old = null == req.getId() ? null : getById(req.getId());
		// For an edit, the station is looked up by the previous code. If cover A1 is renamed to
		// A2, station A1 is found and then updated with the copied code A2.
		String gisCode = null == old ? req.getCode() : old.getCode();
		super.saveOrUpdate(req);
		 //code唯一 type 唯一
		String type = "智能井盖";

		GisStation gisStation = new GisStation();
		// Copies same-named properties from the cover; the location then becomes the station
		// address. The cover's id (just given by the save) is not the station's id.
		BeanUtils.copyProperties(req,gisStation,"id");
		gisStation.setAddress(req.getLocation());
		gisStation.setType(type);
		// Stations are matched on both the code and the fixed type string, so stations of other
		// types that share the code are left alone.
		GisStation one = gisStationService.getOne(new LambdaQueryWrapper<GisStation>()
				.eq(GisStation::getCode, gisCode)
				.eq(GisStation::getType, type));
		if(null == one){
			gisStationService.save(gisStation);
		}else{
			gisStation.setId(one.getId());
			gisStationService.updateById(gisStation);
		}
		if (null != req.getX() && null != req.getY()){
			// Builds WKT text, for example x=120.1 and y=30.2 give POINT(120.1 30.2). It is keyed
			// by the new code after the station save, and is skipped unless both coordinates are
			// present.
			String loc = "POINT(" + req.getX() + " " + req.getY() + ")";
			gisStationMapper.updateGis(req.getCode(),loc);
		}
		return Result.success("操作成功");
	}

	@Override
	public Result deleteByIds(List<Integer> ids) {
		// Stations are removed by code and type before the covers, because the code is read from
		// each cover; unknown ids are skipped.
		for(Integer id:ids){
			ZgdManholeCover byId = getById(id);
			if (byId == null) {
				continue;
			}
			gisStationService.remove(new LambdaQueryWrapper<GisStation>()
					.eq(GisStation::getCode,byId.getCode())
					.eq(GisStation::getType, "智能井盖"));
		}
		// All given ids are passed through, including unknown ones that the loop skipped.
		this.removeByIds(ids);
		return Result.success("成功");
	}

}
