/*
 * Fallback user source that ignores the given username or mobile and always returns the same
 * single user with one authority. Its password encoder must be set before use, because each call
 * encodes the fixed password anew.
 */
package com.valdanix.zgd.basic.security.permission;

import com.valdanix.zgd.basic.security.userdetails.UserDetailsServiceExpansion;

import lombok.Data;

import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.password.PasswordEncoder;

/**
 * 默认用户服务
 */
@Data
public class DefaultUserDetailsService implements UserDetailsServiceExpansion {

    /**
     * Supplied through the Lombok-generated setter; no default is assigned.
     */
    private PasswordEncoder passwordEncoder;

    @Override
    public UserDetails loadUserByUsernameMobile(String mobile) throws UsernameNotFoundException {
        return new User("admin", this.passwordEncoder.encode("1234"), AuthorityUtils.createAuthorityList("admin"));
    }

    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
        return new User("admin", this.passwordEncoder.encode("1234"), AuthorityUtils.createAuthorityList("admin"));
    }
}
