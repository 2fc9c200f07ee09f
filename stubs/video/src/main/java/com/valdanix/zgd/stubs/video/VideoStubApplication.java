/*
 * STAND-IN for two outside video platforms that are not available here: the Ys7 open platform
 * (YsyController, plain HTTP on video.http-port) and the Hikvision artemis platform
 * (ArtemisController, HTTPS on server.port with the self-signed certificate in
 * video-stub-tls.p12). Both answer from the accounts, devices and cameras in application.yml.
 */
package com.valdanix.zgd.stubs.video;

import org.apache.catalina.connector.Connector;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.web.embedded.tomcat.TomcatServletWebServerFactory;
import org.springframework.boot.web.server.WebServerFactoryCustomizer;
import org.springframework.context.annotation.Bean;

@SpringBootApplication
@EnableConfigurationProperties(VideoProperties.class)
public class VideoStubApplication {

    public static void main(String[] args) {
        SpringApplication.run(VideoStubApplication.class, args);
    }

    /** The main connector is the HTTPS one (server.ssl); this adds the plain HTTP one on the same address. */
    @Bean
    public WebServerFactoryCustomizer<TomcatServletWebServerFactory> httpConnector(VideoProperties properties) {
        return factory -> {
            Connector connector = new Connector(TomcatServletWebServerFactory.DEFAULT_PROTOCOL);
            connector.setPort(properties.getHttpPort());
            if (factory.getAddress() != null) {
                connector.setProperty("address", factory.getAddress().getHostAddress());
            }
            factory.addAdditionalTomcatConnectors(connector);
        };
    }
}
