/*
 * Each test gets a fresh AdxServer that answers from the test's temporary folder, and AdTool is
 * initialised on that server's base URL with KEY before the test body runs. The server is stopped
 * after the test. Tests write canned replies with reply() and build encrypted bodies with
 * encrypt(). They pump the main looper with await() until replies handled on other threads have
 * landed, and inspect what the client sent with received(). nextDelay() and slot() help check
 * scheduled work and build request slots.
 */
package com.lannevel.adx;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidAdSlot;
import com.lannevel.stubs.AdxServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Starts the stand-in adx server on a temp folder of replies and inits the adx client on it.
 */
public abstract class AdxTestBase {
    /**
     * Sixteen ASCII characters, which is 16 UTF-8 bytes and so a valid AES-128 key. Both
     * AdTool.init and encrypt() use it, so bodies encrypted here can be read by the client.
     */
    static final String KEY = "0123456789abcdef";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Application app;
    AdxServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The server must be up before init, because init is handed server.baseUrl().
        server = AdxServer.start(folder.getRoot());
        AdTool.init(app, server.baseUrl(), KEY, false, false);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    void reply(String endpoint, String body) throws Exception {
        // Each reply is stored under the endpoint's name in the folder the server was started on.
        // Files.write with no options creates or truncates the file, so a second reply for the
        // same endpoint replaces the first.
        Files.write(new File(folder.getRoot(), endpoint).toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * As the server encrypts: AES/ECB/PKCS5Padding under KEY, Base64.
     */
    static String encrypt(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Runs the main looper until the condition holds (replies arrive on other threads).
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time, not Robolectric's clock. fail() throws, so the loop
        // ends five seconds after the call even if the condition never holds.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Runs the tasks posted to the main looper so that results delivered from worker
            // threads reach their callbacks. The 10 ms sleep gives those threads time to post.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Requests received on an endpoint; for "report", those of one event.
     */
    List<AdxServer.Report> received(String path, String event) {
        List<AdxServer.Report> list = new ArrayList<>();
        for (AdxServer.Report r : server.reports()) {
            // Paths are stored with a leading slash. A null event keeps every request on the path.
            // Otherwise the body must contain "event=<name>"; for example, received("report",
            // "click") keeps the /report requests whose body holds event=click.
            if (r.path.equals("/" + path) && (event == null || r.body.contains("event=" + event))) {
                list.add(r);
            }
        }
        return list;
    }

    static long nextDelay() {
        // Returns a Duration on the uptime clock, or zero when nothing is scheduled.
        long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
        // Zero means nothing is scheduled, so 0 is returned. Otherwise the result is the wait
        // until the next task: a task due at 12000 ms with uptime at 10000 ms gives 2000.
        return next == 0 ? 0 : next - SystemClock.uptimeMillis();
    }

    static LiquidAdSlot slot(long slotId) {
        LiquidAdSlot slot = new LiquidAdSlot();
        slot.setSlotId(slotId);
        // The unit id follows from the slot id, so slot(7) has unit id "u7".
        slot.setUnitId("u" + slotId);
        return slot;
    }
}
