/*
 * Copies each reply file into a temporary directory, replacing "${adx}" with the server URL, which
 * is only known once the server has started. It builds the activity and pumps the main looper
 * until four ads are done or ten seconds pass. It then opens any reward screen that was started,
 * advances six seconds of looper time, and prints each request path with its event field. The
 * finally block stops the server and deletes the temporary files whatever happened.
 */
package com.lannevel.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.lannevel.stubs.AdxServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs ExampleActivity under Robolectric: the stand-in adx server answers with the files in
 * example/replies ("${adx}" in them becomes the server's URL), the stand-in tt network has the
 * splash ad of the waterfall's second entry (gdt, the first, has none), and the main looper is
 * driven until every ad has been shown; then the reward screen is opened and the splash's time
 * runs out. Prints what the example shows and the requests the adx server received.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    @Test
    public void run() throws Exception {
        File replies = Files.createTempDirectory("replies").toFile();
        AdxServer server = AdxServer.start(replies);
        try {
            // The system property example.replies overrides the default replies directory.
            for (File file : new File(System.getProperty("example.replies", "example/replies")).listFiles()) {
                String body = Files.readString(file.toPath()).replace("${adx}", server.baseUrl());
                Files.writeString(new File(replies, file.getName()).toPath(), body);
            }
            Application app = RuntimeEnvironment.getApplication();
            TTAdNative.register("tt_splash", new CSJSplashAd(app));
            ExampleActivity.print("stand-ins: adx server at " + server.baseUrl() + "; gdt has no splash for gdt_splash, tt has one for tt_splash");
            Intent start = new Intent(app, ExampleActivity.class)
                    .putExtra("adx_url", server.baseUrl())
                    .putExtra("adx_key", "0123456789abcdef");
            ExampleActivity example = Robolectric.buildActivity(ExampleActivity.class, start).setup().get();
            // The ten-second limit is wall-clock time. Each pass runs everything queued on the
            // main looper, then sleeps 10 ms so that other threads get time before the next idle.
            long end = System.currentTimeMillis() + 10000;
            while (example.done.size() < 4 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }

            // Only the first activity the example started is checked. The result is null when the
            // reward load failed or never ran.
            Intent opened = shadowOf(example).getNextStartedActivity();
            if (opened != null) {
                Class<? extends Activity> type = Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class);
                Activity screen = Robolectric.buildActivity(type, opened).setup().get();
                ViewGroup content = screen.findViewById(android.R.id.content);
                // Assumes the screen's first content child is a ViewGroup whose first child is the
                // VideoView; any other layout throws ClassCastException here.
                VideoView video = (VideoView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
                ExampleActivity.print("reward screen: " + screen.getClass().getSimpleName() + " plays " + shadowOf(video).getVideoPath());
            }
            // Advances the looper clock past AdxSplashAd's 5000 ms show time, so any delayed
            // time-over callbacks that were posted on show now run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

            List<String> requests = new ArrayList<>();
            for (AdxServer.Report r : server.reports()) {
                int event = r.body.indexOf("event=");
                // Worked example: path "/event" with body "a=1&event=show&b=2" prints "event
                // show". substring(1) drops the leading "/", "event=" is 6 characters long, and
                // the split keeps the text up to the next "&". A body without "event=" prints the
                // path alone.
                requests.add(r.path.substring(1) + (event < 0 ? "" : " " + r.body.substring(event + 6).split("&")[0]));
            }
            ExampleActivity.print("adx server received: " + requests);
        } finally {
            server.stop();
            for (File file : replies.listFiles()) {
                file.delete();
            }
            replies.delete();
        }
    }
}
