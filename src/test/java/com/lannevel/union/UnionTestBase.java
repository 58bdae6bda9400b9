/*
 * Starts the library for each test the way an app does. It starts an AdxServer on the temp folder
 * and inits AdTool on it, then clears the manager's adx config and inits AdUnionTool. Finally it
 * builds an activity whose content is an empty FrameLayout. show() then drives a feed ad through
 * its listeners, view, render and attach, and writes each callback into events in order. text(),
 * shown() and dislikeDialog() read and drive the card afterwards, and idle() and idle(ms) run or
 * advance the main looper.
 */
package com.lannevel.union;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.base.AdConfig;
import com.lannevel.adx.sdk.entity.AdItem;
import com.lannevel.stubs.AdxServer;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.Illuded.AdInfo;
import com.lannevel.union.sdk.Illuded.UnionFeedAdImpl;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The library started as an app starts it: the stand-in adx server on a temp folder (the wrappers
 * report there), AdTool and AdUnionTool init with no adx config, and an activity in front showing
 * an empty group. The ads' callbacks are recorded in events.
 */
public abstract class UnionTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Callbacks are kept in arrival order, and subclasses compare the whole list, so order matters
     * as much as content.
     */
    protected final List<String> events = new ArrayList<>();
    protected AdxServer server;
    protected Activity activity;
    protected FrameLayout group;

    @Before
    public void startLibrary() throws Exception {
        server = AdxServer.start(folder.getRoot());
        AdTool.init(RuntimeEnvironment.getApplication(), server.baseUrl(), "0123456789abcdef", false, false);
        // init may leave a config on the manager. Clearing it makes every test start with none,
        // and config() puts one back only where a test asks for it.
        AdTool.getAdTool().getAdxManager().config = null;
        AdUnionTool.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        group = new FrameLayout(activity);
        activity.setContentView(group);
    }

    @After
    public void stopServer() {
        // The manager is reached through a static accessor and outlives the test, so clearing it
        // here stops one test's config from leaking into the next.
        AdTool.getAdTool().getAdxManager().config = null;
        server.stop();
    }

    /** The adx config the manager holds, with these fields in data.as. */
    protected static void config(String fields) throws Exception {
        // The fields go inside data.as of an otherwise fixed reply. For example,
        // config("\"task_feed\":true") parses {"code":1,"data":{"as":{"task_feed":true}}}.
        AdTool.getAdTool().getAdxManager().config = AdConfig.instance("{\"code\":1,\"data\":{\"as\":{" + fields + "}}}");
    }

    protected static UnionAdSlot slot(int slotType) {
        // Slot id 1001 is the sid that StrategiesTest's waterfall and unit config use.
        return new UnionAdSlot(1001, slotType, 0);
    }

    protected static AdInfo info(String source) {
        // Tests assert on these fixed values later, for example "unit1", "req1" and, once
        // overridden, the cpm.
        AdInfo info = new AdInfo();
        info.source = source;
        info.unitId = "unit1";
        info.cpm = "10";
        info.wfSort = "1";
        info.requestId = "req1";
        info.adSlot = slot(0);
        return info;
    }

    protected static AdItem.Bid bid(String videoUrl) throws Exception {
        // videoUrl is spliced into the JSON as it is, so it must not contain quotes or
        // backslashes. The result is the one bid of type 1 with a single asset.
        return AdItem.fromJson(new JSONObject("{\"bid\":[{\"id\":\"b1\",\"type\":1,\"admnative\":{\"title\":\"A\","
                + "\"assets\":[{\"image_url\":\"\",\"video_url\":\"" + videoUrl + "\",\"duration\":15}]}}]}")).getBid().get(0);
    }

    protected static void idle() {
        // Runs only the tasks already due; the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due on the way.
        // Expiry and countdown tests depend on this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * As an app shows a feed ad: listeners, getFeedAdView(), render(), then the view on screen.
     */
    protected View show(UnionFeedAdImpl ad) {
        // Listeners are set before the view is built and rendered, so callbacks fired during
        // render or the first layout, such as exposure, are recorded.
        ad.setInteractionListener(new UnionFeedAd.InteractionListener() {
            public void onAdClicked() {
                events.add("click");
            }

            public void onAdExposure() {
                events.add("exposure");
            }

            public void onAdDismiss() {
                events.add("dismiss");
            }
        });
        ad.setDislikeCallback(new UnionFeedAd.DislikeCallback() {
            public void onSelected(int position, String value, boolean enforce) {
                events.add("selected " + position + " " + value);
            }

            public void onShow() {
                events.add("dislike shown");
            }

            public void onCancel() {
                events.add("cancel");
            }
        });
        View view = ad.getFeedAdView();
        ad.render();
        // Replacing the content view attaches the ad view, and the following idle() runs the work
        // posted while attaching.
        activity.setContentView(view);
        idle();
        return view;
    }

    protected static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // A hidden view yields "(hidden)" instead of its text, so one assertion checks visibility
        // and text together. The id must name a TextView on the card.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "(hidden)";
    }

    protected static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Picks an item of the dialog in front, or cancels it when item is -1. */
    protected static void dislikeDialog(int item) {
        // Takes the most recent dialog, so the dislike control must have opened one first.
        // Otherwise dialog is null and the next line throws.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (item < 0) {
            dialog.cancel();
        } else {
            // Items count from 0 in the dialog's list order.
            shadowOf(dialog).clickOnItem(item);
        }
        // Runs what the click or cancel posted, so the callback is recorded before the test checks
        // events.
        idle();
    }
}
