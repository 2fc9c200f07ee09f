/*
 * Holds one pipe segment's attributes as display strings for an EasyPOI Excel export. Each @Excel
 * annotation names a column, and its orderNum sets the column's position whatever the field order
 * below. The same fields are described for Swagger through @ApiModelProperty. directionId is
 * marked @ExcelIgnore and detectDate carries no @Excel, so the sheet gets their text forms
 * directionName and detectDateStr. The caller must set those text forms, since nothing here
 * converts one into the other. equals, hashCode and toString compare, hash and print all sixteen
 * fields through their getters.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelIgnore;

import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;

/**
 * @description 详情导出
 */
public class HsLineDetailExportDTO {

    /**编号 */
    @Excel(name = "管段编号",width = 20,orderNum = "0")
    @ApiModelProperty(value = "编号")
    private String code;

    /** 管线类型 */
    @Excel(name = "管线类型",width = 20,orderNum = "6")
    @ApiModelProperty(value = "管线性质")
    private String netType;

    /** 起点埋深 */
    @Excel(name = "起点埋深(m)",width = 20,orderNum = "2")
    @ApiModelProperty(value = "起点埋深")
    private String startDeep;

    /** 终点埋深 */
    @Excel(name = "终点埋深(m)",width = 20,orderNum = "3")
    @ApiModelProperty(value = "终点埋深")
    private String endDeep;

    /** 起点高程 */
    @Excel(name = "起点高程(m)",width = 20,orderNum = "4")
    @ApiModelProperty(value = "起点高程")
    private String startZ;

    /** 终点高程 */
    @Excel(name = "终点高程(m)",width = 20,orderNum = "5")
    @ApiModelProperty(value = "终点高程")
    private String endZ;

    /** 材质 */
    @Excel(name = "材质",width = 20,orderNum = "9")
    @ApiModelProperty(value = "材质")
    private String lineTexture;

    /** 埋设方式 */
    @Excel(name = "埋设方式",width = 20,orderNum = "10")
    @ApiModelProperty(value = "埋设方式")
    private String layWay;

    /** 管径 */
    @Excel(name = "管径(mm)",width = 20,orderNum = "8")
    @ApiModelProperty(value = "管径")
    private String ds;

    /** 线型 */
    @Excel(name = "线型",width = 20,orderNum = "11")
    @ApiModelProperty(value = "线型")
    private String lineType;

    /**
     * 流向0正向1反向2双向
     */
    @ExcelIgnore
    @ApiModelProperty(value = "流向0正向1反向2双向")
    private Integer directionId;

    /**
     * Exported text for the flow direction, at column position 12. It is set on its own rather
     * than derived from directionId, which by its annotation means 0 forward, 1 reverse and 2
     * both, so a caller that sets only the id leaves this cell without a value.
     */
    @Excel(name = "流向",width = 20,orderNum = "12")
    @ApiModelProperty(value = "流向0正向1反向2双向")
    private String directionName;

    /** 道路名 */
    @Excel(name = "所在道路",width = 20,orderNum = "1")
    @ApiModelProperty(value = "道路名")
    private String roadName;

    /** 线长度 */
    @Excel(name = "管线长度(m)",width = 20,orderNum = "7")
    @ApiModelProperty(value = "线长度")
    private String lineLength;

    /**
     * 探测日期
     */
    @ApiModelProperty(value = "探测日期")
    private LocalDateTime detectDate;

    /**
     * 探测日期转换
     */
    @ApiModelProperty(value = "探测日期转换")
    @Excel(name = "探测日期",width = 20,orderNum = "13")
    private String detectDateStr;

    /**
     * Plain accessors. equals, hashCode and toString read fields only through these getters, so
     * overriding one in a subclass changes what those methods compare, hash and print.
     */
    public String getCode() {
        return this.code;
    }

    public String getNetType() {
        return this.netType;
    }

    public String getStartDeep() {
        return this.startDeep;
    }

    public String getEndDeep() {
        return this.endDeep;
    }

    public String getStartZ() {
        return this.startZ;
    }

    public String getEndZ() {
        return this.endZ;
    }

    public String getLineTexture() {
        return this.lineTexture;
    }

    public String getLayWay() {
        return this.layWay;
    }

    public String getDs() {
        return this.ds;
    }

    public String getLineType() {
        return this.lineType;
    }

    public Integer getDirectionId() {
        return this.directionId;
    }

    public String getDirectionName() {
        return this.directionName;
    }

    public String getRoadName() {
        return this.roadName;
    }

    public String getLineLength() {
        return this.lineLength;
    }

    /**
     * Returns the raw detection time. The export column is read from detectDateStr, so this value
     * reaches the sheet only if a caller formats it into that string.
     */
    public LocalDateTime getDetectDate() {
        return this.detectDate;
    }

    public String getDetectDateStr() {
        return this.detectDateStr;
    }

    /**
     * Setters store the argument as given, with no trimming, validation or null check. Depth,
     * elevation, diameter and length stay free-form strings, and the sheet shows exactly the text
     * set here.
     */
    public void setCode(final String code) {
        this.code = code;
    }

    public void setNetType(final String netType) {
        this.netType = netType;
    }

    public void setStartDeep(final String startDeep) {
        this.startDeep = startDeep;
    }

    public void setEndDeep(final String endDeep) {
        this.endDeep = endDeep;
    }

    public void setStartZ(final String startZ) {
        this.startZ = startZ;
    }

    public void setEndZ(final String endZ) {
        this.endZ = endZ;
    }

    public void setLineTexture(final String lineTexture) {
        this.lineTexture = lineTexture;
    }

    public void setLayWay(final String layWay) {
        this.layWay = layWay;
    }

    public void setDs(final String ds) {
        this.ds = ds;
    }

    public void setLineType(final String lineType) {
        this.lineType = lineType;
    }

    /**
     * Any Integer is accepted, including null and values outside 0 to 2, and directionName is not
     * updated to match.
     */
    public void setDirectionId(final Integer directionId) {
        this.directionId = directionId;
    }

    public void setDirectionName(final String directionName) {
        this.directionName = directionName;
    }

    public void setRoadName(final String roadName) {
        this.roadName = roadName;
    }

    public void setLineLength(final String lineLength) {
        this.lineLength = lineLength;
    }

    /**
     * Setting the date does not refresh detectDateStr, so callers must set both to keep the
     * exported column in step with this value.
     */
    public void setDetectDate(final LocalDateTime detectDate) {
        this.detectDate = detectDate;
    }

    public void setDetectDateStr(final String detectDateStr) {
        this.detectDateStr = detectDateStr;
    }

    /**
     * Checks equality field by field over all sixteen fields in declaration order and returns
     * false at the first mismatch.
     */
    @Override
    public boolean equals(final Object o) {
        // Identity shortcut: the same instance is equal without reading any field.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(o instanceof HsLineDetailExportDTO)) {
            return false;
        }
        final HsLineDetailExportDTO other = (HsLineDetailExportDTO) o;
        // Asking the other object's canEqual keeps equals symmetric when a subclass overrides
        // canEqual to refuse plain instances of this class.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$code = this.getCode();
        final Object other$code = other.getCode();
        // Null-safe comparison: two nulls match, and a null against a non-null does not; otherwise
        // String.equals decides. The same pattern repeats for each field below.
        if (this$code == null ? other$code != null : !this$code.equals(other$code)) {
            return false;
        }
        final Object this$netType = this.getNetType();
        final Object other$netType = other.getNetType();
        if (this$netType == null ? other$netType != null : !this$netType.equals(other$netType)) {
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
        final Object this$startZ = this.getStartZ();
        final Object other$startZ = other.getStartZ();
        if (this$startZ == null ? other$startZ != null : !this$startZ.equals(other$startZ)) {
            return false;
        }
        final Object this$endZ = this.getEndZ();
        final Object other$endZ = other.getEndZ();
        if (this$endZ == null ? other$endZ != null : !this$endZ.equals(other$endZ)) {
            return false;
        }
        final Object this$lineTexture = this.getLineTexture();
        final Object other$lineTexture = other.getLineTexture();
        if (this$lineTexture == null ? other$lineTexture != null : !this$lineTexture.equals(other$lineTexture)) {
            return false;
        }
        final Object this$layWay = this.getLayWay();
        final Object other$layWay = other.getLayWay();
        if (this$layWay == null ? other$layWay != null : !this$layWay.equals(other$layWay)) {
            return false;
        }
        final Object this$ds = this.getDs();
        final Object other$ds = other.getDs();
        if (this$ds == null ? other$ds != null : !this$ds.equals(other$ds)) {
            return false;
        }
        final Object this$lineType = this.getLineType();
        final Object other$lineType = other.getLineType();
        if (this$lineType == null ? other$lineType != null : !this$lineType.equals(other$lineType)) {
            return false;
        }
        // directionId is compared with Integer.equals, so two ids with the same value match even
        // when they are distinct boxed objects.
        final Object this$directionId = this.getDirectionId();
        final Object other$directionId = other.getDirectionId();
        if (this$directionId == null ? other$directionId != null : !this$directionId.equals(other$directionId)) {
            return false;
        }
        final Object this$directionName = this.getDirectionName();
        final Object other$directionName = other.getDirectionName();
        if (this$directionName == null ? other$directionName != null : !this$directionName.equals(other$directionName)) {
            return false;
        }
        final Object this$roadName = this.getRoadName();
        final Object other$roadName = other.getRoadName();
        if (this$roadName == null ? other$roadName != null : !this$roadName.equals(other$roadName)) {
            return false;
        }
        final Object this$lineLength = this.getLineLength();
        final Object other$lineLength = other.getLineLength();
        if (this$lineLength == null ? other$lineLength != null : !this$lineLength.equals(other$lineLength)) {
            return false;
        }
        // LocalDateTime.equals compares date and time down to the nanosecond. Two records on the
        // same day at different times therefore differ here, even when their detectDateStr texts
        // match.
        final Object this$detectDate = this.getDetectDate();
        final Object other$detectDate = other.getDetectDate();
        if (this$detectDate == null ? other$detectDate != null : !this$detectDate.equals(other$detectDate)) {
            return false;
        }
        final Object this$detectDateStr = this.getDetectDateStr();
        final Object other$detectDateStr = other.getDetectDateStr();
        if (this$detectDateStr == null ? other$detectDateStr != null : !this$detectDateStr.equals(other$detectDateStr)) {
            return false;
        }
        return true;
    }

    /**
     * Hook for subclasses. As written, any instance of this class or of a subclass qualifies.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof HsLineDetailExportDTO;
    }

    /**
     * Combines all fields in the same order equals checks them, so equal objects get equal hashes.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running value by 59 and adds the field's hash, or 43 for null.
        // With code and netType both null this gives 1*59+43=102, then 102*59+43=6061. The int
        // arithmetic wraps on overflow without error, and the result is still consistent.
        final int PRIME = 59;
        int result = 1;
        final Object $code = this.getCode();
        result = result * PRIME + ($code == null ? 43 : $code.hashCode());
        final Object $netType = this.getNetType();
        result = result * PRIME + ($netType == null ? 43 : $netType.hashCode());
        final Object $startDeep = this.getStartDeep();
        result = result * PRIME + ($startDeep == null ? 43 : $startDeep.hashCode());
        final Object $endDeep = this.getEndDeep();
        result = result * PRIME + ($endDeep == null ? 43 : $endDeep.hashCode());
        final Object $startZ = this.getStartZ();
        result = result * PRIME + ($startZ == null ? 43 : $startZ.hashCode());
        final Object $endZ = this.getEndZ();
        result = result * PRIME + ($endZ == null ? 43 : $endZ.hashCode());
        final Object $lineTexture = this.getLineTexture();
        result = result * PRIME + ($lineTexture == null ? 43 : $lineTexture.hashCode());
        final Object $layWay = this.getLayWay();
        result = result * PRIME + ($layWay == null ? 43 : $layWay.hashCode());
        final Object $ds = this.getDs();
        result = result * PRIME + ($ds == null ? 43 : $ds.hashCode());
        final Object $lineType = this.getLineType();
        result = result * PRIME + ($lineType == null ? 43 : $lineType.hashCode());
        final Object $directionId = this.getDirectionId();
        result = result * PRIME + ($directionId == null ? 43 : $directionId.hashCode());
        final Object $directionName = this.getDirectionName();
        result = result * PRIME + ($directionName == null ? 43 : $directionName.hashCode());
        final Object $roadName = this.getRoadName();
        result = result * PRIME + ($roadName == null ? 43 : $roadName.hashCode());
        final Object $lineLength = this.getLineLength();
        result = result * PRIME + ($lineLength == null ? 43 : $lineLength.hashCode());
        final Object $detectDate = this.getDetectDate();
        result = result * PRIME + ($detectDate == null ? 43 : $detectDate.hashCode());
        final Object $detectDateStr = this.getDetectDateStr();
        result = result * PRIME + ($detectDateStr == null ? 43 : $detectDateStr.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, including the raw directionId and detectDate next to their text
        // forms. Null values appear as the word null through string concatenation.
        return "HsLineDetailExportDTO(code=" + this.getCode() + ", netType=" + this.getNetType() + ", startDeep=" + this.getStartDeep() + ", endDeep=" + this.getEndDeep() + ", startZ=" + this.getStartZ() + ", endZ=" + this.getEndZ() + ", lineTexture=" + this.getLineTexture() + ", layWay=" + this.getLayWay() + ", ds=" + this.getDs() + ", lineType=" + this.getLineType() + ", directionId=" + this.getDirectionId() + ", directionName=" + this.getDirectionName() + ", roadName=" + this.getRoadName() + ", lineLength=" + this.getLineLength() + ", detectDate=" + this.getDetectDate() + ", detectDateStr=" + this.getDetectDateStr() + ")";
    }
}
