/*
 * Gives one test per ad source. Each builds that network's ad object, wraps it in UnionFeedAdImpl
 * with an AdInfo from info(), and shows it through show(). It then checks the card's title,
 * description, action label, task hint and ad flag with assertCard(). Clicks on the card, the
 * dislike control and dialog choices are checked through the ordered events list. Express and
 * template ads return the network's own view, and clickChild() reaches that view's controls by
 * child index. Image URLs point at the local server, so image loads go to the local server.
 */
package com.lannevel.union.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.DislikeEvent;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.lannevel.adx.sdk.O00000Oo.AdxFeedAd;
import com.lannevel.adx.sdk.entity.AdItem;
import com.lannevel.union.UnionTestBase;
import com.lannevel.union.sdk.Illuded.UnionFeedAdImpl;
import com.lannevel.union.sdk.R;
import com.noah.api.NativeAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.sigmob.sdk.base.models.SigImage;
import com.sigmob.windad.natives.WindNativeAdData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Per source, the card's texts, flag, hint and action come from the ad, exposure and click
 * reach the InteractionListener, and the dislike controls reach the DislikeCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedSourcesTest extends UnionTestBase {
    /**
     * A Base64 image string, placed in the bid's logo field as it stands.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    private String image() {
        // baseUrl() is followed directly by the file name, so it must end in a slash.
        return server.baseUrl() + "i.png";
    }

    private void assertEvents(String... expected) {
        // The events list is cleared after each check, so the next block of a test compares only
        // its own callbacks.
        assertEquals(Arrays.asList(expected), events);
        events.clear();
    }

    /**
     * The index is the position of a control inside the network's own view. The tests use child 0
     * for the dislike or close control of express views and child 1 for the template's dislike
     * control.
     */
    private static void clickChild(View view, int index) {
        ((ViewGroup) view).getChildAt(index).performClick();
    }

    @Test
    public void adxCardShowsTheBidWithItsLogo() throws Exception {
        config("\"logo\":true");
        AdItem.Bid bid = AdItem.fromJson(new JSONObject("{\"bid\":[{\"id\":\"b1\",\"type\":1,\"admnative\":{\"title\":\"T\","
                + "\"desc\":\"D\",\"logo\":\"" + PNG + "\"}}]}")).getBid().get(0);
        // The adx constructor takes the AdxFeedAd and AdInfo and no slot.
        View card = show(new UnionFeedAdImpl(new AdxFeedAd(bid), info("adx")));
        // The adx card swaps the lines: bid desc "D" becomes the headline and title "T" the second
        // line.
        assertEquals("D", text(card, R.id.title));
        assertEquals("T", text(card, R.id.desc));
        // The bid has no action text, so the card falls back to its default label.
        assertEquals("查看详情", text(card, R.id.action));
        assertTrue(shown(card, R.id.ad_flag));
        card.performClick();
        // Exposure was recorded during show() and click by performClick() on the card root, in
        // that order.
        assertEvents("exposure", "click");
    }

    @Test
    public void ttNativeCardAndExpressView() {
        TTFeedAd feed = new TTFeedAd(activity);
        feed.setTitle("TT title");
        feed.setDescription("TT desc");
        feed.setButtonText("立即下载");
        feed.setInteractionType(4);
        feed.setImageMode(3);
        feed.setImageList(Collections.singletonList(new TTImage(image())));
        feed.setDislikeReasons(Arrays.asList("r1", "r2"));
        View card = show(new UnionFeedAdImpl(feed, info("tt"), slot(1)));
        assertCard(card, "TT title", "TT desc", "立即下载", "下载安装即可完成任务");
        card.performClick();
        card.findViewById(R.id.feedback_btn).performClick();
        // Reasons are listed as set, so item 1 is "r2". It is reported with its index as "selected
        // 1 r2".
        dislikeDialog(1);
        assertEvents("exposure", "click", "dislike shown", "selected 1 r2");

        TTNativeExpressAd express = new TTNativeExpressAd(activity);
        express.setDislikeReasons(Collections.singletonList("r1"));
        // The third constructor argument differs from the native case above; with it the wrapper
        // returns a view whose clicks and child controls are checked next.
        View view = show(new UnionFeedAdImpl(express, info("tt"), true, slot(1)));
        view.performClick();
        clickChild(view, 0);
        dislikeDialog(-1);
        // A cancelled dialog gives "cancel" and nothing after it; no dismiss follows.
        assertEvents("exposure", "click", "dislike shown", "cancel");
    }

    @Test
    public void gdtUnifiedCardAndExpressView() {
        NativeUnifiedADData data = new NativeUnifiedADData();
        data.setTitle("GDT title");
        data.setDesc("GDT description");
        data.setCTAText("去看看");
        data.setAdPatternType(1);
        data.setImgUrl(image());
        UnionFeedAdImpl ad = new UnionFeedAdImpl(data, slot(1));
        // The gdt native constructor takes no AdInfo, so it is set afterwards, before show()
        // renders.
        ad.setAdInfo(info("gdt"));
        View card = show(ad);
        assertCard(card, "GDT title", "GDT description", "去看看", "浏览 15 秒即可完成任务");
        card.findViewById(R.id.action).performClick();
        card.findViewById(R.id.feedback_btn).performClick();
        dislikeDialog(0);
        // No dislike list was set on the data, so item 0 is the wrapper's own first reason.
        assertEvents("exposure", "click", "dislike shown", "selected 0 广告不感兴趣");

        NativeExpressADView express = new NativeExpressADView(activity);
        // An express view is returned as the network's view itself, and render() marks it
        // rendered.
        assertSame(express, show(new UnionFeedAdImpl(express)));
        assertTrue(express.isRendered());
    }

    @Test
    public void gdtVideoCardPlaysMutedAndFollowsTheVideoControls() {
        NativeUnifiedADData data = new NativeUnifiedADData();
        data.setAdPatternType(2);
        data.setVideoDurationMs(15000);
        UnionFeedAdImpl ad = new UnionFeedAdImpl(data, slot(1));
        ad.setAdInfo(info("gdt"));
        show(ad);
        // The video is already playing and muted once shown, without any call from the test.
        assertTrue(data.isPlaying() && data.isVideoMute());
        // pause()/resume() leave the video alone; pauseVideo(), resumeVideo() and setVideoMute(mute) drive it
        ad.pause();
        ad.resume();
        assertTrue(data.isPlaying());
        assertTrue(ad.pauseVideo());
        assertFalse(data.isPlaying());
        assertTrue(ad.resumeVideo());
        assertTrue(data.isPlaying());
        assertTrue(ad.setVideoMute(false));
        assertFalse(data.isVideoMute());
        // After release() the data is invalid and stopped, and pauseVideo() returns false instead
        // of acting.
        ad.release();
        assertFalse(data.isValid() || data.isPlaying());
        assertFalse(ad.pauseVideo());
    }

    @Test
    public void sspNativeCardTemplateAndExpressView() {
        NativeResponse response = new NativeResponse();
        response.setBrandName("Brand");
        response.setTitle("SSP title");
        response.setAdActionType(2);
        response.setImageUrl(image());
        response.setBaiduLogoUrl(image());
        // The reason name and the value passed with it are what the network later reports as the
        // disliked event.
        response.setDislikeList(Collections.singletonList(new DislikeEvent("重复", 1)));
        View card = show(new UnionFeedAdImpl(response, info("ssp"), false, slot(1)));
        assertCard(card, "Brand", "SSP title", "立即下载", "下载安装即可完成任务");
        card.findViewById(R.id.action).performClick();
        card.findViewById(R.id.feedback_btn).performClick();
        dislikeDialog(0);
        assertEvents("exposure", "click", "dislike shown", "selected 0 重复");
        // The selection is also passed back to the network response, not only to the
        // DislikeCallback.
        assertEquals("重复", response.getDislikedEvent().getDislikeName());

        // slot type 0: the network's own template, whose dislike control reaches the callback
        XAdNativeResponse template = new XAdNativeResponse();
        View view = show(new UnionFeedAdImpl(template, info("ssp"), false, slot(0)));
        assertTrue(view instanceof FeedNativeView);
        // Only the selection is recorded here: the template reports no exposure, click or dismiss
        // through the wrapper's listeners.
        clickChild(view, 1);
        assertEvents("selected 0 用户反馈");

        ExpressResponse express = new ExpressResponse(activity);
        express.setDislikeReasons(Collections.singletonList("r1"));
        view = show(new UnionFeedAdImpl(express, info("ssp"), true, slot(1)));
        view.performClick();
        clickChild(view, 0);
        dislikeDialog(0);
        // Unlike the tt express view, a selection here is followed by "dismiss".
        assertEvents("exposure", "click", "dislike shown", "selected 0 r1", "dismiss");
    }

    @Test
    public void ksNativeCardAndFeedView() {
        KsNativeAd ks = new KsNativeAd();
        ks.setMaterialType(2);
        ks.setProductName("KS product");
        ks.setAdDescription("KS desc");
        ks.setInteractionType(1);
        ks.setImageList(Collections.singletonList(new KsImage(image())));
        View card = show(new UnionFeedAdImpl(ks, info("ks"), false, slot(1)));
        assertCard(card, "KS product", "KS desc", "立即下载", "下载安装即可完成任务");
        // A click on the title counts as a click on the ad.
        card.findViewById(R.id.title).performClick();
        card.findViewById(R.id.feedback_btn).performClick();
        dislikeDialog(-1);
        assertEvents("exposure", "click", "dislike shown", "cancel");

        View view = show(new UnionFeedAdImpl(new KsFeedAd(), info("ks"), true, slot(1)));
        view.performClick();
        // The ks feed view's child 0 closes the ad directly: no dialog opens, and the close is
        // reported as "dismiss".
        clickChild(view, 0);
        assertEvents("exposure", "click", "dismiss");
    }

    @Test
    public void noahShowsTheNetworksView() {
        NativeAd noah = new NativeAd();
        // The view shown is the one the network's getView returns for the activity.
        assertSame(noah.getView(activity), show(new UnionFeedAdImpl(noah, info("noah"), true, slot(1))));
    }

    @Test
    public void smbCardTakesTheAdsLogoAndDislike() {
        WindNativeAdData smb = new WindNativeAdData(activity);
        smb.setTitle("SMB title");
        smb.setDesc("SMB desc");
        smb.setCTAText("查看详情");
        // The logo comes from the ad's bitmap rather than a URL.
        smb.setAdLogo(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        smb.setAdPatternType(2);
        smb.setImageList(Collections.singletonList(new SigImage(image())));
        smb.setDislikeReasons(Collections.singletonList("r1"));
        View card = show(new UnionFeedAdImpl(smb, info("smb"), false, slot(1)));
        assertCard(card, "SMB title", "SMB desc", "查看详情", "查看广告完成任务即可领奖");
        card.findViewById(R.id.title).performClick();
        card.findViewById(R.id.feedback_btn).performClick();
        dislikeDialog(0);
        assertEvents("exposure", "click", "dislike shown", "selected 0 r1");
    }

    /** The card's title, description, action and task hint texts, and its ad flag shown. */
    private void assertCard(View card, String title, String desc, String action, String hint) {
        assertEquals(title, text(card, R.id.title));
        assertEquals(desc, text(card, R.id.desc));
        assertEquals(action, text(card, R.id.action));
        assertEquals(hint, text(card, R.id.task_hint));
        // The ad flag is checked for every card, whatever the source.
        assertTrue(shown(card, R.id.ad_flag));
    }
}
