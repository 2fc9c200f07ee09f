/*
 * Drives task and execute-record flows from end to end. Tasks are created and edited through
 * HsTaskService, while users, districts and execute records go through MockMvc calls made in the
 * admin session or in the executor's own session. Each test derives its names from a
 * System.nanoTime tag, so rows from other runs don't match its queries. The main flow must keep
 * its order: the task needs the user and district ids, start yields the record id that pointUpload
 * and end need, and the statistics are read only after end. The idle test moves a record's times
 * back and then runs InspectCheckJob directly.
 */
package com.valdanix.zgd.basic.maintain;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.fasterxml.jackson.databind.JsonNode;
import com.valdanix.zgd.basic.BasicServiceTest;
import com.valdanix.zgd.basic.api.dto.response.maintain.TaskDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.TaskTargetDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysUserDTO;
import com.valdanix.zgd.basic.dao.entity.HsDistrict;
import com.valdanix.zgd.basic.dao.entity.maintain.HsTaskExecuteRecord;
import com.valdanix.zgd.basic.dao.entity.maintain.HsTask;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysOrganization;
import com.valdanix.zgd.basic.job.maintain.InspectCheckJob;
import com.valdanix.zgd.basic.service.HsDistrictService;
import com.valdanix.zgd.basic.service.maintain.HsTaskExecuteRecordService;
import com.valdanix.zgd.basic.service.maintain.HsTaskService;
import com.valdanix.zgd.basic.service.sys.HsSysOrganizationService;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * A daily inspection task (made through the service: there is no task endpoint) with an executor
 * and a road target; the executor starts and ends an execute record in a district of its own, and
 * the /hsTaskExecuteRecord statistics count it. Queries are narrowed to the executor (userId) or
 * the district, so other rows in the shared database don't count.
 */
class HsTaskTest extends BasicServiceTest {

    /**
     * Formats the start and end query parameters that the statistics endpoints receive.
     */
    private static final DateTimeFormatter F = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Autowired
    private HsTaskService taskService;
    @Autowired
    private HsSysOrganizationService organizationService;
    @Autowired
    private HsDistrictService districtService;
    @Autowired
    private HsTaskExecuteRecordService recordService;
    /**
     * Invoked directly so the idle check runs right after the record's times have been moved back.
     */
    @Autowired
    private InspectCheckJob inspectCheckJob;

    @Test
    void executorStartsAndEndsARecordThatTheStatisticsCount() throws Exception {
        // The tag names the organization, user, login, district and task, and every later query
        // filters on it.
        String tag = "tk" + System.nanoTime();
        HsSysOrganization org = HsSysOrganization.builder().name(tag + "-org").type(1).status(1).build();
        organizationService.save(org);
        // addUser sets the password Pwd@12345, which the login must match. The user joins the new
        // organization so that countByOrgRank can rank it by the -org name.
        int userId = addUser(tag, org.getId());
        MockHttpSession executor = login(tag, "Pwd@12345");
        // The district is named exactly the tag, which is why districtName and countByDistrict are
        // later compared with tag and no suffix.
        int districtId = district(tag);

        TaskDTO task = new TaskDTO();
        task.setName(tag);
        // Type 0 is accepted by addOrUpdate, unlike type 9 in
        // unknownTaskTypeIsRefusedAndNothingIsKept.
        task.setType(0);
        task.setStatus(1);
        task.setExecutor(List.of(new SysUserDTO().setId(userId).setRealName(tag)));
        TaskTargetDTO target = new TaskTargetDTO();
        // The road target holds the new district id, and the start call sends the same id as
        // targetId.
        target.setTargetId(districtId);
        target.setTargetName(tag + "-road");
        target.setTargetType(0);
        task.setTarget(List.of(target));
        assertThat(taskService.addOrUpdate(task)).isTrue();
        // addOrUpdate returns only a boolean, so the new id is looked up by the unique name.
        int taskId = taskService.getOne(new LambdaQueryWrapper<HsTask>().eq(HsTask::getName, tag)).getId();
        TaskDTO detail = taskService.getDetail(taskId);
        assertThat(detail.getExecutor()).extracting(SysUserDTO::getId).containsExactly(userId);
        assertThat(detail.getTarget()).extracting(TaskTargetDTO::getTargetName).containsExactly(tag + "-road");

        // The window opens five minutes before start and closes five minutes after end, so the
        // single record falls inside it.
        String from = LocalDateTime.now().minusMinutes(5).format(F);
        JsonNode started = call(json(post("/hsTaskExecuteRecord/start"), executor,
                Map.of("taskId", taskId, "type", 0, "targetId", districtId, "longitude", 120.1, "latitude", 30.2)));
        // The start answer's data field is the new record's id.
        int recordId = started.get("data").asInt();
        // isTaskExecute answers 1 here because the record has been started and not yet ended.
        assertThat(call(get("/hsTaskExecuteRecord/isTaskExecute").session(executor).param("userId", String.valueOf(userId)))
                .get("data").asInt()).isEqualTo(1);
        call(json(post("/hsTaskExecuteRecord/pointUpload"), executor,
                Map.of("recordId", recordId, "longitude", 120.11, "latitude", 30.21, "distance", 800)));
        // The end distance 1500 is reported below as 1.5, a factor of 1000. The 800 sent with
        // pointUpload does not add to it.
        JsonNode ended = call(json(post("/hsTaskExecuteRecord/end"), executor,
                Map.of("recordId", recordId, "longitude", 120.12, "latitude", 30.22, "distance", 1500, "executeResult", "正常")));
        assertThat(ended.get("data").asBoolean()).isTrue();
        String to = LocalDateTime.now().plusMinutes(5).format(F);

        JsonNode record = call(get("/hsTaskExecuteRecord/" + recordId).session(executor));
        assertThat(record.at("/data/taskName").asText()).isEqualTo(tag);
        assertThat(record.at("/data/status").asInt()).isEqualTo(1);
        assertThat(record.at("/data/distance").asDouble()).isEqualTo(1.5);
        // Three track points: start, the single pointUpload and end, each with its own
        // coordinates.
        assertThat(record.at("/data/trackArray")).hasSize(3);
        assertThat(record.at("/data/executor/id").asInt()).isEqualTo(userId);
        // districtName comes from the targetId sent on start, which is the new district named tag.
        assertThat(record.at("/data/districtName").asText()).isEqualTo(tag);
        JsonNode districtRecords = call(get("/hsDistrict/getDistrictTaskRecord").session(executor).param("keyWord", tag));
        // keyWord=tag narrows the district list to this test's district, so index 0 holds its
        // record.
        assertThat(districtRecords.at("/data/0/statusName").asText()).isEqualTo("已结束");

        // userId limits each statistics query to this executor, so counts of exactly 1 hold even
        // in a shared database.
        Map<String, String> mine = Map.of("start", from, "end", to, "userId", String.valueOf(userId));
        JsonNode page = call(params(get("/hsTaskExecuteRecord/page").param("current", "1").param("size", "10"), mine).session(executor));
        assertThat(page.at("/data/total").asInt()).isEqualTo(1);
        assertThat(page.at("/data/records/0/code").asText()).startsWith("XC");
        // selfPage takes no userId: the session's user decides which records are listed.
        assertThat(call(get("/hsTaskExecuteRecord/selfPage").session(executor).param("current", "1").param("size", "10"))
                .at("/data/records/0/id").asInt()).isEqualTo(recordId);
        JsonNode inspect = call(params(get("/hsTaskExecuteRecord/inspectList"), mine).session(executor));
        assertThat(inspect.at("/data/endNum").asInt()).isEqualTo(1);

        JsonNode overview = call(params(get("/hsTaskExecuteRecord/count"), mine).session(executor));
        assertThat(overview.at("/data/num").asInt()).isEqualTo(1);
        assertThat(overview.at("/data/distance").asDouble()).isEqualTo(1.5);
        // roadTimesRank ranks by target name, which is the -road name given to the task.
        JsonNode roads = call(params(get("/hsTaskExecuteRecord/roadTimesRank"), mine).session(executor));
        assertThat(roads.at("/data/0/name").asText()).isEqualTo(tag + "-road");
        assertThat(roads.at("/data/0/num").asInt()).isEqualTo(1);
        JsonNode orgs = call(params(get("/hsTaskExecuteRecord/countByOrgRank"), mine).session(executor));
        assertThat(orgs.at("/data/0/name").asText()).isEqualTo(tag + "-org");
        assertThat(orgs.at("/data/0/value").asInt()).isEqualTo(1);
        JsonNode byDay = call(params(get("/hsTaskExecuteRecord/countByDay"), mine).session(executor));
        assertThat(byDay.at("/data/nums/0").asInt()).isEqualTo(1);

        // The district-level statistics filter by districtIdList instead of userId.
        Map<String, String> district = Map.of("start", from, "end", to, "districtIdList", String.valueOf(districtId));
        JsonNode districts = call(params(get("/hsTaskExecuteRecord/countByDistrict"), district).session(executor));
        assertThat(districts.at("/data/districts")).hasSize(1);
        assertThat(districts.at("/data/districts/0").asText()).isEqualTo(tag);
        assertThat(districts.at("/data/nums/0").asInt()).isEqualTo(1);
        JsonNode rank = call(params(get("/hsTaskExecuteRecord/districtDistanceRank"), district).session(executor));
        assertThat(rank.at("/data/0/distance").asDouble()).isEqualTo(1.5);

        // Read straight from the service. The executeOrganization is the name of the executor's
        // organization.
        List<com.valdanix.zgd.basic.api.dto.response.maintain.TaskExecutorRecordDTO> ofTask = taskService.getTaskExecuteRecord(taskId);
        assertThat(ofTask).hasSize(1);
        assertThat(ofTask.get(0).getExecuteOrganization()).isEqualTo(tag + "-org");
    }

    @Test
    void anInspectionStartedIsExecutingAndClosedByTheCheckJobOnceIdle() throws Exception {
        String tag = "tk-idle" + System.nanoTime();
        HsSysOrganization org = HsSysOrganization.builder().name(tag + "-org").type(1).status(1).build();
        organizationService.save(org);
        String userId = String.valueOf(addUser(tag, org.getId()));
        MockHttpSession executor = login(tag, "Pwd@12345");
        // No taskId or targetId is sent, and the start call accepts a type-0 inspection without a
        // task.
        int recordId = call(json(post("/hsTaskExecuteRecord/start"), executor, Map.of("type", 0, "longitude", 120.1, "latitude", 30.2)))
                .get("data").asInt();
        // executingNum counts records that have been started and not ended.
        assertThat(call(get("/hsTaskExecuteRecord/inspectList").session(executor).param("userId", userId))
                .at("/data/executingNum").asInt()).isEqualTo(1);

        // Started 50 minutes ago, last point 40 minutes ago.
        LocalDateTime started = LocalDateTime.now().withNano(0).minusMinutes(50);
        // After the job runs, the asserted duration of 600 is the 10 minutes between startTime and
        // updateTime in seconds, not the time up to now.
        recordService.update(new LambdaUpdateWrapper<HsTaskExecuteRecord>().eq(HsTaskExecuteRecord::getId, recordId)
                .set(HsTaskExecuteRecord::getStartTime, started).set(HsTaskExecuteRecord::getUpdateTime, started.plusMinutes(10)));
        inspectCheckJob.checkInspectActive();

        HsTaskExecuteRecord closed = recordService.getById(recordId);
        assertThat(closed.getStatus()).isEqualTo(1);
        // autoClose 1 tells a job-closed record apart from one ended through the end call.
        assertThat(closed.getAutoClose()).isEqualTo(1);
        assertThat(closed.getDuration()).isEqualTo(600);
        JsonNode inspect = call(get("/hsTaskExecuteRecord/inspectList").session(executor).param("userId", userId));
        // The record moves from executing to ended: executingNum drops to zero and endNum becomes
        // 1.
        assertThat(inspect.at("/data/executingNum").asInt()).isZero();
        assertThat(inspect.at("/data/endNum").asInt()).isEqualTo(1);
    }

    @Test
    void unknownTaskTypeIsRefusedAndNothingIsKept() {
        String tag = "tk-bad" + System.nanoTime();
        TaskDTO task = task(tag, 9, tag);
        // addOrUpdate throws for type 9 with this message, and the count shows that no task row
        // stays behind.
        assertThatThrownBy(() -> taskService.addOrUpdate(task)).hasMessage("类型参数错误");
        assertThat(taskService.count(new LambdaQueryWrapper<HsTask>().eq(HsTask::getName, tag))).isZero();
    }

    @Test
    void editingATaskReplacesItsTargets() {
        String tag = "tk-edit" + System.nanoTime();
        TaskDTO task = task(tag, 0, tag + "-a");
        task.setStatus(1);
        // Uses user id 1 as the executor instead of creating a user.
        task.setExecutor(List.of(new SysUserDTO().setId(1).setRealName("系统管理员")));
        taskService.addOrUpdate(task);
        // Setting the id turns the next addOrUpdate into an edit of the same row.
        task.setId(taskService.getOne(new LambdaQueryWrapper<HsTask>().eq(HsTask::getName, tag)).getId());

        // Renames the only target. The detail must then hold only -b, which shows the -a target
        // was replaced rather than kept beside it.
        task.getTarget().get(0).setTargetName(tag + "-b");
        assertThat(taskService.addOrUpdate(task)).isTrue();
        // There is still one task with this name, so the edit did not insert a second row.
        assertThat(taskService.count(new LambdaQueryWrapper<HsTask>().eq(HsTask::getName, tag))).isEqualTo(1);
        TaskDTO detail = taskService.getDetail(task.getId());
        assertThat(detail.getTarget()).extracting(TaskTargetDTO::getTargetName).containsExactly(tag + "-b");
        assertThat(detail.getExecutor()).extracting(SysUserDTO::getId).containsExactly(1);
    }

    @Test
    void startWithAnUnknownTypeIsRefused() throws Exception {
        JsonNode answer = call(json(post("/hsTaskExecuteRecord/start"), admin(),
                Map.of("type", 7, "longitude", 120.1, "latitude", 30.2)));
        // The refusal is read from the JSON body, where code 0 and the message mark it.
        assertThat(answer.get("code").asInt()).isZero();
        assertThat(answer.get("message").asText()).isEqualTo("任务执行类型错误");
    }

    /**
     * Builds a task with one target and no executor or status. Callers fill those in where they
     * need them.
     */
    private static TaskDTO task(String name, int type, String targetName) {
        TaskDTO task = new TaskDTO();
        task.setName(name);
        task.setType(type);
        TaskTargetDTO target = new TaskTargetDTO();
        target.setTargetName(targetName);
        task.setTarget(List.of(target));
        return task;
    }

    /**
     * Creates the district as admin and checks only the answer code. The id is then read back by
     * the unique name.
     */
    private int district(String name) throws Exception {
        assertThat(call(json(post("/hsDistrict/addOrUpdate"), admin(), Map.of("districtName", name))).get("code").asInt())
                .isEqualTo(200);
        return districtService.getOne(new LambdaQueryWrapper<HsDistrict>().eq(HsDistrict::getDistrictName, name)).getId();
    }

    private int addUser(String name, int organizationId) throws Exception {
        Map<String, Object> user = new HashMap<>();
        user.put("userName", name);
        user.put("password", "Pwd@12345");
        user.put("realName", name);
        user.put("organizationId", organizationId);
        user.put("roles", List.of(Map.of("id", 1)));
        assertThat(call(json(post("/hsSysUser/addOrUpdate"), admin(), user)).get("code").asInt()).isEqualTo(200);
        // The id comes from the user list filtered by keyword=name. Index 0 is taken, relying on
        // the unique name.
        return call(get("/hsSysUser/list").session(admin()).param("keyword", name)).at("/data/0/id").asInt();
    }

    /**
     * Sends the map as a JSON body in the given session, serialized with BasicServiceTest's
     * objectMapper.
     */
    private MockHttpServletRequestBuilder json(MockHttpServletRequestBuilder b, MockHttpSession s, Map<String, ?> body) throws Exception {
        return b.session(s).contentType(MediaType.APPLICATION_JSON).content(objectMapper.writeValueAsString(body));
    }

    /**
     * Adds each entry as a request parameter and returns the same builder so calls can chain.
     */
    private MockHttpServletRequestBuilder params(MockHttpServletRequestBuilder b, Map<String, String> params) {
        params.forEach(b::param);
        return b;
    }
}
