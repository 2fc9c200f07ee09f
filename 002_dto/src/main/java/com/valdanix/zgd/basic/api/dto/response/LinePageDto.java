/*
 * A MyBatis-Plus Page that also carries the total pipeline length in kilometres; callSuper makes
 * equals and hashCode include the page fields.
 */
package com.valdanix.zgd.basic.api.dto.response;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 管线分页, 附带管线总长度
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class LinePageDto<T> extends Page<T> {

    @ApiModelProperty("管线总长度(km)")
    private Double lineLength;
}
