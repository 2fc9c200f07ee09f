/*
 * Spring service for town records built on MyBatis-Plus ServiceImpl. It returns filtered pages
 * converted to TownPageDTO with district names looked up from BusinessHelper's map, deletes by id
 * list, and adds or updates a town after checking its name is unique. It also builds a detail view
 * that resolves the town's comma-separated file ids to file DTOs through HsFileService. Every
 * outcome is wrapped in Result.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.request.TownAddOrUpdateRequest;
import com.valdanix.zgd.basic.api.dto.request.TownRequest;
import com.valdanix.zgd.basic.api.dto.response.HsFileDTO;
import com.valdanix.zgd.basic.api.dto.response.TownDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.TownPageDTO;
import com.valdanix.zgd.basic.dao.entity.HsFile;
import com.valdanix.zgd.basic.dao.entity.HsTown;
import com.valdanix.zgd.basic.dao.mapper.HsTownMapper;
import com.valdanix.zgd.basic.service.HsFileService;
import com.valdanix.zgd.basic.service.HsTownService;
import com.valdanix.zgd.basic.service.helper.BusinessHelper;
import com.valdanix.zgd.common.api.Result;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class HsTownServiceImpl extends ServiceImpl<HsTownMapper, HsTown> implements HsTownService {

	@Resource
	private BusinessHelper businessHelper;
	@Resource
	private HsFileService hsFileService;
	@Resource
	private HsTownMapper hsTownMapper;

	@Override
	public Result getAllByPage(TownRequest townRequest) {
		// Results are newest first, and each filter is added only when its request field is set,
		// so an empty request pages over all towns.
		LambdaQueryWrapper<HsTown> townLambdaQueryWrapper = new LambdaQueryWrapper();
		townLambdaQueryWrapper.orderByDesc(HsTown::getCreateTime);
		if (null != townRequest.getDistrictId()) {
			townLambdaQueryWrapper.eq(HsTown::getDistrictId, townRequest.getDistrictId());
		}
		if (StrUtil.isNotBlank(townRequest.getTownName())) {
			// like matches the name anywhere in the column, not only as a prefix.
			townLambdaQueryWrapper.like(HsTown::getTownName, townRequest.getTownName());
		}
		if (StrUtil.isNotBlank(townRequest.getDutyPeople())) {
			townLambdaQueryWrapper.like(HsTown::getDutyPeople, townRequest.getDutyPeople());
		}
		IPage<HsTown> hsTownIPage = this.page(new Page<>(townRequest.getCurrent(), townRequest.getSize())
		, townLambdaQueryWrapper);
		IPage<TownPageDTO> res = new Page<>();
		// Paging fields come across here, but the records are TownPageDTOs built below, so
		// records, total and pages are then set explicitly.
		BeanUtils.copyProperties(hsTownIPage, res);
		List<TownPageDTO> towns = new ArrayList<>();
		// The district map is fetched once per call and reused for every row.
		Map<Integer, String> disMap = businessHelper.getDistrictMap();
		if (CollUtil.isNotEmpty(hsTownIPage.getRecords())) {
			for (HsTown town : hsTownIPage.getRecords()) {
				TownPageDTO dto = new TownPageDTO();
				BeanUtils.copyProperties(town, dto);
				// A town with no district id, or one missing from the map, keeps whatever
				// districtName the property copy gave it.
				if (null != town.getDistrictId() && disMap.containsKey(town.getDistrictId())) {
					dto.setDistrictName(disMap.get(town.getDistrictId()));
				}
				towns.add(dto);
			}
		}
		res.setRecords(towns);
		res.setTotal(hsTownIPage.getTotal());
		res.setPages(hsTownIPage.getPages());
		return Result.success(res);
	}

	@Override
	public Result deleteByIds(List<Integer> ids) {
		// A null or empty list is rejected before any delete runs.
		if (CollUtil.isEmpty(ids)) {
			return Result.fail("id集合不能为空");
		}
		this.removeByIds(ids);
		return Result.success("成功");
	}

	@Override
	public Result addOrUpdate(TownAddOrUpdateRequest townAddOrUpdateRequest) {
		// 判断名称是否存在
		HsTown count = this.getOne(new LambdaQueryWrapper<HsTown>()
		.eq(HsTown::getTownName, townAddOrUpdateRequest.getTownName()));
		// On update, a match carrying the same id is the record itself, so keeping the old name
		// passes. For example, saving id 5 as "A" fails only if another id, such as 7, already has
		// "A".
		if (null != townAddOrUpdateRequest.getId()) {
			if (null != count && !count.getId().equals(townAddOrUpdateRequest.getId())) {
				return Result.fail("该名称已存在");
			}
		} else {
			if (null != count) {
				return Result.fail("该名称已存在");
			}
		}
		HsTown town = new HsTown();
		if (null != townAddOrUpdateRequest.getId()) {
			// BeanUtils copies null values too, so request fields left null overwrite the loaded
			// values.
			town = this.getById(townAddOrUpdateRequest.getId());
		}
		BeanUtils.copyProperties(townAddOrUpdateRequest, town);
		this.saveOrUpdate(town);
		// 判断是否删除了点标识
		if (null != townAddOrUpdateRequest.getIsDeletePoint() && townAddOrUpdateRequest.getIsDeletePoint() &&
			null != town.getGisPointId()) {
			// This runs only when the flag is true and the saved town still has a point id. A null
			// Boolean counts as false.
			hsTownMapper.updateGisId(town.getId());
		}
		// 判断是否删除面标识
		if (null != townAddOrUpdateRequest.getIsDeleteRegion() && townAddOrUpdateRequest.getIsDeleteRegion() &&
			null != town.getGisRegionId()) {
			hsTownMapper.updateGisReId(town.getId());
		}
		// The returned entity is not reloaded after the mapper calls above.
		return Result.success(town);
	}

	@Override
	public Result getDetail(Integer id) {
		TownDetailDTO detailDTO = new TownDetailDTO();
		HsTown town = this.getById(id);
		if (null == town) {
			return Result.fail("数据不存在");
		}
		BeanUtils.copyProperties(town, detailDTO);
		if (StrUtil.isNotBlank(town.getFileIds())) {
			// For example, "3,8" becomes [3, 8]. A token that is not a plain integer, such as "
			// 8", makes Integer.valueOf throw.
			List<Integer> fids = Arrays.asList(town.getFileIds().split(","))
			.stream().map(e -> Integer.valueOf(e)).collect(Collectors.toList());
			// Ids with no matching row are simply absent from the result.
			List<HsFile> files = hsFileService.listByIds(fids);
			List<HsFileDTO> fileDTOS = new ArrayList<>();
			for (HsFile file : files) {
				HsFileDTO dto = new HsFileDTO();
				BeanUtils.copyProperties(file, dto);
				fileDTOS.add(dto);
			}
			// When fileIds is blank, fileDTOS is never set.
			detailDTO.setFileDTOS(fileDTOS);
		}
		return Result.success(detailDTO);
	}
}
