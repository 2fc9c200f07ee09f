/*
 * Builds roles and resources straight through the mappers and the resource service, gives them to
 * fresh users, and checks which URLs each user may open. It also checks what a refusal carries,
 * which resources sign-in answers, and that the sensor receive address works without a session.
 */
package com.valdanix.zgd.basic.security;

import com.fasterxml.jackson.databind.JsonNode;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysResource;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysRole;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysRoleResource;
import com.valdanix.zgd.basic.dao.mapper.sys.HsSysRoleMapper;
import com.valdanix.zgd.basic.dao.mapper.sys.HsSysRoleResourceMapper;
import com.valdanix.zgd.basic.service.sys.HsSysResourceService;

import java.nio.charset.StandardCharsets;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.RequestBuilder;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Every URL needs a resource of one of the user's roles whose route matches it
 * (PermissionServiceImpl over HsSysResourceServiceImpl.getUserResource). There is no endpoint
 * for roles and resources, so they are added through the mappers.
 */
class PermissionTest extends SecurityTestSupport {

    @Resource
    private HsSysRoleMapper hsSysRoleMapper;
    @Resource
    private HsSysResourceService hsSysResourceService;
    @Resource
    private HsSysRoleResourceMapper hsSysRoleResourceMapper;

    /**
     * Links one new role to one new resource with the given route and type, and returns the role
     * id for createUser. Type 1 shows up under webResource and type 2 under appResource in the
     * sign-in answer.
     */
    private int roleWithRoute(String route, Integer type) {
        HsSysRole role = HsSysRole.builder().name("secRole" + System.nanoTime()).build();
        // The insert fills in the generated id on role, which is read when the link row is built.
        hsSysRoleMapper.insert(role);
        HsSysResource resource = HsSysResource.builder().name("secRes" + System.nanoTime()).route(route).type(type).build();
        hsSysResourceService.save(resource);
        hsSysRoleResourceMapper.insert(HsSysRoleResource.builder().roleId(role.getId()).resourceId(resource.getId()).build());
        return role.getId();
    }

    /**
     * Gives the raw response so the HTTP status can be checked alongside the body.
     */
    private MockHttpServletResponse perform(RequestBuilder request) throws Exception {
        return mvc.perform(request).andReturn().getResponse();
    }

    @Test
    void aUserIsRefusedTheUrlsItsRolesLack() throws Exception {
        String user = createUser(null, roleWithRoute("/hsOperateLog/**", 1));
        MockHttpSession s = login(user, PASSWORD);

        assertThat(perform(get("/hsOperateLog/getAllByPage").session(s)).getStatus()).isEqualTo(200);
        MockHttpServletResponse refused = perform(get("/hsSysUser/page").session(s));
        // A refused URL answers HTTP 403 with a body whose code is 0.
        assertThat(refused.getStatus()).isEqualTo(403);
        JsonNode answer = objectMapper.readTree(refused.getContentAsString(StandardCharsets.UTF_8));
        assertThat(answer.get("code").asInt()).isZero();
        assertThat(answer.get("message").asText()).isEqualTo("没有访问权限");
    }

    @Test
    void appResourcesCountAndAUserWithoutRolesIsRefusedEverything() throws Exception {
        // An app resource (type 2) grants its route too, but only that exact route.
        String appUser = createUser(null, roleWithRoute("/hsSysUser/list", 2));
        MockHttpSession app = login(appUser, PASSWORD);
        assertThat(perform(get("/hsSysUser/list").session(app)).getStatus()).isEqualTo(200);
        assertThat(perform(get("/hsSysUser/page").session(app)).getStatus()).isEqualTo(403);

        // No role ids, so the user is saved with an empty roles list.
        String bare = createUser(null);
        JsonNode signedIn = call(get("/hsSysUser/list").session(login(bare, PASSWORD)));
        assertThat(signedIn.get("code").asInt()).isZero();
        assertThat(signedIn.get("message").asText()).isEqualTo("没有访问权限");
    }

    @Test
    void signInAnswersTheUsersResources() throws Exception {
        // Two roles, one per resource type, so each sign-in list gets exactly one route.
        String user = createUser(null, roleWithRoute("/hsOperateLog/**", 1), roleWithRoute("/app/**", 2));
        JsonNode answer = signIn(user, PASSWORD);
        assertThat(answer.at("/data/roles")).hasSize(2);
        assertThat(answer.at("/data/resource/webResource/0/route").asText()).isEqualTo("/hsOperateLog/**");
        assertThat(answer.at("/data/resource/appResource/0/route").asText()).isEqualTo("/app/**");
    }

    @Test
    void theSensorPlatformPushesToItsReceiveAddressWithoutSigningIn() throws Exception {
        String verify = "v" + System.nanoTime();
        // No session at all, yet 200: the GET echoes the verify value back as plain text.
        MockHttpServletResponse handshake = perform(get("/zjutasp/sensor/data/receive").param("verify", verify));
        assertThat(handshake.getStatus()).isEqualTo(200);
        assertThat(handshake.getContentAsString()).isEqualTo(verify);

        // The pushed JSON is answered with the same fields.
        MockHttpServletResponse pushed = perform(post("/zjutasp/sensor/data/receive").contentType(MediaType.APPLICATION_JSON)
                .content("{\"deviceId\":\"" + verify + "\",\"cod\":25.0}"));
        assertThat(pushed.getStatus()).isEqualTo(200);
        JsonNode answer = objectMapper.readTree(pushed.getContentAsString(StandardCharsets.UTF_8));
        assertThat(answer.get("deviceId").asText()).isEqualTo(verify);
        assertThat(answer.get("cod").asDouble()).isEqualTo(25.0);
    }
}
