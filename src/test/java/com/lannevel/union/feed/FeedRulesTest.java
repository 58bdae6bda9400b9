/*
 * Checks the rules the feed wrapper applies whatever the ad looks like. These are the material
 * type each source reports, how long an ad stays valid and how validity follows the network
 * object, and which action label and task hint follow download, install and an already installed
 * package. They also cover how title and description are chosen per source. Expiry is driven by
 * idle(ms), which works only because the instrumented package makes the wrapper's wall clock
 * follow Robolectric's looper clock.
 */
package com.lannevel.union.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.lannevel.union.UnionTestBase;
import com.lannevel.union.sdk.Illuded.AdInfo;
import com.lannevel.union.sdk.Illuded.UnionFeedAdImpl;
import com.lannevel.union.sdk.Illuded.UnionRetryTaskResult;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionFeedAd.MaterialType;
import com.qq.e.ads.nativ.AppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.sigmob.windad.natives.WindNativeAdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The rules the feed wrapper rests on. Its package is instrumented so that the wall clock it
 * reads follows Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lannevel.union.sdk.Illuded")
public class FeedRulesTest extends UnionTestBase {

    private TTFeedAd tt(String title, String desc, String button) {
        // TTFeedAd needs a context, while NativeUnifiedADData below does not.
        TTFeedAd ad = new TTFeedAd(activity);
        ad.setTitle(title);
        ad.setDescription(desc);
        ad.setButtonText(button);
        return ad;
    }

    private static NativeUnifiedADData gdt(String title, String desc) {
        NativeUnifiedADData ad = new NativeUnifiedADData();
        ad.setTitle(title);
        ad.setDesc(desc);
        return ad;
    }

    @Test
    public void materialTypePerSource() {
        // Each source has its own constructor overload, and each case sets the network field that
        // getMaterialType() maps. Image mode 5 on tt is expected to give VIDEO.
        TTFeedAd tt = new TTFeedAd(activity);
        tt.setImageMode(5);
        assertEquals(MaterialType.VIDEO, new UnionFeedAdImpl(tt, null, slot(1)).getMaterialType());
        NativeUnifiedADData gdt = new NativeUnifiedADData();
        gdt.setAdPatternType(3);
        assertEquals(MaterialType.GROUP_IMAGE, new UnionFeedAdImpl(gdt, slot(1)).getMaterialType());
        NativeResponse ssp = new NativeResponse();
        ssp.setMultiPicUrls(Collections.singletonList("a"));
        assertEquals(MaterialType.SINGLE_IMAGE, new UnionFeedAdImpl(ssp, null, false, slot(1)).getMaterialType());
        KsFeedAd ks = new KsFeedAd();
        ks.setMaterialType(5);
        assertEquals(MaterialType.GROUP_IMAGE, new UnionFeedAdImpl(ks, null, true, slot(1)).getMaterialType());
        WindNativeAdData smb = new WindNativeAdData(activity);
        smb.setAdPatternType(1);
        assertEquals(MaterialType.VIDEO, new UnionFeedAdImpl(smb, null, false, slot(1)).getMaterialType());
        TTNativeExpressAd express = new TTNativeExpressAd(activity);
        // An express ad carries no material of its own, so UNKNOWN is expected.
        assertEquals(MaterialType.UNKNOWN, new UnionFeedAdImpl(express, null, true, slot(1)).getMaterialType());
    }

    @Test
    public void adsExpireAfterTheirValidTimeOrTwentyMinutes() {
        // No AdInfo is given, so this ad has no validMillis and uses the 20-minute default.
        UnionFeedAdImpl byDefault = new UnionFeedAdImpl(new TTFeedAd(activity), null, slot(1));
        AdInfo info = info("tt");
        info.validMillis = 60_000;
        UnionFeedAdImpl byInfo = new UnionFeedAdImpl(new TTFeedAd(activity), info, slot(1));
        NativeUnifiedADData gdt = new NativeUnifiedADData();
        UnionFeedAdImpl gdtAd = new UnionFeedAdImpl(gdt, slot(1));
        assertTrue(byInfo.isValid() && gdtAd.isValid());
        // A gdt ad's validity also follows the network object: destroying it invalidates the
        // wrapper without any time passing.
        gdt.destroy();
        assertFalse(gdtAd.isValid());

        // The clock has moved 60000 ms since construction, so byInfo, with validMillis 60000, is
        // already invalid. Expiry therefore counts an elapsed time equal to the limit as expired.
        idle(60_000);
        assertFalse(byInfo.isValid());
        assertTrue(byDefault.isValid());
        // The total is now 60000 + 1140000 = 1200000 ms, exactly 20 minutes, so the default also
        // expires at its limit.
        idle(19 * 60_000);
        assertFalse(byDefault.isValid());
    }

    @Test
    public void actionLabelAndHintFollowDownloadInstallAndOpen() {
        NativeUnifiedADData app = gdt("T", null);
        app.setAppAd(true);
        View card = show(new UnionFeedAdImpl(app, slot(1)));
        assertEquals("立即下载", text(card, R.id.action));
        assertEquals("下载安装即可完成任务", text(card, R.id.task_hint));
        // The hint is read straight after the status change, with no re-render or idle in between.
        app.setAppStatus(1);
        assertEquals("打开应用浏览 15 秒即可完成任务", text(card, R.id.task_hint));

        TTFeedAd download = tt("T", "D", "立即下载");
        // The expected hints after this show that the wrapper registers a download listener on the
        // ad. Calling it directly takes the card through finished and installed.
        download.setInteractionType(4);
        card = show(new UnionFeedAdImpl(download, info("tt"), slot(1)));
        download.getDownloadListener().onDownloadFinished(100, "f.apk", "App");
        assertEquals("安装即可完成任务", text(card, R.id.task_hint));
        download.getDownloadListener().onInstalled("f.apk", "App");
        assertEquals("打开应用浏览 15 秒即可完成任务", text(card, R.id.task_hint));

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.game";
        // The package is installed in Robolectric's package manager before the ad is shown.
        shadowOf(activity.getPackageManager()).installPackage(installed);
        AdInfo info = info("tt");
        info.packageName = "com.example.game";
        // No download events are fired. The installed package named in AdInfo.packageName alone
        // takes the hint straight to the open-and-browse stage.
        card = show(new UnionFeedAdImpl(tt("T", "D", "立即下载"), info, slot(1)));
        assertEquals("打开应用浏览 15 秒即可完成任务", text(card, R.id.task_hint));
    }

    @Test
    public void titleAndDescriptionChoice() {
        // gdt: a long title under a short description gives the headline to the description
        View card = show(new UnionFeedAdImpl(gdt("一个很长的广告标题超过十个字", "短描述"), slot(1)));
        // The headline is the 3-character description, and the 14-character title drops to the
        // second line.
        assertEquals("短描述", text(card, R.id.title));
        assertEquals("一个很长的广告标题超过十个字", text(card, R.id.desc));
        NativeUnifiedADData named = gdt("一个很长的广告标题超过十个字", "短描述");
        AppMiitInfo miit = new AppMiitInfo();
        miit.setAppName("应用名");
        // When an app name is present it takes the headline, the description returns to the second
        // line, and the title is not shown.
        named.setAppMiitInfo(miit);
        card = show(new UnionFeedAdImpl(named, slot(1)));
        assertEquals("应用名", text(card, R.id.title));
        assertEquals("短描述", text(card, R.id.desc));

        // tt: the compliance app name leads; ssp: a second line repeating the headline is hidden
        TTFeedAd tt = tt("Title", "Desc", "Go");
        ComplianceInfo compliance = new ComplianceInfo();
        compliance.setAppName("App");
        tt.setComplianceInfo(compliance);
        // The compliance app name "App" replaces the title "Title".
        card = show(new UnionFeedAdImpl(tt, info("tt"), slot(1)));
        assertEquals("App", text(card, R.id.title));
        assertEquals("Desc", text(card, R.id.desc));
        NativeResponse ssp = new NativeResponse();
        ssp.setBrandName("Shop");
        // The title differs from the brand only by surrounding spaces. It still counts as
        // repeating the headline, so the second line is hidden.
        ssp.setTitle(" Shop ");
        card = show(new UnionFeedAdImpl(ssp, info("ssp"), false, slot(1)));
        assertEquals("Shop", text(card, R.id.title));
        assertEquals("(hidden)", text(card, R.id.desc));
    }

    @Test
    public void retryTaskResultPrints() {
        UnionRetryTaskResult result = new UnionRetryTaskResult();
        result.conversionStatus = 2;
        // Pins the exact toString() text, including a null taskInfo.
        assertEquals("UnionRetryTaskResult{taskInfo=null, conversionStatus=2}", result.toString());
    }
}
