/*
 * Tests the config, unit slot config, app control and install paths through AdxClient, and checks
 * the state the manager from AdTool keeps. sdkInit builds an sdk_init reply whose data is
 * encrypted with the base's encrypt and flagged with ecp 1. Retry timing is read through nextDelay
 * and advanced on Robolectric's main-looper clock, so the waits cost no real time. The install
 * test uses Robolectric's package manager shadow so launch intents for fake packages resolve.
 */
package com.lannevel.adx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.FrameLayout;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.AppControlListener;
import com.lannevel.adx.sdk.ConfigBackListener;
import com.lannevel.adx.sdk.LiquidFeedAd;
import com.lannevel.adx.sdk.O00000Oo.AdxFeedAd;
import com.lannevel.adx.sdk.ad.AdxClient;
import com.lannevel.adx.sdk.entity.AdItem;
import com.lannevel.adx.sdk.entity.AdSetting;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Config and sdk init, unit slot config, app control, installs.
 */
@RunWith(RobolectricTestRunner.class)
public class AdxConfigTest extends AdxTestBase {
    /**
     * Listener callbacks in order, compared as whole lists.
     */
    private final List<String> events = new ArrayList<>();

    private void sdkInit(boolean done) throws Exception {
        // For example sdkInit(false) sends interval 10 s, ks app id "ks1" and is_sdk_init false.
        String data = "{\"interval_seconds\":10,\"ks_sdk_info\":{\"is_sdk_init\":" + done + ",\"sdk_app_id\":\"ks1\"}}";
        reply("sdk_init", "{\"code\":0,\"ecp\":1,\"data\":\"" + encrypt(data) + "\"}");
    }

    /**
     * The config reaches the listener and the manager; sdk init retries at the server's interval,
     * a pause keeping what is left of the wait, until is_sdk_init.
     */
    @Test
    public void configReachesListenerAndSdkInitRetriesUntilDone() throws Exception {
        // Slot 1001 has one waterfall entry, gdt with si 8001. The aids give gdt app id 1101.
        // sid_n 1001 and sid_f 1002 reach onSuccess as the feed and splash slots, and wf_on turns
        // the waterfall on.
        reply("config", "{\"code\":1,\"data\":{\"as\":{\"sl\":[{\"sid\":1001,\"so\":[{\"id\":\"gdt\",\"si\":\"8001\",\"pos\":1}]}],"
                + "\"aids\":[{\"id\":\"gdt\",\"app_id\":\"1101\"}],\"sid_n\":1001,\"sid_f\":1002,\"wf_on\":true}}}");
        sdkInit(false);
        AdxClient.setSdkInitListener((appId, appName) -> events.add("init " + appId));
        AdxClient.requestConfig(new ConfigBackListener() {
            public void onSuccess(long feedSlotId, long splashSlotId) {
                events.add(feedSlotId + "/" + splashSlotId);
            }

            public void onFailed() {
                events.add("failed");
            }
        });
        // Waits both for the listener and for the first retry to be scheduled at 10000 ms, that is
        // interval_seconds 10 times 1000.
        await(() -> events.contains("1001/1002") && nextDelay() == 10000);
        List<AdSetting.Data.As.Wf.So> waterfall = AdTool.getAdTool().getAdxManager().getWfSoList(1001);
        assertEquals("8001", waterfall.get(0).getSi());
        assertTrue(AdTool.getAdTool().getAdxManager().isWaterfullEnable());
        assertEquals(1, received("sdk_init", null).size());

        // After 4 of the 10 seconds, a pause leaves nothing scheduled. Thirty idle seconds then
        // send no request, and resume schedules the remaining 6000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AdxClient.pauseSdkInit();
        assertEquals(0, nextDelay());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        AdxClient.resumeSdkInit();
        assertEquals(6000, nextDelay());

        // The retry after those 6 s gets is_sdk_init true. It notifies with ks1, schedules nothing
        // further and makes two sdk_init requests in all.
        sdkInit(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        await(() -> events.contains("init ks1"));
        assertEquals(2, received("sdk_init", null).size());
        assertEquals(0, nextDelay());
        // The stored aids go out with the next config request.
        AdxClient.requestConfig(null);
        await(() -> received("config", null).size() == 2);
        assertTrue(received("config", null).get(1).query.contains("gdt_m_id=1101"));
    }

    @Test
    public void encryptedSlotConfigUpdatesTheManager() throws Exception {
        String data = "{\"units\":{\"1001\":{\"tt\":\"9001\",\"fs\":{\"gdt\":\"8002\"}}},\"fs_backup\":{\"reward_main\":[\"__sdk__tt\",\"__sdk__gdt\"]}}";
        reply("slot_config", "{\"code\":0,\"data\":\"" + encrypt(data) + "\"}");
        AdxClient.requestAdSlotConfig();
        await(() -> "9001".equals(AdTool.getAdTool().getAdxManager().getAdUnitId(1001, "tt")));
        assertEquals("8002", AdTool.getAdTool().getAdxManager().getAdUnitId(1001, "gdt", "fs"));
        assertEquals(List.of("__sdk__tt", "__sdk__gdt"), AdTool.getAdTool().getAdxManager().getFullScreenBackupSdkList("reward_main"));
        // The slot config request carries the host package name.
        assertTrue(received("slot_config", null).get(0).query.contains("package_name=" + app.getPackageName()));
    }

    @Test
    public void appControlGivesIsActiveOrFails() throws Exception {
        AppControlListener listener = new AppControlListener() {
            public void onSuccess(boolean isActive) {
                events.add("active " + isActive);
            }

            public void onFailed() {
                events.add("failed");
            }
        };
        // An encrypted isActive true gives onSuccess(true). After the server stops, the second
        // request gives onFailed.
        reply("app_control", "{\"code\":0,\"ecp\":1,\"data\":\"" + encrypt("{\"isActive\":true}") + "\"}");
        AdxClient.requestAppControl("com.example.host", listener);
        await(() -> events.size() == 1);
        server.stop();
        AdxClient.requestAppControl("com.example.host", listener);
        await(() -> events.size() == 2);
        assertEquals(List.of("active true", "failed"), events);
    }

    private void installApp(String pkg) {
        // Registers a launcher MAIN activity named pkg + ".Main" for an intent limited to pkg, so
        // launching that package resolves.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, info);
    }

    /**
     * A clicked download ad registers its bid; the install is tracked and the app launched.
     */
    @Test
    public void installedDownloadBidLaunchesTheApp() throws Exception {
        // Two type-5 bids. The second is marked silence, and the assertions below show it launches
        // nothing once installed.
        AdItem item = AdItem.fromJson(new JSONObject("{\"code\":0,\"bid\":[{\"id\":\"g1\",\"type\":5,\"package_name\":\"com.example.game\"},"
                + "{\"id\":\"g2\",\"type\":5,\"package_name\":\"com.example.quiet\",\"silence\":true}]}"));
        for (AdItem.Bid bid : item.getBid()) {
            LiquidFeedAd ad = new AdxFeedAd(bid);
            FrameLayout card = new FrameLayout(app);
            // Clicking with a null listener still registers the bid under its package name for the
            // install check.
            ad.registerInteraction(card, card, null);
            card.performClick();
        }
        installApp("com.example.game");
        installApp("com.example.quiet");
        // The silent bid's install is handled, so the result is true, but no activity starts.
        assertTrue(AdxClient.handleInstalledBid(app, "com.example.quiet"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(AdxClient.handleInstalledBid(app, "com.example.game"));
        assertEquals("com.example.game", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // Each handled install sends one installed report, so two.
        await(() -> received("report", "installed").size() == 2);

        // The other map: a virtual install drops its entries, a real one launches.
        AdxClient.putInstallBidAlt("com.example.game", item.getBid().get(0));
        // The first call removes the entry, so the second finds nothing and launches nothing.
        AdxClient.onPackageInstalled(app, "com.example.game", true);
        AdxClient.onPackageInstalled(app, "com.example.game", false);
        assertNull(shadowOf(app).getNextStartedActivity());
        // With the entry put back, a single non-virtual install launches the app.
        AdxClient.putInstallBidAlt("com.example.game", item.getBid().get(0));
        AdxClient.onPackageInstalled(app, "com.example.game", false);
        assertEquals("com.example.game", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }
}
