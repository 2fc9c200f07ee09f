package com.valdanix.zgd.basic.api.dto.response.sys;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

/**
 * 用户拥有的资源
 */
@Data
public class SysUserResourceDTO {

    @ApiModelProperty(value = "web端资源")
    private List<SysResourceDTO> webResource;

    @ApiModelProperty(value = "app端资源")
    private List<SysResourceDTO> appResource;
}
