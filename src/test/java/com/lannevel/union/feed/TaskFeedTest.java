/*
 * Checks task-feed mode on a gdt unified ad. showTaskCard() turns task_feed on through the adx
 * config, attaches a TaskRewardListener that parses each payload into completed or notCompleted,
 * and renders the card. visitAd() then plays out a task: tap the action, pause() as the user
 * leaves, advance the clock, and resume() on return. The outcome decided on resume is reported
 * through the listener. Payloads carry requestId, cpm and unitId from AdInfo plus the task action
 * and its name.
 */
package com.lannevel.union.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lannevel.union.UnionTestBase;
import com.lannevel.union.sdk.Illuded.UnionFeedAdImpl;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionFeedAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * With task-feed on, a gdt unified ad shows the task card; the browse task completes once
 * the user has been away on the ad for the task time, and an early return is reported. An install
 * task completes once the app is installed; a return with the download unfinished is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskFeedTest extends UnionTestBase {
    /**
     * Each list holds the parsed payloads in the order the listener received them.
     */
    private final List<JSONObject> completed = new ArrayList<>();
    private final List<JSONObject> notCompleted = new ArrayList<>();
    private UnionFeedAdImpl ad;
    private View card;

    private void showTaskCard(NativeUnifiedADData data) throws Exception {
        // The config must be set before the ad is built and rendered for the task card to be used.
        config("\"task_feed\":true");
        data.setTitle("Task title");
        data.setDesc("Task desc");
        ad = new UnionFeedAdImpl(data, slot(1));
        ad.setAdInfo(info("gdt"));
        // The cpm is changed from info()'s "10" so the test can show the payload reads AdInfo at
        // report time.
        ad.getAdInfo().cpm = "12.5";
        ad.setTaskRewardListener(new UnionFeedAd.TaskRewardListener() {
            public void onTaskRewardCompleted(String json) {
                completed.add(parse(json));
            }

            public void onTaskRewardNotCompleted(String json) {
                notCompleted.add(parse(json));
            }
        });
        // render(10, "0.5元") runs before show(), which calls render() again. The browse time of 10
        // s and the cash label set here still show afterwards, as the assertions check.
        ad.render(10, "0.5元");
        card = show(ad);
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            // A payload that is not valid JSON fails the test and shows the raw text.
            throw new AssertionError(json, e);
        }
    }

    /** The user taps the card, leaves for the ad, and comes back after the given time. */
    private void visitAd(int seconds) {
        // The tap goes to the task action control, not the card root.
        card.findViewById(R.id.task_action_name).performClick();
        ad.pause();
        // Only the time between pause() and resume() counts as time spent away on the ad.
        idle(seconds * 1000);
        ad.resume();
    }

    @Test
    public void taskCardCompletesAfterTheBrowseTime() throws Exception {
        showTaskCard(new NativeUnifiedADData());
        assertEquals("Task title", text(card, R.id.title));
        // The description is prefixed with the browse action.
        assertEquals("去浏览Task desc", text(card, R.id.desc));
        assertEquals("浏览10秒", text(card, R.id.task_duration));
        assertEquals("0.5元", text(card, R.id.tv_cash));
        assertEquals(List.of("exposure"), events);

        // 12 s away is at least the 10 s task time, so the task completes on resume with no report
        // of an early return.
        visitAd(12);
        assertEquals(List.of("exposure", "click"), events);
        assertTrue(notCompleted.isEmpty());
        JSONObject reward = completed.get(0);
        assertEquals("req1", reward.getString("requestId"));
        assertEquals("12.5", reward.getString("cpm"));
        assertEquals("unit1", reward.getString("unitId"));
        // The browse task is reported with taskAction "3".
        assertEquals("3", reward.getString("taskAction"));
        assertEquals("浏览", reward.getString("taskActionName"));
    }

    @Test
    public void earlyReturnIsReportedAndTheCountdownRestarts() throws Exception {
        showTaskCard(new NativeUnifiedADData());
        visitAd(3);
        assertTrue(completed.isEmpty());
        JSONObject report = notCompleted.get(0);
        assertEquals("RETURN_BEFORE_MIN_DURATION", report.getString("reason"));
        // 3 s away against 10 s leaves 10000 - 3000 = 7000 ms.
        assertEquals(7000, report.getLong("remainingMs"));

        // After the early return the countdown runs again without another visit: 10 s later one
        // completion arrives, and there is still only the one early report.
        idle(10_000);
        assertEquals(1, completed.size());
        assertEquals(1, notCompleted.size());
    }

    @Test
    public void installTaskCompletesOnlyOnceTheAppIsInstalled() throws Exception {
        NativeUnifiedADData data = new NativeUnifiedADData();
        data.setAppAd(true);
        // The extra info supplies the action name, and the payload carries it back unchanged.
        data.setExtraInfo(Map.of("task_action_name", "下载并安装"));
        showTaskCard(data);
        card.findViewById(R.id.task_action_name).performClick();
        ad.pause();
        // The status is set while the user is away and is read on resume.
        data.setAppStatus(4);
        ad.resume();
        assertTrue(completed.isEmpty());
        // The install task does not complete, and the return is reported as cancelled.
        assertEquals("INSTALL_CANCELLED", notCompleted.get(0).getString("reason"));

        ad.pause();
        data.setAppStatus(8);
        // Both statuses are set during the second visit. The status in place on resume completes
        // the task as action "1".
        data.setAppStatus(1);
        ad.resume();
        assertEquals("1", completed.get(0).getString("taskAction"));
        assertEquals("下载并安装", completed.get(0).getString("taskActionName"));
        // The second return adds no further not-completed report.
        assertEquals(1, notCompleted.size());
    }
}
