/*
 * Supplies a message source so Spring Security's error messages resolve from its Chinese bundle.
 */
package com.valdanix.zgd.basic.security.config;

import java.util.Locale;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.support.ReloadableResourceBundleMessageSource;

/**
 * @Description 配置中文错误信息提示
 */
@Configuration
public class MessageSourceConfig {

    @Bean
    public  ReloadableResourceBundleMessageSource messageSource() {
        // Changes the JVM-wide default locale while this bean is built, so lookups with no
        // explicit locale use the Chinese bundle.
        Locale.setDefault(Locale.CHINA);
        ReloadableResourceBundleMessageSource messageSource = new ReloadableResourceBundleMessageSource();
        //指定哪个资源包
        messageSource.setBasename("classpath:org/springframework/security/messages_zh_CN");
        return messageSource;
    }
}
