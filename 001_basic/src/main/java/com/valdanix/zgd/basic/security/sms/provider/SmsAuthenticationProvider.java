/*
 * Authenticates SMS logins. Spring Security asks supports first, and only then calls authenticate.
 * authenticate turns an incoming SmsAuthenticationToken that carries a mobile number into a new
 * token holding the loaded user and that user's authorities.
 */
package com.valdanix.zgd.basic.security.sms.provider;

import com.valdanix.zgd.basic.security.sms.authentication.SmsAuthenticationToken;
import com.valdanix.zgd.basic.security.userdetails.UserDetailsServiceExpansion;

import lombok.Data;

import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UserDetails;

@Data
public class SmsAuthenticationProvider implements AuthenticationProvider {
    /**
     * Must be set through the Lombok-generated setter before authenticate runs, because it is what
     * resolves the mobile number to a user.
     */
    private UserDetailsServiceExpansion userDetailsService;

    @Override
    public Authentication authenticate(Authentication authentication) throws AuthenticationException {
        SmsAuthenticationToken authenticationToken = (SmsAuthenticationToken) authentication;
        // The incoming principal is cast to String, so the token must carry the mobile number as
        // its principal.
        UserDetails user = userDetailsService.loadUserByUsernameMobile((String) authenticationToken.getPrincipal());

        SmsAuthenticationToken authenticationResult = new SmsAuthenticationToken(user, user.getAuthorities());
        // Carries the request token's details over to the result token.
        authenticationResult.setDetails(authenticationToken.getDetails());

        return authenticationResult;
    }

    @Override
    public boolean supports(Class<?> authentication) {

        return SmsAuthenticationToken.class.isAssignableFrom(authentication);
    }
}
