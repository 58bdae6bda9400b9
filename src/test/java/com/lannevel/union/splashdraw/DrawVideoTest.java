/*
 * Tests UnionDrawVideoAdImpl over each network's draw ad from the stubs: gdt NativeUnifiedADData
 * in its reward, detail and delayed scenes, tt TTDrawFeedAd and TTNativeExpressAd, ks KsDrawAd,
 * and an adx AdxDrawVideoAd served from the local AdxServer. Each test wraps a network ad and sets
 * the video listener first, then the interaction listener. The interaction listener's setter is
 * what delivers onRenderSuccess, so rendered is filled right after it. The view is then attached
 * to group and Robolectric's clock is advanced with idle. The ordered names that both listeners
 * append to the shared events list are then compared. Pause reports reach the server
 * asynchronously, so awaitReport polls for them.
 */
package com.lannevel.union.splashdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.O00000Oo.AdxDrawVideoAd;
import com.lannevel.stubs.AdxServer;
import com.lannevel.union.UnionTestBase;
import com.lannevel.union.sdk.Illuded.AdInfo;
import com.lannevel.union.sdk.Illuded.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

import java.util.List;
import java.util.regex.Pattern;

/**
 * UnionDrawVideoAdImpl builds the draw view per source and scene and forwards render, show, click and
 * video events; countdown; release and destroy; validity. The wrappers' package is instrumented as
 * in SplashTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lannevel.union.sdk.Illuded")
public class DrawVideoTest extends UnionTestBase {
    /**
     * The view that the latest onRenderSuccess passed. text, hideAndShow and the findViewById
     * lookups all read it, so after a second wrapper renders, as in gdtDetailAndDelayedScenes,
     * they act on the new view.
     */
    private View rendered;
    /**
     * Records one name per callback into events and ignores the view, type and size arguments;
     * only onRenderSuccess keeps state, the view it is given.
     */
    private final UnionDrawVideoAd.InteractionListener listener = new UnionDrawVideoAd.InteractionListener() {
        public void onAdShow(View view, int type) {
            events.add("show");
        }

        public void onAdClick(View view, int type) {
            events.add("click");
        }

        public void onRenderFail(View view, String msg, int code) {
            events.add("fail");
        }

        public void onRenderSuccess(View view, float width, float height) {
            rendered = view;
            events.add("render");
        }
    };
    /**
     * Writes into the same events list as the interaction listener, so the order of video events
     * relative to render, show and click is checked too. onProgressUpdate records nothing, so
     * progress ticks never change the expected lists.
     */
    private final UnionDrawVideoAd.VideoListener video = new UnionDrawVideoAd.VideoListener() {
        public void onVideoLoad() {
            events.add("load");
        }

        public void onVideoError(int errorCode, int extraCode) {
            events.add("error");
        }

        public void onVideoAdStartPlay() {
            events.add("start");
        }

        public void onVideoAdPaused() {
            events.add("pause");
        }

        public void onVideoAdContinuePlay() {
            events.add("continue");
        }

        public void onVideoAdComplete() {
            events.add("complete");
        }

        public void onProgressUpdate(long current, long duration) {
        }
    };

    /**
     * Throws if the id is absent from the rendered view or is not a TextView, which fails the test
     * at that lookup.
     */
    private String text(int id) {
        return ((TextView) rendered.findViewById(id)).getText().toString();
    }

    /**
     * Expected labels are read from the app's resources through the activity, so the assertions
     * follow whatever those strings hold.
     */
    private String string(int id) {
        return activity.getString(id);
    }

    /** Waits for a report of the event whose body holds a match of the pattern. */
    private void awaitReport(String event, String pattern) throws InterruptedException {
        // This class is not in the instrumented package, so this deadline is 5 s of real time, not
        // of Robolectric's clock; the server receives the reports while the test waits.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            for (AdxServer.Report r : server.reports()) {
                // Both conditions must hold for one report: the body contains "event=" plus the
                // name, and the pattern is found anywhere in it. With play_ms=30\d\d\b,
                // play_ms=3015 matches, but play_ms=30150 does not, because \b needs the number to
                // end after four digits.
                if (r.body.contains("event=" + event) && Pattern.compile(pattern).matcher(r.body).find()) {
                    return;
                }
            }
            // The whole report list is rescanned every 20 ms, so a matching report that arrived
            // earlier also counts.
            Thread.sleep(20);
        }
        // The failure message lists every report received, to show what did arrive.
        fail("no " + event + " report with " + pattern + ": " + server.reports());
    }

    /** Detaches and reattaches the shown view: the networks pause and continue the video. */
    private void hideAndShow() {
        // While the ad is live, each call adds one pause and one continue to events, as the two
        // calls in ksRendersForTheCurrentActivity show.
        group.removeView(rendered);
        group.addView(rendered);
    }

    /**
     * Scene 1, given as the slot's third value, shows the countdown and the reward description for
     * a pattern-type-2 ad of 15000 ms. pauseVideo and resumeVideo on the network ad freeze and
     * restart the countdown.
     */
    @Test
    public void gdtRewardSceneCountsDownWhileTheVideoPlays() throws Exception {
        NativeUnifiedADData ad = new NativeUnifiedADData();
        ad.setAdPatternType(2);
        ad.setVideoDurationMs(15000);
        AdInfo info = info("gdt");
        info.videoDuration = 15000;
        UnionDrawVideoAdImpl drawAd = new UnionDrawVideoAdImpl(ad, info, 1, new UnionAdSlot(1001, 0, 1));
        drawAd.setVideoListener(video);
        drawAd.setInteractionListener(listener);
        assertSame(rendered, drawAd.getDrawView());
        View time = rendered.findViewById(R.id.ad_video_time);
        // The countdown view is visible from render on, before the view is even attached.
        assertEquals(View.VISIBLE, time.getVisibility());
        assertEquals(string(R.string.ad_draw_reward_desc), text(R.id.tv_ad_desc));
        group.addView(rendered);
        idle(3000);
        assertEquals("12s", text(R.id.ad_video_time));
        ad.pauseVideo();
        idle(2000);
        // While the video is paused, 2 s more leave the text unchanged.
        assertEquals("12s", text(R.id.ad_video_time));
        // each tick, the one at the start too, takes 1 s off the time left: 11 s at the pause
        ad.resumeVideo();
        idle(4000);
        assertEquals("7s", text(R.id.ad_video_time));
        // Eight more seconds reach the end of the video: complete is reported in this span and the
        // text reads 0s.
        idle(8000);
        assertEquals("0s", text(R.id.ad_video_time));
        rendered.findViewById(R.id.layout_action).performClick();
        // load is recorded before render because the video listener was set before the interaction
        // listener that triggers rendering. pause, continue and complete come from the calls above
        // and from the end of the video; click comes from layout_action.
        assertEquals(List.of("load", "render", "show", "start", "pause", "continue", "complete", "click"), events);
        // 3 s of play (and the 15 ms of the frame that followed the attach)
        awaitReport("union_video_pause", "play_ms=30\\d\\d\\b");
        drawAd.destroy();
        // destroy reaches the network's ad, which is no longer valid.
        assertFalse(ad.isValid());
    }

    /**
     * Scene 0 with an app ad shows the detail card in place of the info container and names the
     * app, and its action label follows the download state. Scene 3 holds the info container back
     * after the exposure.
     */
    @Test
    public void gdtDetailAndDelayedScenes() {
        NativeUnifiedADData app = new NativeUnifiedADData();
        app.setAppAd(true);
        AdInfo info = info("gdt");
        info.appName = "App";
        new UnionDrawVideoAdImpl(app, info, 0, slot(0)).setInteractionListener(listener);
        View card = rendered.findViewById(R.id.rl_ad_detail_card);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.GONE, rendered.findViewById(R.id.ad_info_container).getVisibility());
        assertEquals("App", text(R.id.tv_app_name));
        assertEquals(string(R.string.feed_ad_action_download), text(R.id.tv_video_ad_action));
        app.setProgress(40);
        app.setAppStatus(4);
        // Status 4 with progress 40 shows the progress as a percentage after a fixed prefix;
        // status 1 then switches the label to open.
        assertEquals("\u4e0b\u8f7d40%", text(R.id.tv_video_ad_action));
        app.setAppStatus(1);
        assertEquals(string(R.string.draw_ad_action_open), text(R.id.tv_video_ad_action));
        // This action click gives the first click event. The first ad never gets show, because its
        // view is never attached to group.
        rendered.findViewById(R.id.tv_video_ad_action).performClick();
        rendered.findViewById(R.id.iv_close).performClick();
        // The close control only hides the card.
        assertEquals(View.GONE, card.getVisibility());

        // scene 3: the info slides in 3.5 s after the exposure
        new UnionDrawVideoAdImpl(new NativeUnifiedADData(), info("gdt"), 3, new UnionAdSlot(1001, 0, 3)).setInteractionListener(listener);
        View container = rendered.findViewById(R.id.ad_info_container);
        assertEquals(View.GONE, container.getVisibility());
        group.addView(rendered);
        idle(3499);
        assertEquals(View.GONE, container.getVisibility());
        idle(1);
        // The container appears exactly 3500 ms after the attach: it is still gone at 3499 ms and
        // shown 1 ms later.
        assertEquals(View.VISIBLE, container.getVisibility());
        // render and click come from the first ad; render and show come from the second, which is
        // attached.
        assertEquals(List.of("render", "click", "render", "show"), events);
    }

    /**
     * The title goes to user_nick_name, the description gains " ad" and the button text gains "
     * >". The 10 s duration becomes a progress bar maximum of 10000, so the bar counts
     * milliseconds. render() starts the detail animation, at the end of which the button is shown
     * and selected, the detail row is moved 1000 px left and the card is shown.
     */
    @Test
    public void ttDrawBuildsItsViewAndAnimatesTheDetail() {
        TTDrawFeedAd ad = new TTDrawFeedAd(activity);
        ad.setTitle("T");
        ad.setDescription("D");
        ad.setButtonText(string(R.string.view_detail));
        ad.setVideoDuration(10);
        UnionDrawVideoAdImpl drawAd = new UnionDrawVideoAdImpl(ad, info("tt"), slot(0));
        drawAd.setVideoListener(video);
        drawAd.setInteractionListener(listener);
        assertSame(rendered, drawAd.getDrawView());
        assertEquals("T", text(R.id.user_nick_name));
        assertEquals("D ad", text(R.id.tv_desc));
        assertEquals(string(R.string.view_detail) + " >", text(R.id.btn_video_ad_action));
        assertEquals(10000, ((android.widget.ProgressBar) rendered.findViewById(R.id.pb_ad)).getMax());
        group.addView(rendered);
        drawAd.render();
        View button = rendered.findViewById(R.id.btn_video_ad_action);
        // Right after render() the action button is hidden until the animation brings it back.
        assertEquals(View.GONE, button.getVisibility());
        // Robolectric runs the whole animation at once, advancing its clock frame by frame
        idle(7000);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(button.isSelected());
        assertEquals(-1000f, rendered.findViewById(R.id.ll_ad_detail).getTranslationX(), 0f);
        assertEquals(View.VISIBLE, rendered.findViewById(R.id.rl_ad_detail_card).getVisibility());
        hideAndShow();
        idle(5000);
        // show is reported on the attach. The 10 s video completes within the 12 s idled, with one
        // pause and one continue from hideAndShow.
        assertEquals(List.of("render", "show", "load", "start", "pause", "continue", "complete"), events);
        // released while the detail animation and its delayed steps are pending
        drawAd.render();
        drawAd.release();
        // Nothing is asserted after this: the test passes as long as the steps still pending after
        // release throw nothing.
        idle(7000);
    }

    /**
     * The express ad renders its own view, which the wrapper passes on unchanged. After release,
     * neither a click, a detach and reattach nor 20 s of time adds any events.
     */
    @Test
    public void ttExpressRendersThroughTheAdAndReleaseSilencesIt() {
        TTNativeExpressAd ad = new TTNativeExpressAd(activity);
        ad.setVideoDuration(10);
        UnionDrawVideoAdImpl drawAd = new UnionDrawVideoAdImpl(ad, info("tt"), slot(0));
        drawAd.setVideoListener(video);
        drawAd.setInteractionListener(listener);
        assertSame(ad.getExpressAdView(), rendered);
        assertSame(rendered, drawAd.getDrawView());
        group.addView(rendered);
        rendered.performClick();
        drawAd.release();
        rendered.performClick();
        hideAndShow();
        idle(20000);
        // Only the click made before release is recorded. No complete arrives even after 20 s of a
        // 10 s video, and the ad reports that it is not playing.
        assertEquals(List.of("render", "show", "load", "start", "click"), events);
        assertFalse(ad.isPlaying());
    }

    /**
     * The view is the one the ks ad builds for the test's activity. Two detach and reattach cycles
     * each pause and continue the 8000 ms video.
     */
    @Test
    public void ksRendersForTheCurrentActivity() throws Exception {
        KsDrawAd ad = new KsDrawAd();
        ad.setVideoDurationMs(8000);
        UnionDrawVideoAdImpl drawAd = new UnionDrawVideoAdImpl(ad, info("ks"), 0, slot(0));
        drawAd.setVideoListener(video);
        drawAd.setInteractionListener(listener);
        assertSame(ad.getDrawView(activity), rendered);
        group.addView(rendered);
        rendered.performClick();
        idle(3000);
        hideAndShow();
        idle(2000);
        hideAndShow();
        // 3 s and then 2 s have played before this span, so the 8 s video completes within these
        // last 4 s.
        idle(4000);
        assertEquals(List.of("render", "show", "start", "click", "pause", "continue", "pause", "continue", "complete"), events);
        // the second pause reports the play since the continue
        awaitReport("union_video_pause", "play_ms=20\\d\\d\\b");
    }

    /**
     * The adx view holds a VideoView as its first child. render() starts the video, and release()
     * stops it and clears the draw view.
     */
    @Test
    public void adxRendersOnceAndPlaysUntilReleased() throws Exception {
        AdxDrawVideoAd ad = new AdxDrawVideoAd(bid(server.baseUrl() + "v.mp4"));
        UnionDrawVideoAdImpl drawAd = new UnionDrawVideoAdImpl(ad, info("adx"), slot(0));
        drawAd.setInteractionListener(listener);
        // only the first listener is kept: no second render
        drawAd.setInteractionListener(listener);
        assertSame(ad.getView(), rendered);
        ShadowVideoView player = shadowOf((VideoView) ((ViewGroup) rendered).getChildAt(0));
        drawAd.render();
        // 100 ms of clock lets the start happen on the main looper.
        idle(100);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        drawAd.release();
        assertEquals(ShadowVideoView.STOP, player.getCurrentVideoState());
        assertNull(drawAd.getDrawView());
        // Only render is recorded: the view is never attached to group, so no show is reported.
        assertEquals(List.of("render"), events);
    }

    /**
     * Validity counts from construction on the wrapper's clock. validMillis 60000 ends at exactly
     * 60000 ms. The wrapper with null AdInfo lasts 1200000 ms, which is 20 minutes, and reports
     * its age in whole seconds.
     */
    @Test
    public void validityAndDefaults() {
        UnionDrawVideoAdImpl bare = new UnionDrawVideoAdImpl(new KsDrawAd(), null, 0, slot(0));
        AdInfo info = info("ks");
        info.validMillis = 60000;
        UnionDrawVideoAdImpl own = new UnionDrawVideoAdImpl(new KsDrawAd(), info, 0, slot(0));
        idle(59999);
        assertTrue(own.isValid());
        // 59999 ms reads as 59 s once the milliseconds are dropped.
        assertEquals("59", bare.getCacheTime());
        idle(1);
        assertFalse(own.isValid());
        idle(1139999);
        // 59999 + 1 + 1139999 = 1199999 ms is the last valid moment; 1 ms more ends it.
        assertTrue(bare.isValid());
        idle(1);
        assertFalse(bare.isValid());
    }
}
