/*
 * Holds the current-day readings for six water-quality measures as boxed Doubles, so a missing
 * reading stays null instead of becoming 0.0. The Swagger annotations only describe the fields for
 * API docs. Getters and setters are plain field access, and equals, hashCode and toString each
 * cover all six fields in declaration order.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;

public class WaterQualityTodayDataDTO {

    /**
     * Nothing in this class checks range or sign, so any Double, including NaN, can be stored.
     */
    @ApiModelProperty(value = "总磷数值")
    private Double pValue;

    @ApiModelProperty(value = "cod数值")
    private Double codValue;

    @ApiModelProperty(value = "ph数值")
    private Double phValue;

    @ApiModelProperty(value = "氨氮数值")
    private Double nhValue;

    /**
     * Conductivity and turbidity are also exported as thresholds elsewhere, but here they hold
     * single readings, not limits.
     */
    @ApiModelProperty(value = "电导率数值")
    private Double conductivityValue;

    @ApiModelProperty(value = "浊度数值")
    private Double turbidityValue;

    /**
     * The accessor pair for pValue is named getPValue and setPValue. Tools that find properties
     * through accessor names see the property under those names.
     */
    public Double getPValue() {
        return pValue;
    }

    public Double getCodValue() {
        return codValue;
    }

    public Double getPhValue() {
        return phValue;
    }

    public Double getNhValue() {
        return nhValue;
    }

    public Double getConductivityValue() {
        return conductivityValue;
    }

    public Double getTurbidityValue() {
        return turbidityValue;
    }

    public void setPValue(Double pValue) {
        this.pValue = pValue;
    }

    public void setCodValue(Double codValue) {
        this.codValue = codValue;
    }

    public void setPhValue(Double phValue) {
        this.phValue = phValue;
    }

    public void setNhValue(Double nhValue) {
        this.nhValue = nhValue;
    }

    public void setConductivityValue(Double conductivityValue) {
        this.conductivityValue = conductivityValue;
    }

    public void setTurbidityValue(Double turbidityValue) {
        this.turbidityValue = turbidityValue;
    }

    /**
     * Compares values with Double.equals, not ==. So NaN equals NaN, while 0.0 and -0.0 are
     * treated as different, and a null matches only another null. The canEqual check keeps
     * comparisons with subclasses symmetric.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof WaterQualityTodayDataDTO)) return false;
        WaterQualityTodayDataDTO other = (WaterQualityTodayDataDTO) o;
        if (!other.canEqual(this)) return false;
        Object this$pValue = this.getPValue();
        Object other$pValue = other.getPValue();
        if (this$pValue == null ? other$pValue != null : !this$pValue.equals(other$pValue)) return false;
        Object this$codValue = this.getCodValue();
        Object other$codValue = other.getCodValue();
        if (this$codValue == null ? other$codValue != null : !this$codValue.equals(other$codValue)) return false;
        Object this$phValue = this.getPhValue();
        Object other$phValue = other.getPhValue();
        if (this$phValue == null ? other$phValue != null : !this$phValue.equals(other$phValue)) return false;
        Object this$nhValue = this.getNhValue();
        Object other$nhValue = other.getNhValue();
        if (this$nhValue == null ? other$nhValue != null : !this$nhValue.equals(other$nhValue)) return false;
        Object this$conductivityValue = this.getConductivityValue();
        Object other$conductivityValue = other.getConductivityValue();
        if (this$conductivityValue == null ? other$conductivityValue != null : !this$conductivityValue.equals(other$conductivityValue))
            return false;
        Object this$turbidityValue = this.getTurbidityValue();
        Object other$turbidityValue = other.getTurbidityValue();
        if (this$turbidityValue == null ? other$turbidityValue != null : !this$turbidityValue.equals(other$turbidityValue))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof WaterQualityTodayDataDTO;
    }

    /**
     * Uses the same scheme: multiply by 59, then add the field's hash, or 43 for null. When pValue
     * and codValue are null, the first two steps give 102 and then 6061. Double.hashCode is
     * derived from the value's bit pattern, which keeps it consistent with Double.equals above.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $pValue = this.getPValue();
        result = result * PRIME + ($pValue == null ? 43 : $pValue.hashCode());
        Object $codValue = this.getCodValue();
        result = result * PRIME + ($codValue == null ? 43 : $codValue.hashCode());
        Object $phValue = this.getPhValue();
        result = result * PRIME + ($phValue == null ? 43 : $phValue.hashCode());
        Object $nhValue = this.getNhValue();
        result = result * PRIME + ($nhValue == null ? 43 : $nhValue.hashCode());
        Object $conductivityValue = this.getConductivityValue();
        result = result * PRIME + ($conductivityValue == null ? 43 : $conductivityValue.hashCode());
        Object $turbidityValue = this.getTurbidityValue();
        result = result * PRIME + ($turbidityValue == null ? 43 : $turbidityValue.hashCode());
        return result;
    }

    /**
     * Builds the text by string concatenation, so a reading of seven prints as 7.0 and a missing
     * one prints as null.
     */
    public String toString() {
        return "WaterQualityTodayDataDTO(pValue=" + this.getPValue() + ", codValue=" + this.getCodValue() + ", phValue=" + this.getPhValue() + ", nhValue=" + this.getNhValue() + ", conductivityValue=" + this.getConductivityValue() + ", turbidityValue=" + this.getTurbidityValue() + ")";
    }
}
