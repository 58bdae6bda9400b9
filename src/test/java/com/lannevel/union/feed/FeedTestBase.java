package com.lannevel.union.feed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.base.AdConfig;
import com.lannevel.stubs.AdxServer;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.Illuded.Exoticity_2;
import com.lannevel.union.sdk.Illuded.Threadbare;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The library started as an app starts it (stand-in adx server, AdTool and AdUnionTool init, no
 * config), with one activity in front; the feed ad's callbacks are recorded in events.
 */
public abstract class FeedTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    AdxServer server;
    Activity activity;
    final List<String> events = new ArrayList<>();

    @Before
    public void startLibrary() throws Exception {
        server = AdxServer.start(folder.getRoot());
        AdTool.init(RuntimeEnvironment.getApplication(), server.baseUrl(), "0123456789abcdef", false, false);
        AdTool.getAdTool().getAdxManager().Myxopod = null;
        AdUnionTool.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        AdTool.getAdTool().getAdxManager().Myxopod = null;
        server.stop();
    }

    /** The adx config the manager holds, with these fields in data.as. */
    static void config(String fields) throws Exception {
        AdTool.getAdTool().getAdxManager().Myxopod = AdConfig.instance("{\"code\":1,\"data\":{\"as\":{" + fields + "}}}");
    }

    static Exoticity_2 info(String source) {
        Exoticity_2 info = new Exoticity_2();
        info.Exoticity = source;
        info.Illuded = "unit1";
        info.Slices = "12.5";
        info.Sacrifical = "req1";
        return info;
    }

    static UnionAdSlot slot(int slotType) {
        return new UnionAdSlot(1001, slotType, 0);
    }

    /**
     * As an app shows a feed ad: listeners, getFeedAdView(), render(), then the view on screen.
     */
    View show(Threadbare ad) {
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
        activity.setContentView(view);
        idle();
        return view;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "(hidden)";
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Picks an item of the dialog in front, or cancels it when item is -1. */
    static void dislikeDialog(int item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (item < 0) {
            dialog.cancel();
        } else {
            shadowOf(dialog).clickOnItem(item);
        }
        idle();
    }
}
