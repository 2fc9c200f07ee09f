/*
 * Holds hourly pumping station data as parallel lists, one per field, so values at the same index
 * form one point; the class does not check that the lists match in length or order.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.time.LocalDateTime;
import java.util.List;

@Data
@ToString
@EqualsAndHashCode(callSuper = false)
public class LqPumpingStationDataHourLineRes {

    @ApiModelProperty(value = "泵站id")
    private List<Integer> pumpStationId;

    @ApiModelProperty(value = "额定小时排污量")
    private List<String> ratedDischargeCapacity;

    @ApiModelProperty(value = "数据时间")
    private List<LocalDateTime> dataTime;

    @ApiModelProperty(value = "额定累计排放量")
    private List<String> sumRatedDischargeCapacity;
}
