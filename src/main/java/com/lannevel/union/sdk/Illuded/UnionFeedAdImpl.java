/*
 * Presents a feed ad loaded from any of seven SDK sources, tagged adx, tt, gdt, ssp, ks, noah and
 * smb, through the single UnionFeedAd interface, so the host app handles one kind of object
 * whichever network filled the slot. The expected order is: construct with the loaded ad; set
 * adInfo, listeners and callbacks; call getFeedAdView() to get the view to place on screen; then
 * call render() once to fill texts, logos and task hints and to register the card with its SDK.
 * The private create*View methods inflate and fill a card. Static helpers classify call-to-action
 * text and set hints, flags and click actions. Every SDK callback is relayed to
 * interactionListener or dislikeCallback, whose values are read when the event fires. For GDT
 * unified ads in task-feed mode, render() also builds a TaskRewardState, which onADClicked,
 * onADStatusChanged, pause(), resume() and release() update to decide when a reward task is done.
 */
package com.lannevel.union.sdk.Illuded;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.DislikeEvent;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidFeedAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.O00000oO.UserStage;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.Wider.UnionReporter;
import com.lannevel.union.sdk.ui.AdViewHolder;
import com.lannevel.union.sdk.ui.GDTAdViewHolder;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.noah.api.NativeAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.sigmob.sdk.base.models.SigImage;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one loaded feed ad from one of several ad networks behind UnionFeedAd. Each constructor
 * fills exactly one per-network ad field and sets adSource to the matching tag. render() and
 * getFeedAdView() look only at the fields that match adSource. Self-rendered cards are inflated
 * lazily and cached: in feedContainer for most sources, in gdtContainer for GDT unified ads.
 * Repeated calls therefore return the same view until release() clears the cache.
 */
public final class UnionFeedAdImpl implements UnionFeedAd {
    /**
     * Holder for the cached non-GDT card, set together with feedContainer whenever a card is
     * inflated. render() reads its title, description, action and logo views. It stays null for KS
     * video cards, for the ssp slot-type-0 template and for every view an SDK supplies itself, so
     * render() checks it first and then binds nothing.
     */
    private AdViewHolder adViewHolder;
    /**
     * View returned by the KS express ad's getFeedView() on the most recent getFeedAdView() call.
     * Each call fetches a new view and overwrites this field.
     */
    View ksFeedView;
    /**
     * Set at the very end of render() whether or not anything was bound, so a second render() call
     * is always a no-op.
     */
    private boolean rendered;
    /**
     * Caller's dislike callback. Every relay, whether from an in-house AlertDialog or an SDK
     * dialog, reads this field when the event arrives, not when the relay was created. It can
     * therefore be set or swapped after render() and still receive later events, while a null
     * value drops them.
     */
    UnionFeedAd.DislikeCallback dislikeCallback;
    /**
     * Only ever assigned for GDT unified ads while the task feed is on. pause(), resume() and
     * release() drive it through its fields.
     */
    TaskRewardState taskTracker;
    /**
     * Player view the KS native SDK returned through getKsVideoView(). createKsView() adds it to
     * the video card's video_root after detaching it from any earlier parent. It stays null for
     * image material and when both getVideoView variants fail.
     */
    private View ksVideoView;
    /**
     * Shared cache for every non-GDT self-rendered card. The create*View methods return it
     * unchanged whenever it is non-null, whatever ad they are passed.
     */
    private ViewGroup feedContainer;
    /**
     * List gathered by setClickViews(), kept by reference and appended to on later calls;
     * release() drops it.
     */
    private List<View> clickViews;
    /**
     * Caller's task listener. It is handed to the TaskRewardState that render() creates for GDT
     * unified ads in task-feed mode. That hand-over happens once, so the listener must be set
     * before render() for the tracker to report to it.
     */
    private UnionFeedAd.TaskRewardListener taskRewardListener;
    /**
     * GDT unified ads cache their card here instead of in feedContainer, with gdtViewHolder as its
     * holder.
     */
    private ViewGroup gdtContainer;
    /**
     * Caller's listener for click, exposure and dismiss events. Each SDK relay reads this field
     * when the event arrives, so setting it after render() still catches later events. Events that
     * arrive while it is null are lost.
     */
    UnionFeedAd.InteractionListener interactionListener;
    /**
     * Holder for gdtContainer. Its subclass records which layout createGdtView() chose: video,
     * task, group or large. render() relies on that type to decide which views to fill, which to
     * register as clickable and whether to bind a media view.
     */
    private GDTAdViewHolder gdtViewHolder;
    /**
     * Player built for ssp video material in createSspView(). pauseVideo(), resumeVideo() and
     * setVideoMute() reach it only when no GDT unified, smb or KS ad field is set, because those
     * fields are checked first.
     */
    private XNativeView sspVideoView;
    /**
     * Wall-clock time at construction. isValid() expires the ad against it and getCacheTime()
     * reports its age.
     */
    private long createTime = 0L;
    /**
     * Source tag set once by the constructor and never changed: adx, tt, gdt, ssp, ks, noah or
     * smb. getFeedAdView() matches it exactly in a String switch, render(), getMaterialType() and
     * getType() use equalsIgnoreCase, and isValid() uses equals. The video helpers ignore it and
     * test the ad fields instead.
     */
    private String adSource;
    /**
     * One field per SDK ad type. A constructor fills exactly one of them. The public setters can
     * fill another without changing adSource, and then the video helpers, which test the fields in
     * a fixed order, may act on a different ad than getFeedAdView() and render() do.
     */
    private ExpressResponse sspExpressAd;
    /**
     * Loader metadata. This class reads cpm, title, source, wfSort, validMillis, packageName,
     * appName and taskCardHeight from it, guarding every field read against null. Both GDT
     * constructors leave it null, so GDT ads depend on setAdInfo for all of these values.
     */
    AdInfo adInfo;
    boolean expressMode;
    /**
     * Slot settings. getSlotType() 0 switches ssp native ads to the SDK template in both
     * getFeedAdView() and render(). render(int, String) stores a task duration and reward text on
     * the slot before the GDT task tracker is built from it. Null for adx and GDT express ads.
     */
    UnionAdSlot adSlot;
    /**
     * ssp native response. Besides the in-house card or the template, it supplies the dislike
     * reasons for showSspDislikeDialog() and receives the chosen DislikeEvent back through
     * dislikeClick.
     */
    private NativeResponse sspNativeAd;
    /**
     * TT self-render ad, drawn on a card from createTtView() and filled in render(). release()
     * drops the cached card but keeps this reference and does not destroy the ad.
     */
    private TTFeedAd ttFeedAd;
    /**
     * TT express ad. The SDK supplies the view and renders it after render() attaches the
     * listeners. It is the only TT variant that release() destroys.
     */
    private TTNativeExpressAd ttExpressAd;
    /**
     * KS express ad. getFeedAdView() asks it for a new view on every call. render() only attaches
     * its interaction listener, which reports a dislike as a dismiss.
     */
    private KsFeedAd ksFeedAd;
    /**
     * KS self-render ad. createKsView() both builds its card and registers it for interaction, so
     * render() does no work for it.
     */
    private KsNativeAd ksNativeAd;
    /**
     * adx ad. Its card is built inline in getFeedAdView() rather than in a create*View method, and
     * render() fills and registers that card. release() only drops the reference, with no SDK
     * destroy call.
     */
    private LiquidFeedAd adxFeedAd;
    /**
     * noah ad. The SDK supplies its view on every getFeedAdView() call and answers the validity
     * check itself; this class builds no card and attaches no listeners for it.
     */
    private NativeAd noahAd;
    /**
     * GDT express ad. It is itself a View, so getFeedAdView() returns it unchanged, render() only
     * calls its render(), and release() destroys it.
     */
    private NativeExpressADView gdtExpressAd;
    /**
     * GDT unified ad. It is drawn on gdtContainer and is the only ad that can own a
     * TaskRewardState. resume() destroys and nulls it once that tracker reports completed.
     */
    private NativeUnifiedADData gdtNativeAd;
    /**
     * smb ad. release() destroys and nulls it, and from then on isValid() reports false for this
     * instance.
     */
    private WindNativeAdData smbNativeAd;

    /**
     * Each constructor records the source tag and the creation time. Fields a constructor does not
     * take stay null or false; for example, adSlot stays null for adx and GDT express ads.
     */
    public UnionFeedAdImpl(ExpressResponse expressResponse, AdInfo adInfo, boolean expressMode, UnionAdSlot unionAdSlot) {
        this.adSource = "ssp";
        this.sspExpressAd = expressResponse;
        this.adInfo = adInfo;
        this.expressMode = expressMode;
        this.adSlot = unionAdSlot;
        this.createTime = System.currentTimeMillis();
    }

    /**
     * ssp native constructor. Whether this ad later gets the in-house card or the SDK template
     * depends on unionAdSlot's slot type when getFeedAdView() runs, not on anything decided here.
     */
    public UnionFeedAdImpl(NativeResponse nativeResponse, AdInfo adInfo, boolean expressMode, UnionAdSlot unionAdSlot) {
        this.adSource = "ssp";
        this.sspNativeAd = nativeResponse;
        this.adInfo = adInfo;
        this.expressMode = expressMode;
        this.adSlot = unionAdSlot;
        this.createTime = System.currentTimeMillis();
    }

    /**
     * TT self-render constructor. It takes no express flag, so expressMode keeps its default
     * false.
     */
    public UnionFeedAdImpl(TTFeedAd ttFeedAd, AdInfo adInfo, UnionAdSlot unionAdSlot) {
        this.adSource = "tt";
        this.ttFeedAd = ttFeedAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = unionAdSlot;
    }

    /**
     * TT express constructor. It shares the tt tag with the self-render variant. Each method
     * checks ttFeedAd before ttExpressAd, and only one of them is set here.
     */
    public UnionFeedAdImpl(TTNativeExpressAd ttExpressAd, AdInfo adInfo, boolean expressMode, UnionAdSlot unionAdSlot) {
        this.adSource = "tt";
        this.ttExpressAd = ttExpressAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.expressMode = expressMode;
        this.adSlot = unionAdSlot;
    }

    /**
     * KS express constructor. The view for this variant is fetched from the SDK with the current
     * activity on each getFeedAdView() call.
     */
    public UnionFeedAdImpl(KsFeedAd ksFeedAd, AdInfo adInfo, boolean expressMode, UnionAdSlot unionAdSlot) {
        this.adSource = "ks";
        this.ksFeedAd = ksFeedAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.expressMode = expressMode;
        this.adSlot = unionAdSlot;
    }

    /**
     * KS native constructor. render() skips building the view for ks, so this card exists only
     * after the caller calls getFeedAdView().
     */
    public UnionFeedAdImpl(KsNativeAd ksNativeAd, AdInfo adInfo, boolean expressMode, UnionAdSlot unionAdSlot) {
        this.adSource = "ks";
        this.ksNativeAd = ksNativeAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.expressMode = expressMode;
        this.adSlot = unionAdSlot;
    }

    /**
     * The adx constructor takes no slot, so adSlot stays null and slot-type checks never apply to
     * adx ads.
     */
    public UnionFeedAdImpl(LiquidFeedAd liquidFeedAd, AdInfo adInfo) {
        // The adx tag also makes getTitle() and getType() read straight from the ad instead of
        // from adInfo.
        this.adSource = "adx";
        this.adxFeedAd = liquidFeedAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
    }

    /**
     * noah constructor. Once the lifetime check passes, isValid() takes the answer from the SDK.
     */
    public UnionFeedAdImpl(NativeAd nativeAd, AdInfo adInfo, boolean expressMode, UnionAdSlot unionAdSlot) {
        this.adSource = "noah";
        this.noahAd = nativeAd;
        this.adInfo = adInfo;
        this.expressMode = expressMode;
        this.adSlot = unionAdSlot;
        this.createTime = System.currentTimeMillis();
    }

    /**
     * adInfo starts null for both GDT constructors. Until setAdInfo supplies one, getCpm() returns
     * "0", getTitle() returns "", source() returns null and isValid() uses the 20-minute default.
     */
    public UnionFeedAdImpl(NativeExpressADView nativeExpressADView) {
        this.adSource = "gdt";
        this.gdtExpressAd = nativeExpressADView;
        this.adInfo = null;
        this.createTime = System.currentTimeMillis();
    }

    /**
     * With adInfo null, createGdtView() computes a task card height of 0, and the task card falls
     * back to wrap_content height.
     */
    public UnionFeedAdImpl(NativeUnifiedADData nativeUnifiedADData, UnionAdSlot unionAdSlot) {
        this.adSource = "gdt";
        this.gdtNativeAd = nativeUnifiedADData;
        this.adInfo = null;
        this.createTime = System.currentTimeMillis();
        this.adSlot = unionAdSlot;
    }

    /**
     * smb constructor. isValid() treats the ad as valid while this field is non-null and the
     * lifetime has not run out.
     */
    public UnionFeedAdImpl(WindNativeAdData windNativeAdData, AdInfo adInfo, boolean expressMode, UnionAdSlot unionAdSlot) {
        this.adSource = "smb";
        this.smbNativeAd = windNativeAdData;
        this.adInfo = adInfo;
        this.expressMode = expressMode;
        this.adSlot = unionAdSlot;
        this.createTime = System.currentTimeMillis();
    }

    /**
     * Inflating with a null parent leaves the root without layout params, so width MATCH_PARENT
     * (-1) and height WRAP_CONTENT (-2) are set by hand. Callers depend on the side effects on
     * feedContainer and adViewHolder, not on the return value.
     */
    private ViewGroup createGroupCard(Context context) {
        ViewGroup container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.union_feed_card_group, null);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Storing the card here is what makes every later create*View call, and the adx branch of
        // getFeedAdView(), return it unchanged.
        this.feedContainer = container;
        // GroupAdViewHolder exposes mGroupImage1 to mGroupImage3. Each caller casts adViewHolder
        // back to it and loads the three images right after this returns.
        this.adViewHolder = new AdViewHolder.GroupAdViewHolder(container);
        return container;
    }

    /**
     * Same contract as createGroupCard, but for the single large-image layout and
     * LargeAdViewHolder.
     */
    private ViewGroup createLargeCard(Context context) {
        ViewGroup container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.union_feed_card, null);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.feedContainer = container;
        // LargeAdViewHolder exposes mLargeImage. Callers cast adViewHolder back to it to load the
        // single image.
        this.adViewHolder = new AdViewHolder.LargeAdViewHolder(container);
        return container;
    }

    /**
     * Target of the KS native card's feedback button, wired in createKsView() through
     * setClickAction.
     */
    private void onKsFeedback() {
        showDislikeDialog("KS");
    }

    /**
     * Target of the GDT unified card's feedback button, wired in render() through setClickAction.
     */
    private void onGdtFeedback() {
        showDislikeDialog("GDT");
    }

    /**
     * In-house dislike dialog for networks whose own dialog is not used. With no foreground non-ad
     * activity there is nothing to attach a dialog to. In that case the callback at once gets
     * selection 0 with the fixed feedback reason, so the caller still receives an outcome.
     */
    private void showDislikeDialog(String adSouce) {
        try {
            // The activity is looked up when the button is tapped, not when the card was built, so
            // the dialog attaches to whatever activity is in front at that moment.
            Activity currentNotAdActivity = UnionActivityUtils.getInstance().getCurrentNotAdActivity();
            if (currentNotAdActivity == null) {
                if (this.dislikeCallback != null) {
                    this.dislikeCallback.onSelected(0, "用户反馈", false);
                }
                return;
            }

            // The two fixed reasons. The tapped index, 0 or 1, and its text go to onSelected with
            // false as the third argument.
            String[] strArr = {"广告不感兴趣", "广告内容质量差"};
            // onShow is reported before show(). If show() then throws, the catch below follows it
            // with the fallback onSelected.
            if (this.dislikeCallback != null) {
                this.dislikeCallback.onShow();
            }
            // Picking an item dismisses an AlertDialog list without cancelling it. onDislikeCancel
            // therefore fires only for back-press or an outside touch.
            new AlertDialog.Builder(currentNotAdActivity).setTitle("为什么不喜欢此广告？").setItems(
                    strArr, (dialogInterface, i) -> {
                        onDislikeOptionSelected(adSouce, strArr, dialogInterface, i);
                    }).setOnCancelListener((dialogInterface) -> {
                onDislikeCancel(dialogInterface);
            }).show();
        } catch (Throwable th) {
            th.getMessage();
            if (this.dislikeCallback != null) {
                this.dislikeCallback.onSelected(0, "用户反馈", false);
            }
        }
    }

    /**
     * Index i comes from the dialog, which lists exactly strArr, so strArr[i] is always in range.
     */
    private void onDislikeOptionSelected(String adSouce, String[] strArr, DialogInterface dialogInterface, int i) {
        if (this.dislikeCallback != null) {
            this.dislikeCallback.onSelected(i, strArr[i], false);
        }
    }

    /**
     * Reports a cancel with no selection; picking an item goes to onDislikeOptionSelected instead.
     */
    private void onDislikeCancel(DialogInterface dialogInterface) {
        if (this.dislikeCallback != null) {
            this.dislikeCallback.onCancel();
        }
    }

    /**
     * Uses the reasons the Baidu response supplies so the chosen DislikeEvent can be reported back
     * through dislikeClick. A null or empty list falls back to the generic two-item dialog. A
     * missing activity reports the fixed reason, as in showDislikeDialog.
     */
    private void showSspDislikeDialog(NativeResponse nativeResponse) {
        try {
            // Checked before the response's reasons are read, so a missing activity reports the
            // fixed reason without touching the SDK list.
            Activity currentNotAdActivity = UnionActivityUtils.getInstance().getCurrentNotAdActivity();
            if (currentNotAdActivity == null) {
                if (this.dislikeCallback != null) {
                    this.dislikeCallback.onSelected(0, "用户反馈", false);
                }
                return;
            }
            // The reasons come from the response itself, so their number and labels vary from ad
            // to ad.
            List<DislikeEvent> dislikeList = nativeResponse.getDislikeList();
            if (dislikeList == null || dislikeList.isEmpty()) {
                // On this fallback path, picks reach the caller only; nothing goes back to the SDK
                // through dislikeClick.
                showDislikeDialog("SSP-fallback");
                return;
            }
            // strArr must stay index-aligned with dislikeList, because the click handler uses the
            // same index into both. Null entries and null names therefore get a default label
            // instead of being skipped.
            String[] strArr = new String[dislikeList.size()];
            for (int i = 0; i < dislikeList.size(); i++) {
                DislikeEvent dislikeEvent = dislikeList.get(i);
                String dislikeName = dislikeEvent != null ? dislikeEvent.getDislikeName() : null;
                if (dislikeName == null) {
                    dislikeName = "不感兴趣";
                }
                strArr[i] = dislikeName;
            }
            // onShow fires only after the labels are built, just before the dialog is shown. If
            // show() throws, the fallback onSelected in the catch follows it.
            if (this.dislikeCallback != null) {
                this.dislikeCallback.onShow();
            }
            new AlertDialog.Builder(currentNotAdActivity).setTitle("为什么不喜欢此广告？").setItems(
                    strArr, (dialogInterface, i2) -> {
                        // The handler gets the original list, so the index tapped in the dialog
                        // maps back to the matching DislikeEvent for dislikeClick.
                        onSspDislikeSelected(dislikeList, nativeResponse, strArr, dialogInterface, i2);
                    }).setOnCancelListener((dialogInterface) -> {
                onSspDislikeCancel(dialogInterface);
            }).show();
        } catch (Throwable th) {
            th.getMessage();
            if (this.dislikeCallback != null) {
                this.dislikeCallback.onSelected(0, "用户反馈", false);
            }
        }
    }

    /**
     * Reports the pick to the SDK before the caller; a null entry, shown with the default label,
     * goes to the caller alone. If anything throws, the exception is swallowed and the caller's
     * dislikeCallback is not notified.
     */
    private void onSspDislikeSelected(List<DislikeEvent> list, NativeResponse nativeResponse, String[] strArr, DialogInterface dialogInterface, int i) {
        try {
            // For example, take three reasons where the second entry is null. Tapping it shows the
            // default label, skips dislikeClick and reports index 1 with that default label.
            DislikeEvent dislikeEvent = list.get(i);
            if (dislikeEvent != null) {
                nativeResponse.dislikeClick(dislikeEvent);
                dislikeEvent.getDislikeType();
                dislikeEvent.getDislikeName();
            }
            if (this.dislikeCallback != null) {
                this.dislikeCallback.onSelected(i, strArr[i], false);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Reports a cancel only; no DislikeEvent is sent to the SDK.
     */
    private void onSspDislikeCancel(DialogInterface dialogInterface) {
        if (this.dislikeCallback != null) {
            this.dislikeCallback.onCancel();
        }
    }

    /**
     * dislikeBound is true only when Sigmob accepted a dislike callback in render(). Otherwise the
     * visible feedback button falls back to the in-house dialog.
     */
    private void onSmbFeedbackClick(boolean dislikeBound, ImageView dislikeView, View view) {
        if (dislikeBound) {
            // the hidden view is registered with the SDK as its dislike trigger
            dislikeView.performClick();
            return;
        }
        // Used when no SDK dislike callback was bound, because then the hidden trigger view would
        // have no SDK dialog behind it.
        showDislikeDialog("Sigmob");
    }

    /**
     * The dialog is requested against the current non-ad activity, which may be null. A null
     * dialog reports selection 0 with the fixed reason. An exception here reports nothing to the
     * caller, unlike showTtDislikeFromView.
     */
    private void showTtDislike(TTFeedAd tTFeedAd) {
        try {
            // A fresh dislike dialog is requested on every tap, using whatever non-ad activity is
            // current at that moment.
            TTAdDislike dislikeDialog = tTFeedAd.getDislikeDialog(UnionActivityUtils.getInstance().getCurrentNotAdActivity());
            if (dislikeDialog != null) {
                // The relay reads dislikeCallback as each event fires, so a callback set after
                // render() still receives it.
                dislikeDialog.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public final void onCancel() {
                        if (UnionFeedAdImpl.this.dislikeCallback != null) {
                            UnionFeedAdImpl.this.dislikeCallback.onCancel();
                        }
                    }

                    @Override
                    public final void onSelected(int i, String str, boolean z) {
                        if (UnionFeedAdImpl.this.dislikeCallback != null) {
                            UnionFeedAdImpl.this.dislikeCallback.onSelected(i, str, z);
                        }
                    }

                    @Override
                    public final void onShow() {
                        if (UnionFeedAdImpl.this.dislikeCallback != null) {
                            UnionFeedAdImpl.this.dislikeCallback.onShow();
                        }
                    }
                });
                // From here the SDK dialog drives onShow, onSelected and onCancel through the
                // relay above.
                dislikeDialog.showDislikeDialog();
            } else if (this.dislikeCallback != null) {
                this.dislikeCallback.onSelected(0, "用户反馈", false);
            }
        } catch (Throwable th) {
            th.getMessage();
        }
    }

    /**
     * Same flow as showTtDislike, except that an exception also reports selection 0 with the fixed
     * reason.
     */
    private void showTtDislikeFromView(TTFeedAd tTFeedAd, View view) {
        try {
            // Same lookup as showTtDislike. This variant is wired to the TT video card's own
            // feedback button.
            TTAdDislike dislikeDialog = tTFeedAd.getDislikeDialog(UnionActivityUtils.getInstance().getCurrentNotAdActivity());
            if (dislikeDialog != null) {
                dislikeDialog.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public final void onCancel() {
                        if (UnionFeedAdImpl.this.dislikeCallback != null) {
                            UnionFeedAdImpl.this.dislikeCallback.onCancel();
                        }
                    }

                    @Override
                    public final void onSelected(int i, String str, boolean z) {
                        if (UnionFeedAdImpl.this.dislikeCallback != null) {
                            UnionFeedAdImpl.this.dislikeCallback.onSelected(i, str, z);
                        }
                    }

                    @Override
                    public final void onShow() {
                        if (UnionFeedAdImpl.this.dislikeCallback != null) {
                            UnionFeedAdImpl.this.dislikeCallback.onShow();
                        }
                    }
                });
                dislikeDialog.showDislikeDialog();
            } else if (this.dislikeCallback != null) {
                this.dislikeCallback.onSelected(0, "用户反馈", false);
            }
        } catch (Exception e) {
            e.getMessage();
            if (this.dislikeCallback != null) {
                this.dislikeCallback.onSelected(0, "用户反馈", false);
            }
        }
    }

    /**
     * Returns the cached card whenever one exists. If reading the material type throws, the ad is
     * treated as an image ad. Video material gets the video card and an XNativeView player. Image
     * material gets the group card or the large card, depending on the URLs available.
     */
    private View createSspView(NativeResponse nativeResponse) {
        boolean isVideo;
        ViewGroup viewGroup = this.feedContainer;
        if (viewGroup != null) {
            return viewGroup;
        }
        if (nativeResponse == null) {
            return null;
        }
        // Cards are inflated with the SDK context from AdUnionTool, not with an activity. Only the
        // ssp template and some SDK calls use the current activity.
        Context context = AdUnionTool.getAdTool().getContext();
        try {
            // If reading the type fails, the ad is treated as an image ad, so the group or large
            // card is built instead of the video card.
            isVideo = nativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO;
        } catch (Throwable unused) {
            isVideo = false;
        }
        if (isVideo) {
            ViewGroup container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.union_feed_video_card, null);
            container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The card is cached before the player is built. A later getFeedAdView() therefore
            // returns this card even when player setup fails.
            this.feedContainer = container;
            this.adViewHolder = new AdViewHolder.VideoAdViewHolder(container);
            ViewGroup videoRoot = container.findViewById(R.id.video_root);
            if (videoRoot != null) {
                try {
                    // The player starts muted, with a progress bar and a white background.
                    // render() is called only after the view is attached to videoRoot. A failure
                    // here leaves the video area empty, but the card is still returned.
                    this.sspVideoView = new XNativeView(context);
                    this.sspVideoView.setNativeItem(nativeResponse);
                    this.sspVideoView.setVideoMute(true);
                    this.sspVideoView.setShowProgress(true);
                    this.sspVideoView.setBackgroundColor(-1);
                    videoRoot.addView(this.sspVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    this.sspVideoView.render();
                } catch (Throwable th) {
                    th.getMessage();
                }
            }
            // The video branch returns before the Baidu logo step below, so video cards never get
            // mLogo filled here.
            loadIcon(nativeResponse.getIconUrl());
            return this.feedContainer;
        }
        // The group layout needs at least three multi-pic URLs and no single image URL. For
        // example, three URLs with an empty imageUrl give the group card. The same three URLs plus
        // an imageUrl give the large card showing imageUrl.
        boolean isGroup = nativeResponse.getMultiPicUrls() != null && nativeResponse.getMultiPicUrls().size() >= 3 && TextUtils.isEmpty(nativeResponse.getImageUrl());
        // The large card is the default for everything that is neither video nor a three-image set
        // without a single image.
        if (isGroup) {
            createGroupCard(context);
            try {
                AdViewHolder.GroupAdViewHolder groupHolder = (AdViewHolder.GroupAdViewHolder) this.adViewHolder;
                List<String> multiPicUrls = nativeResponse.getMultiPicUrls();
                // Indices 0 to 2 exist because of the size check above. If any load throws, the
                // tiles after it stay blank.
                Glide.with(context).load(multiPicUrls.get(0)).into(groupHolder.mGroupImage1);
                Glide.with(context).load(multiPicUrls.get(1)).into(groupHolder.mGroupImage2);
                Glide.with(context).load(multiPicUrls.get(2)).into(groupHolder.mGroupImage3);
            } catch (Throwable ignored) {
            }
        } else {
            createLargeCard(context);
            String imageUrl = nativeResponse.getImageUrl();
            // When imageUrl is empty, the large card falls back to the first multi-pic URL. This
            // covers ads with one or two multi-pic URLs and no single image.
            if (TextUtils.isEmpty(imageUrl) && nativeResponse.getMultiPicUrls() != null && !nativeResponse.getMultiPicUrls().isEmpty()) {
                imageUrl = nativeResponse.getMultiPicUrls().get(0);
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                // The cast holds because createLargeCard() has just set a LargeAdViewHolder.
                Glide.with(context).load(imageUrl).into(((AdViewHolder.LargeAdViewHolder) this.adViewHolder).mLargeImage);
            }
        }
        loadIcon(nativeResponse.getIconUrl());
        // Reached for image cards only. mLogo may be missing from the layout, and the logo appears
        // only when the response carries a logo URL.
        if (!TextUtils.isEmpty(nativeResponse.getBaiduLogoUrl()) && this.adViewHolder.mLogo != null) {
            Glide.with(context).load(nativeResponse.getBaiduLogoUrl()).into(this.adViewHolder.mLogo);
            this.adViewHolder.mLogo.setVisibility(View.VISIBLE);
        }
        return this.feedContainer;
    }

    /**
     * Returns the cached card when present. KS material types 1 and 8 are treated as video
     * everywhere in this class. The video branch never assigns adViewHolder, so KS video cards
     * have none. Title, description, action and icon are looked up by id instead.
     */
    private View createKsView(final KsNativeAd ksNativeAd) {
        ViewGroup viewGroup = this.feedContainer;
        if (viewGroup != null) {
            return viewGroup;
        }
        if (ksNativeAd == null) {
            return null;
        }
        Context context = AdUnionTool.getAdTool().getContext();
        boolean isDownload = false;
        ViewGroup container;
        // For example, material type 1 gives the video card with the SDK player, while type 2
        // gives the large image card.
        boolean isVideo = ksNativeAd.getMaterialType() == 1 || ksNativeAd.getMaterialType() == 8;
        if (isVideo) {
            container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.union_feed_video_card, null);
            container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewGroup videoRoot = container.findViewById(R.id.video_root);
            if (videoRoot != null) {
                Context currentActivity = UnionActivityUtils.getInstance().getCurrentActivity();
                // The player is created with the foreground activity when one exists, otherwise
                // with the SDK context.
                View videoView = getKsVideoView(currentActivity != null ? currentActivity : context, ksNativeAd);
                this.ksVideoView = videoView;
                if (videoView != null) {
                    // A View may have only one parent, and addView throws IllegalStateException
                    // otherwise. A player the SDK hands back already attached is therefore
                    // detached first.
                    if (videoView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) this.ksVideoView.getParent()).removeView(this.ksVideoView);
                    }
                    videoRoot.addView(this.ksVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        } else {
            // Image material reuses the large card, which also sets feedContainer and adViewHolder
            // for the steps below.
            createLargeCard(context);
            container = this.feedContainer;
            try {
                AdViewHolder holder = this.adViewHolder;
                if (holder instanceof AdViewHolder.LargeAdViewHolder) {
                    ImageView imageView = ((AdViewHolder.LargeAdViewHolder) holder).mLargeImage;
                    if (imageView != null) {
                        // Fixes the image height at 180dp. For example, density 3.0 gives 540 px.
                        float density = context.getResources().getDisplayMetrics().density;
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.height = (int) (density * 180.0f);
                            imageView.setLayoutParams(layoutParams);
                        }
                        imageView.setAdjustViewBounds(false);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        imageView.setBackgroundColor(-725018);
                    }
                }
                List<KsImage> imageList = ksNativeAd.getImageList();
                if (imageList != null && !imageList.isEmpty()) {
                    KsImage ksImage = imageList.get(0);
                    // Only the first image is used, and only when the SDK reports it valid; the
                    // holder check guards the cast.
                    if (ksImage != null && ksImage.isValid() && (this.adViewHolder instanceof AdViewHolder.LargeAdViewHolder)) {
                        Glide.with(context).load(ksImage.getImageUrl()).fitCenter().into(((AdViewHolder.LargeAdViewHolder) this.adViewHolder).mLargeImage);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        // Must be assigned before loadIcon below, which looks up the icon view inside
        // feedContainer.
        this.feedContainer = container;
        // Shared by the video and image cards: text, flag, task hint, feedback button and click
        // registration.
        if (container != null && ksNativeAd != null) {
            try {
                TextView textView = container.findViewById(R.id.title);
                TextView textView2 = container.findViewById(R.id.desc);
                TextView textView3 = container.findViewById(R.id.action);
                ImageView imageView = container.findViewById(R.id.ad_icon);
                if (textView != null) {
                    String appName = ksNativeAd.getAppName();
                    // Title fallback order: app name, then product name, then the KS adSource
                    // string, then empty.
                    if (TextUtils.isEmpty(appName)) {
                        appName = ksNativeAd.getProductName();
                    }
                    if (TextUtils.isEmpty(appName)) {
                        appName = ksNativeAd.getAdSource();
                    }
                    if (TextUtils.isEmpty(appName)) {
                        appName = "";
                    }
                    textView.setText(appName);
                }
                if (textView2 != null) {
                    textView2.setText(!TextUtils.isEmpty(ksNativeAd.getAdDescription()) ? ksNativeAd.getAdDescription() : "");
                }
                try {
                    // Interaction type 1 is treated as a download ad. It drives both the default
                    // action label and the task hint.
                    if (ksNativeAd.getInteractionType() == 1) {
                        isDownload = true;
                    }
                } catch (Throwable ignored) {
                }
                if (textView3 != null) {
                    // The SDK's action text wins. Only empty text falls back to a default label,
                    // and download ads get the download wording.
                    String actionDescription = ksNativeAd.getActionDescription();
                    if (TextUtils.isEmpty(actionDescription)) {
                        actionDescription = isDownload ? "立即下载" : "查看详情";
                    }
                    textView3.setText(actionDescription);
                }
                // The local lookup only decides whether to call loadIcon, which finds the ad_icon
                // view inside feedContainer itself.
                if (imageView != null) {
                    loadIcon(ksNativeAd.getAppIconUrl());
                }
                // Puts the bundled KS drawable into the ad_flag view when the layout has one; for
                // ks the ad object is not consulted.
                setAdFlag(container, "ks", ksNativeAd);
                String actionDescription2 = ksNativeAd.getActionDescription();
                String appPackageName = ksNativeAd.getAppPackageName();
                // Classifies the original SDK action text, not the default label set above.
                updateTaskHint(container, resolveActionType(container.getContext(), actionDescription2, appPackageName, isDownload));
                // Makes the feedback button visible and routes it to the in-house dislike dialog.
                setClickAction(container.findViewById(R.id.feedback_btn), () -> onKsFeedback());
                // Click views, in this order: action, title, description, icon, then the media
                // area. Each is added only when the layout has it.
                List<View> arrayList = new ArrayList<>();
                if (textView3 != null) {
                    arrayList.add(textView3);
                }
                if (textView != null) {
                    arrayList.add(textView);
                }
                if (textView2 != null) {
                    arrayList.add(textView2);
                }
                if (imageView != null) {
                    arrayList.add(imageView);
                }
                // The media area is the video root when the layout has one, otherwise the image
                // view.
                View mediaView = container.findViewById(R.id.video_root);
                if (mediaView == null) {
                    mediaView = container.findViewById(R.id.image);
                }
                if (mediaView != null) {
                    arrayList.add(mediaView);
                }
                // Registration needs an Activity. With none in the foreground, no click or
                // exposure callbacks are wired, and interactionListener never fires for this ad.
                Activity currentActivity2 = UnionActivityUtils.getInstance().getCurrentActivity();
                if (currentActivity2 != null) {
                    // The whole card is passed as the container and the list above as the
                    // clickable views. Click and show go to interactionListener.
                    // handleDownloadDialog returns false, and the download-tips hooks are empty.
                    ksNativeAd.registerViewForInteraction(currentActivity2, container, arrayList, new KsNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, KsNativeAd ad) {
                            if (UnionFeedAdImpl.this.interactionListener != null) {
                                UnionFeedAdImpl.this.interactionListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow(KsNativeAd ad) {
                            if (UnionFeedAdImpl.this.interactionListener != null) {
                                UnionFeedAdImpl.this.interactionListener.onAdExposure();
                            }
                        }

                        @Override
                        public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                            return false;
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                        }
                    });
                }
            } catch (Throwable th) {
                // Any failure while binding returns the card early, which also skips the play
                // listener below.
                th.getMessage();
                return container;
            }
            try {
                // Playback is started only when the SDK reports the player ready.
                ksNativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                    @Override
                    public void onVideoPlayReady() {
                        // startKsVideo swallows any failure, so a player that fails to start
                        // leaves the video area without playback.
                        startKsVideo(ksNativeAd);
                    }

                    @Override
                    public void onVideoPlayStart() {
                    }

                    @Override
                    public void onVideoPlayComplete() {
                    }

                    @Override
                    public void onVideoPlayError(int what, int extra) {
                    }

                    @Override
                    public void onVideoPlayPause() {
                    }

                    @Override
                    public void onVideoPlayResume() {
                    }
                });
            } catch (Throwable ignored) {
            }
        }
        return container;
    }

    /**
     * Starts KS native playback, ignoring a null ad and any exception the SDK throws. The
     * play-ready listener in createKsView() calls it.
     */
    private static void startKsVideo(KsNativeAd ksNativeAd) {
        if (ksNativeAd != null) {
            try {
                ksNativeAd.startVideo();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Tries getVideoView(context, true) first. It falls back to the false variant if that returns
     * null or throws. If both fail it returns null, and the video area stays empty.
     */
    private static View getKsVideoView(Context context, KsNativeAd ksNativeAd) {
        if (context == null || ksNativeAd == null) {
            return null;
        }
        try {
            View videoView = ksNativeAd.getVideoView(context, true);
            if (videoView != null) {
                return videoView;
            }
        } catch (Throwable ignored) {
        }
        try {
            return ksNativeAd.getVideoView(context, false);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Image modes 15, 166 and 5 are treated as video: they get the TT video card, and the player
     * is attached later in render(). Mode 4 with at least three images gets the group card.
     * Anything else, including mode 4 with fewer images, gets the large card with the first image.
     */
    private View createTtView(TTFeedAd tTFeedAd) {
        ViewGroup viewGroup = this.feedContainer;
        if (viewGroup != null) {
            return viewGroup;
        }
        if (tTFeedAd == null) {
            return null;
        }
        Context context = AdUnionTool.getAdTool().getContext();
        // For example, mode 5 gives the video card with no image loaded here. Mode 4 with two
        // images gives the large card with the first image, and mode 3 also gives the large card.
        int imageMode = tTFeedAd.getImageMode();
        if (imageMode == 15 || imageMode == 166 || imageMode == 5) {
            ViewGroup container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.union_feed_video_card_tt, null);
            container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.feedContainer = container;
            this.adViewHolder = new AdViewHolder.VideoAdViewHolder(container);
        } else if (tTFeedAd.getImageMode() == 4 && tTFeedAd.getImageList() != null && tTFeedAd.getImageList().size() >= 3) {
            createGroupCard(context);
            try {
                AdViewHolder.GroupAdViewHolder groupHolder = (AdViewHolder.GroupAdViewHolder) this.adViewHolder;
                // The casts assume the list holds TTImage entries. Any failure leaves that tile
                // and the ones after it blank.
                Glide.with(context).load(((TTImage) tTFeedAd.getImageList().get(0)).getImageUrl()).into(groupHolder.mGroupImage1);
                Glide.with(context).load(((TTImage) tTFeedAd.getImageList().get(1)).getImageUrl()).into(groupHolder.mGroupImage2);
                Glide.with(context).load(((TTImage) tTFeedAd.getImageList().get(2)).getImageUrl()).into(groupHolder.mGroupImage3);
            } catch (Throwable ignored) {
            }
        } else {
            createLargeCard(context);
            try {
                if (tTFeedAd.getImageList() != null && !tTFeedAd.getImageList().isEmpty()) {
                    // Only the first image is used, including for mode 4 ads that reach this
                    // branch with one or two images.
                    String imageUrl = ((TTImage) tTFeedAd.getImageList().get(0)).getImageUrl();
                    Glide.with(context).load(imageUrl).into(((AdViewHolder.LargeAdViewHolder) this.adViewHolder).mLargeImage);
                }
            } catch (Throwable ignored) {
            }
        }
        // loadIcon needs feedContainer, and every branch above has set it by this point.
        if (tTFeedAd.getIcon() != null) {
            loadIcon(tTFeedAd.getIcon().getImageUrl());
        }
        // Every branch above assigns adViewHolder, so only the mLogo view needs a null check.
        if (tTFeedAd.getAdLogo() != null && this.adViewHolder.mLogo != null) {
            // The TT logo arrives as a bitmap from the SDK, not as a URL.
            this.adViewHolder.mLogo.setImageBitmap(tTFeedAd.getAdLogo());
            this.adViewHolder.mLogo.setVisibility(View.VISIBLE);
        }
        return this.feedContainer;
    }

    /**
     * Cached on gdtContainer. There are three layouts: the video card when not in the task feed,
     * the task card whenever the task feed is on, and otherwise a group or large image card.
     * Unlike the other sources, the GDT video card is filled mostly in render(), where the media
     * view is bound.
     */
    private View createGdtView(NativeUnifiedADData nativeUnifiedADData) {
        ViewGroup viewGroup = this.gdtContainer;
        if (viewGroup != null) {
            return viewGroup;
        }
        if (nativeUnifiedADData == null) {
            return null;
        }
        // Inflation uses the SDK context, as for the other sources.
        Context context = AdUnionTool.getAdTool().getContext();
        // Scales the taskCardHeight value by densityDpi/160. For example, 100 at 480 dpi gives 100 × 3.0
        // = 300 px. A null adInfo gives 0, which the task card turns into wrap_content.
        int taskCardHeight = this.adInfo != null ? (int) (this.adInfo.taskCardHeight * (context.getResources().getDisplayMetrics().densityDpi / 160.0f)) : 0;
        // Pattern type 2 is the video test in every GDT check in this class, including
        // getMaterialType() and isVideo().
        boolean isVideo = nativeUnifiedADData.getAdPatternType() == 2;
        if (!isTaskFeed() && isVideo) {
            this.gdtContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.union_feed_video_card, null);
            this.gdtContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.gdtViewHolder = new GDTAdViewHolder.VideoAdViewHolder(this.gdtContainer);
            String iconUrl = nativeUnifiedADData.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                ImageView imageView = this.gdtContainer.findViewById(R.id.ad_icon);
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    try {
                        // The icon gets 8dp rounded corners; at density 2.75 that is 22 px. If
                        // building the transformed request throws, the icon is loaded again
                        // without the transform.
                        Glide.with(context).load(iconUrl).centerCrop().transform(new RoundedCorners((int) (context.getResources().getDisplayMetrics().density * 8.0f))).into(imageView);
                    } catch (Throwable ignored) {
                        try {
                            Glide.with(context).load(iconUrl).into(imageView);
                        } catch (Throwable ignored2) {
                        }
                    }
                }
            }
            return this.gdtContainer;
        } else if (isTaskFeed() || isVideo) {
            // The first branch handled non-task video, so this branch normally means the task feed
            // is on, and the task card then replaces any image or video layout. isTaskFeed() is
            // read afresh here. If it now reads false, nothing is inflated and the still-null
            // gdtContainer is returned.
            if (isTaskFeed()) {
                this.gdtContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.union_gdt_task_card, null);
                this.gdtContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, taskCardHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : taskCardHeight));
                this.gdtViewHolder = new GDTAdViewHolder.TaskFeedAdViewHolder(this.gdtContainer);
            }
            return this.gdtContainer;
        } else {
            // The group card needs pattern type 3 and at least three images. Pattern 3 with fewer
            // images falls back to the large card with getImgUrl().
            boolean isGroup = nativeUnifiedADData.getAdPatternType() == 3 && nativeUnifiedADData.getImgList() != null && nativeUnifiedADData.getImgList().size() >= 3;
            if (isGroup) {
                this.gdtContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.union_feed_card_group, null);
                this.gdtContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The group holder's three image views receive the first three list images below.
                this.gdtViewHolder = new GDTAdViewHolder.GroupAdViewHolder(this.gdtContainer);
                try {
                    GDTAdViewHolder.GroupAdViewHolder groupHolder = (GDTAdViewHolder.GroupAdViewHolder) this.gdtViewHolder;
                    List<String> imgList = nativeUnifiedADData.getImgList();
                    Glide.with(context).load(imgList.get(0)).into(groupHolder.mGroupImage1);
                    Glide.with(context).load(imgList.get(1)).into(groupHolder.mGroupImage2);
                    Glide.with(context).load(imgList.get(2)).into(groupHolder.mGroupImage3);
                } catch (Throwable ignored) {
                }
            } else {
                this.gdtContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.union_feed_card, null);
                this.gdtContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                this.gdtViewHolder = new GDTAdViewHolder.LargeAdViewHolder(this.gdtContainer);
                // An empty image URL leaves the large image view blank, but the card is still
                // returned.
                String imgUrl = nativeUnifiedADData.getImgUrl();
                if (!TextUtils.isEmpty(imgUrl)) {
                    Glide.with(context).load(imgUrl).into(((GDTAdViewHolder.LargeAdViewHolder) this.gdtViewHolder).mLargeImage);
                }
            }
            // Both image layouts get the same 8dp rounded icon as the video card. It is loaded
            // straight into ad_icon because loadIcon works on feedContainer only.
            String iconUrl3 = nativeUnifiedADData.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl3)) {
                ImageView imageView3 = this.gdtContainer.findViewById(R.id.ad_icon);
                if (imageView3 != null) {
                    imageView3.setVisibility(View.VISIBLE);
                    try {
                        Glide.with(context).load(iconUrl3).centerCrop().transform(new RoundedCorners((int) (context.getResources().getDisplayMetrics().density * 8.0f))).into(imageView3);
                    } catch (Throwable ignored5) {
                        try {
                            Glide.with(context).load(iconUrl3).into(imageView3);
                        } catch (Throwable ignored6) {
                        }
                    }
                }
            }
            return this.gdtContainer;
        }
    }

    /**
     * Sigmob always uses the large card. Title and description each fall back to the other, so
     * both lines show text when only one is present. For video ads the image is hidden and the
     * video container shown; the media view itself is bound in render().
     */
    private View createSmbView(WindNativeAdData windNativeAdData) {
        ViewGroup viewGroup = this.feedContainer;
        if (viewGroup != null) {
            return viewGroup;
        }
        if (windNativeAdData == null) {
            return null;
        }
        Context context = AdUnionTool.getAdTool().getContext();
        createLargeCard(context);
        // The cast holds because createLargeCard() has just set a LargeAdViewHolder.
        AdViewHolder.LargeAdViewHolder largeHolder = (AdViewHolder.LargeAdViewHolder) this.adViewHolder;
        try {
            String title = windNativeAdData.getTitle();
            String desc = windNativeAdData.getDesc();
            if (largeHolder.mTitle != null) {
                // For example, an empty title with desc 'Fresh fruit' shows 'Fresh fruit' on both
                // lines. Unlike setTitleAndDesc, this does not hide the duplicate line.
                largeHolder.mTitle.setText(!TextUtils.isEmpty(title) ? title : desc);
            }
            if (largeHolder.mDescription != null) {
                largeHolder.mDescription.setText(!TextUtils.isEmpty(desc) ? desc : title);
            }
        } catch (Throwable ignored) {
        }
        try {
            // With no call-to-action text, the action view keeps the text from the layout.
            String cTAText = windNativeAdData.getCTAText();
            if (largeHolder.mAction != null && !TextUtils.isEmpty(cTAText)) {
                largeHolder.mAction.setText(cTAText);
            }
        } catch (Throwable ignored2) {
        }
        try {
            // loadIcon works here because createLargeCard() has already set feedContainer.
            loadIcon(windNativeAdData.getIconUrl());
        } catch (Throwable ignored3) {
        }
        try {
            Bitmap adLogo = windNativeAdData.getAdLogo();
            if (largeHolder.mLogo != null && adLogo != null) {
                largeHolder.mLogo.setVisibility(View.VISIBLE);
                largeHolder.mLogo.setImageBitmap(adLogo);
            }
        } catch (Throwable ignored4) {
        }
        boolean isVideo = false;
        try {
            // Pattern type 1 is the video test for smb, as in getMaterialType() and isVideo().
            if (windNativeAdData.getAdPatternType() == 1) {
                isVideo = true;
            }
        } catch (Throwable ignored5) {
        }
        // Never null here, because createLargeCard above has just set feedContainer.
        ViewGroup videoContainer = this.feedContainer.findViewById(R.id.video);
        if (isVideo) {
            if (largeHolder.mLargeImage != null) {
                largeHolder.mLargeImage.setVisibility(View.GONE);
            }
            if (videoContainer != null) {
                videoContainer.setVisibility(View.VISIBLE);
            }
        } else if (largeHolder.mLargeImage != null) {
            try {
                List<SigImage> imageList = windNativeAdData.getImageList();
                if (imageList != null && !imageList.isEmpty()) {
                    // Only the first image is shown. render() later hands the same image view to
                    // the SDK through bindImageViews.
                    String imageUrl = imageList.get(0).getImageUrl();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        Glide.with(context).load(imageUrl).into(largeHolder.mLargeImage);
                    }
                }
            } catch (Throwable ignored6) {
            }
        }
        return this.feedContainer;
    }

    /**
     * Maps call-to-action text to the action type used by updateTaskHint: "open", "download",
     * "unknown" or "browse". Open keywords are checked before download keywords, so text
     * containing both resolves to "open". A download keyword, the download flag, or any non-empty
     * package name all yield "open" when that package is installed and "download" otherwise. Only
     * when none of these apply does browse-like or empty text give "unknown", and any other text
     * give "browse".
     */
    private static String resolveActionType(Context context, String str2, String str3, boolean z) {
        if (!TextUtils.isEmpty(str2)) {
            String trim = str2.trim();
            // For example, ' Open now ' is trimmed and lower-cased. It then contains 'open' and
            // returns open without the package being checked.
            if (trim.contains("打开") || trim.contains("启动") || trim.contains("立即体验") || trim.toLowerCase().contains("open")) {
                return "open";
            }
            if (trim.contains("下载") || trim.contains("安装") || trim.toLowerCase().contains("download") || trim.toLowerCase().contains("install")) {
                // For example, a download-style label with an installed package name still yields
                // "open", so the hint asks the user to open the app.
                return isAppInstalled(context, str3) ? "open" : "download";
            }
        }
        if (z) {
            return isAppInstalled(context, str3) ? "open" : "download";
        }
        // For example, text 'Learn more' with no download flag, but with a package name that is
        // not installed, returns download; the browse keywords are never checked.
        if (!TextUtils.isEmpty(str3)) {
            return isAppInstalled(context, str3) ? "open" : "download";
        }
        // Reached only with no download signal and no package name. Null or empty text counts as
        // browse-like here and yields "unknown".
        if (isBrowseText(str2)) {
            return "unknown";
        }
        // For example, 'View details' with no flag and no package returns unknown through
        // isBrowseText, while 'Buy now' returns browse.
        return "browse";
    }

    /**
     * getPackageInfo throws when the package is unknown; any throwable counts as not installed.
     * Since Android 11, packages not visible to this app through its manifest queries also read as
     * not installed.
     */
    private static boolean isAppInstalled(Context context, String str) {
        if (context == null || TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            // Flag 0 requests no extra package details; only whether the call succeeds matters.
            context.getPackageManager().getPackageInfo(str, 0);
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Empty text counts as browse text. Chinese keywords are matched as raw substrings, English
     * ones case-insensitively. For example, "View More" matches.
     */
    private static boolean isBrowseText(String str) {
        // Null counts too, because TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        String trim = str.trim();
        return trim.contains("查看") || trim.contains("详情") || trim.contains("了解") || trim.contains("点击") || trim.contains("阅读") || trim.contains("查询") || trim.contains("更多") || trim.toLowerCase().contains("learn") || trim.toLowerCase().contains("more") || trim.toLowerCase().contains("view") || trim.toLowerCase().contains("detail") || trim.toLowerCase().contains("read");
    }

    /**
     * Swallows anything the handler throws, so a failing feedback action never propagates out of
     * the click listener.
     */
    private static void runClick(Runnable runnable, View view) {
        try {
            runnable.run();
        } catch (Throwable th) {
            th.getMessage();
        }
    }

    /**
     * Layouts without a TextView with id task_hint are left untouched. The hint is shown only when
     * the UserStage stage is null or MATURE; any other stage hides it. The seconds shown default to
     * 15 and are replaced by the HABIT entry's taskSeconds when that is positive. "install" comes
     * only from the TT download-finished callback. Any unrecognised type, including "browse", gets
     * the timed browse text.
     */
    private static void updateTaskHint(ViewGroup viewGroup, String actionType) {
        View hintView;
        if (viewGroup == null) {
            return;
        }
        try {
            // A lookup failure is treated like a missing hint view: nothing changes.
            hintView = viewGroup.findViewById(R.id.task_hint);
        } catch (Throwable th) {
            return;
        }
        if (!(hintView instanceof TextView)) {
            return;
        }
        TextView hintText = (TextView) hintView;
        // UserStage.current is a static field read at call time. The hint therefore follows the
        // stage in force at each update, including updates from the later download callbacks.
        UserStage.Stage stage = UserStage.current;
        int visibility;
        if (stage != null && stage != UserStage.Stage.MATURE) {
            visibility = View.GONE;
        } else {
            // For example, a HABIT config with taskSeconds 20 makes the open and browse hints
            // mention 20 seconds. A value of 0, a null config or a throwing lookup keeps 15.
            int seconds = 15;
            try {
                UserStage.StageConfig habitConfig = UserStage.configFor(UserStage.Stage.HABIT);
                if (habitConfig != null && habitConfig.taskSeconds > 0) {
                    seconds = habitConfig.taskSeconds;
                }
            } catch (Throwable ignored) {
            }
            String hint;
            // Only the open and browse texts include the seconds; download, install and unknown
            // use fixed texts.
            if ("download".equalsIgnoreCase(actionType)) {
                hint = "下载安装即可完成任务";
            } else if ("install".equalsIgnoreCase(actionType)) {
                hint = "安装即可完成任务";
            } else if ("open".equalsIgnoreCase(actionType)) {
                hint = "打开应用浏览 " + seconds + " 秒即可完成任务";
            } else if ("unknown".equalsIgnoreCase(actionType)) {
                hint = "查看广告完成任务即可领奖";
            } else {
                hint = "浏览 " + seconds + " 秒即可完成任务";
            }
            hintText.setText(hint);
            visibility = View.VISIBLE;
        }
        hintText.setVisibility(visibility);
    }

    /**
     * The title line shows str and falls back to str2. The description is hidden when str2 is
     * empty or equals str after trimming. For example, str " Shop " and str2 "Shop" hide it. When
     * str is empty, both lines show str2.
     */
    private static void setTitleAndDesc(AdViewHolder adViewHolder, String str, String str2) {
        if (adViewHolder == null) {
            return;
        }
        if (adViewHolder.mTitle != null) {
            adViewHolder.mTitle.setText(!TextUtils.isEmpty(str) ? str : str2);
        }
        if (adViewHolder.mDescription == null) {
            return;
        }
        if (TextUtils.isEmpty(str2)) {
            adViewHolder.mDescription.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(str) && str.trim().equals(str2.trim())) {
            adViewHolder.mDescription.setVisibility(View.GONE);
        } else {
            adViewHolder.mDescription.setVisibility(View.VISIBLE);
            adViewHolder.mDescription.setText(str2);
        }
    }

    /**
     * The view is made visible only once a handler is attached. With a null view or handler it
     * keeps its layout visibility.
     */
    private static void setClickAction(View view, Runnable runnable) {
        if (view == null || runnable == null) {
            return;
        }
        // Setting a listener replaces any earlier one on the view, so calling this twice keeps
        // only the last runnable.
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(clicked -> runClick(runnable, clicked));
    }

    /**
     * tt, gdt and ks use bundled drawables. ssp loads the Baidu logo URL, and smb uses the bitmap
     * from the SDK. The ad object is checked with instanceof, so a missing logo or a mismatched
     * object hides the flag, as does any other source.
     */
    private static void setAdFlag(ViewGroup container, String adSouce, Object ad) {
        ImageView flagView;
        if (container == null) {
            return;
        }
        try {
            // Layouts without an ImageView with id ad_flag are left untouched, and a lookup
            // failure is treated the same way.
            View found = container.findViewById(R.id.ad_flag);
            if (!(found instanceof ImageView)) {
                return;
            }
            flagView = (ImageView) found;
        } catch (Throwable th) {
            return;
        }
        try {
            if ("tt".equals(adSouce)) {
                flagView.setImageResource(R.drawable.tt_ad_logo);
                flagView.setVisibility(View.VISIBLE);
            } else if ("gdt".equals(adSouce)) {
                flagView.setImageResource(R.drawable.gdt_ad_logo);
                flagView.setVisibility(View.VISIBLE);
            } else if ("ks".equals(adSouce)) {
                flagView.setImageResource(R.drawable.ks_ad_logo);
                flagView.setVisibility(View.VISIBLE);
            } else if ("ssp".equals(adSouce)) {
                // The ssp flag is the logo URL from the response. Glide loads it into the flag
                // view.
                String logoUrl = null;
                try {
                    if (ad instanceof NativeResponse) {
                        logoUrl = ((NativeResponse) ad).getBaiduLogoUrl();
                    }
                } catch (Throwable ignored) {
                }
                if (!TextUtils.isEmpty(logoUrl)) {
                    flagView.setVisibility(View.VISIBLE);
                    // The view is made visible first; Glide then loads the URL using the card's
                    // context.
                    Glide.with(container.getContext()).load(logoUrl).into(flagView);
                } else {
                    flagView.setVisibility(View.GONE);
                }
            } else if ("smb".equals(adSouce)) {
                Bitmap bitmap = null;
                try {
                    if (ad instanceof WindNativeAdData) {
                        bitmap = ((WindNativeAdData) ad).getAdLogo();
                    }
                } catch (Throwable ignored2) {
                }
                if (bitmap != null) {
                    flagView.setImageBitmap(bitmap);
                    flagView.setVisibility(View.VISIBLE);
                } else {
                    flagView.setVisibility(View.GONE);
                }
            } else {
                flagView.setVisibility(View.GONE);
            }
        } catch (Throwable th2) {
            th2.getMessage();
        }
    }

    /**
     * Needs feedContainer already set. An empty URL leaves the icon view at its layout visibility.
     * Corners are 8dp, and if the transformed request throws the icon is loaded again without the
     * transform.
     */
    private void loadIcon(String iconUrl) {
        if (this.feedContainer == null || TextUtils.isEmpty(iconUrl)) {
            return;
        }
        // Only the ad_icon inside feedContainer is used. GDT cards live in gdtContainer, so they
        // load their icons separately.
        ImageView iconView = this.feedContainer.findViewById(R.id.ad_icon);
        if (iconView == null) {
            return;
        }
        iconView.setVisibility(View.VISIBLE);
        try {
            // For example, density 3.0 gives a 24 px corner radius.
            Glide.with(AdUnionTool.getAdTool().getContext()).load(iconUrl).centerCrop().transform(new RoundedCorners((int) (AdUnionTool.getAdTool().getContext().getResources().getDisplayMetrics().density * 8.0f))).into(iconView);
        } catch (Throwable ignored) {
            try {
                Glide.with(AdUnionTool.getAdTool().getContext()).load(iconUrl).into(iconView);
            } catch (Throwable ignored2) {
            }
        }
    }

    /**
     * Accepts a video holder from either holder family; any other object is ignored.
     */
    private static void hideWatchVideoButton(Object obj) {
        Button watchButton = null;
        try {
            // The two VideoAdViewHolder types are distinct classes, so each holder family gets its
            // own instanceof check.
            if (obj instanceof AdViewHolder.VideoAdViewHolder) {
                watchButton = ((AdViewHolder.VideoAdViewHolder) obj).mWatchVideoBtn;
            } else if (obj instanceof GDTAdViewHolder.VideoAdViewHolder) {
                watchButton = ((GDTAdViewHolder.VideoAdViewHolder) obj).mWatchVideoBtn;
            }
            if (watchButton == null) {
                return;
            }
            watchButton.setVisibility(View.GONE);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Each compliance link opens its URL only when the SDK supplies a non-empty one; otherwise the
     * click does nothing.
     */
    private void openPrivacyPage(ComplianceInfo complianceInfo, View view) {
        // complianceInfo is the object captured when render() wired this link; it is not read
        // again from the ad on each tap.
        String privacyUrl = complianceInfo.getPrivacyUrl();
        if (!TextUtils.isEmpty(privacyUrl)) {
            openUrl(privacyUrl);
        }
    }

    private void openPermissionPage(ComplianceInfo complianceInfo, View view) {
        String permissionUrl = complianceInfo.getPermissionUrl();
        if (!TextUtils.isEmpty(permissionUrl)) {
            openUrl(permissionUrl);
        }
    }

    private void openFunctionDesc(ComplianceInfo complianceInfo, View view) {
        String functionDescUrl = complianceInfo.getFunctionDescUrl();
        if (!TextUtils.isEmpty(functionDescUrl)) {
            openUrl(functionDescUrl);
        }
    }

    /**
     * The catch also covers getAppMiitInfo() returning null, which other paths in this class check
     * for.
     */
    private void openGdtPrivacy(NativeUnifiedADData nativeUnifiedADData, View view) {
        try {
            // The agreement URL is read from getAppMiitInfo() at tap time; an empty value does
            // nothing.
            String privacyAgreement = nativeUnifiedADData.getAppMiitInfo().getPrivacyAgreement();
            if (!TextUtils.isEmpty(privacyAgreement)) {
                openUrl(privacyAgreement);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void openGdtPermissions(NativeUnifiedADData nativeUnifiedADData, View view) {
        try {
            String permissionsUrl = nativeUnifiedADData.getAppMiitInfo().getPermissionsUrl();
            if (!TextUtils.isEmpty(permissionsUrl)) {
                openUrl(permissionsUrl);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Opening needs a foreground activity; with none, the click does nothing. A missing handler
     * for the VIEW intent is swallowed.
     */
    private static void openUrl(String str) {
        try {
            Activity currentActivity = UnionActivityUtils.getInstance().getCurrentActivity();
            if (currentActivity != null) {
                // The URL goes through Uri.parse and is sent as a VIEW intent from the foreground
                // activity.
                currentActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Read fresh on every call, never cached. render() therefore combines it with an instanceof
     * check before treating the holder as a task card.
     */
    private static boolean isTaskFeed() {
        // Each step is null-checked, so a missing AdTool or adx manager reads as not in the task
        // feed.
        return AdTool.getAdTool() != null && AdTool.getAdTool().getAdxManager() != null && AdTool.getAdTool().getAdxManager().isTaskFeed();
    }

    /**
     * Returns the trimmed text, or null when it is empty or the SDK throws.
     */
    private static String getCtaText(NativeUnifiedADData nativeUnifiedADData) {
        try {
            // Whitespace-only text is not empty to TextUtils.isEmpty, so '  ' comes back trimmed
            // as an empty string, not as null.
            String cTAText = nativeUnifiedADData.getCTAText();
            if (!TextUtils.isEmpty(cTAText)) {
                return cTAText.trim();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Same contract as getCtaText, for the ssp button text.
     */
    private static String getActButtonText(NativeResponse nativeResponse) {
        try {
            String actButtonString = nativeResponse.getActButtonString();
            if (!TextUtils.isEmpty(actButtonString)) {
                return actButtonString.trim();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    // Cover image URL of the video material, if any.
    public final String getVideoCoverUrl() {
        // Checks fields in a fixed order, GDT, TT, Sigmob, SSP, KS, without consulting adSource;
        // the first non-null ad field decides the result. SSP counts only for video material;
        // non-video SSP ads fall through to the KS checks. KS feed ads, adx, noah and any
        // exception give null.
        try {
            // url is the image fallback shared by the TT, smb and KS branches. It stays null when
            // no usable image exists.
            String url = null;
            NativeUnifiedADData gdtData = this.gdtNativeAd;
            if (gdtData != null) {
                // GDT uses its main image URL as the cover for every pattern type, falling back to
                // the first list image.
                String imgUrl = gdtData.getImgUrl();
                if (!TextUtils.isEmpty(imgUrl)) {
                    return imgUrl;
                }
                List<String> imgList = this.gdtNativeAd.getImgList();
                if (imgList != null && !imgList.isEmpty()) {
                    return imgList.get(0);
                }
                return null;
            }
            TTFeedAd ttAd = this.ttFeedAd;
            if (ttAd != null) {
                // TT prefers the dedicated cover image when it is valid, and otherwise uses the
                // first list image if that one is valid.
                TTImage videoCoverImage = ttAd.getVideoCoverImage();
                if (videoCoverImage != null && videoCoverImage.isValid()) {
                    return videoCoverImage.getImageUrl();
                }
                if (this.ttFeedAd.getImageList() != null && !this.ttFeedAd.getImageList().isEmpty()) {
                    TTImage image = (TTImage) this.ttFeedAd.getImageList().get(0);
                    if (image != null && image.isValid()) {
                        url = image.getImageUrl();
                    }
                }
                return url;
            }
            WindNativeAdData smbData = this.smbNativeAd;
            if (smbData != null) {
                // smb prefers its video cover URL, then the first image in the list; no validity
                // check is made on that image.
                String videoCoverImageUrl = smbData.getVideoCoverImageUrl();
                if (!TextUtils.isEmpty(videoCoverImageUrl)) {
                    return videoCoverImageUrl;
                }
                List<SigImage> imageList = this.smbNativeAd.getImageList();
                if (imageList != null && !imageList.isEmpty()) {
                    SigImage image = imageList.get(0);
                    if (image != null) {
                        url = image.getImageUrl();
                    }
                }
                return url;
            }
            NativeResponse response = this.sspNativeAd;
            if (response != null) {
                try {
                    if (response.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
                        // ssp video covers come from the main image URL, then from the first
                        // multi-pic URL.
                        String imageUrl = this.sspNativeAd.getImageUrl();
                        if (!TextUtils.isEmpty(imageUrl)) {
                            return imageUrl;
                        }
                        List<String> multiPicUrls = this.sspNativeAd.getMultiPicUrls();
                        if (multiPicUrls != null && !multiPicUrls.isEmpty()) {
                            return multiPicUrls.get(0);
                        }
                        return null;
                    }
                } catch (Throwable ignored) {
                }
            }
            KsNativeAd ksAd = this.ksNativeAd;
            if (ksAd != null) {
                // KS native follows the TT rule: the cover image when valid, otherwise the first
                // list image when valid.
                KsImage videoCoverImage = ksAd.getVideoCoverImage();
                if (videoCoverImage != null && videoCoverImage.isValid()) {
                    return videoCoverImage.getImageUrl();
                }
                List<KsImage> imageList = this.ksNativeAd.getImageList();
                if (imageList != null && !imageList.isEmpty()) {
                    KsImage image = imageList.get(0);
                    if (image != null && image.isValid()) {
                        url = image.getImageUrl();
                    }
                }
                return url;
            }
            if (this.ksFeedAd != null) {
                return null;
            }
        } catch (Throwable th) {
            th.getMessage();
        }
        return null;
    }

    // Resumes video playback.
    public final boolean resumeVideo() {
        // Returns true once a call has been dispatched, not once playback has resumed. GDT and
        // Sigmob retry with startVideo() when resumeVideo() throws. KS native restarts through
        // startVideo(). TT, KS feed, adx and noah are not handled and return false.
        try {
            NativeUnifiedADData gdtData = this.gdtNativeAd;
            if (gdtData != null) {
                try {
                    // For example, with both a GDT unified ad and a KS native ad set through the
                    // setters, only the GDT ad is resumed.
                    gdtData.resumeVideo();
                } catch (Throwable th) {
                    // If startVideo also throws, the outer catch returns false.
                    this.gdtNativeAd.startVideo();
                }
                return true;
            }
            WindNativeAdData smbData = this.smbNativeAd;
            if (smbData != null) {
                try {
                    smbData.resumeVideo();
                } catch (Throwable th) {
                    this.smbNativeAd.startVideo();
                }
                return true;
            }
            KsNativeAd ksAd = this.ksNativeAd;
            if (ksAd != null) {
                ksAd.startVideo();
                return true;
            }
            XNativeView videoView = this.sspVideoView;
            if (videoView != null) {
                // The ssp player is reached only when none of the three ad fields above is set.
                videoView.resume();
                return true;
            }
        } catch (Throwable th) {
            th.getMessage();
        }
        return false;
    }

    // Whether the material is a video.
    public final boolean isVideo() {
        // Uses the same video rules as getMaterialType, but picks the first non-null field in
        // order instead of following adSource. An exception gives false.
        NativeResponse response;
        try {
            NativeUnifiedADData gdtData = this.gdtNativeAd;
            if (gdtData != null) {
                return gdtData.getAdPatternType() == 2;
            }
            TTFeedAd ttAd = this.ttFeedAd;
            if (ttAd != null) {
                int imageMode = ttAd.getImageMode();
                return imageMode == 5 || imageMode == 15 || imageMode == 166;
            }
            WindNativeAdData smbData = this.smbNativeAd;
            if (smbData != null) {
                return smbData.getAdPatternType() == 1;
            }
            // The ssp material type is read outside the first try, and its own catch also gives
            // false.
            response = this.sspNativeAd;
            if (response == null) {
                KsNativeAd ksAd = this.ksNativeAd;
                if (ksAd != null) {
                    int materialType = ksAd.getMaterialType();
                    return materialType == 1 || materialType == 8;
                }
                KsFeedAd ksFeed = this.ksFeedAd;
                if (ksFeed != null) {
                    int materialType = ksFeed.getMaterialType();
                    return materialType == 1 || materialType == 8;
                }
                return false;
            }
        } catch (Throwable th) {
            return false;
        }
        try {
            if (response.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    // Pauses video playback.
    public final boolean pauseVideo() {
        // Covers only GDT, Sigmob, KS native and the SSP player; anything else returns false.
        try {
            // Fields are checked in the fixed order GDT, smb, KS native, ssp player, without
            // consulting adSource. The first match is paused and true is returned.
            NativeUnifiedADData gdtData = this.gdtNativeAd;
            if (gdtData != null) {
                gdtData.pauseVideo();
                return true;
            }
            WindNativeAdData smbData = this.smbNativeAd;
            if (smbData != null) {
                smbData.pauseVideo();
                return true;
            }
            KsNativeAd ksAd = this.ksNativeAd;
            if (ksAd != null) {
                ksAd.pauseVideo();
                return true;
            }
            XNativeView videoView = this.sspVideoView;
            if (videoView != null) {
                videoView.pause();
                return true;
            }
        } catch (Throwable th) {
            th.getMessage();
        }
        return false;
    }

    // Mutes or unmutes video playback.
    public final boolean setVideoMute(boolean mute) {
        // KS feed ads take the inverted flag through setVideoSoundEnable. KS native and TT are not
        // handled and return false.
        try {
            NativeUnifiedADData gdtData = this.gdtNativeAd;
            if (gdtData != null) {
                // Same fixed order as pauseVideo, except that the KS express ad takes the place of
                // KS native.
                gdtData.setVideoMute(mute);
                return true;
            }
            WindNativeAdData smbData = this.smbNativeAd;
            if (smbData != null) {
                smbData.setVideoMute(mute);
                return true;
            }
            KsFeedAd ksFeed = this.ksFeedAd;
            if (ksFeed != null) {
                // For example, mute true calls setVideoSoundEnable(false).
                ksFeed.setVideoSoundEnable(!mute);
                return true;
            }
            XNativeView videoView = this.sspVideoView;
            if (videoView != null) {
                videoView.setVideoMute(mute);
                return true;
            }
        } catch (Throwable th) {
            th.getMessage();
        }
        return false;
    }

    @Override
    public final AdInfo getAdInfo() {
        // Returns the stored object itself, which is null for GDT ads until setAdInfo runs.
        return this.adInfo;
    }

    @Override
    public final String getCacheTime() {
        // Age in whole seconds, truncated. For example, created 10 999 ms ago gives "10".
        return "" + ((System.currentTimeMillis() - this.createTime) / 1000);
    }

    @Override
    public final String getCpm() {
        AdInfo info = this.adInfo;
        // Without adInfo the CPM reads as "0".
        return info != null ? info.cpm : "0";
    }

    @Override
    public final UnionFeedAd.DislikeCallback getDislikeCallback() {
        // Null when no callback was set.
        if (this.dislikeCallback != null) {
            return this.dislikeCallback;
        }
        return null;
    }

    @Override
    public final View getFeedAdView() {
        // Returns null for an empty or unknown source, for a missing ad object, and when anything
        // in the switch throws.
        if (TextUtils.isEmpty(this.adSource)) {
            return null;
        }
        // view stays null throughout and is what every miss returns.
        View view = null;
        try {
            new StringBuilder("getFeedAdView adSource：").append(this.adSource);
            // A String switch matches with equals, so the tag must match exactly; an unknown tag
            // reaches the default case and returns null.
            switch (this.adSource) {
                case "adx":
                    LiquidFeedAd liquidFeedAd = this.adxFeedAd;
                    if (liquidFeedAd == null) {
                        return view;
                    }
                    // The adx card is built only on the first call. Its logo is shown only when
                    // the adx manager enables logos.
                    if (this.feedContainer == null) {
                        Context context = AdUnionTool.getAdTool().getContext();
                        // createLargeCard() sets feedContainer, so the image and logo steps below
                        // run only on the first call.
                        createLargeCard(context);
                        String imageUrl = liquidFeedAd.getImageUrl();
                        if (!TextUtils.isEmpty(imageUrl)) {
                            Glide.with(context).load(imageUrl).into(((AdViewHolder.LargeAdViewHolder) this.adViewHolder).mLargeImage);
                        }
                        // If this step throws, the catch below returns null for this call.
                        // feedContainer is already set, so the next call returns the card as far
                        // as it was filled.
                        if (liquidFeedAd.getLogo() != null && AdTool.getAdTool().getAdxManager().isLogoEnable()) {
                            this.adViewHolder.mLogo.setImageBitmap(liquidFeedAd.getLogo());
                            this.adViewHolder.mLogo.setVisibility(View.VISIBLE);
                        }
                    }
                    return this.feedContainer;
                case "tt":
                    TTFeedAd tTFeedAd = this.ttFeedAd;
                    if (tTFeedAd != null) {
                        // A self-render ad takes precedence over an express ad when both are set.
                        return createTtView(tTFeedAd);
                    }
                    TTNativeExpressAd tTNativeExpressAd = this.ttExpressAd;
                    if (tTNativeExpressAd != null) {
                        return tTNativeExpressAd.getExpressAdView();
                    }
                    return view;
                case "gdt":
                    NativeUnifiedADData nativeUnifiedADData = this.gdtNativeAd;
                    if (nativeUnifiedADData != null) {
                        return createGdtView(nativeUnifiedADData);
                    }
                    NativeExpressADView nativeExpressADView = this.gdtExpressAd;
                    if (nativeExpressADView != null) {
                        // The express ad is itself a View and is returned unchanged.
                        return nativeExpressADView;
                    }
                    return view;
                case "ssp":
                    NativeResponse nativeResponse = this.sspNativeAd;
                    if (nativeResponse != null) {
                        // Slot type 0 uses Baidu's FeedNativeView template instead of the in-house
                        // card. A new template is created on every call and is not cached.
                        // render() then wires only the dislike listener for it.
                        if (this.adSlot != null && this.adSlot.getSlotType() == 0) {
                            // The template is created with the current foreground activity.
                            FeedNativeView feedNativeView = new FeedNativeView(UnionActivityUtils.getInstance().getCurrentActivity());
                            if (feedNativeView.getParent() != null) {
                                ((ViewGroup) feedNativeView.getParent()).removeView(feedNativeView);
                            }
                            // The cast assumes the Baidu response is an XAdNativeResponse; a
                            // different type throws and the outer catch returns null.
                            feedNativeView.setAdData((XAdNativeResponse) nativeResponse);
                            return feedNativeView;
                        }
                        // Otherwise the in-house card from createSspView() is returned, cached in
                        // feedContainer.
                        return createSspView(nativeResponse);
                    }
                    ExpressResponse expressResponse = this.sspExpressAd;
                    if (expressResponse != null) {
                        // The ssp express view comes from the SDK. render() later calls its
                        // render() after attaching listeners.
                        return expressResponse.getExpressAdView();
                    }
                    return view;
                case "ks":
                    if (this.ksNativeAd != null) {
                        return createKsView(this.ksNativeAd);
                    }
                    // The KS express view is fetched from the SDK on every call and kept in
                    // ksFeedView.
                    if (this.ksFeedAd != null) {
                        this.ksFeedView = this.ksFeedAd.getFeedView(UnionActivityUtils.getInstance().getCurrentActivity());
                        return this.ksFeedView;
                    }
                    return view;
                case "noah":
                    // noah ads have no cached card; a missing ad returns null.
                    if (this.noahAd == null) {
                        return view;
                    }
                    // The noah view is also fetched on every call, not cached.
                    return this.noahAd.getView(UnionActivityUtils.getInstance().getCurrentActivity());
                case "smb":
                    if (this.smbNativeAd == null) {
                        return view;
                    }
                    // smb cards come from createSmbView() and are cached in feedContainer.
                    return createSmbView(this.smbNativeAd);
                default:
                    return view;
            }
        } catch (Throwable th) {
            new StringBuilder("getFeedAdView error:").append(th.getMessage());
            return view;
        }
    }

    @Override
    public final NativeExpressADView getGdtExpressFeedAd() {
        return this.gdtExpressAd;
    }

    @Override
    public final NativeUnifiedADData getGdtFeedAd() {
        return this.gdtNativeAd;
    }

    @Override
    public final UnionFeedAd.InteractionListener getInteractionListener() {
        if (this.interactionListener != null) {
            return this.interactionListener;
        }
        return null;
    }

    @Override
    public final KsFeedAd getKsFeedAd() {
        return this.ksFeedAd;
    }

    @Override
    public final KsNativeAd getKsNativeAd() {
        return this.ksNativeAd;
    }

    /**
     * adx, express ads and noah always report UNKNOWN, as does any exception. For SSP, three or
     * more multi-pic URLs mean GROUP_IMAGE even when a single image URL exists. createSspView()
     * still picks the large card in that case.
     */
    @Override
    public final UnionFeedAd.MaterialType getMaterialType() {
        try {
            if ("tt".equalsIgnoreCase(this.adSource) && this.ttFeedAd != null) {
                // TT mode 4 reports GROUP_IMAGE whatever its image count, while createTtView()
                // needs three images before it uses the group card.
                int imageMode = this.ttFeedAd.getImageMode();
                if (imageMode == 5 || imageMode == 15 || imageMode == 166) {
                    return UnionFeedAd.MaterialType.VIDEO;
                }
                if (imageMode == 4) {
                    return UnionFeedAd.MaterialType.GROUP_IMAGE;
                }
                return UnionFeedAd.MaterialType.SINGLE_IMAGE;
            } else if ("gdt".equalsIgnoreCase(this.adSource) && this.gdtNativeAd != null) {
                // Pattern 3 reports GROUP_IMAGE whatever its image count, while createGdtView()
                // needs three images for the group card.
                int adPatternType = this.gdtNativeAd.getAdPatternType();
                if (adPatternType == 2) {
                    return UnionFeedAd.MaterialType.VIDEO;
                }
                if (adPatternType == 3) {
                    return UnionFeedAd.MaterialType.GROUP_IMAGE;
                }
                return UnionFeedAd.MaterialType.SINGLE_IMAGE;
            } else if ("ssp".equalsIgnoreCase(this.adSource) && this.sspNativeAd != null) {
                if (this.sspNativeAd.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
                    return UnionFeedAd.MaterialType.VIDEO;
                }
                if (this.sspNativeAd.getMultiPicUrls() != null && this.sspNativeAd.getMultiPicUrls().size() >= 3) {
                    return UnionFeedAd.MaterialType.GROUP_IMAGE;
                }
                return UnionFeedAd.MaterialType.SINGLE_IMAGE;
            } else if ("smb".equalsIgnoreCase(this.adSource) && this.smbNativeAd != null) {
                // smb pattern 3 reports GROUP_IMAGE, although createSmbView() always builds the
                // large card.
                int adPatternType2 = this.smbNativeAd.getAdPatternType();
                if (adPatternType2 == 1) {
                    return UnionFeedAd.MaterialType.VIDEO;
                }
                if (adPatternType2 == 3) {
                    return UnionFeedAd.MaterialType.GROUP_IMAGE;
                }
                return UnionFeedAd.MaterialType.SINGLE_IMAGE;
            } else if ("ks".equalsIgnoreCase(this.adSource)) {
                // -1 marks the case where neither KS ad is set, which skips to UNKNOWN. KS types 3
                // and 5 count as group images.
                int materialType = this.ksNativeAd != null ? this.ksNativeAd.getMaterialType() : this.ksFeedAd != null ? this.ksFeedAd.getMaterialType() : -1;
                // For example, KS type 5 reports GROUP_IMAGE, while createKsView() gives it the
                // large card with the first image.
                if (materialType >= 0) {
                    if (materialType == 1 || materialType == 8) {
                        return UnionFeedAd.MaterialType.VIDEO;
                    }
                    if (materialType == 3 || materialType == 5) {
                        return UnionFeedAd.MaterialType.GROUP_IMAGE;
                    }
                    return UnionFeedAd.MaterialType.SINGLE_IMAGE;
                }
            }
        } catch (Throwable ignored) {
        }
        return UnionFeedAd.MaterialType.UNKNOWN;
    }

    @Override
    public final NativeAd getNoahFeedAd() {
        return this.noahAd;
    }

    @Override
    public final String getSource() {
        return this.adSource;
    }

    @Override
    public final ExpressResponse getSspExpressFeedAd() {
        return this.sspExpressAd;
    }

    @Override
    public final NativeResponse getSspFeedAd() {
        return this.sspNativeAd;
    }

    @Override
    public final TTFeedAd getTTFeedAd() {
        return this.ttFeedAd;
    }

    @Override
    public final UnionFeedAd.TaskRewardListener getTaskRewardListener() {
        return this.taskRewardListener;
    }

    @Override
    public final String getTitle() {
        if ("adx".equalsIgnoreCase(this.adSource) && this.adxFeedAd != null) {
            // adx reads the title from the ad. A null adxFeedAd, as after release(), falls through
            // to adInfo below.
            return this.adxFeedAd.getTitle();
        }
        // Sources other than adx take the title from adInfo, or "" without one.
        return this.adInfo != null ? this.adInfo.title : "";
    }

    @Override
    public final TTNativeExpressAd getTtNativeExpressAd() {
        return this.ttExpressAd;
    }

    @Override
    public final int getType() {
        // The number means different things per source: the adx type, the TT express interaction
        // type, or the GDT pattern type. All other cases return 0.
        if ("adx".equalsIgnoreCase(this.adSource) && this.adxFeedAd != null) {
            return this.adxFeedAd.getType();
        }
        if ("tt".equalsIgnoreCase(this.adSource) && this.ttExpressAd != null) {
            return this.ttExpressAd.getInteractionType();
        }
        if ("gdt".equalsIgnoreCase(this.adSource) && this.gdtNativeAd != null) {
            return this.gdtNativeAd.getAdPatternType();
        }
        return 0;
    }

    @Override
    public final String getWfSort() {
        // Empty when there is no adInfo.
        return this.adInfo == null ? "" : this.adInfo.wfSort;
    }

    @Override
    public final boolean isValid() {
        // Lifetime in milliseconds: adInfo.validMillis when positive, otherwise 1 200 000 ms, which
        // is 20 minutes. Past that age every source is invalid. Before it, GDT, noah and SSP
        // express defer to their SDK, Sigmob only checks that its ad is still present, and
        // everything else reads as valid.
        long validDuration = (this.adInfo == null || this.adInfo.validMillis <= 0) ? 1200000L : this.adInfo.validMillis;
        if (System.currentTimeMillis() - this.createTime >= validDuration) {
            return false;
        }
        if ("gdt".equals(this.adSource)) {
            // A gdt instance with neither GDT ad set, as after release(), reads as invalid.
            return this.gdtExpressAd != null ? this.gdtExpressAd.isValid() : this.gdtNativeAd != null && this.gdtNativeAd.isValid();
        }
        // For example, with validMillis 60 000 and an age of 30 000 ms, a noah ad is valid only if
        // its SDK also says so.
        if ("noah".equals(this.adSource) && this.noahAd != null) {
            return this.noahAd.isValid();
        }
        if ("ssp".equals(this.adSource) && this.sspExpressAd != null) {
            // ssp native ads have no SDK check and reach the final true.
            return this.sspExpressAd.isAdAvailable();
        }
        if ("smb".equals(this.adSource)) {
            // After release() nulls smbNativeAd, this always returns false.
            return this.smbNativeAd != null;
        }
        return true;
    }

    @Override
    public final void pause() {
        // Cleared here and set again by resume(); only the tracker reads the flag.
        if (this.taskTracker != null) {
            // Only the tracker is touched; pause() makes no SDK pause call for any source.
            this.taskTracker.autoComplete = false;
        }
    }

    @Override
    public final void release() {
        // Destroys the TT express, GDT and Sigmob ads through their SDKs. For the other sources it
        // only drops references. rendered is left set, so render() does nothing after release.
        if (this.adxFeedAd != null) {
            this.adxFeedAd = null;
        }
        if (this.feedContainer != null) {
            // With the cached card dropped, a later getFeedAdView() inflates a new card for any ad
            // field still set, such as ttFeedAd.
            this.feedContainer = null;
        }
        if (this.adViewHolder != null) {
            this.adViewHolder = null;
        }
        if (this.ttExpressAd != null) {
            // For each of the three SDK ads handled this way, destroy() runs before the reference
            // is dropped.
            this.ttExpressAd.destroy();
            this.ttExpressAd = null;
        }
        if (this.gdtNativeAd != null) {
            this.gdtNativeAd.destroy();
            this.gdtNativeAd = null;
        }
        if (this.gdtExpressAd != null) {
            this.gdtExpressAd.destroy();
            this.gdtExpressAd = null;
        }
        if (this.gdtContainer != null) {
            this.gdtContainer = null;
        }
        if (this.gdtViewHolder != null) {
            this.gdtViewHolder = null;
        }
        if (this.clickViews != null) {
            this.clickViews = null;
        }
        if (this.taskTracker != null) {
            // Marks the tracker finished (completed true) and zeroes its timers before dropping
            // it. resume() skips every task step when completed is true.
            this.taskTracker.completed = true;
            this.taskTracker.cancelDelayedComplete();
            this.taskTracker.startedAtMs = 0L;
            this.taskTracker.elapsedMs = 0L;
            this.taskTracker.installCompleted = false;
            this.taskTracker.pendingComplete = false;
            this.taskTracker.installStarted = false;
            this.taskTracker.autoComplete = true;
            // Once the tracker is nulled, pause() and resume() skip every task step for this ad.
            this.taskTracker = null;
        }
        if (this.smbNativeAd != null) {
            // Destroying the smb ad also makes isValid() false from here on, since that check only
            // tests this field.
            this.smbNativeAd.destroy();
            this.smbNativeAd = null;
        }
    }

    @Override
    public final void render() {
        // Runs once per instance. KS and noah skip building the view here. KS native interaction
        // is wired inside createKsView(), so for those ads it happens only when getFeedAdView() is
        // called.
        if (this.rendered) {
            return;
        }
        // For GDT unified ads feedContainer is never set, so getFeedAdView() always runs here and
        // returns the cached gdtContainer if one exists. ks and noah are skipped, so their views
        // come only from the caller's own getFeedAdView() call.
        if (this.feedContainer == null && !"ks".equalsIgnoreCase(this.adSource) && !"noah".equalsIgnoreCase(this.adSource)) {
            getFeedAdView();
        }
        // Runs before any SDK binding and receives adInfo as it is, which can still be null for
        // GDT ads.
        UnionReporter.reportRender(this.adInfo);

        if ("adx".equalsIgnoreCase(this.adSource) && this.adxFeedAd != null) {
            LiquidFeedAd liquidFeedAd = this.adxFeedAd;
            // Local copies keep the checks below on one snapshot of the fields.
            ViewGroup viewGroup = this.feedContainer;
            AdViewHolder viewHolder = this.adViewHolder;
            // The holder is null when getFeedAdView() failed to build the adx card. Nothing is
            // bound then, yet rendered is still set at the end.
            if (viewHolder != null && liquidFeedAd != null) {
                if (viewHolder.mTitle != null) {
                    // Title and description are crossed on purpose: the headline shows the adx
                    // description text and the second line shows the adx title.
                    viewHolder.mTitle.setText(liquidFeedAd.getDescreption());
                }
                if (viewHolder.mDescription != null) {
                    viewHolder.mDescription.setText(liquidFeedAd.getTitle());
                }
                if (viewHolder.mAction != null) {
                    // adx type 5 counts as a download ad. It gets the download label and, below, a
                    // download listener.
                    viewHolder.mAction.setText(liquidFeedAd.getType() == 5 ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                }
                // The same card is passed as both the container and the clickable view.
                liquidFeedAd.registerInteraction(viewGroup, viewGroup, new LiquidFeedAd.IYoFeedInteractionListener() {
                    @Override
                    public final void onAdClicked(View view) {
                        if (UnionFeedAdImpl.this.interactionListener != null) {
                            UnionFeedAdImpl.this.interactionListener.onAdClicked();
                        }
                    }

                    @Override
                    public final void onAdShow(View view) {
                        if (UnionFeedAdImpl.this.interactionListener != null) {
                            UnionFeedAdImpl.this.interactionListener.onAdExposure();
                        }
                    }

                    @Override
                    public final void onAdClosed() {
                        if (UnionFeedAdImpl.this.interactionListener != null) {
                            UnionFeedAdImpl.this.interactionListener.onAdDismiss();
                        }
                    }
                });
                // Type 5 is read again from the ad here, matching the label choice above.
                if (liquidFeedAd.getType() == 5) {
                    liquidFeedAd.setDownloadListener(new LiquidFeedAd.AppDownloadListener() {
                        @Override
                        public final void onDownloadStart() {
                        }

                        @Override
                        public final void onDownloadEnd() {
                        }

                        @Override
                        public final void onProgressUpdate(long j) {
                        }

                        @Override
                        public final void onInstallFinish() {
                        }

                        @Override
                        public final void onInstallStart() {
                        }
                    });
                }
            }
        } else if ("tt".equalsIgnoreCase(this.adSource) && this.ttFeedAd != null) {
            final TTFeedAd ttAd = this.ttFeedAd;
            final ViewGroup viewGroup3 = this.feedContainer;
            AdViewHolder viewHolder2 = this.adViewHolder;
            // If card creation failed, the holder is null and the TT ad is never registered,
            // though rendered is still set.
            if (viewHolder2 != null && ttAd != null) {
                String appName = null;
                try {
                    ComplianceInfo complianceInfo = ttAd.getComplianceInfo();
                    if (complianceInfo != null && !TextUtils.isEmpty(complianceInfo.getAppName())) {
                        appName = complianceInfo.getAppName();
                    }
                } catch (Throwable ignored) {
                    appName = null;
                }
                // The app name from the compliance info, when present, replaces the ad title as
                // the headline.
                setTitleAndDesc(viewHolder2, TextUtils.isEmpty(appName) ? ttAd.getTitle() : appName, ttAd.getDescription());
                if (viewHolder2.mAction != null) {
                    // A null button text becomes empty text. The video branch below overwrites it
                    // only with a non-empty value.
                    viewHolder2.mAction.setText(ttAd.getButtonText());
                }
                setAdFlag(viewGroup3, "tt", ttAd);
                boolean isDownload = false;
                try {
                    // Interaction type 4 counts as a download ad. The download listener is
                    // attached only in that case, and it moves the hint to the install step and
                    // then the open step.
                    if (ttAd.getInteractionType() == 4) {
                        isDownload = true;
                    }
                } catch (Throwable ignored2) {
                }
                // The package name comes from adInfo, so without adInfo, resolveActionType gets no
                // package to check.
                String packageName = this.adInfo != null ? this.adInfo.packageName : null;
                // Reads back the label just set. A TextView keeps null text as empty, so a missing
                // button text is classified as empty.
                String actionText = viewHolder2.mAction != null && viewHolder2.mAction.getText() != null ? viewHolder2.mAction.getText().toString() : ttAd.getButtonText();
                updateTaskHint(viewGroup3, resolveActionType(viewGroup3.getContext(), actionText, packageName, isDownload));
                // The card's feedback_btn opens the SDK dialog through showTtDislike; the video
                // card's own button is wired separately below.
                setClickAction(viewGroup3.findViewById(R.id.feedback_btn), () -> showTtDislike(ttAd));
                List<View> arrayList = new ArrayList<>();
                // arrayList holds the click views and arrayList2 the creative views. The whole
                // card is in both. For video, the player container and the action button are
                // creative views as well.
                arrayList.add(viewGroup3);
                List<View> arrayList2 = new ArrayList<>();
                boolean isVideo = ttAd.getImageMode() == 5 || ttAd.getImageMode() == 15 || ttAd.getImageMode() == 166;
                if (isVideo) {
                    // This cast holds because createTtView() chose VideoAdViewHolder for exactly
                    // these three image modes.
                    AdViewHolder.VideoAdViewHolder videoAdViewHolder = (AdViewHolder.VideoAdViewHolder) viewHolder2;
                    // If getAdView() is null or mVideo is not a ViewGroup, the video area stays
                    // empty and only the card itself is registered.
                    View adView = ttAd.getAdView();
                    if (adView != null && videoAdViewHolder.mVideo instanceof ViewGroup) {
                        ViewGroup videoContainer = (ViewGroup) videoAdViewHolder.mVideo;
                        if (adView.getParent() instanceof ViewGroup) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        // The SDK player is detached from any previous parent and the container
                        // emptied before adding it, since a View can have only one parent.
                        videoContainer.removeAllViews();
                        // The container becomes both a click view and a creative view.
                        videoContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        arrayList.add(videoContainer);
                        arrayList2.add(videoContainer);
                    }
                    try {
                        // The description text is set again from the ad. Its visibility stays as
                        // setTitleAndDesc left it, so a hidden duplicate stays hidden.
                        ComplianceInfo complianceInfo2 = ttAd.getComplianceInfo();
                        if (videoAdViewHolder.mDescription != null) {
                            videoAdViewHolder.mDescription.setText(ttAd.getDescription());
                        }
                        if (videoAdViewHolder.mIcon != null && ttAd.getIcon() != null) {
                            // RoundedCorners(10) is in raw pixels, unlike the 8dp radius used by
                            // loadIcon().
                            Glide.with(viewGroup3.getContext()).load(ttAd.getIcon().getImageUrl()).centerCrop().transform(new RoundedCorners(10)).into(videoAdViewHolder.mIcon);
                        }
                        LinearLayout linearLayout = (LinearLayout) viewGroup3.findViewById(R.id.develop_ll);
                        // The developer, version and link rows are filled only when a developer
                        // name is present. Otherwise the row becomes INVISIBLE, which keeps its
                        // space in the layout.
                        if (complianceInfo2 != null && !TextUtils.isEmpty(complianceInfo2.getDeveloperName())) {
                            if (videoAdViewHolder.mTitle != null) {
                                String title2 = ttAd.getTitle();
                                String appName2 = complianceInfo2.getAppName();
                                videoAdViewHolder.mTitle.setText(!TextUtils.isEmpty(appName2) ? appName2 : title2);
                            }
                            if (videoAdViewHolder.mDeveloperInfo != null) {
                                String developerName = complianceInfo2.getDeveloperName();
                                if (!TextUtils.isEmpty(developerName)) {
                                    videoAdViewHolder.mDeveloperInfo.setVisibility(View.VISIBLE);
                                    videoAdViewHolder.mDeveloperInfo.setText(String.format("开发者: %s", developerName));
                                }
                            }
                            if (videoAdViewHolder.mVersionInfo != null) {
                                String appVersion = complianceInfo2.getAppVersion();
                                if (!TextUtils.isEmpty(appVersion)) {
                                    videoAdViewHolder.mVersionInfo.setVisibility(View.VISIBLE);
                                    videoAdViewHolder.mVersionInfo.setText(String.format("版本号: %s", appVersion));
                                }
                            }
                            if (videoAdViewHolder.mFunctionLink != null) {
                                // Each link captures complianceInfo2 for its handler, which opens
                                // the matching URL only when it is non-empty.
                                videoAdViewHolder.mFunctionLink.setOnClickListener(v -> openFunctionDesc(complianceInfo2, v));
                            }
                            if (videoAdViewHolder.mPermissionLink != null) {
                                videoAdViewHolder.mPermissionLink.setOnClickListener(v -> openPermissionPage(complianceInfo2, v));
                            }
                            if (videoAdViewHolder.mPrivacyLink != null) {
                                videoAdViewHolder.mPrivacyLink.setOnClickListener(v -> openPrivacyPage(complianceInfo2, v));
                            }
                        } else if (linearLayout != null) {
                            linearLayout.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    try {
                        if (videoAdViewHolder.mAction != null) {
                            // The action button is forced visible on the video card. It keeps its
                            // earlier text when the SDK gives none.
                            videoAdViewHolder.mAction.setVisibility(View.VISIBLE);
                            String buttonText = ttAd.getButtonText();
                            if (!TextUtils.isEmpty(buttonText)) {
                                videoAdViewHolder.mAction.setText(buttonText);
                            }
                        }
                        try {
                            View feedbackBtn = videoAdViewHolder.mFeedbackBtn;
                            if (feedbackBtn != null) {
                                feedbackBtn.setVisibility(View.VISIBLE);
                                // This button uses showTtDislikeFromView, which also reports the
                                // fixed reason when the SDK dialog throws.
                                feedbackBtn.setOnClickListener(v -> showTtDislikeFromView(ttAd, v));
                            }
                        } catch (Exception e1) {
                            e1.getMessage();
                        }
                        // Hides the holder's watch-video button when the layout has one.
                        hideWatchVideoButton(videoAdViewHolder);
                    } catch (Exception e2) {
                        e2.getMessage();
                    }
                    if (videoAdViewHolder.mAction != null) {
                        arrayList2.add(videoAdViewHolder.mAction);
                    }
                    new StringBuilder("视频广告创意区域设置完成，创意区域数量: ").append(arrayList2.size());
                }
                // The whole card is added last, after any video container and action button.
                arrayList2.add(viewGroup3);
                // Both plain and creative clicks are reported to the caller as the same
                // onAdClicked.
                ttAd.registerViewForInteraction(viewGroup3, arrayList, arrayList2, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public final void onAdClicked(View view2, TTNativeAd ad) {
                        if (UnionFeedAdImpl.this.interactionListener != null) {
                            UnionFeedAdImpl.this.interactionListener.onAdClicked();
                        }
                    }

                    @Override
                    public final void onAdCreativeClick(View view2, TTNativeAd ad) {
                        if (UnionFeedAdImpl.this.interactionListener != null) {
                            UnionFeedAdImpl.this.interactionListener.onAdClicked();
                        }
                    }

                    @Override
                    public final void onAdShow(TTNativeAd ad) {
                        if (UnionFeedAdImpl.this.interactionListener != null) {
                            UnionFeedAdImpl.this.interactionListener.onAdExposure();
                        }
                    }
                });
                if (isVideo) {
                    ttAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                        @Override
                        public final void onVideoLoad(TTFeedAd ad) {
                        }

                        @Override
                        public final void onVideoError(int errorCode, int extraCode) {
                        }

                        @Override
                        public final void onVideoAdStartPlay(TTFeedAd ad) {
                        }

                        @Override
                        public final void onVideoAdPaused(TTFeedAd ad) {
                        }

                        @Override
                        public final void onVideoAdContinuePlay(TTFeedAd ad) {
                        }

                        @Override
                        public final void onProgressUpdate(long current, long duration) {
                        }

                        @Override
                        public final void onVideoAdComplete(TTFeedAd ad) {
                        }
                    });
                }
                if (ttAd.getInteractionType() == 4) {
                    ttAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public final void onIdle() {
                        }

                        @Override
                        public final void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public final void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public final void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public final void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            // Once the download finishes, the hint asks for installation; after
                            // install it asks the user to open the app.
                            updateTaskHint(viewGroup3, "install");
                        }

                        @Override
                        public final void onInstalled(String fileName, String appName) {
                            updateTaskHint(viewGroup3, "open");
                        }
                    });
                }
            }
        } else if ("tt".equalsIgnoreCase(this.adSource) && this.ttExpressAd != null) {
            // Listeners are set before render() below, so render and interaction callbacks reach
            // them.
            if (this.ttExpressAd != null) {
                // The SDK dislike dialog is given the activity that is current at render time.
                this.ttExpressAd.setDislikeCallback(UnionActivityUtils.getInstance().getCurrentActivity(), new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public final void onCancel() {
                        if (UnionFeedAdImpl.this.dislikeCallback != null) {
                            UnionFeedAdImpl.this.dislikeCallback.onCancel();
                        }
                    }

                    @Override
                    public final void onShow() {
                        if (UnionFeedAdImpl.this.dislikeCallback != null) {
                            UnionFeedAdImpl.this.dislikeCallback.onShow();
                        }
                    }

                    @Override
                    public final void onSelected(int i, String str, boolean z) {
                        if (UnionFeedAdImpl.this.dislikeCallback != null) {
                            UnionFeedAdImpl.this.dislikeCallback.onSelected(i, str, z);
                        }
                    }
                });
                // Only click and show reach the caller; render success and failure are not
                // forwarded.
                this.ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public final void onAdClicked(View view, int type) {
                        if (UnionFeedAdImpl.this.interactionListener != null) {
                            UnionFeedAdImpl.this.interactionListener.onAdClicked();
                        }
                    }

                    @Override
                    public final void onAdShow(View view, int type) {
                        if (UnionFeedAdImpl.this.interactionListener != null) {
                            UnionFeedAdImpl.this.interactionListener.onAdExposure();
                        }
                    }

                    @Override
                    public final void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public final void onRenderSuccess(View view, float width, float height) {
                    }
                });
                if (this.ttExpressAd.getInteractionType() == 4) {
                    this.ttExpressAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public final void onIdle() {
                        }

                        @Override
                        public final void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public final void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public final void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public final void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public final void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
            // Runs after the listeners are attached.
            this.ttExpressAd.render();
        } else if ("gdt".equalsIgnoreCase(this.adSource) && this.gdtNativeAd != null) {
            final NativeUnifiedADData gdtData = this.gdtNativeAd;
            // GDT cards live in gdtContainer, so viewGroup5 is that card, not feedContainer.
            final ViewGroup viewGroup5 = this.gdtContainer;
            GDTAdViewHolder gDTAdViewHolder = this.gdtViewHolder;
            if (gDTAdViewHolder != null && gdtData != null) {
                String title = gdtData.getTitle();
                String desc = gdtData.getDesc();
                try {
                    // An app name from getAppMiitInfo() replaces the title before the reordering
                    // below, and its presence alone forces the swap.
                    if (gdtData.getAppMiitInfo() != null && !TextUtils.isEmpty(gdtData.getAppMiitInfo().getAppName())) {
                        title = gdtData.getAppMiitInfo().getAppName();
                    }
                } catch (Throwable ignored3) {
                }
                // after this block desc holds the headline and title the secondary line
                String swap;
                // When both texts are present and there is no MIIT app name, the order is decided
                // by length. With a title of 12 characters and a description of 9, 9*3/2 = 13 and
                // 12 < 13, so the swap puts the original title on the headline. With a title of 30
                // and a description of 10, 30 is not below 15, so the short description leads.
                // With either text empty, or with an app name present, they are always swapped, so
                // the original title (or app name) leads.
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc) && (gdtData.getAppMiitInfo() == null || TextUtils.isEmpty(gdtData.getAppMiitInfo().getAppName()))) {
                    int titleLength = title.length();
                    int descLength = desc.length();
                    if (titleLength < 10 || titleLength < descLength * 3 / 2) {
                        swap = desc;
                        desc = title;
                        title = swap;
                    }
                } else {
                    swap = desc;
                    desc = title;
                    title = swap;
                }
                // For example, an empty title with desc 'Sale' swaps to an empty desc and title
                // 'Sale'. The headline falls back to 'Sale', and because the headline text is
                // empty the repeat check does not apply, so the second line shows 'Sale' too.
                if (gDTAdViewHolder.mTitle != null) {
                    // The headline falls back to the other text when empty.
                    gDTAdViewHolder.mTitle.setText(TextUtils.isEmpty(desc) ? title : desc);
                }
                if (gDTAdViewHolder.mDescription != null) {
                    // The second line is hidden when it is empty or repeats the headline after
                    // trimming.
                    if (TextUtils.isEmpty(title) || !TextUtils.isEmpty(desc) && desc.trim().equals(title.trim())) {
                        gDTAdViewHolder.mDescription.setVisibility(View.GONE);
                    } else {
                        gDTAdViewHolder.mDescription.setVisibility(View.VISIBLE);
                        gDTAdViewHolder.mDescription.setText(title);
                    }
                }
                // In task-feed mode the action label is left to the task tracker branch below.
                if (!isTaskFeed() && gDTAdViewHolder.mAction != null) {
                    // getCtaText gives trimmed text or null.
                    String cTAText = getCtaText(gdtData);
                    try {
                        // App status 1 is treated as installed, so the label reads as "open". The
                        // same rule sets actionType below and the hint in onADStatusChanged.
                        if (gdtData.isAppAd() && gdtData.getAppStatus() == 1) {
                            // An installed app ad replaces the SDK's text with the fixed open
                            // label.
                            cTAText = "立即打开";
                        }
                    } catch (Throwable ignored4) {
                    }
                    if (!TextUtils.isEmpty(cTAText)) {
                        gDTAdViewHolder.mAction.setText(cTAText);
                    } else {
                        // With no usable text, app ads get the download label and other ads the
                        // landing label.
                        gDTAdViewHolder.mAction.setText(gdtData.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                    }
                }
                setAdFlag(viewGroup5, "gdt", gdtData);
                String actionType;
                // actionType follows the same installed rule. An unreadable status stays -1 and
                // gives download.
                if (!gdtData.isAppAd()) {
                    actionType = "browse";
                } else {
                    int appStatus = -1;
                    try {
                        appStatus = gdtData.getAppStatus();
                    } catch (Throwable ignored5) {
                    }
                    actionType = appStatus == 1 ? "open" : "download";
                }
                updateTaskHint(viewGroup5, actionType);
                // GDT unified cards use the in-house two-reason dialog for their feedback button.
                setClickAction(viewGroup5.findViewById(R.id.feedback_btn), () -> onGdtFeedback());
                // Needs both the task-feed flag and a task-card holder before the cast.
                boolean isTaskHolder = isTaskFeed() && gDTAdViewHolder instanceof GDTAdViewHolder.TaskFeedAdViewHolder;
                GDTAdViewHolder.TaskFeedAdViewHolder taskFeedAdViewHolder = isTaskHolder ? (GDTAdViewHolder.TaskFeedAdViewHolder) gDTAdViewHolder : null;
                if (isTaskHolder) {
                    // The task icon loads the ad's icon URL, or a bundled drawable when there is
                    // none.
                    String iconUrl = gdtData.getIconUrl();
                    if (!TextUtils.isEmpty(iconUrl)) {
                        Glide.with(viewGroup5.getContext()).load(iconUrl).centerCrop().into(taskFeedAdViewHolder.mTaskIcon);
                    } else if (taskFeedAdViewHolder.mTaskIcon != null) {
                        taskFeedAdViewHolder.mTaskIcon.setImageResource(R.drawable.union_ad_task_icon);
                    }
                    if (taskFeedAdViewHolder.mAdFlag != null) {
                        taskFeedAdViewHolder.mAdFlag.setImageResource(R.drawable.gdt_ad_logo);
                    }
                    if (taskFeedAdViewHolder.mTitle != null) {
                        // The task card shows the raw ad title, not the reordered text set above.
                        taskFeedAdViewHolder.mTitle.setText(gdtData.getTitle());
                    }
                }
                // A tracker exists only in task-feed mode. If its constructor or setup throws, it
                // is dropped and the card renders as an ordinary ad.
                if (!isTaskFeed()) {
                    // Outside the task feed no tracker exists, so pause() and resume() do no task
                    // work for this ad.
                    this.taskTracker = null;
                } else {
                    try {
                        // The listener passed here is the value taskRewardListener holds right
                        // now; setting a new one later does not reach this tracker.
                        this.taskTracker = new TaskRewardState(gdtData, this.adSlot, this.taskRewardListener, this.adInfo);
                        // The tracker's hasTask flag gates every piece of task text; when it is
                        // false the card shows no task details.
                        if (this.taskTracker.hasTask) {
                            // taskActionName is read once and reused below as the ordinary card's
                            // action label.
                            String taskActionName = this.taskTracker.taskActionName;
                            if (isTaskHolder) {
                                TaskRewardState tracker = this.taskTracker;
                                String durationText;
                                // The timed form joins a verb with the seconds from remainingSeconds().
                                // For example, 30 seconds gives the browse verb followed by "30秒".
                                // Game and drama or live tasks swap in their own verb. Without a
                                // timed task, the text is the tracker's taskActionName or empty,
                                // and empty text hides the view.
                                if (!tracker.isBrowseOnly()) {
                                    durationText = TextUtils.isEmpty(tracker.taskActionName) ? "" : tracker.taskActionName;
                                } else {
                                    long seconds = tracker.remainingSeconds();
                                    String verb = "浏览";
                                    if (tracker.taskActionName != null) {
                                        if (tracker.taskActionName.contains("试玩小游戏")) {
                                            verb = "试玩";
                                        } else if (tracker.taskActionName.contains("观看短剧") || tracker.taskActionName.contains("观看直播")) {
                                            verb = "观看";
                                        }
                                    }
                                    durationText = verb + seconds + "秒";
                                }
                                if (taskFeedAdViewHolder.mTaskDuration != null) {
                                    taskFeedAdViewHolder.mTaskDuration.setText(durationText);
                                    taskFeedAdViewHolder.mTaskDuration.setVisibility(TextUtils.isEmpty(durationText) ? View.GONE : View.VISIBLE);
                                }
                                // Missing tracker data reads as an empty reward text rather than
                                // null.
                                String rewardValue = this.taskTracker.adSlot == null ? "" : this.taskTracker.adSlot.getTaskRewardValue();
                                // The slot's task reward value is what render(int, String) stores
                                // from its taskDesc argument.
                                if (TextUtils.isEmpty(rewardValue)) {
                                    rewardValue = "";
                                }
                                if (taskFeedAdViewHolder.mTvCash != null) {
                                    taskFeedAdViewHolder.mTvCash.setText(rewardValue);
                                }
                                if (taskFeedAdViewHolder.mDescGo != null) {
                                    // mDescGo is always hidden on the task card.
                                    taskFeedAdViewHolder.mDescGo.setVisibility(View.GONE);
                                }
                                if (taskFeedAdViewHolder.mDescription != null) {
                                    TaskRewardState descTracker = this.taskTracker;
                                    String taskText = descTracker.adData == null ? "" : descTracker.adData.getTitle();
                                    if (descTracker.isBrowseOnly()) {
                                        String taskDesc = descTracker.adData == null ? "" : descTracker.adData.getDesc();
                                        if (!TextUtils.isEmpty(taskDesc)) {
                                            taskText = taskDesc;
                                        }
                                    }
                                    // Built from the fixed prefix, the tracker's taskActionName and
                                    // the task title; the task description replaces the title for
                                    // timed tasks.
                                    taskFeedAdViewHolder.mDescription.setText("去" + descTracker.taskActionName + (!TextUtils.isEmpty(taskText) ? taskText : ""));
                                }
                            } else {
                                // Without the task-card layout, the tracker gets the ordinary
                                // description view and the action label takes the task action
                                // name.
                                this.taskTracker.rewardText = gDTAdViewHolder.mDescription;
                                // The description view is handed over before updateRewardText and
                                // scheduleDelayedComplete run.
                                this.taskTracker.updateRewardText();
                                this.taskTracker.scheduleDelayedComplete();
                                // The action label changes only for a non-empty action name.
                                // Otherwise it keeps its layout text, because the CTA step above
                                // is skipped in task-feed mode.
                                if (gDTAdViewHolder.mAction != null && !TextUtils.isEmpty(taskActionName)) {
                                    gDTAdViewHolder.mAction.setText(taskActionName);
                                }
                            }
                        }
                    } catch (Exception e3) {
                        // Text already set on the card stays. Only task tracking is dropped, and
                        // resume() then skips every task step.
                        this.taskTracker = null;
                        e3.getMessage();
                    }
                }
                // Set before bindAdToView so exposure and click events from the binding are
                // caught.
                gdtData.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public final void onADExposed() {
                        if (UnionFeedAdImpl.this.interactionListener != null) {
                            UnionFeedAdImpl.this.interactionListener.onAdExposure();
                        }
                    }

                    @Override
                    public final void onADClicked() {
                        // The time away from the card starts with the click; resume() measures it.
                        if (UnionFeedAdImpl.this.taskTracker != null) {
                            UnionFeedAdImpl.this.taskTracker.startedAtMs = SystemClock.elapsedRealtime();
                        }
                        if (UnionFeedAdImpl.this.interactionListener != null) {
                            UnionFeedAdImpl.this.interactionListener.onAdClicked();
                        }
                    }

                    @Override
                    public final void onADError(AdError adError) {
                    }

                    @Override
                    public final void onADStatusChanged() {
                        // Refreshes the hint whenever the app's install state changes. A task
                        // tracker learns the state too: status 1 (installed) completes the task on
                        // the next resume(), any other (the download began) reports it cancelled.
                        if (UnionFeedAdImpl.this.taskTracker != null) {
                            if (gdtData.getAppStatus() == 1) {
                                UnionFeedAdImpl.this.taskTracker.installCompleted = true;
                            } else {
                                UnionFeedAdImpl.this.taskTracker.installStarted = true;
                            }
                        }
                        try {
                            if (gdtData.isAppAd()) {
                                // Only app ads refresh the hint here; other ads keep their browse
                                // hint.
                                updateTaskHint(viewGroup5, gdtData.getAppStatus() == 1 ? "open" : "download");
                            }
                        } catch (Throwable th) {
                            th.getMessage();
                        }
                    }
                });
                // Click views: action, ad group, title and description, plus the layout's icon or
                // image views and, for the task card, its task views.
                List<View> arrayList3 = new ArrayList<>();
                if (gDTAdViewHolder != null) {
                    if (gDTAdViewHolder.mAction != null) {
                        arrayList3.add(gDTAdViewHolder.mAction);
                    }
                    if (gDTAdViewHolder.mAdGroup != null) {
                        arrayList3.add(gDTAdViewHolder.mAdGroup);
                    }
                    if (gDTAdViewHolder.mTitle != null) {
                        arrayList3.add(gDTAdViewHolder.mTitle);
                    }
                    if (gDTAdViewHolder.mDescription != null) {
                        arrayList3.add(gDTAdViewHolder.mDescription);
                    }
                    // Video cards add their icon, large cards their image and group cards their
                    // three tiles; the task card adds none of these here.
                    if (gDTAdViewHolder instanceof GDTAdViewHolder.VideoAdViewHolder) {
                        GDTAdViewHolder.VideoAdViewHolder videoAdViewHolder3 = (GDTAdViewHolder.VideoAdViewHolder) gDTAdViewHolder;
                        if (videoAdViewHolder3.mIcon != null) {
                            arrayList3.add(videoAdViewHolder3.mIcon);
                        }
                    } else if (gDTAdViewHolder instanceof GDTAdViewHolder.LargeAdViewHolder) {
                        GDTAdViewHolder.LargeAdViewHolder largeAdViewHolder = (GDTAdViewHolder.LargeAdViewHolder) gDTAdViewHolder;
                        if (largeAdViewHolder.mLargeImage != null) {
                            arrayList3.add(largeAdViewHolder.mLargeImage);
                        }
                    } else if (gDTAdViewHolder instanceof GDTAdViewHolder.GroupAdViewHolder) {
                        GDTAdViewHolder.GroupAdViewHolder groupAdViewHolder = (GDTAdViewHolder.GroupAdViewHolder) gDTAdViewHolder;
                        if (groupAdViewHolder.mGroupImage1 != null) {
                            arrayList3.add(groupAdViewHolder.mGroupImage1);
                        }
                        if (groupAdViewHolder.mGroupImage2 != null) {
                            arrayList3.add(groupAdViewHolder.mGroupImage2);
                        }
                        if (groupAdViewHolder.mGroupImage3 != null) {
                            arrayList3.add(groupAdViewHolder.mGroupImage3);
                        }
                    }
                    // isTaskFeed() is read again here, and the task views join only with a
                    // task-card holder.
                    if (isTaskFeed() && (gDTAdViewHolder instanceof GDTAdViewHolder.TaskFeedAdViewHolder)) {
                        GDTAdViewHolder.TaskFeedAdViewHolder taskFeedAdViewHolder2 = (GDTAdViewHolder.TaskFeedAdViewHolder) gDTAdViewHolder;
                        if (taskFeedAdViewHolder2.mTaskActionName != null) {
                            arrayList3.add(taskFeedAdViewHolder2.mTaskActionName);
                        }
                        if (taskFeedAdViewHolder2.mTitle != null) {
                            arrayList3.add(taskFeedAdViewHolder2.mTitle);
                        }
                        if (taskFeedAdViewHolder2.mDescription != null) {
                            arrayList3.add(taskFeedAdViewHolder2.mDescription);
                        }
                        if (taskFeedAdViewHolder2.mTaskIcon != null) {
                            arrayList3.add(taskFeedAdViewHolder2.mTaskIcon);
                        }
                    }
                }
                AdUnionTool.getAdTool().getContext();
                FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Gravity 51 is Gravity.TOP | Gravity.LEFT (48 | 3). With both margins at -1000,
                // these params place the SDK's logo view 1000 px up and to the left of the
                // container's corner.
                logoParams.gravity = 51;
                logoParams.leftMargin = -1000;
                logoParams.topMargin = -1000;
                // Binding uses the current foreground activity and the holder's mContainer, with
                // the click list built above.
                gdtData.bindAdToView(UnionActivityUtils.getInstance().getCurrentActivity(), gDTAdViewHolder.mContainer, logoParams, arrayList3);
                // The media view is bound only for non-task video ads. The cast holds because
                // createGdtView() used VideoAdViewHolder for exactly that case. Playback is muted
                // with a cover image, a progress bar, the detail page enabled and user control
                // off.
                if (gdtData.getAdPatternType() == 2 && !(gDTAdViewHolder instanceof GDTAdViewHolder.TaskFeedAdViewHolder) && !isTaskFeed()) {
                    GDTAdViewHolder.VideoAdViewHolder videoAdViewHolder4 = (GDTAdViewHolder.VideoAdViewHolder) gDTAdViewHolder;
                    gdtData.bindMediaView(videoAdViewHolder4.mVideo, new VideoOption.Builder().setAutoPlayPolicy(1).setAutoPlayMuted(true).setNeedCoverImage(true).setNeedProgressBar(true).setEnableDetailPage(true).setEnableUserControl(false).build(), new NativeADMediaListener() {
                        @Override
                        public final void onVideoInit() {
                        }

                        @Override
                        public final void onVideoLoading() {
                        }

                        @Override
                        public final void onVideoReady() {
                        }

                        @Override
                        public final void onVideoLoaded(int duration) {
                        }

                        @Override
                        public final void onVideoStart() {
                        }

                        @Override
                        public final void onVideoPause() {
                        }

                        @Override
                        public final void onVideoResume() {
                        }

                        @Override
                        public final void onVideoCompleted() {
                        }

                        @Override
                        public final void onVideoError(AdError adError) {
                        }

                        @Override
                        public final void onVideoStop() {
                        }

                        @Override
                        public final void onVideoClicked() {
                        }
                    });
                    // Playback starts immediately after binding.
                    gdtData.startVideo();
                    try {
                        if (videoAdViewHolder4.mIcon != null && !TextUtils.isEmpty(gdtData.getIconUrl())) {
                            Glide.with(viewGroup5.getContext()).load(gdtData.getIconUrl()).centerCrop().transform(new RoundedCorners(10)).into(videoAdViewHolder4.mIcon);
                        }
                        hideWatchVideoButton(videoAdViewHolder4);
                        // Hiding the audio button and forcing mute go together, leaving no on-card
                        // control to unmute.
                        if (videoAdViewHolder4.mAudioBtn != null) {
                            videoAdViewHolder4.mAudioBtn.setVisibility(View.GONE);
                            // The mute call runs only when the layout has an audio button. Without
                            // one, muting is left to the video options.
                            gdtData.setVideoMute(true);
                        }
                        LinearLayout linearLayout2 = (LinearLayout) viewGroup5.findViewById(R.id.develop_ll);
                        // Without MIIT info the developer row becomes INVISIBLE, which keeps its
                        // space.
                        if (gdtData.getAppMiitInfo() == null) {
                            if (linearLayout2 != null) {
                                linearLayout2.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // On the video card, an app name from getAppMiitInfo() overwrites the
                            // headline set earlier.
                            if (videoAdViewHolder4.mTitle != null) {
                                String appName2 = gdtData.getAppMiitInfo().getAppName();
                                if (!TextUtils.isEmpty(appName2)) {
                                    videoAdViewHolder4.mTitle.setText(appName2);
                                }
                            }
                            if (videoAdViewHolder4.mDeveloperInfo != null) {
                                String authorName = gdtData.getAppMiitInfo().getAuthorName();
                                if (!TextUtils.isEmpty(authorName)) {
                                    videoAdViewHolder4.mDeveloperInfo.setVisibility(View.VISIBLE);
                                    videoAdViewHolder4.mDeveloperInfo.setText(String.format("开发者: %s", authorName));
                                }
                            }
                            if (videoAdViewHolder4.mVersionInfo != null) {
                                String versionName = gdtData.getAppMiitInfo().getVersionName();
                                if (!TextUtils.isEmpty(versionName)) {
                                    videoAdViewHolder4.mVersionInfo.setVisibility(View.VISIBLE);
                                    videoAdViewHolder4.mVersionInfo.setText(String.format("版本号: %s", versionName));
                                }
                            }
                            if (videoAdViewHolder4.mPermissionLink != null) {
                                // GDT video cards wire only the permission and privacy links; no
                                // function-description link is set here.
                                videoAdViewHolder4.mPermissionLink.setOnClickListener(v -> openGdtPermissions(gdtData, v));
                            }
                            if (videoAdViewHolder4.mPrivacyLink != null) {
                                videoAdViewHolder4.mPrivacyLink.setOnClickListener(v -> openGdtPrivacy(gdtData, v));
                            }
                        }
                    } catch (Exception e4) {
                        e4.getMessage();
                    }
                }
            }
        } else if (!"gdt".equalsIgnoreCase(this.adSource) || this.gdtExpressAd == null) {
            // This chain handles every source except bound adx, TT and GDT unified ads; the last
            // else renders a GDT express ad.
            if ("ssp".equalsIgnoreCase(this.adSource) && this.sspNativeAd != null) {
                final NativeResponse sspResponse = this.sspNativeAd;
                ViewGroup viewGroup7 = this.feedContainer;
                AdViewHolder viewHolder3 = this.adViewHolder;
                // The slot type 0 template keeps no card, so it needs no container or holder here.
                if (sspResponse != null && (this.adSlot != null && this.adSlot.getSlotType() == 0 || viewGroup7 != null && viewHolder3 != null)) {
                    // Slot type 0 is the Baidu template made in getFeedAdView(); only its dislike
                    // button is wired, and every dislike reports selection 0.
                    if (this.adSlot != null && this.adSlot.getSlotType() == 0) {
                        ((XAdNativeResponse) sspResponse).setAdDislikeListener(new NativeResponse.AdDislikeListener() {
                            @Override
                            public final void onDislikeClick() {
                                if (UnionFeedAdImpl.this.dislikeCallback != null) {
                                    UnionFeedAdImpl.this.dislikeCallback.onSelected(0, "用户反馈", false);
                                }
                            }
                        });
                    } else {
                        // For example, an empty brand name and an empty adInfo.appName put the
                        // description on the headline. If the title and adInfo.title are also
                        // empty, the description fills the second line too, and setTitleAndDesc
                        // then hides that duplicate.
                        String brandName;
                        // Headline fallback order: brand name, then adInfo.appName, then the ad
                        // description. Second-line order: ad title, then adInfo.title, then
                        // the description.
                        if (!TextUtils.isEmpty(sspResponse.getBrandName())) {
                            brandName = sspResponse.getBrandName();
                        } else {
                            brandName = this.adInfo != null && !TextUtils.isEmpty(this.adInfo.appName) ? this.adInfo.appName : sspResponse.getDesc();
                        }
                        String sspTitle;
                        if (!TextUtils.isEmpty(sspResponse.getTitle())) {
                            sspTitle = sspResponse.getTitle();
                        } else {
                            sspTitle = this.adInfo != null && !TextUtils.isEmpty(this.adInfo.title) ? this.adInfo.title : sspResponse.getDesc();
                        }
                        setTitleAndDesc(viewHolder3, brandName, sspTitle);
                        if (viewHolder3.mAction != null) {
                            String actButtonText = getActButtonText(sspResponse);
                            if (!TextUtils.isEmpty(actButtonText)) {
                                // The SDK's button text wins, trimmed by getActButtonText.
                                viewHolder3.mAction.setText(actButtonText);
                            } else {
                                // Action type 2 counts as a download ad, both for the fallback
                                // label and for the hint below.
                                viewHolder3.mAction.setText(sspResponse.getAdActionType() == 2 ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                            }
                        }
                        // The flag is the ssp logo URL; without one the flag view is hidden.
                        setAdFlag(viewGroup7, "ssp", sspResponse);
                        boolean isDownload = false;
                        try {
                            if (sspResponse.getAdActionType() == 2) {
                                isDownload = true;
                            }
                        } catch (Throwable ignored7) {
                        }
                        // The raw button text, not the fallback label, is classified. For example,
                        // an empty button text with action type 2 still yields download, or open
                        // when adInfo's package is installed.
                        updateTaskHint(viewGroup7, resolveActionType(viewGroup7.getContext(), getActButtonText(sspResponse), this.adInfo != null ? this.adInfo.packageName : null, isDownload));
                        // The feedback button shows the response's own reasons through
                        // showSspDislikeDialog.
                        setClickAction(viewGroup7.findViewById(R.id.feedback_btn), () -> showSspDislikeDialog(sspResponse));
                        List<View> arrayList4 = new ArrayList<>();
                        // As with TT, the whole card is both a click view and a creative view.
                        arrayList4.add(viewGroup7);
                        if (viewHolder3.mAction != null) {
                            arrayList4.add(viewHolder3.mAction);
                        }
                        if (viewHolder3.mTitle != null) {
                            arrayList4.add(viewHolder3.mTitle);
                        }
                        if (viewHolder3.mDescription != null) {
                            arrayList4.add(viewHolder3.mDescription);
                        }
                        // Creative views: the action, the large or small image when present, then
                        // the whole card.
                        List<View> arrayList5 = new ArrayList<>();
                        if (viewHolder3.mAction != null) {
                            arrayList5.add(viewHolder3.mAction);
                        }
                        if (viewHolder3 instanceof AdViewHolder.LargeAdViewHolder && ((AdViewHolder.LargeAdViewHolder) viewHolder3).mLargeImage != null) {
                            arrayList5.add(((AdViewHolder.LargeAdViewHolder) viewHolder3).mLargeImage);
                        } else if (viewHolder3 instanceof AdViewHolder.SmallAdViewHolder) {
                            AdViewHolder.SmallAdViewHolder smallHolder = (AdViewHolder.SmallAdViewHolder) viewHolder3;
                            if (smallHolder.mSmallImage != null) {
                                arrayList5.add(smallHolder.mSmallImage);
                            }
                        }
                        arrayList5.add(viewGroup7);
                        // Click and exposure reach the caller; the remaining callbacks are empty.
                        sspResponse.registerViewForInteraction(viewGroup7, arrayList4, arrayList5, new NativeResponse.AdInteractionListener() {
                            @Override
                            public final void onAdClick() {
                                if (UnionFeedAdImpl.this.interactionListener != null) {
                                    UnionFeedAdImpl.this.interactionListener.onAdClicked();
                                }
                            }

                            @Override
                            public final void onADExposed() {
                                if (UnionFeedAdImpl.this.interactionListener != null) {
                                    UnionFeedAdImpl.this.interactionListener.onAdExposure();
                                }
                            }

                            @Override
                            public final void onADExposureFailed(int reason) {
                            }

                            @Override
                            public final void onADStatusChanged() {
                            }

                            @Override
                            public final void onAdUnionClick() {
                            }
                        });
                    }
                }
            } else if (!"ssp".equalsIgnoreCase(this.adSource) || this.sspExpressAd == null) {
                // KS express ads report their dislike through interactionListener.onAdDismiss, not
                // through dislikeCallback.
                if ("ks".equalsIgnoreCase(this.adSource) && this.ksFeedAd != null) {
                    // Only the listener is set here. The view itself came from getFeedAdView(),
                    // which render() does not call for ks.
                    if (this.ksFeedAd != null) {
                        this.ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                            @Override
                            public final void onAdClicked() {
                                if (UnionFeedAdImpl.this.interactionListener != null) {
                                    UnionFeedAdImpl.this.interactionListener.onAdClicked();
                                }
                            }

                            @Override
                            public final void onAdShow() {
                                if (UnionFeedAdImpl.this.interactionListener != null) {
                                    UnionFeedAdImpl.this.interactionListener.onAdExposure();
                                }
                            }

                            @Override
                            public final void onDislikeClicked() {
                                if (UnionFeedAdImpl.this.interactionListener != null) {
                                    UnionFeedAdImpl.this.interactionListener.onAdDismiss();
                                }
                            }

                            @Override
                            public final void onDownloadTipsDialogShow() {
                            }

                            @Override
                            public final void onDownloadTipsDialogDismiss() {
                            }
                        });
                    }
                } else if ("smb".equalsIgnoreCase(this.adSource)) {
                    WindNativeAdData smbData = this.smbNativeAd;
                    if (smbData != null) {
                        // feedContainer was built by createSmbView() during the getFeedAdView()
                        // call at the top of render().
                        ViewGroup smbContainer = this.feedContainer;
                        if (smbContainer != null && smbData != null) {
                            TextView actionView = smbContainer.findViewById(R.id.action);
                            TextView titleView = smbContainer.findViewById(R.id.title);
                            ImageView imageView2 = smbContainer.findViewById(R.id.image);
                            ViewGroup videoContainer = smbContainer.findViewById(R.id.video);
                            setAdFlag(smbContainer, "smb", smbData);
                            boolean isDownload = false;
                            try {
                                // Interaction type 1 counts as a download ad for the hint.
                                if (smbData.getInteractionType() == 1) {
                                    isDownload = true;
                                }
                            } catch (Throwable ignored8) {
                            }
                            String packageName = this.adInfo != null ? this.adInfo.packageName : null;
                            String ctaText = null;
                            try {
                                ctaText = smbData.getCTAText();
                            } catch (Throwable ignored9) {
                            }
                            // The raw CTA text is classified together with adInfo's package name,
                            // as in the other branches.
                            updateTaskHint(smbContainer, resolveActionType(smbContainer.getContext(), ctaText, packageName, isDownload));
                            View feedbackBtn = smbContainer.findViewById(R.id.feedback_btn);
                            // The button is shown whether or not the SDK accepts a dislike
                            // callback; the click handler set below picks the path.
                            if (feedbackBtn != null) {
                                feedbackBtn.setVisibility(View.VISIBLE);
                            }
                            // invisible view handed to the SDK as the dislike trigger
                            ImageView dislikeView = new ImageView(smbContainer.getContext());
                            // At 1 by 1 px and INVISIBLE, the view takes almost no space yet is a
                            // child of the card.
                            dislikeView.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
                            dislikeView.setVisibility(View.INVISIBLE);
                            smbContainer.addView(dislikeView);
                            boolean dislikeBound;
                            try {
                                // The Sigmob dislike callback needs an Activity. Without one, or
                                // if setting it throws, the feedback button uses the in-house
                                // dialog instead.
                                Activity currentActivity = UnionActivityUtils.getInstance().getCurrentActivity();
                                if (currentActivity != null) {
                                    smbData.setDislikeInteractionCallback(currentActivity, new WindNativeAdData.DislikeInteractionCallback() {
                                        @Override
                                        public final void onShow() {
                                            if (UnionFeedAdImpl.this.dislikeCallback != null) {
                                                UnionFeedAdImpl.this.dislikeCallback.onShow();
                                            }
                                        }

                                        @Override
                                        public final void onSelected(int i, String str, boolean z) {
                                            if (UnionFeedAdImpl.this.dislikeCallback != null) {
                                                UnionFeedAdImpl.this.dislikeCallback.onSelected(i, str, z);
                                            }
                                        }

                                        @Override
                                        public final void onCancel() {
                                            if (UnionFeedAdImpl.this.dislikeCallback != null) {
                                                UnionFeedAdImpl.this.dislikeCallback.onCancel();
                                            }
                                        }
                                    });
                                    dislikeBound = true;
                                } else {
                                    dislikeBound = false;
                                }
                            } catch (Throwable th2) {
                                th2.getMessage();
                                dislikeBound = false;
                            }
                            if (feedbackBtn != null) {
                                // dislikeBound is assigned on several paths, so it is not
                                // effectively final. The lambda needs this final copy.
                                boolean bound = dislikeBound;
                                feedbackBtn.setOnClickListener(v -> onSmbFeedbackClick(bound, dislikeView, v));
                            }
                            // Title, action and image are click views; action and image, plus the
                            // video container when present, are creative views.
                            List<View> arrayList6 = new ArrayList<>();
                            if (titleView != null) {
                                arrayList6.add(titleView);
                            }
                            if (actionView != null) {
                                arrayList6.add(actionView);
                            }
                            if (imageView2 != null) {
                                arrayList6.add(imageView2);
                            }
                            List<View> arrayList7 = new ArrayList<>();
                            if (actionView != null) {
                                arrayList7.add(actionView);
                            }
                            if (imageView2 != null) {
                                arrayList7.add(imageView2);
                            }
                            boolean isVideo;
                            try {
                                // Read again here, inside its own guard, rather than reused from
                                // createSmbView().
                                isVideo = smbData.getAdPatternType() == 1;
                            } catch (Throwable ignored10) {
                                isVideo = false;
                            }
                            // Video binding needs both pattern type 1 and a video container;
                            // otherwise the image view is bound instead.
                            if (isVideo && videoContainer != null) {
                                try {
                                    // The SDK's ad view is detached from any earlier parent and
                                    // the container emptied before adding it, as in the TT branch.
                                    View adView2 = smbData.getAdView();
                                    if (adView2 != null) {
                                        if (adView2.getParent() instanceof ViewGroup) {
                                            ((ViewGroup) adView2.getParent()).removeView(adView2);
                                        }
                                        videoContainer.removeAllViews();
                                        videoContainer.addView(adView2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                        arrayList7.add(videoContainer);
                                    }
                                    // bindMediaView runs even when getAdView() returned null; all
                                    // of its callbacks are empty.
                                    smbData.bindMediaView(videoContainer, new WindNativeAdData.NativeADMediaListener() {
                                        @Override
                                        public final void onVideoLoad() {
                                        }

                                        @Override
                                        public final void onVideoError(WindAdError windAdError) {
                                        }

                                        @Override
                                        public final void onVideoStart() {
                                        }

                                        @Override
                                        public final void onVideoPause() {
                                        }

                                        @Override
                                        public final void onVideoResume() {
                                        }

                                        @Override
                                        public final void onVideoCompleted() {
                                        }
                                    });
                                } catch (Throwable th3) {
                                    th3.getMessage();
                                }
                            } else if (imageView2 != null) {
                                try {
                                    List<ImageView> imageViews = new ArrayList<>();
                                    imageViews.add(imageView2);
                                    // The single image view is handed to the SDK as a one-item
                                    // list.
                                    smbData.bindImageViews(imageViews, 0);
                                } catch (Throwable ignored11) {
                                }
                            }
                            // The hidden view is handed to the SDK only when the dislike callback
                            // was accepted; otherwise the SDK gets no dislike view.
                            ImageView boundDislikeView = dislikeBound ? dislikeView : null;
                            try {
                                // Exposure and click reach the caller, while the detail and error
                                // callbacks are empty. A binding failure is swallowed and leaves
                                // the card unregistered.
                                smbData.bindViewForInteraction(smbContainer, arrayList6, arrayList7, boundDislikeView, new com.sigmob.windad.natives.NativeADEventListener() {
                                    @Override
                                    public final void onAdExposed() {
                                        if (UnionFeedAdImpl.this.interactionListener != null) {
                                            UnionFeedAdImpl.this.interactionListener.onAdExposure();
                                        }
                                    }

                                    @Override
                                    public final void onAdClicked() {
                                        if (UnionFeedAdImpl.this.interactionListener != null) {
                                            UnionFeedAdImpl.this.interactionListener.onAdClicked();
                                        }
                                    }

                                    @Override
                                    public final void onAdDetailShow() {
                                    }

                                    @Override
                                    public final void onAdDetailDismiss() {
                                    }

                                    @Override
                                    public final void onAdError(WindAdError windAdError) {
                                    }
                                });
                            } catch (Throwable th4) {
                                th4.getMessage();
                            }
                        }
                    }
                }
            } else {
                // Listeners are attached before render() below. Every dislike item is reported as
                // selection 0 with the reason text from the SDK.
                if (this.sspExpressAd != null) {
                    // A close from the express view is reported as a dismiss, not through
                    // dislikeCallback.
                    this.sspExpressAd.setAdCloseListener(new ExpressResponse.ExpressCloseListener() {
                        @Override
                        public final void onAdClose(ExpressResponse expressResponse) {
                            if (UnionFeedAdImpl.this.interactionListener != null) {
                                UnionFeedAdImpl.this.interactionListener.onAdDismiss();
                            }
                        }
                    });
                    this.sspExpressAd.setAdPrivacyListener(new ExpressResponse.ExpressAdDownloadWindowListener() {
                        @Override
                        public final void adDownloadWindowShow() {
                        }

                        @Override
                        public final void adDownloadWindowClose() {
                        }

                        @Override
                        public final void onADPrivacyClick() {
                        }

                        @Override
                        public final void onADFunctionClick() {
                        }

                        @Override
                        public final void onADPermissionShow() {
                        }

                        @Override
                        public final void onADPermissionClose() {
                        }
                    });
                    this.sspExpressAd.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
                        @Override
                        public final void onDislikeWindowShow() {
                            if (UnionFeedAdImpl.this.dislikeCallback != null) {
                                UnionFeedAdImpl.this.dislikeCallback.onShow();
                            }
                        }

                        @Override
                        public final void onDislikeItemClick(String reason) {
                            if (UnionFeedAdImpl.this.dislikeCallback != null) {
                                UnionFeedAdImpl.this.dislikeCallback.onSelected(0, reason, false);
                            }
                        }

                        @Override
                        public final void onDislikeWindowClose() {
                            if (UnionFeedAdImpl.this.dislikeCallback != null) {
                                UnionFeedAdImpl.this.dislikeCallback.onCancel();
                            }
                        }
                    });
                    // Only click and exposure are forwarded; render results are not.
                    this.sspExpressAd.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                        @Override
                        public final void onAdClick() {
                            if (UnionFeedAdImpl.this.interactionListener != null) {
                                UnionFeedAdImpl.this.interactionListener.onAdClicked();
                            }
                        }

                        @Override
                        public final void onAdExposed() {
                            if (UnionFeedAdImpl.this.interactionListener != null) {
                                UnionFeedAdImpl.this.interactionListener.onAdExposure();
                            }
                        }

                        @Override
                        public final void onAdRenderFail(View adView, String reason, int code) {
                        }

                        @Override
                        public final void onAdRenderSuccess(View adView, float width, float height) {
                        }

                        @Override
                        public final void onAdUnionClick() {
                        }
                    });
                }
                this.sspExpressAd.render();
            }
        } else {
            // The GDT express view renders itself; no listeners are attached to it here.
            this.gdtExpressAd.render();
        }
        // Set even when nothing matched or a container was missing, so render() never retries.
        this.rendered = true;
    }

    @Override
    public final void render(int minRenderTime, String taskDesc) {
        // Values are stored on the slot before rendering. A minRenderTime of zero or less and an
        // empty taskDesc are ignored, and without a slot both are dropped. taskDesc is stored as
        // the slot's task reward value. They matter only for the first render, since later
        // render() calls are no-ops.
        if (this.adSlot != null) {
            // For example, render(8000, "0.5") stores 8000 on the slot and "0.5" as its task
            // reward value before rendering, while render(0, "") stores nothing.
            if (minRenderTime > 0) {
                this.adSlot.setTaskMinRewardViewDurationMs(minRenderTime);
            }
            if (!TextUtils.isEmpty(taskDesc)) {
                this.adSlot.setTaskRewardValue(taskDesc);
            }
        }
        // Delegates to render(). A second call with new values therefore changes the slot but
        // renders nothing.
        render();
    }

    @Override
    public final void resume() {
        // For a GDT unified ad whose tracker is finished (completed true), the ad is destroyed
        // and nulled instead of resumed. Later calls then skip GDT entirely.
        if (!"adx".equalsIgnoreCase(this.adSource) || this.adxFeedAd == null) {
            if (!"tt".equalsIgnoreCase(this.adSource) || this.ttExpressAd == null) {
                // GDT unified ads are the only source given an SDK resume call. Bound adx ads and
                // TT express ads are skipped, and the other sources have no case.
                if ("gdt".equalsIgnoreCase(this.adSource) && this.gdtNativeAd != null) {
                    if (this.taskTracker == null || !this.taskTracker.completed) {
                        this.gdtNativeAd.resume();
                    } else {
                        this.gdtNativeAd.destroy();
                        this.gdtNativeAd = null;
                    }
                }
            }
        }
        if (this.taskTracker != null) {
            // Undoes pause() before the task steps run.
            this.taskTracker.autoComplete = true;
            // Only one task step runs per resume, in this priority order: the pendingComplete
            // flag, the installCompleted flag for task types "1" and "2", the installStarted flag
            // for those types (reported as cancelled), then the timed check for type "3". Each flag
            // is cleared before its call, so a second resume does not repeat the step.
            if (this.taskTracker.hasTask && !this.taskTracker.completed && this.taskTracker.pendingComplete) {
                this.taskTracker.pendingComplete = false;
                this.taskTracker.complete();
            } else {
                // Types "1" and "2" use the install flags, while type "3" uses the time spent away
                // from the card.
                boolean z = "1".equals(this.taskTracker.taskAction) || "2".equals(this.taskTracker.taskAction);
                if (this.taskTracker.hasTask && !this.taskTracker.completed && z && this.taskTracker.installCompleted) {
                    this.taskTracker.installCompleted = false;
                    this.taskTracker.complete();
                } else if (this.taskTracker.hasTask && !this.taskTracker.completed && z && this.taskTracker.installStarted) {
                    this.taskTracker.installStarted = false;
                    // The cancelled report clears installStarted, so the next resume does not
                    // repeat it unless onADStatusChanged sets the flag again.
                    this.taskTracker.reportNotCompleted("INSTALL_CANCELLED");
                } else if (this.taskTracker.hasTask && !this.taskTracker.completed && "3".equals(this.taskTracker.taskAction) && this.taskTracker.startedAtMs > 0L) {
                    // elapsedRealtime is monotonic, so wall-clock changes do not distort the time
                    // away, and max guards against a negative difference. For example, with
                    // startedAtMs stamped at 100 000 ms and resume at 112 000 ms, 12 000 ms is
                    // added to elapsedMs. With durationMs at 15 000 and elapsedMs previously 0, the
                    // task is reported as returned early and its countdown restarted.
                    long max = Math.max(0L, SystemClock.elapsedRealtime() - this.taskTracker.startedAtMs);
                    this.taskTracker.elapsedMs += max;
                    this.taskTracker.startedAtMs = 0L;
                    this.taskTracker.cancelDelayedComplete();
                    // Continuing the example above, a second absence of 4 000 ms brings elapsedMs
                    // to 16 000, which reaches 15 000 and completes the task.
                    if (this.taskTracker.elapsedMs >= this.taskTracker.durationMs) {
                        this.taskTracker.complete();
                    } else {
                        this.taskTracker.reportNotCompleted("RETURN_BEFORE_MIN_DURATION");
                        // After an early return, the reward text is refreshed and a delayed
                        // completion is scheduled again.
                        this.taskTracker.updateRewardText();
                        this.taskTracker.scheduleDelayedComplete();
                    }
                }
            }
        }
    }

    @Override
    public final void setAdInfo(AdInfo info) {
        // For GDT ads this is what makes cpm, title, source and lifetime available. A card already
        // built keeps the height it computed earlier.
        this.adInfo = info;
    }

    @Override
    public final void setClickViews(List<View> views) {
        // Null or empty lists are ignored. The first non-empty list is kept by reference, and
        // later lists are appended to it, which changes the caller's first list.
        if (!(views == null || views.size() == 0)) {
            if (this.clickViews != null && this.clickViews.size() != 0) {
                // For example, setClickViews([a]) and then setClickViews([b, c]) leave clickViews
                // as [a, b, c], and the first list object now holds all three.
                this.clickViews.addAll(views);
                return;
            }
            this.clickViews = views;
        }
    }

    @Override
    public final void setDislikeCallback(UnionFeedAd.DislikeCallback callback) {
        // Takes effect for later events only, because the attached relays read this field when
        // each event arrives.
        this.dislikeCallback = callback;
    }

    @Override
    public final void setGdtExpressFeedAd(NativeExpressADView nativeExpressADView) {
        // adSource is not changed, so this ad is used only when the tag is already gdt, and a
        // unified ad set there takes precedence in getFeedAdView().
        this.gdtExpressAd = nativeExpressADView;
    }

    @Override
    public final void setInteractionListener(UnionFeedAd.InteractionListener listener) {
        // This class keeps no record of earlier events, so nothing fired before this call is
        // replayed.
        this.interactionListener = listener;
    }

    @Override
    public final void setKsFeedAd(KsFeedAd ksFeedAd) {
        // adSource and any cached card are unchanged. Under the ks tag, a KS native ad still takes
        // precedence in getFeedAdView().
        this.ksFeedAd = ksFeedAd;
    }

    @Override
    public final void setKsNativeAd(KsNativeAd ksNativeAd) {
        // adSource and the cached card are unchanged. A card already built for another ad stays in
        // feedContainer and is returned instead.
        this.ksNativeAd = ksNativeAd;
    }

    @Override
    public final void setSspFeedAd(NativeResponse nativeResponse) {
        // As with the KS setters, an existing cached card is returned instead of one built for the
        // new response.
        this.sspNativeAd = nativeResponse;
    }

    @Override
    public final void setTaskRewardListener(UnionFeedAd.TaskRewardListener listener) {
        // Must be called before render() for a GDT task tracker to receive this listener.
        this.taskRewardListener = listener;
    }

    @Override
    public final void setTtNativeExpressAd(TTNativeExpressAd tTNativeExpressAd) {
        this.ttExpressAd = ttExpressAd;
    }

    @Override
    public final String source() {
        // Null when no adInfo has been set.
        if (this.adInfo != null) {
            // The source string comes from adInfo, not from the adSource tag.
            return this.adInfo.source;
        }
        return null;
    }
}
