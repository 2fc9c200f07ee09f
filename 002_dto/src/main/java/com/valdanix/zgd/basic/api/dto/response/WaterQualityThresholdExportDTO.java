/*
 * Carries one row of water-quality warning thresholds for a spreadsheet export. Each field tagged
 * with EasyPOI's @Excel becomes a column: its header comes from the annotation name, and its
 * position comes from orderNum, not from the order the fields are declared. The Swagger
 * annotations only describe the fields for API docs. The limits are held as strings, so whatever
 * text a caller sets is written as-is, and a numeric status flag sits beside a separate display
 * name for it. Getters and setters are plain field access, while equals, hashCode and toString
 * each read all eleven fields through the getters.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;

/**
 * 水质预警阈值导出类
 */
public class WaterQualityThresholdExportDTO {
    /**
     * First column of the sheet (orderNum 0). The header text differs from the Swagger
     * description, so editing one leaves the other unchanged.
     */
    @ApiModelProperty(value = "窨井编码")
    @Excel(name = "窨井编号", orderNum = "0")
    private String pointCode;

    /**
     * Second column (orderNum 1).
     */
    @ApiModelProperty(value = "道路名称")
    @Excel(name = "所属道路", orderNum = "1")
    private String roadName;


    /**
     * Third column (orderNum 2), holding the name of the device tied to this point.
     */
    @ApiModelProperty(value = "设备名称")
    @Excel(name = "关联设备名称", orderNum = "2")
    private String deviceName;



    /**
     * The COD pair takes positions 5 and 6, after the turbidity pair at 3 and 4. The sheet order
     * is therefore code, road, device, turbidity, COD, conductivity, status, whatever the
     * declaration order here.
     */
    @ApiModelProperty(value = "cod预警下限")
    @Excel(name = "COD预警下限(mg/L)", orderNum = "5")
    private String codLowerLimit;


    @ApiModelProperty(value = "cod预警上限")
    @Excel(name = "COD预警上限(mg/L)", orderNum = "6")
    private String codUpperLimit;


    @ApiModelProperty(value = "状态 0启用 1停用")
    private Integer isOpenAlarm;


    /**
     * Last column (orderNum 9) and the only status value written to the sheet. If it is left null,
     * the status column carries no text for that row.
     */
    @ApiModelProperty(value = "状态名称")
    @Excel(name = "状态", orderNum = "9")
    private String isOpenAlarmName;


    /**
     * Turbidity columns come right after the device name, at positions 3 and 4. The unit appears
     * only in the header.
     */
    @ApiModelProperty(value = "浊度下限")
    @Excel(name = "浊度预警下限(NTU)", orderNum = "3")
    private String turbidityLowerLimit;


    @ApiModelProperty(value = "浊度上限")
    @Excel(name = "浊度预警上限(NTU)", orderNum = "4")
    private String turbidityUpperLimit;


    /**
     * Conductivity fills positions 7 and 8, just before the status column. The unit appears only
     * in the header text, and the string value is not checked for format or range.
     */
    @ApiModelProperty(value = "电导率下限")
    @Excel(name = "电导率预警下限(us/cm)", orderNum = "7")
    private String conductivityLowerLimit;


    @ApiModelProperty(value = "电导率上限")
    @Excel(name = "电导率预警上限(us/cm)", orderNum = "8")
    private String conductivityUpperLimit;


    /**
     * No-argument constructor, used by code that builds a row first and then fills it through the
     * setters.
     */
    public WaterQualityThresholdExportDTO() {
    }

    public String getPointCode() {
        return pointCode;
    }

    public String getRoadName() {
        return roadName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getCodLowerLimit() {
        return codLowerLimit;
    }

    public String getCodUpperLimit() {
        return codUpperLimit;
    }

    public Integer getIsOpenAlarm() {
        return isOpenAlarm;
    }

    public String getIsOpenAlarmName() {
        return isOpenAlarmName;
    }

    public String getTurbidityLowerLimit() {
        return turbidityLowerLimit;
    }

    public String getTurbidityUpperLimit() {
        return turbidityUpperLimit;
    }

    public String getConductivityLowerLimit() {
        return conductivityLowerLimit;
    }

    public String getConductivityUpperLimit() {
        return conductivityUpperLimit;
    }

    public void setPointCode(String pointCode) {
        this.pointCode = pointCode;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setCodLowerLimit(String codLowerLimit) {
        this.codLowerLimit = codLowerLimit;
    }

    public void setCodUpperLimit(String codUpperLimit) {
        this.codUpperLimit = codUpperLimit;
    }

    public void setIsOpenAlarm(Integer isOpenAlarm) {
        this.isOpenAlarm = isOpenAlarm;
    }

    public void setIsOpenAlarmName(String isOpenAlarmName) {
        this.isOpenAlarmName = isOpenAlarmName;
    }

    public void setTurbidityLowerLimit(String turbidityLowerLimit) {
        this.turbidityLowerLimit = turbidityLowerLimit;
    }

    public void setTurbidityUpperLimit(String turbidityUpperLimit) {
        this.turbidityUpperLimit = turbidityUpperLimit;
    }

    public void setConductivityLowerLimit(String conductivityLowerLimit) {
        this.conductivityLowerLimit = conductivityLowerLimit;
    }

    public void setConductivityUpperLimit(String conductivityUpperLimit) {
        this.conductivityUpperLimit = conductivityUpperLimit;
    }

    /**
     * Two rows are equal only when all eleven fields match, including isOpenAlarm even though that
     * field is not exported. A null field matches only another null. The canEqual call lets a
     * subclass that overrides canEqual refuse equality from either side, which keeps the relation
     * symmetric.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof WaterQualityThresholdExportDTO)) return false;
        WaterQualityThresholdExportDTO other = (WaterQualityThresholdExportDTO) o;
        if (!other.canEqual(this)) return false;
        Object this$pointCode = this.getPointCode();
        Object other$pointCode = other.getPointCode();
        if (this$pointCode == null ? other$pointCode != null : !this$pointCode.equals(other$pointCode)) return false;
        Object this$roadName = this.getRoadName();
        Object other$roadName = other.getRoadName();
        if (this$roadName == null ? other$roadName != null : !this$roadName.equals(other$roadName)) return false;
        Object this$deviceName = this.getDeviceName();
        Object other$deviceName = other.getDeviceName();
        if (this$deviceName == null ? other$deviceName != null : !this$deviceName.equals(other$deviceName))
            return false;
        Object this$codLowerLimit = this.getCodLowerLimit();
        Object other$codLowerLimit = other.getCodLowerLimit();
        if (this$codLowerLimit == null ? other$codLowerLimit != null : !this$codLowerLimit.equals(other$codLowerLimit))
            return false;
        Object this$codUpperLimit = this.getCodUpperLimit();
        Object other$codUpperLimit = other.getCodUpperLimit();
        if (this$codUpperLimit == null ? other$codUpperLimit != null : !this$codUpperLimit.equals(other$codUpperLimit))
            return false;
        Object this$isOpenAlarm = this.getIsOpenAlarm();
        Object other$isOpenAlarm = other.getIsOpenAlarm();
        if (this$isOpenAlarm == null ? other$isOpenAlarm != null : !this$isOpenAlarm.equals(other$isOpenAlarm))
            return false;
        Object this$isOpenAlarmName = this.getIsOpenAlarmName();
        Object other$isOpenAlarmName = other.getIsOpenAlarmName();
        if (this$isOpenAlarmName == null ? other$isOpenAlarmName != null : !this$isOpenAlarmName.equals(other$isOpenAlarmName))
            return false;
        Object this$turbidityLowerLimit = this.getTurbidityLowerLimit();
        Object other$turbidityLowerLimit = other.getTurbidityLowerLimit();
        if (this$turbidityLowerLimit == null ? other$turbidityLowerLimit != null : !this$turbidityLowerLimit.equals(other$turbidityLowerLimit))
            return false;
        Object this$turbidityUpperLimit = this.getTurbidityUpperLimit();
        Object other$turbidityUpperLimit = other.getTurbidityUpperLimit();
        if (this$turbidityUpperLimit == null ? other$turbidityUpperLimit != null : !this$turbidityUpperLimit.equals(other$turbidityUpperLimit))
            return false;
        Object this$conductivityLowerLimit = this.getConductivityLowerLimit();
        Object other$conductivityLowerLimit = other.getConductivityLowerLimit();
        if (this$conductivityLowerLimit == null ? other$conductivityLowerLimit != null : !this$conductivityLowerLimit.equals(other$conductivityLowerLimit))
            return false;
        Object this$conductivityUpperLimit = this.getConductivityUpperLimit();
        Object other$conductivityUpperLimit = other.getConductivityUpperLimit();
        if (this$conductivityUpperLimit == null ? other$conductivityUpperLimit != null : !this$conductivityUpperLimit.equals(other$conductivityUpperLimit))
            return false;
        return true;
    }

    /**
     * A subclass that adds fields should override this, so that a parent instance never counts as
     * equal to it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof WaterQualityThresholdExportDTO;
    }

    /**
     * Folds each field into the result as result times 59 plus the field's hash, or 43 when the
     * field is null. For example, a null pointCode turns the starting 1 into 1*59+43 = 102, and a
     * null roadName then gives 102*59+43 = 6061. The int arithmetic wraps on overflow without
     * error. The fields and their order match equals, so equal rows give equal hashes.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $pointCode = this.getPointCode();
        result = result * PRIME + ($pointCode == null ? 43 : $pointCode.hashCode());
        Object $roadName = this.getRoadName();
        result = result * PRIME + ($roadName == null ? 43 : $roadName.hashCode());
        Object $deviceName = this.getDeviceName();
        result = result * PRIME + ($deviceName == null ? 43 : $deviceName.hashCode());
        Object $codLowerLimit = this.getCodLowerLimit();
        result = result * PRIME + ($codLowerLimit == null ? 43 : $codLowerLimit.hashCode());
        Object $codUpperLimit = this.getCodUpperLimit();
        result = result * PRIME + ($codUpperLimit == null ? 43 : $codUpperLimit.hashCode());
        Object $isOpenAlarm = this.getIsOpenAlarm();
        result = result * PRIME + ($isOpenAlarm == null ? 43 : $isOpenAlarm.hashCode());
        Object $isOpenAlarmName = this.getIsOpenAlarmName();
        result = result * PRIME + ($isOpenAlarmName == null ? 43 : $isOpenAlarmName.hashCode());
        Object $turbidityLowerLimit = this.getTurbidityLowerLimit();
        result = result * PRIME + ($turbidityLowerLimit == null ? 43 : $turbidityLowerLimit.hashCode());
        Object $turbidityUpperLimit = this.getTurbidityUpperLimit();
        result = result * PRIME + ($turbidityUpperLimit == null ? 43 : $turbidityUpperLimit.hashCode());
        Object $conductivityLowerLimit = this.getConductivityLowerLimit();
        result = result * PRIME + ($conductivityLowerLimit == null ? 43 : $conductivityLowerLimit.hashCode());
        Object $conductivityUpperLimit = this.getConductivityUpperLimit();
        result = result * PRIME + ($conductivityUpperLimit == null ? 43 : $conductivityUpperLimit.hashCode());
        return result;
    }

    /**
     * Lists all eleven fields in declaration order, including the unexported flag. A null field
     * prints as the text null.
     */
    public String toString() {
        return "WaterQualityThresholdExportDTO(pointCode=" + this.getPointCode() + ", roadName=" + this.getRoadName() + ", deviceName=" + this.getDeviceName() + ", codLowerLimit=" + this.getCodLowerLimit() + ", codUpperLimit=" + this.getCodUpperLimit() + ", isOpenAlarm=" + this.getIsOpenAlarm() + ", isOpenAlarmName=" + this.getIsOpenAlarmName() + ", turbidityLowerLimit=" + this.getTurbidityLowerLimit() + ", turbidityUpperLimit=" + this.getTurbidityUpperLimit() + ", conductivityLowerLimit=" + this.getConductivityLowerLimit() + ", conductivityUpperLimit=" + this.getConductivityUpperLimit() + ")";
    }
}
