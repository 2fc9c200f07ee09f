package com.valdanix.zgd.basic;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * The whole basic service against the local MariaDB (schema and seed loaded), Redis and Mosquitto,
 * signed in as the seeded administrator.
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
public abstract class BasicServiceTest {

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected ObjectMapper objectMapper;

    protected MockHttpSession session;

    /**
     * Signs in by the login form and keeps the session for later calls.
     */
    protected MockHttpSession login(String username, String password) throws Exception {
        MockHttpSession s = new MockHttpSession();
        mvc.perform(post("/login").session(s).param("username", username).param("password", password));
        return s;
    }

    protected MockHttpSession admin() throws Exception {
        if (session == null) {
            session = login("admin", "Admin@123");
        }
        return session;
    }

    /**
     * Runs the request and reads the answer as JSON (a Result: code, message, data).
     */
    protected JsonNode call(RequestBuilder request) throws Exception {
        String body = mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return objectMapper.readTree(body);
    }
}
