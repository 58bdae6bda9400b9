package com.lannevel.union.splashdraw;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdItem;
import com.lannevel.stubs.AdxServer;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.Illuded.Exoticity_2;
import com.lannevel.union.sdk.UnionAdSlot;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Inits the adx client on the stand-in server (the wrappers report there) and the union layer, and
 * shows an empty group in a current activity. The wrappers' package is instrumented so that their
 * System.currentTimeMillis follows Robolectric's clock (it does not otherwise).
 */
@Config(instrumentedPackages = "com.lannevel.union.sdk.Illuded")
public abstract class UnionTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    final List<String> events = new ArrayList<>();
    AdxServer server;
    Activity activity;
    FrameLayout group;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = AdxServer.start(folder.getRoot());
        AdTool.init(app, server.baseUrl(), "0123456789abcdef", false, false);
        AdUnionTool.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        group = new FrameLayout(activity);
        activity.setContentView(group);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static UnionAdSlot slot(int scene) {
        return new UnionAdSlot(1001, 0, scene);
    }

    static Exoticity_2 info(String source) {
        Exoticity_2 info = new Exoticity_2();
        info.Exoticity = source;
        info.Illuded = "u1";
        info.Slices = "10";
        info.Previsibly = "1";
        info.Myxopod = slot(0);
        return info;
    }

    static AdItem.Bid bid(String videoUrl) throws Exception {
        return AdItem.fromJson(new JSONObject("{\"bid\":[{\"id\":\"b1\",\"type\":1,\"admnative\":{\"title\":\"A\","
                + "\"assets\":[{\"image_url\":\"\",\"video_url\":\"" + videoUrl + "\",\"duration\":15}]}}]}")).getBid().get(0);
    }

    /** Waits for a report of the event whose body holds a match of the pattern. */
    void awaitReport(String event, String pattern) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            for (AdxServer.Report r : server.reports()) {
                if (r.body.contains("event=" + event) && Pattern.compile(pattern).matcher(r.body).find()) {
                    return;
                }
            }
            Thread.sleep(20);
        }
        fail("no " + event + " report with " + pattern + ": " + server.reports());
    }
}
