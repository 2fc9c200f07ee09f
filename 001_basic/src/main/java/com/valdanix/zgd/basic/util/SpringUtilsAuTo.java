/*
 * Spring hands its context to this component once at startup, and the static field then lets
 * getBean reach beans from code Spring did not create.
 */
package com.valdanix.zgd.basic.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 从Spring容器中获取bean，供不由Spring创建的对象（如MQTT消息处理线程）使用
 */
@Component
public class SpringUtilsAuTo implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        SpringUtilsAuTo.applicationContext = context;
    }

    /**
     * 按类型获取bean。容器尚未就绪时抛出IllegalStateException
     */
    public static <T> T getBean(Class<T> clazz) {
        if (applicationContext == null) {
            throw new IllegalStateException("Spring容器尚未初始化");
        }
        // Spring throws here if no bean, or more than one, matches the type.
        return applicationContext.getBean(clazz);
    }
}
