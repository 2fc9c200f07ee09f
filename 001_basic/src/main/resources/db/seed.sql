-- Least data sign-in needs, loaded after schema.sql (which recreates the tables):
-- one administrator (admin / Admin@123, BCrypt cost 10), its role, the user-role link,
-- one web and one app resource whose route /** matches every request URI, and the links
-- granting both to the role.
-- Also the organisation admin belongs to (the command centre; imports and the event pages need
-- one), and the typical dry season (configure DXHJ) that flow analysis takes its baseline from.

SET NAMES utf8mb4;

-- 组织机构：指挥中心（类型 0）
INSERT INTO `sys_organization` (`id`, `parent_id`, `name`, `type`, `status`) VALUES (1, NULL, '指挥中心', 0, 1);

-- 管理员，联系方式即手机号
INSERT INTO `sys_user` (`id`, `user_name`, `password`, `real_name`, `contact`, `organization_id`, `status`, `error_times`, `is_locked`, `lock_time`, `create_time`, `update_time`)
VALUES (1, 'admin', '$2a$10$UFlnGI1UdeRh/6oCgmwFXONucjjgwEOVvWRGrEi260gZF9snMUIZG', '系统管理员', '13800000000', 1, 1, 0, 0, NULL, NOW(), NOW());

-- 角色
INSERT INTO `sys_role` (`id`, `name`) VALUES (1, '系统管理员');

-- 用户角色关联
INSERT INTO `sys_user_role` (`id`, `user_id`, `role_id`) VALUES (1, 1, 1);

-- 资源：类型 1 web端、2 app端，路由 /** 匹配全部接口
INSERT INTO `sys_resource` (`id`, `parent_id`, `name`, `route`, `type`) VALUES (1, NULL, '全部web资源', '/**', 1);
INSERT INTO `sys_resource` (`id`, `parent_id`, `name`, `route`, `type`) VALUES (2, NULL, '全部app资源', '/**', 2);

-- 角色资源关联
INSERT INTO `sys_role_resource` (`id`, `role_id`, `resource_id`) VALUES (1, 1, 1);
INSERT INTO `sys_role_resource` (`id`, `role_id`, `resource_id`) VALUES (2, 1, 2);

-- 典型旱季时段（毫秒时间戳），/intFlow/updateHtime 修改
INSERT INTO `configure` (`id`, `code`, `start_time_long`, `end_time_long`)
VALUES (1, 'DXHJ', UNIX_TIMESTAMP('2024-01-01 00:00:00') * 1000, UNIX_TIMESTAMP('2024-01-31 00:00:00') * 1000);
