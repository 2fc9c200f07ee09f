/*
 * Drives events through the HTTP endpoints with two mocked sessions, one user in the
 * command-centre organization and one in a dispose unit made for each test, and checks the JSON
 * each call returns. The @BeforeEach method fills the shared fields (sessions, user ids, occur
 * second) that every helper and test reads. The helpers chain in a fixed order: event builds a
 * body, report posts it and finds the new id through selfPage, toDeal or currentStep find the id
 * of the pending step, deal posts one transition and asserts code 200, and count reads one bucket
 * of a chart. Each query passes start and end from at(0) and at(1), so only the event of the
 * running test falls in the window.
 */
package com.valdanix.zgd.basic.event;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.fasterxml.jackson.databind.JsonNode;
import com.valdanix.zgd.basic.BasicServiceTest;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysOrganization;
import com.valdanix.zgd.basic.service.sys.HsSysOrganizationService;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/**
 * An event reported through /hsEvent and dealt through its process steps: command centre appoints a
 * dispose unit, the unit appoints a person, the person handles it, the reporter evaluates, the
 * command centre closes it. Each event gets its own occur time (a random second in 1990), so the
 * statistics can be asked for exactly that second.
 */
class HsEventFlowTest extends BasicServiceTest {

    /**
     * Used directly, outside the HTTP layer, to find or create organizations before any user can
     * be added to them.
     */
    @Autowired
    private HsSysOrganizationService organizationService;

    /**
     * Reset before each test: a session of a user in the command centre, who is also the reporter
     * of every event built by event().
     */
    private MockHttpSession center;
    /**
     * Session of a user in the dispose unit made for the running test.
     */
    private MockHttpSession dispose;
    private int centerUserId;
    private int disposeUserId;
    /**
     * The occur time put on every event of the running test, and the start of the query window
     * that at() builds.
     */
    private LocalDateTime occur;

    @BeforeEach
    void organizationsAndUsers() throws Exception {
        // 指挥中心 is looked up as the only active unit of type 0; make it once, shared by all tests
        HsSysOrganization cc = commandCenter();
        // A new unit of type 3 for each test, so the to-do lists of the dispose user hold only
        // events of this test; the nanoTime suffix keeps names apart across runs.
        HsSysOrganization unit = HsSysOrganization.builder().name("ev-dispose-" + System.nanoTime()).type(3).status(1).build();
        organizationService.save(unit);
        // addUser returns only the id, so the user name needed for login is read back with
        // userName before logging in.
        centerUserId = addUser("evc", cc.getId());
        disposeUserId = addUser("evd", unit.getId());
        // Logs in with the same password that addUser sets.
        center = login(userName(centerUserId), "Pwd@12345");
        dispose = login(userName(disposeUserId), "Pwd@12345");
        // 360 * 86400 = 31,104,000 seconds, so the offset lands in the first 360 days of 1990; an
        // offset of 86,401 gives 1990-01-02T00:00:01. Tests or runs that share the database seldom
        // draw the same second.
        occur = LocalDateTime.of(1990, 1, 1, 0, 0).plusSeconds(ThreadLocalRandom.current().nextInt(360 * 86400));
    }

    @Test
    void reportedEventIsListedDealtToTheEndAndCounted() throws Exception {
        // publish 1 submits the event at once, so it goes straight into the first processing step.
        int id = report(center, 1);

        JsonNode page = call(get("/hsEvent/page").session(center).param("current", "1").param("size", "10")
                .param("start", at(0)).param("end", at(1)));
        assertThat(page.at("/data/total").asInt()).isEqualTo(1);
        assertThat(page.at("/data/records/0/id").asInt()).isEqualTo(id);
        // Right after submission the event is expected to be in status 处置中, with types 1, 2 and 4
        // on offer to the command centre.
        assertThat(page.at("/data/records/0/statusName").asText()).isEqualTo("处置中");
        assertThat(page.at("/data/records/0/availableTypes").asText()).isEqualTo("1,2,4");
        // The reporter is the command-centre user because event() puts centerUserId in reporterId.
        assertThat(page.at("/data/records/0/reporter/id").asInt()).isEqualTo(centerUserId);
        // The seeded admin is in the command centre too.
        assertThat(call(get("/hsEvent/page").session(admin()).param("current", "1").param("size", "10")
                .param("start", at(0)).param("end", at(1))).at("/data/records/0/id").asInt()).isEqualTo(id);

        // The list endpoint also returns the targets, whose code event() built as "WS-" plus the
        // event name.
        JsonNode list = call(get("/hsEvent/list").session(center).param("start", at(0)).param("end", at(1)));
        assertThat(list.at("/data/0/id").asInt()).isEqualTo(id);
        assertThat(list.at("/data/0/targets/0/targetCode").asText()).isEqualTo("WS-" + list.at("/data/0/name").asText());

        // command centre -> dispose unit
        JsonNode todo = toDeal(center, id);
        // Type 2 hands the step to the dispose user with a time limit far in the future; the step
        // id is read from the to-do record, since each deal opens a new step.
        deal(center, todo.get("toProcessId").asInt(), id, 2, Map.of("userId", disposeUserId, "timeLimit", "2099-01-01T00:00:00"));
        // dispose unit -> person, person handles
        deal(dispose, toDeal(dispose, id).get("toProcessId").asInt(), id, 3, Map.of("userId", disposeUserId, "timeLimit", "2099-01-01T00:00:00"));
        deal(dispose, toDeal(dispose, id).get("toProcessId").asInt(), id, 6, Map.of("fileId", "1"));
        // reporter evaluates (passes), command centre closes
        deal(center, currentStep(id), id, 7, Map.of("isPass", "1"));
        deal(center, currentStep(id), id, 10, Map.of());

        JsonNode detail = call(get("/hsEvent/" + id).session(center));
        // Status 2 after closing is the same bucket that statusCount is checked for further down.
        assertThat(detail.at("/data/status").asInt()).isEqualTo(2);
        // The /0 and /1 sub-resources are expected to return 2 and 4 process records, the first
        // holding types 6 and 10 in that order.
        JsonNode result = call(get("/hsEvent/" + id + "/0").session(center));
        assertThat(result.get("data").size()).isEqualTo(2);
        assertThat(result.at("/data/0/processType").asInt()).isEqualTo(6);
        assertThat(result.at("/data/1/processType").asInt()).isEqualTo(10);
        assertThat(call(get("/hsEvent/" + id + "/1").session(center)).get("data").size()).isEqualTo(4);
        // Six process rows are expected for this event after the five deals above.
        assertThat(call(get("/hsEventProcess/getEventProcessList").session(center).param("eventId", String.valueOf(id))).get("data").size())
                .isEqualTo(6);

        // eventProcessStatus 1 asks for steps the dispose user has already dealt; the record must
        // carry a deal time.
        JsonNode done = call(get("/hsEvent/selfPage").session(dispose).param("current", "1").param("size", "10")
                .param("eventProcessStatus", "1").param("start", at(0)).param("end", at(1)));
        assertThat(done.at("/data/total").asInt()).isEqualTo(1);
        assertThat(done.at("/data/records/0/dealTime").isNull()).isFalse();

        // Each bucket matches a field set in event(): status 2 after closing, level 1, sourceType
        // 3, type 0.
        assertThat(count("/hsEvent/statusCount", 2)).isEqualTo(1);
        assertThat(count("/hsEvent/levelCount", 1)).isEqualTo(1);
        assertThat(count("/hsEvent/sourceCount", 3)).isEqualTo(1);
        assertThat(count("/hsEvent/typeCount", 0)).isEqualTo(1);
        assertThat(count("/hsEvent/dealCount", 0)).isEqualTo(1);
        // The window is one second wide, so the first point of the trend holds only this event.
        JsonNode trend = call(get("/hsEvent/numTrend").session(center).param("start", at(0)).param("end", at(1)));
        assertThat(trend.at("/data/count/0").asInt()).isEqualTo(1);
        JsonNode byDay = call(get("/hsEvent/levelCountByDay").session(center).param("start", at(0)).param("end", at(1)));
        // A level 1 event is expected to count as urgent and not as general.
        assertThat(byDay.at("/data/urgentNums/0").asInt()).isEqualTo(1);
        assertThat(byDay.at("/data/generalNums/0").asInt()).isEqualTo(0);
    }

    @Test
    void draftIsOnlyTheReportersUntilSubmitted() throws Exception {
        // publish 0 saves a draft that only the reporter's selfPage shows with eventStatus 0.
        int id = report(center, 0);
        JsonNode drafts = call(get("/hsEvent/selfPage").session(center).param("current", "1").param("size", "10")
                .param("eventStatus", "0").param("start", at(0)).param("end", at(1)));
        assertThat(drafts.at("/data/records/0/id").asInt()).isEqualTo(id);
        // The dispose user sees nothing in the window, and the draft is not counted in status 1.
        assertThat(call(get("/hsEvent/page").session(dispose).param("current", "1").param("size", "10")
                .param("start", at(0)).param("end", at(1))).at("/data/total").asInt()).isZero();
        assertThat(count("/hsEvent/statusCount", 1)).isZero();

        // A PUT with no body submits the draft; after it the event counts in status 1 and offers
        // the same types as one reported with publish 1.
        assertThat(call(put("/hsEvent/" + id).session(center))
                .get("code").asInt()).isEqualTo(200);
        assertThat(count("/hsEvent/statusCount", 1)).isEqualTo(1);
        assertThat(toDeal(center, id).get("availableTypes").asText()).isEqualTo("1,2,4");
    }

    @Test
    void cancelNeedsAReasonAndRevokesTheEvent() throws Exception {
        // The remark is the cancel reason: without it the call comes back with code 0 and the
        // message asserted next.
        int id = report(center, 1);
        int step = toDeal(center, id).get("toProcessId").asInt();
        JsonNode noReason = call(post("/hsEvent/deal").session(center).contentType(MediaType.APPLICATION_JSON)
                .content(objectMapper.writeValueAsString(Map.of("id", step, "eventId", id, "type", 1))));
        assertThat(noReason.get("code").asInt()).isZero();
        assertThat(noReason.get("message").asText()).isEqualTo("撤销原因不能为空!");
        // a type the step does not offer is refused
        JsonNode wrongType = call(post("/hsEvent/deal").session(center).contentType(MediaType.APPLICATION_JSON)
                .content(objectMapper.writeValueAsString(Map.of("id", step, "eventId", id, "type", 6, "remark", "x"))));
        assertThat(wrongType.get("message").asText()).isEqualTo("处理类型错误");

        // deal always adds a remark ("步骤1"), so this cancel passes and the event moves to status
        // 3.
        deal(center, step, id, 1, Map.of());
        assertThat(count("/hsEvent/statusCount", 3)).isEqualTo(1);
        // the step is done: dealing it again is refused
        JsonNode again = call(post("/hsEvent/deal").session(center).contentType(MediaType.APPLICATION_JSON)
                .content(objectMapper.writeValueAsString(Map.of("id", step, "eventId", id, "type", 1, "remark", "x"))));
        assertThat(again.get("code").asInt()).isZero();
    }

    @Test
    void eventWithoutTargetsIsSaved() throws Exception {
        // event() returns a mutable HashMap, so the targets key can be removed before posting.
        Map<String, Object> body = event(1);
        body.remove("targets");
        JsonNode saved = call(post("/hsEvent/addOrUpdate").session(center).contentType(MediaType.APPLICATION_JSON)
                .content(objectMapper.writeValueAsString(body)));
        assertThat(saved.get("code").asInt()).isEqualTo(200);
        assertThat(count("/hsEvent/statusCount", 1)).isEqualTo(1);
    }

    /**
     * Locked on the class so that two tests running in one JVM do not both create a command
     * centre; the query asks for type 0, status 1 and no parent, and takes the first match.
     */
    private HsSysOrganization commandCenter() {
        synchronized (HsEventFlowTest.class) {
            LambdaQueryWrapper<HsSysOrganization> q = new LambdaQueryWrapper<HsSysOrganization>()
                    .eq(HsSysOrganization::getType, 0).eq(HsSysOrganization::getStatus, 1).isNull(HsSysOrganization::getParentId);
            List<HsSysOrganization> found = organizationService.list(q);
            if (!found.isEmpty()) {
                return found.get(0);
            }
            // Saved with no parent id, so the next call finds it through the same query.
            HsSysOrganization cc = HsSysOrganization.builder().name("指挥中心").type(0).status(1).build();
            organizationService.save(cc);
            return cc;
        }
    }

    /**
     * Creates a user with role id 1 through the admin session and asserts code 200, then finds the
     * id by keyword search; taking the first hit relies on the nanoTime name being unique.
     */
    private int addUser(String prefix, int organizationId) throws Exception {
        String name = prefix + System.nanoTime();
        Map<String, Object> user = new HashMap<>();
        user.put("userName", name);
        user.put("password", "Pwd@12345");
        user.put("realName", name);
        user.put("organizationId", organizationId);
        user.put("roles", List.of(Map.of("id", 1)));
        assertThat(call(post("/hsSysUser/addOrUpdate").session(admin()).contentType(MediaType.APPLICATION_JSON)
                .content(objectMapper.writeValueAsString(user))).get("code").asInt()).isEqualTo(200);
        JsonNode found = call(get("/hsSysUser/list").session(admin()).param("keyword", name));
        return found.at("/data/0/id").asInt();
    }

    private String userName(int id) throws Exception {
        return call(get("/hsSysUser/" + id).session(admin())).at("/data/userName").asText();
    }

    /**
     * Builds a fresh mutable body with a unique name and the test's occur time in ISO form (with a
     * "T"), while at() formats query bounds with a space.
     */
    private Map<String, Object> event(int publish) {
        Map<String, Object> body = new HashMap<>();
        body.put("name", "ev-" + System.nanoTime());
        body.put("type", 0);
        body.put("level", 1);
        body.put("sourceType", 3);
        body.put("targetType", 0);
        body.put("content", "管道堵塞");
        body.put("address", "测试路");
        body.put("reporterId", centerUserId);
        body.put("occurTime", occur.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        body.put("publishStatus", publish);
        body.put("targets", List.of(Map.of("targetCode", "WS-" + body.get("name"), "targetName", "管线")));
        return body;
    }

    /**
     * After posting, the event is found in the reporter's own page with eventStatus matching
     * publish (1 or 0) and eventProcessStatus 0; the one-second window and the name check make the
     * first record this event.
     */
    private int report(MockHttpSession s, int publish) throws Exception {
        Map<String, Object> body = event(publish);
        assertThat(call(post("/hsEvent/addOrUpdate").session(s).contentType(MediaType.APPLICATION_JSON)
                .content(objectMapper.writeValueAsString(body))).get("code").asInt()).isEqualTo(200);
        JsonNode found = call(get("/hsEvent/selfPage").session(s).param("current", "1").param("size", "10")
                .param("eventStatus", publish == 1 ? "1" : "0").param("eventProcessStatus", "0")
                .param("start", at(0)).param("end", at(1)));
        assertThat(found.at("/data/records/0/name").asText()).isEqualTo(body.get("name"));
        return found.at("/data/records/0/id").asInt();
    }

    /**
     * Scans up to 50 pending records of the session for the event and fails with the whole page if
     * it is missing, so a step handed to the wrong user shows up here.
     */
    private JsonNode toDeal(MockHttpSession s, int id) throws Exception {
        JsonNode todo = call(get("/hsEvent/selfPage").session(s).param("current", "1").param("size", "50")
                .param("eventProcessStatus", "0").param("start", at(0)).param("end", at(1)));
        for (JsonNode e : todo.at("/data/records")) {
            if (e.get("id").asInt() == id) {
                return e;
            }
        }
        throw new AssertionError("event " + id + " not to deal: " + todo);
    }

    private int currentStep(int id) throws Exception {
        return call(get("/hsEvent/" + id).session(center)).at("/data/toProcessId").asInt();
    }

    private void deal(MockHttpSession s, int step, int id, int type, Map<String, Object> extra) throws Exception {
        // Copied into a HashMap because callers pass immutable Map.of values; id is the step id
        // and eventId the event.
        Map<String, Object> body = new HashMap<>(extra);
        body.put("id", step);
        body.put("eventId", id);
        body.put("type", type);
        body.put("remark", "步骤" + type);
        JsonNode answer = call(post("/hsEvent/deal").session(s).contentType(MediaType.APPLICATION_JSON)
                .content(objectMapper.writeValueAsString(body)));
        assertThat(answer.get("code").asInt()).as("deal %s: %s", type, answer).isEqualTo(200);
    }

    /** num of the chart entry of the given type, for this test's second */
    private int count(String url, int type) throws Exception {
        // A missing type fails the test rather than giving 0; for example
        // count("/hsEvent/statusCount", 2) returns the num of the entry whose type is 2.
        JsonNode chart = call(get(url).session(center).param("start", at(0)).param("end", at(1)));
        for (JsonNode e : chart.get("data")) {
            if (e.get("type").asInt() == type) {
                return e.get("num").asInt();
            }
        }
        throw new AssertionError("no type " + type + " in " + chart);
    }

    /**
     * With occur 1990-01-02T00:00, at(0) gives "1990-01-02 00:00:00" and at(1) gives "1990-01-02
     * 00:00:01".
     */
    private String at(int plusSeconds) {
        return occur.plusSeconds(plusSeconds).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
