/*
 * Checks username/password logins against a BCrypt hash and enforces a lockout, where a third
 * consecutive wrong password locks the account for ten minutes. The user comes from the injected
 * UserDetailsService and is copied into an HsSysUser. Its error count, lock flag and lock time are
 * written back through HsSysUserService.
 */
package com.valdanix.zgd.basic.security.handler;

import com.valdanix.zgd.basic.dao.entity.sys.HsSysUser;
import com.valdanix.zgd.basic.service.sys.HsSysUserService;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.LocalDateTime;
import java.util.Collection;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Component;

@Component
public class LoginAuthenticationProvider implements AuthenticationProvider {

	private static final Logger log = LoggerFactory.getLogger(LoginAuthenticationProvider.class);

	@Resource
	private HsSysUserService userService;

	@Resource
	private UserDetailsService userDetailsService;

	@Resource
	private RedisTemplate redisTemplate;

	// 密码加密
	private BCryptPasswordEncoder passwordEncoder = new BCryptPasswordEncoder();

	@Override
	public Authentication authenticate(final Authentication authentication) throws AuthenticationException {

		String username = authentication.getName();

		String password = (String) authentication.getCredentials();

		UserDetails userDetails = userDetailsService.loadUserByUsername(username);

		HsSysUser sysUser = new HsSysUser();

		if (userDetails != null) {

			// Copies same-named bean properties from the loaded details into the entity; the
			// username is set separately because the entity's property is userName.
			BeanUtils.copyProperties(userDetails, sysUser);

			if (StringUtils.isNotEmpty(userDetails.getUsername())) {
				sysUser.setUserName(userDetails.getUsername());
			}

			String decodeStr = null;

			if (!passwordEncoder.matches(password, sysUser.getPassword())) {

				// Counts this failure: a null or zero stored count gives 1, otherwise the stored
				// count plus one. For example, 2 becomes 3, which triggers the lock below.
				int errTimes = (sysUser.getErrorTimes() == null || sysUser.getErrorTimes().intValue() == 0) ? 1
						: sysUser.getErrorTimes().intValue() + 1;
				if (sysUser.getIsLocked() != null && sysUser.getIsLocked().intValue() == 1) {
					// Elapsed milliseconds since locking, turned into whole minutes by integer
					// division. For example, a lock set 3.5 minutes ago gives 210000 ms, so 3
					// minutes have passed and 7 remain.
					long time = System.currentTimeMillis() - TimeUtils.getTimestampOfDateTime(sysUser.getLockTime());
					long min = (10 - time / (1000 * 60));
					if (min > 0) {
						throw new BadCredentialsException("密码已连续输入错误3次，账户已锁定，请在" + (10 - time / (1000 * 60))
								+ "分钟后登陆");
					} else {
						// The lock window has passed, so this wrong attempt starts a new count of
						// one instead of extending the old one.
						errTimes = 1;
					}

				}

				// 账户已锁定或正常输入错误流程
				HsSysUser user = new HsSysUser();
				user.setId(sysUser.getId());
				if (errTimes < 3) {
					user.setErrorTimes(errTimes);
					user.setIsLocked(0);
					userService.updateById(user);
					throw new BadCredentialsException("密码输入错误，当前错误" + errTimes + "次，剩余" + (3 - errTimes) + "次");
				} else {
					user.setIsLocked(1);
					user.setErrorTimes(errTimes);
					user.setLockTime(LocalDateTime.now());
					userService.updateById(user);
					throw new BadCredentialsException("密码已输入错误3次，账户已锁定，请在10分钟后登陆");
				}
			}

			// Reached only with the right password; a lock that is still running rejects it too,
			// so the lock holds even against correct credentials.
			if (sysUser.getIsLocked() != null && sysUser.getIsLocked().intValue() == 1) {// 判断账户是否锁定
				long time = System.currentTimeMillis() - TimeUtils.getTimestampOfDateTime(sysUser.getLockTime());
				long min = (10 - time / (1000 * 60));
				if (min > 0) {
					throw new BadCredentialsException("账户已锁定，请在" + min + "分钟后登陆");
				}
			}
			// 将密码错误次数清零
			HsSysUser user = new HsSysUser();
			// Success, or an expired lock, clears the counter and the flag on a fresh entity that
			// holds only the id and these fields.
			user.setId(sysUser.getId());
			user.setErrorTimes(0);
			user.setIsLocked(0);
			userService.updateById(user);

		}

		Collection<? extends GrantedAuthority> authorities = sysUser.getAuthorities();

		// The principal is the HsSysUser built above, not the loaded UserDetails;
		// PermissionServiceImpl casts it back to HsSysUser.
		return new UsernamePasswordAuthenticationToken(sysUser, password, authorities);
	}

	@Override
	public boolean supports(final Class<?> aClass) {
		// This provider handles only plain username/password tokens and their subclasses.
		return UsernamePasswordAuthenticationToken.class.isAssignableFrom(aClass);
	}
}
