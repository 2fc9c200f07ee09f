/*
 * Manages back-office users: filtered paged and plain lists, detail, add and update, status,
 * password change and reset, deletion, and a spreadsheet template with import. Reads pass through
 * buildWrapper, which returns null to answer empty without a query, and then through toDTOs, which
 * adds organization names and roles with batched lookups. Before each write, checkUserName and
 * checkContact look for duplicates and leave out the user's own id on updates. Role links in
 * sys_user_role are removed in delete and deleteIds together with the user rows, and saveRoles
 * inserts them once the user row has its id.
 */
package com.valdanix.zgd.basic.service.sys.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.ImportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.valdanix.zgd.basic.api.dto.request.sys.ModifyPasswordDTO;
import com.valdanix.zgd.basic.api.dto.request.sys.SysUserImportDTO;
import com.valdanix.zgd.basic.api.dto.request.sys.SysUserQueryDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysRoleDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysUserBriefDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysUserDTO;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysOrganization;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysRole;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysUser;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysUserRole;
import com.valdanix.zgd.basic.dao.mapper.sys.HsSysOrganizationMapper;
import com.valdanix.zgd.basic.dao.mapper.sys.HsSysRoleMapper;
import com.valdanix.zgd.basic.dao.mapper.sys.HsSysUserMapper;
import com.valdanix.zgd.basic.dao.mapper.sys.HsSysUserRoleMapper;
import com.valdanix.zgd.basic.security.util.SecurityUtil;
import com.valdanix.zgd.basic.service.sys.HsSysUserService;
import com.valdanix.zgd.common.exception.ExceptionEnum;
import com.valdanix.zgd.common.exception.UnifiedException;
import com.valdanix.zgd.common.utils.ExcelHelper;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 后台用户 服务实现类
 * </p>
 * Passwords are stored as BCrypt hashes. A new user without a password, a reset and an imported
 * user get the setting sys-user.default-password. Roles live in sys_user_role and are replaced as
 * a whole on save.
 *
 */
@Service
public class HsSysUserServiceImpl extends ServiceImpl<HsSysUserMapper, HsSysUser> implements HsSysUserService {

    /**
     * Used only in importUser, to record a file that cannot be parsed.
     */
    private static final Logger log = LoggerFactory.getLogger(HsSysUserServiceImpl.class);

    /**
     * 默认密码，新增、重置、导入用户时使用
     */
    @Value("${sys-user.default-password}")
    private String defaultPassword;

    @Resource
    private HsSysUserRoleMapper hsSysUserRoleMapper;
    @Resource
    private HsSysRoleMapper hsSysRoleMapper;
    @Resource
    private HsSysOrganizationMapper hsSysOrganizationMapper;

    // 密码加密
    private BCryptPasswordEncoder passwordEncoder = new BCryptPasswordEncoder();

    @Override
    public IPage<SysUserDTO> getPage(Page page, SysUserQueryDTO queryDTO) {
        // The empty page repeats the caller's current page and size, so a filter that matches
        // nothing still returns a well-formed page.
        IPage<SysUserDTO> result = new Page<>(page.getCurrent(), page.getSize());
        LambdaQueryWrapper<HsSysUser> wrapper = buildWrapper(queryDTO);
        // Null means the role filter matched no user, so the page query is skipped and the total
        // stays 0.
        if (null == wrapper) {
            return result;
        }
        IPage<HsSysUser> iPage = this.page(page, wrapper);
        result.setTotal(iPage.getTotal());
        // Only the records of this page are enriched, which keeps the role and organization
        // lookups limited to the page size.
        result.setRecords(toDTOs(iPage.getRecords()));
        return result;
    }

    @Override
    public List<SysUserDTO> getList(SysUserQueryDTO queryDTO) {
        LambdaQueryWrapper<HsSysUser> wrapper = buildWrapper(queryDTO);
        if (null == wrapper) {
            return Lists.newArrayList();
        }
        return toDTOs(list(wrapper));
    }

    @Override
    public SysUserDTO getDetail(Integer id) {
        HsSysUser user = getById(id);
        if (null == user) {
            throw new UnifiedException("用户不存在");
        }
        // The single user goes through toDTOs so the detail carries the same organization name and
        // roles as a list row; the list has exactly one element because the input is not empty.
        return toDTOs(Lists.newArrayList(user)).get(0);
    }

    /**
     * Without an id a user is added; with one, it is updated as updateUser does.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean addOrUpdate(SysUserDTO sysUserDTO) {
        if (null != sysUserDTO.getId()) {
            return updateUser(sysUserDTO);
        }
        if (StrUtil.isBlank(sysUserDTO.getUserName())) {
            throw new UnifiedException("用户名不能为空");
        }
        // The trimmed name is both checked and stored, so " bob" collides with an existing "bob".
        String userName = sysUserDTO.getUserName().trim();
        checkUserName(userName, null);
        // A blank contact is not checked, so any number of users may have no contact.
        checkContact(sysUserDTO.getContact(), null);
        LocalDateTime now = TimeUtils.getNowLocalDateTime();
        HsSysUser user = new HsSysUser();
        user.setUserName(userName);
        // A blank password, including one made only of spaces, gets the configured default before
        // hashing; the raw value is never stored.
        user.setPassword(passwordEncoder.encode(StrUtil.isBlank(sysUserDTO.getPassword()) ? defaultPassword : sysUserDTO.getPassword()));
        user.setRealName(sysUserDTO.getRealName());
        // A blank contact is stored as null, and any other contact is stored trimmed, the form
        // that checkContact and the mobile sign-in compare.
        user.setContact(StrUtil.trimToNull(sysUserDTO.getContact()));
        user.setOrganizationId(sysUserDTO.getOrganizationId());
        // A missing status becomes 1; operateStatus accepts only 0 and 1, and the sign-in service
        // rejects a status 0 user as disabled.
        user.setStatus(null == sysUserDTO.getStatus() ? 1 : sysUserDTO.getStatus());
        user.setErrorTimes(0);
        user.setIsLocked(0);
        user.setCreateTime(now);
        user.setUpdateTime(now);
        // A failed insert returns before any role link is written.
        if (!save(user)) {
            return false;
        }
        // saveRoles uses the id that the insert filled into the entity; roleIds drops null and
        // duplicate role ids.
        saveRoles(user.getId(), roleIds(sysUserDTO.getRoles()));
        return true;
    }

    /**
     * Changes the fields that are given (not null): user name, real name, contact (an empty one
     * clears it), organization and status; the password is left alone. A non-null role list
     * replaces the user's roles.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateUser(SysUserDTO sysUserDTO) {
        if (null == sysUserDTO.getId()) {
            throw new UnifiedException(ExceptionEnum.ERROR_PARAMETER);
        }
        HsSysUser origin = getById(sysUserDTO.getId());
        if (null == origin) {
            throw new UnifiedException("用户不存在");
        }
        // Only the fields set on this wrapper change, so unset DTO fields leave their columns
        // alone.
        LambdaUpdateWrapper<HsSysUser> wrapper = new LambdaUpdateWrapper<HsSysUser>().eq(HsSysUser::getId, origin.getId());
        // A blank user name is ignored rather than cleared, unlike the contact below.
        if (StrUtil.isNotBlank(sysUserDTO.getUserName())) {
            String userName = sysUserDTO.getUserName().trim();
            // The user's own id is left out of the check, so keeping the same name passes.
            checkUserName(userName, origin.getId());
            wrapper.set(HsSysUser::getUserName, userName);
        }
        if (null != sysUserDTO.getRealName()) {
            wrapper.set(HsSysUser::getRealName, sysUserDTO.getRealName());
        }
        // An empty string is not null, so it enters here, skips the duplicate check as blank, and
        // trimToNull clears the column.
        if (null != sysUserDTO.getContact()) {
            checkContact(sysUserDTO.getContact(), origin.getId());
            wrapper.set(HsSysUser::getContact, StrUtil.trimToNull(sysUserDTO.getContact()));
        }
        if (null != sysUserDTO.getOrganizationId()) {
            wrapper.set(HsSysUser::getOrganizationId, sysUserDTO.getOrganizationId());
        }
        if (null != sysUserDTO.getStatus()) {
            wrapper.set(HsSysUser::getStatus, sysUserDTO.getStatus());
        }
        // The update time is always set, so the wrapper has a set clause even when no other field
        // is given.
        wrapper.set(HsSysUser::getUpdateTime, TimeUtils.getNowLocalDateTime());
        // A failed update returns before the role links are touched.
        if (!update(wrapper)) {
            return false;
        }
        // A null list keeps the current links, while an empty list deletes them all and inserts
        // none.
        if (null != sysUserDTO.getRoles()) {
            // The old links are deleted before the new ones are inserted, inside the same
            // transaction, so a failure leaves the previous roles.
            hsSysUserRoleMapper.delete(new LambdaQueryWrapper<HsSysUserRole>().eq(HsSysUserRole::getUserId, origin.getId()));
            saveRoles(origin.getId(), roleIds(sysUserDTO.getRoles()));
        }
        return true;
    }

    /**
     * Changes the real name and contact that are given (not null); an empty contact clears it.
     */
    @Override
    public boolean updateUserBriefInfo(SysUserBriefDTO sysUserBriefDTO) {
        // Without an id the signed-in user is changed; currentUserId throws when no one is signed
        // in.
        Integer id = null != sysUserBriefDTO.getId() ? sysUserBriefDTO.getId() : currentUserId();
        if (null == getById(id)) {
            throw new UnifiedException("用户不存在");
        }
        LambdaUpdateWrapper<HsSysUser> wrapper = new LambdaUpdateWrapper<HsSysUser>().eq(HsSysUser::getId, id);
        if (null != sysUserBriefDTO.getRealName()) {
            wrapper.set(HsSysUser::getRealName, sysUserBriefDTO.getRealName());
        }
        if (null != sysUserBriefDTO.getContact()) {
            // The own id is left out, so saving the user's current contact again passes.
            checkContact(sysUserBriefDTO.getContact(), id);
            wrapper.set(HsSysUser::getContact, StrUtil.trimToNull(sysUserBriefDTO.getContact()));
        }
        wrapper.set(HsSysUser::getUpdateTime, TimeUtils.getNowLocalDateTime());
        return update(wrapper);
    }

    @Override
    public boolean operateStatus(SysUserDTO sysUserDTO) {
        // The status must be exactly 0 or 1; for example, 2 or null is rejected before any write.
        if (null == sysUserDTO.getId() || null == sysUserDTO.getStatus()
                || !(sysUserDTO.getStatus() == 0 || sysUserDTO.getStatus() == 1)) {
            throw new UnifiedException(ExceptionEnum.ERROR_PARAMETER);
        }
        return update(new LambdaUpdateWrapper<HsSysUser>().eq(HsSysUser::getId, sysUserDTO.getId())
                .set(HsSysUser::getStatus, sysUserDTO.getStatus())
                .set(HsSysUser::getUpdateTime, TimeUtils.getNowLocalDateTime()));
    }

    /**
     * The old password must match; the new one must not be blank.
     */
    @Override
    public boolean modifyPassword(ModifyPasswordDTO modifyPasswordDTO) {
        // Checked before the user lookup, so a blank new password fails without a query.
        if (StrUtil.isBlank(modifyPasswordDTO.getNewPassword())) {
            throw new UnifiedException("新密码不能为空");
        }
        // Like updateUserBriefInfo, a missing id means the signed-in user.
        Integer id = null != modifyPasswordDTO.getId() ? modifyPasswordDTO.getId() : currentUserId();
        HsSysUser user = getById(id);
        if (null == user) {
            throw new UnifiedException("用户不存在");
        }
        // A null old password, a user with no stored hash, or a hash that does not match all give
        // the same error.
        if (null == modifyPasswordDTO.getOldPassword() || null == user.getPassword()
                || !passwordEncoder.matches(modifyPasswordDTO.getOldPassword(), user.getPassword())) {
            throw new UnifiedException("原密码错误");
        }
        // The new password is hashed here; each encode gives a different salted hash for the same
        // text.
        return update(new LambdaUpdateWrapper<HsSysUser>().eq(HsSysUser::getId, id)
                .set(HsSysUser::getPassword, passwordEncoder.encode(modifyPasswordDTO.getNewPassword()))
                .set(HsSysUser::getUpdateTime, TimeUtils.getNowLocalDateTime()));
    }

    /**
     * Sets the default password and lifts a lock from wrong passwords.
     */
    @Override
    public boolean resetPassword(Integer id) {
        if (null == id) {
            throw new UnifiedException(ExceptionEnum.ERROR_PARAMETER);
        }
        // Besides the default password, the error count and lock flag are set to 0, so a user
        // locked out by wrong passwords can sign in again.
        return update(new LambdaUpdateWrapper<HsSysUser>().eq(HsSysUser::getId, id)
                .set(HsSysUser::getPassword, passwordEncoder.encode(defaultPassword))
                .set(HsSysUser::getErrorTimes, 0)
                .set(HsSysUser::getIsLocked, 0)
                .set(HsSysUser::getUpdateTime, TimeUtils.getNowLocalDateTime()));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean delete(Integer id) {
        if (null == id) {
            throw new UnifiedException(ExceptionEnum.ERROR_PARAMETER);
        }
        // Links go first, in one transaction with the user row, so a failed removal rolls both
        // back.
        hsSysUserRoleMapper.delete(new LambdaQueryWrapper<HsSysUserRole>().eq(HsSysUserRole::getUserId, id));
        return removeById(id);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean deleteIds(List<Integer> ids) {
        // An empty or null list returns false without any query.
        if (CollUtil.isEmpty(ids)) {
            return false;
        }
        // One IN delete covers the links of every user in the list.
        hsSysUserRoleMapper.delete(new LambdaQueryWrapper<HsSysUserRole>().in(HsSysUserRole::getUserId, ids));
        return removeByIds(ids);
    }

    /**
     * An empty sheet with the import columns.
     */
    @Override
    public void export(HttpServletResponse response) throws IOException {
        ExportParams params = new ExportParams();
        params.setSheetName("用户");
        // The user template is an .xls workbook
        params.setType(ExcelType.HSSF);
        // Exporting an empty list gives a sheet with only the header row of the import columns.
        Workbook workbook = ExcelExportUtil.exportExcel(params, SysUserImportDTO.class, Lists.newArrayList());
        ExcelHelper.exportExcel(response, workbook, "用户导入模板");
    }

    /**
     * Reads the sheet of the template. Rows without a user name are skipped. The organization and
     * roles are looked up by name; a user name already taken, an unknown organization or role
     * fails the whole import, and so does a contact already taken. Imported users get the default
     * password.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean importUser(InputStream inputStream) {
        List<SysUserImportDTO> rows;
        try {
            ImportParams params = new ImportParams();
            // No title rows and one head row, so the first row of the sheet is read as the column
            // headers.
            params.setTitleRows(0);
            params.setHeadRows(1);
            rows = ExcelImportUtil.importExcel(inputStream, SysUserImportDTO.class, params);
        } catch (Exception e) {
            log.warn("用户导入文件解析失败", e);
            return false;
        }
        // Rows without a user name, such as trailing empty rows, are dropped before any checks.
        rows = rows.stream().filter(e -> StrUtil.isNotBlank(e.getUserName())).collect(Collectors.toList());
        if (CollUtil.isEmpty(rows)) {
            return false;
        }
        Map<String, Integer> organizationIds = Maps.newHashMap();
        // Organizations are loaded once into a name-to-id map; names are trimmed, and for a
        // repeated name putIfAbsent keeps the first row returned.
        hsSysOrganizationMapper.selectList(null).forEach(e -> {
            if (null != e.getName()) {
                organizationIds.putIfAbsent(e.getName().trim(), e.getId());
            }
        });
        Map<String, Integer> roleIds = Maps.newHashMap();
        // Roles are mapped by trimmed name the same way, so each row resolves names without a
        // query.
        hsSysRoleMapper.selectList(null).forEach(e -> {
            if (null != e.getName()) {
                roleIds.putIfAbsent(e.getName().trim(), e.getId());
            }
        });
        // These sets catch duplicates inside the file; checkUserName and checkContact query the
        // table.
        Set<String> userNames = Sets.newHashSet();
        Set<String> contacts = Sets.newHashSet();
        // The default password is hashed once, so every imported user shares this one hash string.
        String password = passwordEncoder.encode(defaultPassword);
        LocalDateTime now = TimeUtils.getNowLocalDateTime();
        for (SysUserImportDTO row : rows) {
            String userName = row.getUserName().trim();
            // A name repeated in the file throws, and the transaction rolls back the users already
            // saved in this loop.
            if (!userNames.add(userName)) {
                throw new UnifiedException("导入文件中用户名重复：" + userName);
            }
            checkUserName(userName, null);
            String contact = StrUtil.trimToNull(row.getContact());
            // Only non-null contacts are tracked, so several rows may leave the contact empty.
            if (null != contact && !contacts.add(contact)) {
                throw new UnifiedException("导入文件中联系方式重复：" + contact);
            }
            checkContact(contact, null);
            Integer organizationId = null;
            // A blank organization name leaves the user without an organization instead of
            // failing.
            if (StrUtil.isNotBlank(row.getOrganizationName())) {
                organizationId = organizationIds.get(row.getOrganizationName().trim());
                if (null == organizationId) {
                    throw new UnifiedException("所属组织不存在：" + row.getOrganizationName());
                }
            }
            // A linked set keeps the written order and drops repeats, so "admin,admin" links the
            // role once.
            Set<Integer> userRoleIds = Sets.newLinkedHashSet();
            if (StrUtil.isNotBlank(row.getRoleNames())) {
                // Splits on an ASCII or a full-width comma; for example "admin，editor, " gives
                // admin and editor, and the blank piece is skipped.
                for (String roleName : row.getRoleNames().split("[,，]")) {
                    if (StrUtil.isBlank(roleName)) {
                        continue;
                    }
                    Integer roleId = roleIds.get(roleName.trim());
                    if (null == roleId) {
                        throw new UnifiedException("角色不存在：" + roleName.trim());
                    }
                    userRoleIds.add(roleId);
                }
            }
            HsSysUser user = new HsSysUser();
            user.setUserName(userName);
            user.setPassword(password);
            user.setRealName(StrUtil.trimToNull(row.getRealName()));
            user.setContact(contact);
            user.setOrganizationId(organizationId);
            user.setStatus(1);
            user.setErrorTimes(0);
            user.setIsLocked(0);
            user.setCreateTime(now);
            user.setUpdateTime(now);
            // The generated id filled in by save is what saveRoles uses on the next line.
            save(user);
            saveRoles(user.getId(), userRoleIds);
        }
        return true;
    }

    /**
     * Null when a role filter matches no user, so the callers answer empty without a query.
     */
    private LambdaQueryWrapper<HsSysUser> buildWrapper(SysUserQueryDTO queryDTO) {
        LambdaQueryWrapper<HsSysUser> wrapper = new LambdaQueryWrapper<>();
        // With no query object, every user is returned, newest id first.
        if (null == queryDTO) {
            return wrapper.orderByDesc(HsSysUser::getId);
        }
        if (StrUtil.isNotBlank(queryDTO.getKeyword())) {
            String keyword = queryDTO.getKeyword().trim();
            // The OR conditions are wrapped in and(...) so they stay grouped and do not weaken the
            // other filters; the keyword is a substring match on user name, real name or contact.
            wrapper.and(w -> w.like(HsSysUser::getUserName, keyword).or()
                    .like(HsSysUser::getRealName, keyword).or()
                    .like(HsSysUser::getContact, keyword));
        }
        if (null != queryDTO.getOrganizationId()) {
            List<HsSysOrganization> allOrganizations = hsSysOrganizationMapper.selectList(null);
            // Users are limited to the organization ids that
            // HsSysOrganizationServiceImpl.getChildrenIds gives for the requested id over all
            // organizations.
            wrapper.in(HsSysUser::getOrganizationId, HsSysOrganizationServiceImpl.getChildrenIds(allOrganizations, queryDTO.getOrganizationId()));
        }
        if (null != queryDTO.getStatus()) {
            wrapper.eq(HsSysUser::getStatus, queryDTO.getStatus());
        }
        if (null != queryDTO.getRoleId()) {
            // The role filter first collects the ids of users linked to that role, dropping null
            // ids.
            Set<Integer> userIds = hsSysUserRoleMapper.selectList(new LambdaQueryWrapper<HsSysUserRole>().eq(HsSysUserRole::getRoleId, queryDTO.getRoleId()))
                    .stream().map(HsSysUserRole::getUserId).filter(Objects::nonNull).collect(Collectors.toSet());
            if (CollUtil.isEmpty(userIds)) {
                // Returning null instead of an empty IN lets getPage and getList answer empty
                // without a query.
                return null;
            }
            wrapper.in(HsSysUser::getId, userIds);
        }
        return wrapper.orderByDesc(HsSysUser::getId);
    }

    /**
     * Adds the organization name and the roles, loaded once for the whole list.
     */
    private List<SysUserDTO> toDTOs(List<HsSysUser> users) {
        List<SysUserDTO> result = Lists.newArrayList();
        if (CollUtil.isEmpty(users)) {
            return result;
        }
        Set<Integer> userIds = users.stream().map(HsSysUser::getId).collect(Collectors.toSet());
        // One query loads the role links of every user in the list.
        List<HsSysUserRole> userRoles = hsSysUserRoleMapper.selectList(new LambdaQueryWrapper<HsSysUserRole>().in(HsSysUserRole::getUserId, userIds));
        Set<Integer> roleIds = userRoles.stream().map(HsSysUserRole::getRoleId).filter(Objects::nonNull).collect(Collectors.toSet());
        // With no role ids the batch query is skipped and the map stays empty.
        Map<Integer, HsSysRole> roles = CollUtil.isEmpty(roleIds) ? Maps.newHashMap()
                : hsSysRoleMapper.selectBatchIds(roleIds).stream().collect(Collectors.toMap(HsSysRole::getId, e -> e));
        // The links are grouped by user so each user's roles can be found without scanning all
        // links.
        Map<Integer, List<HsSysUserRole>> rolesOfUser = userRoles.stream().collect(Collectors.groupingBy(HsSysUserRole::getUserId));
        // Organization names are loaded once for all distinct organization ids; users without one
        // are left out.
        Set<Integer> organizationIds = users.stream().map(HsSysUser::getOrganizationId).filter(Objects::nonNull).collect(Collectors.toSet());
        Map<Integer, String> organizationNames = Maps.newHashMap();
        if (CollUtil.isNotEmpty(organizationIds)) {
            hsSysOrganizationMapper.selectBatchIds(organizationIds).forEach(e -> organizationNames.put(e.getId(), e.getName()));
        }
        users.forEach(e -> {
            SysUserDTO sysUserDTO = new SysUserDTO();
            // The password is cleared after the copy so the hash never reaches the DTO; userId
            // mirrors the entity id.
            BeanUtils.copyProperties(e, sysUserDTO);
            sysUserDTO.setUserId(e.getId());
            sysUserDTO.setPassword(null);
            // A user whose organization row is missing gets a null name.
            sysUserDTO.setOrganizationName(organizationNames.get(e.getOrganizationId()));
            List<SysRoleDTO> roleDTOS = Lists.newArrayList();
            // Links to missing roles are dropped, repeats removed and the rest sorted by id; for
            // example, links to roles 5, 2 and 5 plus a deleted 9 give [2, 5].
            rolesOfUser.getOrDefault(e.getId(), Lists.newArrayList()).stream()
                    .map(r -> roles.get(r.getRoleId())).filter(Objects::nonNull).distinct()
                    .sorted((a, b) -> a.getId().compareTo(b.getId()))
                    .forEach(r -> {
                        SysRoleDTO role = new SysRoleDTO();
                        role.setId(r.getId());
                        role.setName(r.getName());
                        roleDTOS.add(role);
                    });
            sysUserDTO.setRoles(roleDTOS);
            result.add(sysUserDTO);
        });
        return result;
    }

    /**
     * A null list gives an empty set; otherwise, null ids and repeats are dropped while the given
     * order is kept.
     */
    private Set<Integer> roleIds(List<SysRoleDTO> roles) {
        if (null == roles) {
            return Sets.newLinkedHashSet();
        }
        return roles.stream().map(SysRoleDTO::getId).filter(Objects::nonNull).collect(Collectors.toCollection(Sets::newLinkedHashSet));
    }

    private void saveRoles(Integer userId, Collection<Integer> roleIds) {
        // One insert per role id; an empty collection writes nothing.
        roleIds.forEach(roleId -> hsSysUserRoleMapper.insert(HsSysUserRole.builder().userId(userId).roleId(roleId).build()));
    }

    /**
     * 用户名唯一
     */
    private void checkUserName(String userName, Integer excludeId) {
        // The name is matched exactly as passed, so callers trim it first.
        LambdaQueryWrapper<HsSysUser> wrapper = new LambdaQueryWrapper<HsSysUser>().eq(HsSysUser::getUserName, userName);
        if (null != excludeId) {
            wrapper.ne(HsSysUser::getId, excludeId);
        }
        if (count(wrapper) > 0) {
            throw new UnifiedException("用户名已存在：" + userName);
        }
    }

    /**
     * 联系方式即短信登录的手机号，不能与他人重复
     */
    private void checkContact(String contact, Integer excludeId) {
        // Blank contacts skip the check, matching how they are stored as null.
        if (StrUtil.isBlank(contact)) {
            return;
        }
        // The trimmed contact is compared, the same form used on save.
        LambdaQueryWrapper<HsSysUser> wrapper = new LambdaQueryWrapper<HsSysUser>().eq(HsSysUser::getContact, contact.trim());
        if (null != excludeId) {
            wrapper.ne(HsSysUser::getId, excludeId);
        }
        if (count(wrapper) > 0) {
            throw new UnifiedException("联系方式已被其他用户使用：" + contact.trim());
        }
    }

    private Integer currentUserId() {
        // The signed-in principal comes from SecurityUtil; with none, the call fails as not signed
        // in.
        HsSysUser user = SecurityUtil.getCurrentUserInfo();
        if (null == user) {
            throw new UnifiedException("未登录");
        }
        return user.getId();
    }
}
