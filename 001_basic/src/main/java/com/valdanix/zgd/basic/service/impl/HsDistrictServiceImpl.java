/*
 * Maintains districts together with their boundary points and info rows, and reports each
 * district's task status. Creating or editing a district saves the district first so its id can be
 * stamped on the points. Deleting a district cascades to the point and info tables, and name
 * checks let callers detect duplicates before saving. The task report combines a custom mapper
 * query with task execution records grouped by target district.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.enums.TaskExecuteRecordStatusEnum;
import com.valdanix.zgd.basic.api.dto.request.DistrictRequestDTO;
import com.valdanix.zgd.basic.api.dto.request.LqDistrictPointDTO;
import com.valdanix.zgd.basic.api.dto.response.DistrictTaskRecord;
import com.valdanix.zgd.basic.dao.entity.HsDistrict;
import com.valdanix.zgd.basic.dao.entity.LqDistrictInfo;
import com.valdanix.zgd.basic.dao.entity.LqDistrictPoint;
import com.valdanix.zgd.basic.dao.entity.maintain.HsTaskExecuteRecord;
import com.valdanix.zgd.basic.dao.mapper.HsDistrictMapper;
import com.valdanix.zgd.basic.dao.mapper.maintain.HsTaskExecuteRecordMapper;
import com.valdanix.zgd.basic.service.HsDistrictService;
import com.valdanix.zgd.basic.service.LqDistrictInfoService;
import com.valdanix.zgd.basic.service.LqDistrictPointService;
import com.valdanix.zgd.common.api.Result;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description 区域服务impl
 */
@Service
public class HsDistrictServiceImpl extends ServiceImpl<HsDistrictMapper, HsDistrict> implements HsDistrictService{

    @Resource
    private HsDistrictMapper districtMapper;
    @Resource
    private HsTaskExecuteRecordMapper recordMapper;
    @Autowired
    private LqDistrictPointService districtPointService;
    @Autowired
    private LqDistrictInfoService districtInfoService;
    /**
     * Deletes the district, then its points and info rows matched by district id. An id with no
     * district makes the gisId read fail before anything is removed.
     */
    @Override
    public Result deleteById(Integer id) {
        HsDistrict district = this.getById(id);
        String gisId = district.getGisId();
        removeById(id);
        districtPointService.getBaseMapper().delete(new LambdaQueryWrapper<LqDistrictPoint>().eq(LqDistrictPoint::getDistrict,id));
        districtInfoService.getBaseMapper().delete(new LambdaQueryWrapper<LqDistrictInfo>().eq(LqDistrictInfo::getDistrictId,id));
        return Result.success("成功");
    }

    @Override
    public Result addOrUpdate(DistrictRequestDTO districtRequestDTO) {
        HsDistrict district = new HsDistrict();
        BeanUtils.copyProperties(districtRequestDTO,district);
        // 未指定排序时使用默认值
        if(null ==districtRequestDTO.getOrderField()) {
            district.setOrderField(9999);
        }
        // Saving first matters: on insert MyBatis-Plus writes the generated key back into
        // district, and the points below need that id.
        this.saveOrUpdate(district);

        List<LqDistrictPointDTO> districtPoint = districtRequestDTO.getDistrictPoint();
        // An empty or absent point list leaves any existing points of the district untouched.
        if(CollUtil.isNotEmpty(districtPoint)) {
            List<LqDistrictPoint> districtPoints = Lists.newArrayList();
            for (LqDistrictPointDTO districtPointDTO : districtRequestDTO.getDistrictPoint()) {
                LqDistrictPoint districtPoint1 =new LqDistrictPoint();
                BeanUtils.copyProperties(districtPointDTO,districtPoint1);
                districtPoint1.setDistrict(district.getId());
                districtPoints.add(districtPoint1);

            }
            if(districtRequestDTO.getId()==null){
                districtPointService.saveBatch(districtPoints);
            }else{
                // On edit the district's current non-deleted points are removed and the submitted
                // set is saved in their place, so the list fully replaces the old boundary.
                districtPointService.remove(new LambdaQueryWrapper<LqDistrictPoint>().eq(LqDistrictPoint::getDistrict,districtRequestDTO.getId()).eq(LqDistrictPoint::getDeleted,0));
                districtPointService.saveBatch(districtPoints);
            }
        }

        return Result.success(district);
    }

    @Override
    public Result judgeName(String name, Integer id) {
        Boolean flag = false;
        HsDistrict district = this.getOne(new LambdaQueryWrapper<HsDistrict>().eq(HsDistrict::getDistrictName, name));
        if(null != id) {
            if (null != district && !district.getId().equals(id)) {
                flag = true;
            }
        }else{
            if (null != district) {
                flag = true;
            }
        }
        return Result.success(flag);
    }

    @Override
    public Result<List<DistrictTaskRecord>> getDistrictTaskRecord(String keyWord,String startTime,String endTime) {
        List<DistrictTaskRecord> list = districtMapper.getDistrictTaskRecord(keyWord,startTime,endTime);
        if(CollUtil.isNotEmpty(list)) {
            List<Integer>districtIds =  list.stream().map(DistrictTaskRecord::getId).collect(Collectors.toList());
            // Loads only the id, status and target id of task records whose target is one of the
            // listed districts, in a single query.
            List<HsTaskExecuteRecord> hsTaskExecuteRecords = recordMapper.selectList(new LambdaQueryWrapper<HsTaskExecuteRecord>()
                    .select(HsTaskExecuteRecord::getId,HsTaskExecuteRecord::getStatus,HsTaskExecuteRecord::getTargetId)
                    .in(HsTaskExecuteRecord::getTargetId,districtIds));
            Map<Integer,List<HsTaskExecuteRecord>> recordsByTarget= hsTaskExecuteRecords.stream().collect(Collectors.groupingBy(HsTaskExecuteRecord::getTargetId));
            if(recordsByTarget!=null&&recordsByTarget.size()>0){
                list.forEach(a->{
                   List<HsTaskExecuteRecord> hsTaskExecuteRecords1= recordsByTarget.get(a.getId());
                   if(CollUtil.isNotEmpty(hsTaskExecuteRecords1)){
                       // A district with any record still executing gets status 0; if none is
                       // executing it gets status 1 and is shown as ended. Districts with no
                       // records keep the status the mapper returned.
                       long count = hsTaskExecuteRecords1.stream().filter(b->TaskExecuteRecordStatusEnum.EXECUTING.getType().equals(b.getStatus())).count();
                       if(count==0){
                           a.setStatus(1);
                           a.setStatusName(TaskExecuteRecordStatusEnum.END.getDesc());
                       }else {
                           a.setStatus(0);
                           a.setStatusName(TaskExecuteRecordStatusEnum.EXECUTING.getDesc());
                       }
                   }
                });
            }
        }
        return Result.success(list);
    }
}
