/*
 * Boots the basic Spring Boot service as a Eureka client with @Async execution and @Scheduled jobs
 * enabled. It also supplies the shared TaskScheduler that scheduled jobs run on.
 */
package com.valdanix.zgd.basic;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.cloud.netflix.eureka.EnableEurekaClient;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;
import org.springframework.scheduling.TaskScheduler;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;

/**
 * 基础服务
 */
@EnableAsync
@EnableScheduling
@SpringBootApplication(scanBasePackages = {"com.valdanix.zgd","com.valdanix.zgd.file"},exclude = {
        DataSourceAutoConfiguration.class
})
@EnableEurekaClient
@EnableFeignClients(basePackages = "com.valdanix.zgd.file.api")
public class ZgdBasicApplication {
    // DataSource auto-configuration is excluded, so Spring Boot sets up no database connection
    // here. Feign clients are scanned only under com.valdanix.zgd.file.api.
    public static void main(String[] args) {
        SpringApplication.run(ZgdBasicApplication.class, args);
    }

    @Bean
    public TaskScheduler taskScheduler() {
        ThreadPoolTaskScheduler taskScheduler = new ThreadPoolTaskScheduler();
        // ThreadPoolTaskScheduler's default pool size is 1, where one slow job would hold up every
        // other scheduled job; 50 threads lets up to 50 jobs run at the same moment.
        taskScheduler.setPoolSize(50);
        return taskScheduler;
    }
}
