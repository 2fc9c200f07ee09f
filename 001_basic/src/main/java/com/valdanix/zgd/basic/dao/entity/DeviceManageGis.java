package com.valdanix.zgd.basic.dao.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * <p>
 * DEVICE_MANAGE_GIS
 * </p>
 *
 */
@TableName("device_manage_gis")
@ApiModel(value = "DeviceManageGis对象", description = "")
@Builder
@Data
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class DeviceManageGis implements Serializable {

    /**
     * This is fixed so that serialized instances stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * sn_code is the primary key, a string (the gis id) given by the caller, so it is inserted as
     * is (IdType.INPUT).
     */
    @TableId(value = "sn_code", type = IdType.INPUT)
    private String snCode;

    @TableField("type")
    private String type;


}
