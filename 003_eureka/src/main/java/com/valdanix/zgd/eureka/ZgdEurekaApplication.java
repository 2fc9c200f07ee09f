/*
 * Boots a Spring Boot application that runs a Eureka service registry server and also enables its
 * Eureka client.
 */
package com.valdanix.zgd.eureka;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.netflix.eureka.EnableEurekaClient;
import org.springframework.cloud.netflix.eureka.server.EnableEurekaServer;

@EnableEurekaServer
@SpringBootApplication
@EnableEurekaClient
public class ZgdEurekaApplication {

    public static void main(String[] args) {
        // Arguments go to Spring, so properties can be overridden at launch.
        SpringApplication.run(ZgdEurekaApplication.class, args);
    }
}
