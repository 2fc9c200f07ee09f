/*
 * Builds the application's RestTemplate from Spring Boot's RestTemplateBuilder, with 30-second
 * timeouts and one extra Jackson converter that will read JSON whatever content type a response
 * declares.
 */
package com.valdanix.zgd.basic.config;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

@Configuration
public class RestTemplateConfig {

    @Bean
    public RestTemplate restTemplate(RestTemplateBuilder restTemplateBuilder) {
        MappingJackson2HttpMessageConverter converter = new MappingJackson2HttpMessageConverter();
        // A plain ObjectMapper is created here instead of the Spring-managed one, so Jackson
        // settings from the Boot configuration do not apply to this converter.
        ObjectMapper objectMapper = new ObjectMapper();
        converter.setObjectMapper(objectMapper);
        List<MediaType> supportedMediaTypes = new ArrayList<>();
        // MediaType.ALL makes the converter accept any declared type, such as text/plain, and
        // still parse the body as JSON.
        supportedMediaTypes.add(MediaType.ALL);
        converter.setSupportedMediaTypes(supportedMediaTypes);
        // Both timeouts are 1000 * 30 = 30000 ms, which is 30 seconds.
        return restTemplateBuilder
                // 设置连接超时时间
                .setConnectTimeout(Duration.ofMillis(1000 * 30))
                // 设置读取超时时间
                .setReadTimeout(Duration.ofMillis(1000 * 30))
                // 自定义消息转换器
                .additionalMessageConverters(converter)
                .build();
    }
}
