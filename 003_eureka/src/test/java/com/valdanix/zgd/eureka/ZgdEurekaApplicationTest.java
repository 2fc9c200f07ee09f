package com.valdanix.zgd.eureka;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.ResponseEntity;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ZgdEurekaApplicationTest {

    @Autowired
    private TestRestTemplate rest;

    @Test
    void registryServesDashboardAndHoldsNoSelfRegistration() {
        ResponseEntity<String> dashboard = rest.getForEntity("/", String.class);
        assertThat(dashboard.getStatusCodeValue()).isEqualTo(200);
        assertThat(dashboard.getBody()).contains("Instances currently registered with Eureka");

        ResponseEntity<String> apps = rest.getForEntity("/eureka/apps", String.class);
        assertThat(apps.getStatusCodeValue()).isEqualTo(200);
        assertThat(apps.getBody()).doesNotContain("ZGD-EUREKA");
    }
}
