/*
 * Adds a lookup by mobile number to Spring's UserDetailsService; SmsAuthenticationProvider uses it
 * to resolve SMS logins.
 */
package com.valdanix.zgd.basic.security.userdetails;

import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

public interface UserDetailsServiceExpansion extends UserDetailsService {

    UserDetails loadUserByUsernameMobile(String mobile) throws UsernameNotFoundException;
}
