package com.valdanix.zgd.basic.service.sys;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.request.sys.ModifyPasswordDTO;
import com.valdanix.zgd.basic.api.dto.request.sys.SysUserQueryDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysUserBriefDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysUserDTO;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysUser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * 后台用户 服务类
 */
public interface HsSysUserService extends IService<HsSysUser> {

    /**
     * 分页查询用户
     *
     * @param page
     * @param queryDTO
     */
    IPage<SysUserDTO> getPage(Page page, SysUserQueryDTO queryDTO);

    /**
     * 查询用户列表
     *
     * @param queryDTO
     */
    List<SysUserDTO> getList(SysUserQueryDTO queryDTO);

    /**
     * 获取用户详细信息
     *
     * @param id 用户id
     */
    SysUserDTO getDetail(Integer id);

    /**
     * 新增或修改用户
     *
     * @param sysUserDTO
     */
    boolean addOrUpdate(SysUserDTO sysUserDTO);

    /**
     * 修改用户
     *
     * @param sysUserDTO
     */
    boolean updateUser(SysUserDTO sysUserDTO);

    /**
     * 更新用户简要信息
     *
     * @param sysUserBriefDTO
     */
    boolean updateUserBriefInfo(SysUserBriefDTO sysUserBriefDTO);

    /**
     * 启用或停用用户
     *
     * @param sysUserDTO
     */
    boolean operateStatus(SysUserDTO sysUserDTO);

    /**
     * 修改密码
     *
     * @param modifyPasswordDTO
     */
    boolean modifyPassword(ModifyPasswordDTO modifyPasswordDTO);

    /**
     * 重置用户密码
     *
     * @param id 用户id
     */
    boolean resetPassword(Integer id);

    /**
     * 删除用户
     *
     * @param id 用户id
     */
    boolean delete(Integer id);

    /**
     * 批量删除用户
     *
     * @param ids 用户id
     */
    boolean deleteIds(List<Integer> ids);

    /**
     * 导出用户导入模板，直接写入响应
     *
     * @param response
     */
    void export(HttpServletResponse response) throws IOException;

    /**
     * 导入用户
     *
     * @param inputStream 上传的excel
     */
    boolean importUser(InputStream inputStream);
}
