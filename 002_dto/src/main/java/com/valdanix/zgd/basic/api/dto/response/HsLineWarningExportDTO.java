/*
 * Carries one pipe segment row for an EasyPOI Excel export whose suggested refurbishment time is
 * derived from the burial time. orderNum places the seven exported columns: code, road, start
 * depth, end depth, burial year text, refurbishment text and ownership unit. getRefurbishmentYear
 * computes the refurbishment time as ten years after buriedYear, and equals, hashCode and toString
 * read it through that getter. Both year columns come from the string fields buriedYearStr and
 * refurbishmentYearStr, which the caller must fill, since nothing here formats the dates into
 * them.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;

/**
 * @description 预警导出DTO
 */
public class HsLineWarningExportDTO {

    /**编号 */
    @ApiModelProperty(value = "编号")
    @Excel(name = "管段编号",orderNum = "0")
    private String code;

    /** 起点埋深 */
    @Excel(name = "起点埋深(m)",orderNum = "2")
    @ApiModelProperty(value = "起点埋深")
    private String startDeep;

    /** 终点埋深 */
    @Excel(name = "终点埋深(m)",orderNum = "3")
    @ApiModelProperty(value = "终点埋深")
    private String endDeep;


    /** 道路名 */
    @Excel(name = "所在道路",orderNum = "1")
    @ApiModelProperty(value = "道路名")
    private String roadName;

    /** 权属单位 */
    @Excel(name = "权属单位",orderNum = "6")
    @ApiModelProperty(value = "权属单位")
    private String ownershipUnit;

    /** 埋设年限 */
    @ApiModelProperty(value = "埋设年限")
    private LocalDateTime buriedYear;

    /**
     * 埋设年限转化
     */
    @Excel(name = "埋设年限转化",orderNum = "4")
    private String buriedYearStr;

    /** 建议翻新 */
    @ApiModelProperty(value = "建议翻新")
    private LocalDateTime refurbishmentYear;

    /**
     * 埋设年限+10
     */
    public LocalDateTime getRefurbishmentYear() {
        // Returns buriedYear plus ten years, or null when buriedYear is null, so the result
        // depends only on buriedYear. LocalDateTime.plusYears keeps the month, day and time, and
        // moves a 29 February burial to 28 February when the target year is not a leap year.
        if (this.buriedYear !=null) {
            return buriedYear.plusYears(10);
        }
        // Returning null for a missing burial time means equals, hashCode and toString can still
        // call this getter on a row without one.
        return null;
    }

    /**
     * 建议翻新转化 getRefurbishmentYear
     */
    @ApiModelProperty(value = "建议翻新转化")
    @Excel(name = "建议翻新",orderNum = "5")
    private String refurbishmentYearStr;

    /**
     * Accessors read the fields directly, and equals, hashCode and toString go through them.
     */
    public String getCode() {
        return this.code;
    }

    public String getStartDeep() {
        return this.startDeep;
    }

    public String getEndDeep() {
        return this.endDeep;
    }

    public String getRoadName() {
        return this.roadName;
    }

    public String getOwnershipUnit() {
        return this.ownershipUnit;
    }

    public LocalDateTime getBuriedYear() {
        return this.buriedYear;
    }

    public String getBuriedYearStr() {
        return this.buriedYearStr;
    }

    /**
     * Returns only the stored text. It is not built from getRefurbishmentYear, so it stays null
     * until set.
     */
    public String getRefurbishmentYearStr() {
        return this.refurbishmentYearStr;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setStartDeep(final String startDeep) {
        this.startDeep = startDeep;
    }

    public void setEndDeep(final String endDeep) {
        this.endDeep = endDeep;
    }

    public void setRoadName(final String roadName) {
        this.roadName = roadName;
    }

    public void setOwnershipUnit(final String ownershipUnit) {
        this.ownershipUnit = ownershipUnit;
    }

    /**
     * Changing buriedYear immediately changes what getRefurbishmentYear returns, but buriedYearStr
     * and refurbishmentYearStr stay as they were.
     */
    public void setBuriedYear(final LocalDateTime buriedYear) {
        this.buriedYear = buriedYear;
    }

    public void setBuriedYearStr(final String buriedYearStr) {
        this.buriedYearStr = buriedYearStr;
    }

    public void setRefurbishmentYear(final LocalDateTime refurbishmentYear) {
        this.refurbishmentYear = refurbishmentYear;
    }

    public void setRefurbishmentYearStr(final String refurbishmentYearStr) {
        this.refurbishmentYearStr = refurbishmentYearStr;
    }

    /**
     * Compares nine values in declaration order, using the same null-safe pattern at each step:
     * two nulls match, a null against a non-null does not, and otherwise equals decides.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HsLineWarningExportDTO)) {
            return false;
        }
        final HsLineWarningExportDTO other = (HsLineWarningExportDTO) o;
        // Asking the other object's canEqual keeps equals symmetric if a subclass narrows which
        // instances it accepts.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$code = this.getCode();
        final Object other$code = other.getCode();
        if (this$code == null ? other$code != null : !this$code.equals(other$code)) {
            return false;
        }
        final Object this$startDeep = this.getStartDeep();
        final Object other$startDeep = other.getStartDeep();
        if (this$startDeep == null ? other$startDeep != null : !this$startDeep.equals(other$startDeep)) {
            return false;
        }
        final Object this$endDeep = this.getEndDeep();
        final Object other$endDeep = other.getEndDeep();
        if (this$endDeep == null ? other$endDeep != null : !this$endDeep.equals(other$endDeep)) {
            return false;
        }
        final Object this$roadName = this.getRoadName();
        final Object other$roadName = other.getRoadName();
        if (this$roadName == null ? other$roadName != null : !this$roadName.equals(other$roadName)) {
            return false;
        }
        final Object this$ownershipUnit = this.getOwnershipUnit();
        final Object other$ownershipUnit = other.getOwnershipUnit();
        if (this$ownershipUnit == null ? other$ownershipUnit != null : !this$ownershipUnit.equals(other$ownershipUnit)) {
            return false;
        }
        final Object this$buriedYear = this.getBuriedYear();
        final Object other$buriedYear = other.getBuriedYear();
        if (this$buriedYear == null ? other$buriedYear != null : !this$buriedYear.equals(other$buriedYear)) {
            return false;
        }
        final Object this$buriedYearStr = this.getBuriedYearStr();
        final Object other$buriedYearStr = other.getBuriedYearStr();
        if (this$buriedYearStr == null ? other$buriedYearStr != null : !this$buriedYearStr.equals(other$buriedYearStr)) {
            return false;
        }
        // Uses the derived getter, so two rows with the same buriedYear agree here whatever was
        // passed to setRefurbishmentYear.
        final Object this$refurbishmentYear = this.getRefurbishmentYear();
        final Object other$refurbishmentYear = other.getRefurbishmentYear();
        if (this$refurbishmentYear == null ? other$refurbishmentYear != null : !this$refurbishmentYear.equals(other$refurbishmentYear)) {
            return false;
        }
        final Object this$refurbishmentYearStr = this.getRefurbishmentYearStr();
        final Object other$refurbishmentYearStr = other.getRefurbishmentYearStr();
        if (this$refurbishmentYearStr == null ? other$refurbishmentYearStr != null : !this$refurbishmentYearStr.equals(other$refurbishmentYearStr)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof HsLineWarningExportDTO;
    }

    /**
     * Hashes the same nine values as equals, with the refurbishment time again read through the
     * derived getter, so equal objects get equal hashes.
     */
    @Override
    public int hashCode() {
        // The running value starts at 1, and each step is result*59 plus the value's hash, or 43
        // for null. A null code gives 1*59+43=102 as the first step, and int overflow wraps
        // silently.
        final int PRIME = 59;
        int result = 1;
        final Object $code = this.getCode();
        result = result * PRIME + ($code == null ? 43 : $code.hashCode());
        final Object $startDeep = this.getStartDeep();
        result = result * PRIME + ($startDeep == null ? 43 : $startDeep.hashCode());
        final Object $endDeep = this.getEndDeep();
        result = result * PRIME + ($endDeep == null ? 43 : $endDeep.hashCode());
        final Object $roadName = this.getRoadName();
        result = result * PRIME + ($roadName == null ? 43 : $roadName.hashCode());
        final Object $ownershipUnit = this.getOwnershipUnit();
        result = result * PRIME + ($ownershipUnit == null ? 43 : $ownershipUnit.hashCode());
        final Object $buriedYear = this.getBuriedYear();
        result = result * PRIME + ($buriedYear == null ? 43 : $buriedYear.hashCode());
        final Object $buriedYearStr = this.getBuriedYearStr();
        result = result * PRIME + ($buriedYearStr == null ? 43 : $buriedYearStr.hashCode());
        final Object $refurbishmentYear = this.getRefurbishmentYear();
        result = result * PRIME + ($refurbishmentYear == null ? 43 : $refurbishmentYear.hashCode());
        final Object $refurbishmentYearStr = this.getRefurbishmentYearStr();
        result = result * PRIME + ($refurbishmentYearStr == null ? 43 : $refurbishmentYearStr.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the derived refurbishment time next to the stored text forms, and null values
        // print as null.
        return "HsLineWarningExportDTO(code=" + this.getCode() + ", startDeep=" + this.getStartDeep() + ", endDeep=" + this.getEndDeep() + ", roadName=" + this.getRoadName() + ", ownershipUnit=" + this.getOwnershipUnit() + ", buriedYear=" + this.getBuriedYear() + ", buriedYearStr=" + this.getBuriedYearStr() + ", refurbishmentYear=" + this.getRefurbishmentYear() + ", refurbishmentYearStr=" + this.getRefurbishmentYearStr() + ")";
    }
}
