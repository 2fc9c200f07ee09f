package com.valdanix.zgd.basic.outside;

import com.valdanix.zgd.basic.BasicServiceTest;
import com.valdanix.zgd.basic.service.ZgdMonitorService;
import com.valdanix.zgd.basic.service.impl.ZgdMonitorServiceImpl;
import com.valdanix.zgd.basic.util.YsyUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.util.AopTestUtils;

/**
 * The basic service against the real stand-ins of its outside servers (stubs/file-app and
 * stubs/video), run as child JVMs from their built jars on free ports. The ports are picked once per
 * test JVM and the properties below never change, so every subclass shares one Spring context; each
 * subclass starts the stand-ins it needs and {@link #stopStandIns()} ends them.
 * <p>
 * The jars are made by the stand-ins' package phase: a root {@code mvn package}/{@code install}
 * builds them before 001_basic's tests; {@code mvn test -pl 001_basic -am} alone does not (the
 * file and video stand-ins are no dependency of 001_basic, and the test phase makes no jar).
 */
public abstract class OutsideServersTest extends BasicServiceTest {

    static final int FILE_PORT = freePort();
    static final int YSY_PORT = freePort();
    static final int HIK_PORT = freePort();
    static final String FILE_URL = "http://127.0.0.1:" + FILE_PORT;

    /** This run's devices and camera, given to the video stand-in, so the rows they make are ours. */
    static final String RUN = Long.toString(System.nanoTime(), 36).toUpperCase();
    static final String WS_SERIAL = "WS" + RUN;
    static final String WN_SERIAL = "WN" + RUN;
    static final String CAMERA = "hik" + RUN.toLowerCase();

    private static final Path WORK = Paths.get("target", "outside").toAbsolutePath();
    private static final Map<String, Process> RUNNING = new LinkedHashMap<>();

    @DynamicPropertySource
    static void outsideServers(DynamicPropertyRegistry registry) {
        // Eureka is off in the test profile; Feign finds zgd-file-app through the simple discovery.
        registry.add("spring.cloud.discovery.client.simple.instances.zgd-file-app[0].uri", () -> FILE_URL);
        registry.add("File.urlPrefix", () -> FILE_URL);
        registry.add("ysy.host", () -> "http://127.0.0.1:" + YSY_PORT);
        registry.add("Hik.host", () -> "127.0.0.1:" + HIK_PORT);
    }

    @Autowired
    private YsyUtil ysyUtil;
    @Autowired
    private ZgdMonitorService zgdMonitorService;
    @Value("${ysy.host}")
    private String ysyHost;

    /**
     * YsyUtil's host and the artemis SDK's ArtemisConfig are static: a Spring context of another
     * test class made after ours points them elsewhere, so they are pointed back here.
     */
    @BeforeEach
    void pointTheStaticClientsAtTheseStandIns() {
        ysyUtil.setHost(ysyHost);
        ((ZgdMonitorServiceImpl) AopTestUtils.getUltimateTargetObject(zgdMonitorService)).init();
    }

    static void startFileApp() throws Exception {
        start("file-app", "file-app", "zgd-file-app-stub-", FILE_URL + "/files/none", "GET",
                "--server.port=" + FILE_PORT, "--eureka.client.enabled=false",
                "--file-app.storage-dir=" + WORK.resolve("file-app-storage"));
    }

    static void stopFileApp() throws InterruptedException {
        stop("file-app");
    }

    static void startVideo() throws Exception {
        start("video", "video", "zgd-video-stub-", "http://127.0.0.1:" + YSY_PORT + "/api/lapp/token/get", "POST",
                "--server.port=" + HIK_PORT, "--video.http-port=" + YSY_PORT,
                "--video.ysy.live.ezopen=ezopen://open.ys7.com/{serial}/{channel}{hd}.live",
                "--video.ysy.accounts[0].app-key=ws-app-key", "--video.ysy.accounts[0].app-secret=ws-app-secret",
                "--video.ysy.accounts[0].devices[0].device-serial=" + WS_SERIAL,
                "--video.ysy.accounts[0].devices[0].device-name=污水厂进水口" + RUN,
                "--video.ysy.accounts[0].devices[0].device-type=DS-7804N-K1",
                "--video.ysy.accounts[0].devices[0].net-address=127.0.0.1",
                "--video.ysy.accounts[0].devices[0].status=1",
                "--video.ysy.accounts[0].devices[0].channels=2",
                "--video.ysy.accounts[1].app-key=wn-app-key", "--video.ysy.accounts[1].app-secret=wn-app-secret",
                "--video.ysy.accounts[1].devices[0].device-serial=" + WN_SERIAL,
                "--video.ysy.accounts[1].devices[0].device-name=污泥间" + RUN,
                "--video.ysy.accounts[1].devices[0].device-type=CS-C3W",
                "--video.ysy.accounts[1].devices[0].net-address=127.0.0.1",
                "--video.ysy.accounts[1].devices[0].status=0",
                "--video.ysy.accounts[1].devices[0].channels=1",
                "--video.hik.app-key=hik-app-key", "--video.hik.app-secret=hik-app-secret",
                "--video.hik.stream.hls=http://127.0.0.1:83/openUrl/{code}/live.m3u8",
                "--video.hik.cameras[0].camera-index-code=" + CAMERA,
                "--video.hik.cameras[0].camera-name=积水点" + RUN);
    }

    @AfterAll
    static void stopStandIns() throws InterruptedException {
        for (String name : new ArrayList<>(RUNNING.keySet())) {
            stop(name);
        }
    }

    /** GETs an address and answers its body; fails on any status but 200. */
    static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        } finally {
            connection.disconnect();
        }
    }

    private static void start(String name, String module, String jarPrefix, String probe, String method, String... args)
            throws Exception {
        Files.createDirectories(WORK);
        List<String> command = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-Xmx256m", "-XX:TieredStopAtLevel=1", "-jar", jar(module, jarPrefix).toString()));
        command.addAll(List.of(args));
        Path log = WORK.resolve(name + ".log");
        Process process = new ProcessBuilder(command).directory(WORK.toFile()).redirectErrorStream(true)
                .redirectOutput(log.toFile()).start();
        RUNNING.put(name, process);
        long deadline = System.currentTimeMillis() + 90_000;
        while (!answers(probe, method)) {
            if (!process.isAlive() || System.currentTimeMillis() > deadline) {
                stop(name);
                throw new IllegalStateException("stand-in " + name + " did not start; its output:\n"
                        + new String(Files.readAllBytes(log), StandardCharsets.UTF_8));
            }
            Thread.sleep(300);
        }
    }

    private static void stop(String name) throws InterruptedException {
        Process process = RUNNING.remove(name);
        if (process != null) {
            process.destroy();
            if (!process.waitFor(20, TimeUnit.SECONDS)) {
                process.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
            }
        }
    }

    /** The built jar of a stand-in, relative to 001_basic (the tests' working directory). */
    private static Path jar(String module, String prefix) throws IOException {
        Path target = Paths.get("..", "stubs", module, "target").toAbsolutePath().normalize();
        if (Files.isDirectory(target)) {
            try (DirectoryStream<Path> jars = Files.newDirectoryStream(target, prefix + "*.jar")) {
                for (Path jar : jars) {
                    return jar;
                }
            }
        }
        throw new IllegalStateException("no " + prefix + "*.jar in " + target
                + ": build the stand-ins first, e.g. mvn -pl stubs/" + module + " -am package -DskipTests");
    }

    private static boolean answers(String url, String method) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(1000);
            connection.setReadTimeout(2000);
            try {
                return connection.getResponseCode() > 0;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return false;
        }
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
