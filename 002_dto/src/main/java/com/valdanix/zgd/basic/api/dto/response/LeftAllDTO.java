/*
 * Response grouping four lists of name/value pairs: pipelines, appendages, feature points and key
 * facilities. The fields have no access modifier, so outside code reads them through Lombok's
 * getters.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class LeftAllDTO {
    @ApiModelProperty(value = "管线")
    List<NameValueDTO> lineList;
    @ApiModelProperty(value = "附属物信息")
    List<NameValueDTO> appendantList;
    @ApiModelProperty(value = "特征点信息")
    List<NameValueDTO> featureList;
    @ApiModelProperty(value = "重点设施")
    List<NameValueDTO> keyFacilityList;



}
