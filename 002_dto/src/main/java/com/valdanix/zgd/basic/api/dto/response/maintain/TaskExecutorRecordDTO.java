/*
 * Full view of one task execution, such as a patrol, inspection or repair run: who ran it, when,
 * where, how far it went and what was found. Several members hold the same data in two forms:
 * executorId and executorName beside the nested executor, fileId beside files, and track beside
 * trackArray. Lombok @Data supplies the accessors, and Jackson skips the members marked
 * @JsonIgnore.
 */
package com.valdanix.zgd.basic.api.dto.response.maintain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.valdanix.zgd.basic.api.dto.response.HsFileDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysUserDTO;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

/**
 * 任务执行记录
 */
@Data
public class TaskExecutorRecordDTO {

    @ApiModelProperty(value = "id")
    private Integer id;

    /**
     * This id is a Long, while the other task DTOs here use Integer ids, so moving an id between
     * them needs an explicit conversion.
     */
    @ApiModelProperty(value = "任务id")
    private Long taskId;

    @ApiModelProperty(value = "任务名称")
    private String taskName;

    @ApiModelProperty(value = "执行单位")
    private String executeOrganization;

    @ApiModelProperty(value = "执行单位（执行人所在部门的id）",hidden = true)
    @JsonIgnore
    private Long executeOrganizationId;

    @ApiModelProperty(value = "任务说明")
    private String remark;

    @ApiModelProperty(value = "任务执行编号")
    private String code;

    @ApiModelProperty(value = "开始时间")
    private LocalDateTime startTime;

    @ApiModelProperty(value = "结束时间")
    private LocalDateTime endTime;

    @ApiModelProperty(value = "执行人id")
    private Long executorId;

    @ApiModelProperty(value = "执行人名称")
    private String executorName;

    @ApiModelProperty(value = "执行人联系方式",hidden = true)
    @JsonIgnore
    private String executorContact;

    @ApiModelProperty(value = "状态",notes = "com.valdanix.hs.basic.api.dto.enums.TaskExecuteRecordStatusEnum")
    private Integer status;

    @ApiModelProperty(value = "执行结果")
    private String executeResult;

    @ApiModelProperty(value = "文件id")
    private String fileId;

    @ApiModelProperty(value = "轨迹",hidden = true)
    @JsonIgnore
    private String track;

    @ApiModelProperty(value = "轨迹数组")
    private Double[][] trackArray;

    @ApiModelProperty(value = "里程")
    private Double distance;

    @ApiModelProperty(value = "执行记录类型：0-巡查,1-检测,2-维修")
    private Integer type;

    @ApiModelProperty(value = "上报事件数量")
    private Integer eventNum;

    @ApiModelProperty(value = "文件数量")
    private Integer fileNum;

    @ApiModelProperty(value = "上传文件列表")
    private List<HsFileDTO> files;

    @ApiModelProperty(value = "执行人")
    private SysUserDTO executor;

    @ApiModelProperty(value = "执行目标名称")
    private String targetName;

    @ApiModelProperty(value = "执行片区id")
    private Integer districtId;

    @ApiModelProperty(value = "执行片区名称")
    private String districtName;

    @ApiModelProperty(value = "事件")
    private List<EventDTO> event;

    @ApiModelProperty(value = "上报问题")
    private List<IssueItemDTO> issue;

    /**
     * The duration is stored in seconds, so a run of one and a half hours is stored as 5400.
     */
    @ApiModelProperty(value = "执行时长(单位：秒)")
    private Integer duration;

    @ApiModelProperty(value = "地址")
    private String address;

    @ApiModelProperty(value = "最新经纬度（地图展示点位）")
    private String lastPosition;
}
