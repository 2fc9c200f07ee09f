/*
 * Exposes REST endpoints under /hsDistrict for district records: listing all districts, deleting
 * by id, checking whether a name is already taken, creating or updating from a validated request
 * body, and fetching patrol-task records filtered by keyword and time range. Every endpoint except
 * getAll passes its arguments straight to HsDistrictService and returns that service's Result
 * unchanged. getAll builds its own query and wraps the list in Result.success.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.valdanix.zgd.basic.api.dto.request.DistrictRequestDTO;
import com.valdanix.zgd.basic.api.dto.response.DistrictTaskRecord;
import com.valdanix.zgd.basic.dao.entity.HsDistrict;
import com.valdanix.zgd.basic.service.HsDistrictService;
import com.valdanix.zgd.common.api.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 片区 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/hsDistrict")
@Api(tags = "片区")
public class HsDistrictController {

    @Resource
    private HsDistrictService hsDistrictService;

    @GetMapping("getAll")
    @ApiOperation(value = "获取所有片区")
    public Result<List<HsDistrict>> getAll(){
        // Sorts by the order field ascending and, among equal order values, puts the most recently
        // created first. No filter is applied, so the whole table is returned.
        return Result.success(hsDistrictService.list(new LambdaQueryWrapper<HsDistrict>()
                        .orderByAsc(HsDistrict::getOrderField)
                        .orderByDesc(HsDistrict::getCreateTime))
                );
    }

    @GetMapping("deleteById/{id}")
    @ApiOperation(value = "删除片区")
    public Result deleteById(@PathVariable("id") Integer id){
        // Deletion is exposed over GET, and the response is whatever Result the service returns
        // for this id.
        return hsDistrictService.deleteById(id);
    }

    @GetMapping("judgeName")
    @ApiOperation(value = "判断片区名称是否存在")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "name", value = "片区名称", required = true),
            @ApiImplicitParam(name = "id", value = "主键ID,修改必传"),

    })
    public Result judgeName(String name, Integer id){
        // Per the parameter docs, id must be sent when editing an existing district and may be
        // omitted for a new one. Both values are bound from query parameters and arrive as null
        // when absent.
        return hsDistrictService.judgeName(name, id);
    }

    @PostMapping("addOrUpdate")
    @ApiOperation(value = "新增或修改片区")
    public Result addOrUpdate(@RequestBody @Valid DistrictRequestDTO districtRequestDTO){
        // @Valid makes Spring reject a body that breaks DistrictRequestDTO's constraints before
        // the service is called. Whether the record is added or updated is left to the service.
        return hsDistrictService.addOrUpdate(districtRequestDTO);
    }

    @GetMapping("/getDistrictTaskRecord")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "keyWord", value = "关键字"),
            @ApiImplicitParam(name = "startTime", value = "开始时间"),
            @ApiImplicitParam(name = "endTime", value = "结束时间"),
    })
    @ApiOperation(value = "获取片区管理巡查记录对象")
    public  Result <List <DistrictTaskRecord>>getDistrictTaskRecord(String keyWord,String startTime,String endTime){
        // The three filters are plain query strings passed on unparsed. Any of them may be absent
        // and arrive as null.
        return hsDistrictService.getDistrictTaskRecord(keyWord,startTime,endTime);
    }

}
