/*
 * Starts the MQTT connection once at application startup: Spring Boot calls run after the context
 * is ready, ahead of runners with higher order values.
 */
package com.valdanix.zgd.basic.mq;

import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * MQTT接收消息服务
 */
@Component
/**
 * Order注解的作用 指定加载顺序
 */
@Order(1)
public class DeviceMqService implements ApplicationRunner {

    @Override
    public void run(ApplicationArguments args) throws Exception {
        //初始化MQTT连接
        MqttServices.connect(true);
    }
}
