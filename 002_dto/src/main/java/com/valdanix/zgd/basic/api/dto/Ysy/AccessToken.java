package com.valdanix.zgd.basic.api.dto.Ysy;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 萤石云访问令牌
 */
@Data
public class AccessToken implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Public because callers also read the field directly.
     */
    @ApiModelProperty("访问令牌")
    public String accessToken;

    @ApiModelProperty("过期时间(毫秒时间戳)")
    private Long expireTime;
}
