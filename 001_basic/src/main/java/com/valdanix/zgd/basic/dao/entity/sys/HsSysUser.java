package com.valdanix.zgd.basic.dao.entity.sys;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * 后台用户表，同时是登录后的 Spring Security 用户
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("sys_user")
@ApiModel(value = "HsSysUser对象", description = "后台用户")
public class HsSysUser implements UserDetails {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * The login name. UserDetails reads it through getUsername().
     */
    @ApiModelProperty("用户名")
    @TableField("user_name")
    private String userName;

    /**
     * BCrypt hash.
     */
    @ApiModelProperty("密码")
    @TableField("password")
    private String password;

    @ApiModelProperty("真实姓名")
    @TableField("real_name")
    private String realName;

    @ApiModelProperty("联系方式")
    @TableField("contact")
    private String contact;

    @ApiModelProperty("所属组织id")
    @TableField("organization_id")
    private Integer organizationId;

    @ApiModelProperty("状态 0停用 1启用")
    @TableField("status")
    private Integer status;

    /**
     * Consecutive wrong passwords; the third one locks the account for 10 minutes.
     */
    @ApiModelProperty("密码错误次数")
    @TableField("error_times")
    private Integer errorTimes;

    @ApiModelProperty("是否锁定 0否 1是")
    @TableField("is_locked")
    private Integer isLocked;

    @ApiModelProperty("锁定时间")
    @TableField("lock_time")
    private LocalDateTime lockTime;

    @ApiModelProperty("创建时间")
    @TableField(value = "create_time", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @ApiModelProperty("更新时间")
    @TableField(value = "update_time", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;

    /**
     * Type of the user's organization, filled when the user is loaded for sign-in.
     */
    @ApiModelProperty("所属组织类型")
    @TableField(exist = false)
    private Integer organizationType;

    /**
     * Filled when the user is loaded for sign-in; the authorities are made from the role names.
     */
    @ApiModelProperty("角色")
    @TableField(exist = false)
    private List<HsSysRole> roles;

    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        if (roles == null) {
            return Collections.emptyList();
        }
        return roles.stream().map(HsSysRole::getName).filter(Objects::nonNull)
                .map(SimpleGrantedAuthority::new).collect(Collectors.toList());
    }

    @Override
    public String getUsername() {
        return userName;
    }

    /**
     * Lombok skips this getter because getUsername() exists; it is written out so that the bean
     * property userName can be read (BeanUtils.copyProperties, HsSysUser::getUserName in wrappers).
     */
    public String getUserName() {
        return userName;
    }

    @Override
    public boolean isAccountNonExpired() {
        return true;
    }

    /**
     * Locking is timed and checked by LoginAuthenticationProvider, so it is not reported here.
     */
    @Override
    public boolean isAccountNonLocked() {
        return true;
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return true;
    }

    /**
     * A user with no status is taken as enabled.
     */
    @Override
    public boolean isEnabled() {
        return status == null || status != 0;
    }
}
