/*
 * Full view of an incident: classification codes, location, reporter, target objects, attachments
 * and current workflow position. Most coded fields (sourceType, type, level, targetType and
 * status) have a companion Name String. The class never derives the name from the code, so both
 * must be set together or they disagree. Setters return this through @Accessors(chain = true), so
 * many fields can be set in one chained expression.
 */
package com.valdanix.zgd.basic.api.dto.response.event;

import com.valdanix.zgd.basic.api.dto.response.HsFileDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysUserDTO;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.experimental.Accessors;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;

/**
 * @description: 事件dto
 */
@Data
@Accessors(chain = true)
public class EventDTO {

    @ApiModelProperty(value = "事件id")
    private Integer id;

    @ApiModelProperty(value = "关联id")
    private Integer relationId;

    @ApiModelProperty(value = "事件名称",required = true)
    private String name;

    @ApiModelProperty(value = "事发时间",required = true)
    private LocalDateTime occurTime;

    @ApiModelProperty(value = "处置时限")
    private LocalDateTime limitTime;

    @ApiModelProperty(value = "事件来源类型",required = true)
    private Integer sourceType;

    @ApiModelProperty(value = "来源类型名称")
    private String sourceTypeName;

    @ApiModelProperty(value = "事件类型",required = true)
    private Integer type;

    @ApiModelProperty(value = "事件类型名称")
    private String typeName;

    @ApiModelProperty(value = "事件等级",required = true)
    private Integer level;

    @ApiModelProperty(value = "事件等级名称")
    private String levelName;

    @ApiModelProperty(value = "上报人id")
    private Integer reporterId;

    @ApiModelProperty(value = "道路id",required = true)
    private Integer roadId;

    @ApiModelProperty(value = "所属道路名称")
    private String roadName;

    @ApiModelProperty(value = "片区id")
    private Integer districtId;

    @ApiModelProperty(value = "所属片区名称")
    private String districtName;

    @ApiModelProperty(value = "上报人姓名")
    private String reporterName;

    @ApiModelProperty(value = "上报人联系方式")
    private String reporterContact;

    /**
     * The reporter appears both flattened (reporterId, reporterName and reporterContact) and as
     * this nested SysUserDTO. Nothing here keeps the two forms consistent.
     */
    @ApiModelProperty(value = "上报人")
    private SysUserDTO reporter;

    /**
     * Only codes 0 and 1 are listed here. The targets list holds the individual EventTargetDTO
     * objects, and each carries its own targetType.
     */
    @ApiModelProperty(value = "目标类型 目标类型:0-管线，1-窨井", required = true)
    private Integer targetType;

    @ApiModelProperty(value = "目标类型名称")
    private String targetTypeName;

    @ApiModelProperty(value = "事发地点", required = true)
    private String address;

    @ApiModelProperty(value = "内容", required = true)
    private String content;

    @ApiModelProperty(value = "事件暂存状态：0->暂存；1->已发布")
    private Integer publishStatus;

    @ApiModelProperty(value = "事件状态:0->待提交，1->处置中,2->已完成,3->已撤销,4->已超时")
    private Integer status;

    @ApiModelProperty(value = "状态名称")
    private String statusName;

    @ApiModelProperty(value = "是否超时")
    private Integer timeStatus;

    @ApiModelProperty(value = "事件超时时间标记")
    private String timeoutRemark;

    @ApiModelProperty(value = "限定时间时间差-小时")
    private Long hourDifference;

    @ApiModelProperty(value = "限定时间时间差-分钟")
    private Long minuteDifference;

    /**
     * BigDecimal keeps these coordinates exact, unlike the Double coordinates used by the
     * maintenance request DTOs.
     */
    @ApiModelProperty(value = "经度")
    private BigDecimal longitude;

    @ApiModelProperty(value = "纬度")
    private BigDecimal latitude;

    @ApiModelProperty(value = "事件对象")
    private List<EventTargetDTO> targets;

    /**
     * This is the raw attachment id string for the report itself. The files list holds the
     * resolved entries, and processFiles holds attachments added by later workflow steps.
     */
    @ApiModelProperty(value = "附件id")
    private String fileId;

    @ApiModelProperty(value = "事件附件")
    private List<HsFileDTO> files;

    /**
     * Only the most recent step is embedded here; earlier steps are not part of this object.
     */
    @ApiModelProperty(value = "最新处理步骤")
    private EventProcessDTO lastProcess;

    @ApiModelProperty(value = "待处理步骤id")
    private Integer toProcessId;

    @ApiModelProperty(value = "待处理部门id", hidden = true)
    private Integer toProcessOrgId;

    @ApiModelProperty(value = "事件的待处理人id", hidden = true)
    private Integer toProcessorId;

    @ApiModelProperty(value = "接收时间")
    private LocalDateTime receiveTime;

    @ApiModelProperty(value = "最后更新时间")
    private LocalDateTime lastUpdateTime;

    /**
     * The allowed actions come as a single String whose format is not defined here. Each
     * EventProcessDTO step carries a field of the same name.
     */
    @ApiModelProperty(value = "允许操作类型")
    private String availableTypes;

    @ApiModelProperty(value = "处理时间")
    private LocalDateTime dealTime;

    @ApiModelProperty(value = "事件流程中的附件(不包括上报)")
    private List<HsFileDTO> processFiles;
}
