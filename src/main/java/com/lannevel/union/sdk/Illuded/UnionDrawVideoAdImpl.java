/*
 * Presents one loaded draw-video ad through the UnionDrawVideoAd interface. Callers set listeners,
 * then call setInteractionListener to build or render the view and wire the SDK callbacks, then
 * render() to start adx playback or the tt detail animation. SDK callbacks are forwarded to
 * interactionListener and videoListener, reported through UnionReporter and, on show, trigger
 * DrawAdPreloads. In scene 1 a static CountDownTimer drives a seconds label across pause and
 * resume. destroy() frees the gdt and tt draw feed ads; release() frees the rest and clears views,
 * timer and listeners.
 */
package com.lannevel.union.sdk.Illuded;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.O00000o0.TtLoader;
import com.lannevel.union.sdk.O00000oO.DrawAdPreloads;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.Wider.UnionReporter;
import com.lannevel.union.sdk.ui.DrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.GDTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.KSDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.TTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps exactly one loaded draw-video ad from one of five sources: adx, gdt, ks, or one of two tt
 * types. The constructor sets platform and fills one ad field. Every getter and lifecycle method
 * branches on that pair. For gdt and the tt draw feed ad, setInteractionListener builds the view,
 * so getDrawView returns null for them until it has run.
 */
public final class UnionDrawVideoAdImpl implements UnionDrawVideoAd {
    /**
     * Static, so every instance shares one countdown. Starting a countdown in any instance cancels
     * the one another instance started. release() on any instance also stops it.
     */
    static CountDownTimer progressTimer;
    /**
     * Loaded in render() for the tt draw feed ad outside scenes 1 to 3. It is kept so the next
     * render() or release() can cancel it before anything else targets ll_ad_detail.
     */
    private Animator detailAnimator;
    /**
     * Holder for the listitem_ad_draw_video layout. Only the non-scene tt draw feed branch of
     * setInteractionListener creates it, and release() nulls it. The delayed runnables and the
     * animator end callback in render() check it for null before touching views.
     */
    DrawVideoAdViewHolder drawViewHolder;
    /**
     * Set by setInteractionListener for gdt and the tt draw feed ad, and returned by getDrawView
     * for those two platforms. It stays null for them until that call has run.
     */
    private View drawView;
    /**
     * Created by createGdtView and read by the gdt media, status and exposure callbacks. release()
     * clears it.
     */
    private GDTDrawVideoAdViewHolder gdtViewHolder;
    /**
     * Receives the title, cancel and download events of the download confirm dialogs in the gdt
     * and tt draw feed layouts. It may be null; every use checks first.
     */
    CustomItemClickListener customItemClickListener;
    /**
     * Besides receiving callbacks, this field acts as the once-only guard of
     * setInteractionListener, which returns early while it is non-null.
     */
    InteractionListener interactionListener;
    /**
     * Passed to every UnionReporter call and to the confirm dialog. setAdInfo may replace it after
     * construction, and the getters and callbacks read whatever object is current when they run.
     */
    AdInfo adInfo;
    /**
     * Wall-clock time of the last start or resume callback. Pause callbacks report the span since
     * this value. It is 0 between a pause and the next start or resume.
     */
    long playStartTime = 0;
    /**
     * Stamped by every constructor. getCacheTime and isValid measure age from it, so age counts
     * from when the wrapper was built.
     */
    private long createTime = 0;
    /**
     * One of adx, gdt, ks or tt. Two ad kinds share tt, so every tt branch also tests which of
     * ttDrawFeedAd or ttExpressAd is non-null.
     */
    private String platform; // 投放的平台
    private TTNativeExpressAd ttExpressAd;
    private KsDrawAd ksDrawAd;
    private TTDrawFeedAd ttDrawFeedAd;
    private LiquidDrawVideoAd adxDrawVideoAd;
    private NativeUnifiedADData gdtAdData;
    /**
     * The gdt and tt draw feed layouts branch on 0, 1, 2 and 3. ks reads it only to decide whether
     * to run the scene 1 countdown.
     */
    int scene; // 展示场景
    /**
     * Passed to DrawAdPreloads on every show callback, whatever the platform.
     */
    UnionAdSlot adSlot;
    /**
     * Holder for listitem_tt_ad_draw_video, built only for the tt draw feed ad in scenes 1, 2 and
     * 3. The tt scene 1 countdown writes its ad_video_time label.
     */
    TTDrawVideoAdViewHolder ttViewHolder;
    /**
     * Read only by the ks scene 1 countdown ticks, which write its label inside try blocks.
     */
    KSDrawVideoAdViewHolder ksViewHolder;
    /**
     * Lowered by exactly 1000 on each onTick call, not by real elapsed time. Resume callbacks
     * restart the countdown from this value. For example, videoDuration 15000 and five ticks leave 10000
     * for the next timer.
     */
    long remainingMillis;
    /**
     * Optional. Every SDK video callback checks it for null before forwarding. setVideoListener
     * sets it and release() clears it.
     */
    VideoListener videoListener;

    /**
     * The adx ad renders and plays itself, so this wrapper only forwards its render success and
     * starts it in render(). scene stays 0 for adx.
     */
    public UnionDrawVideoAdImpl(LiquidDrawVideoAd adxDrawVideoAd, AdInfo adInfo, UnionAdSlot adSlot) {
        this.platform = "adx";
        this.adxDrawVideoAd = adxDrawVideoAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * Here scene comes from the argument, not from adSlot. createGdtView reads it to choose the
     * layout and whether to run the countdown.
     */
    public UnionDrawVideoAdImpl(NativeUnifiedADData gdtAdData, AdInfo adInfo, int scene, UnionAdSlot adSlot) {
        this.platform = "gdt";
        this.gdtAdData = gdtAdData;
        this.adInfo = adInfo;
        this.scene = scene;
        this.adSlot = adSlot;
        this.createTime = System.currentTimeMillis();
    }

    /**
     * As with gdt, scene comes from the argument. For ks it only decides whether the scene 1
     * countdown runs in the play callbacks.
     */
    public UnionDrawVideoAdImpl(KsDrawAd ksDrawAd, AdInfo adInfo, int scene, UnionAdSlot adSlot) {
        this.platform = "ks";
        this.ksDrawAd = ksDrawAd;
        this.adInfo = adInfo;
        this.scene = scene;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * adSlot must be non-null for this constructor, since getScene() is called on it.
     */
    public UnionDrawVideoAdImpl(TTDrawFeedAd ttDrawFeedAd, AdInfo adInfo, UnionAdSlot adSlot) {
        this.platform = "tt";
        this.ttDrawFeedAd = ttDrawFeedAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
        // Only this constructor takes the scene from the slot. The adx and express constructors
        // leave scene at 0.
        this.scene = adSlot.getScene();
    }

    /**
     * The express ad supplies its own view through getExpressAdView. No layout code in this class
     * touches it; setInteractionListener only attaches listeners and calls render() on it.
     */
    public UnionDrawVideoAdImpl(TTNativeExpressAd ttAd, AdInfo adInfo, UnionAdSlot adSlot) {
        this.platform = "tt";
        this.ttExpressAd = ttAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * Converts a dp size to pixels using the display density of the given context. Only the logo
     * span in the tt detail-card layout uses it.
     */
    private static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest instead of truncating. For example, 28
        // dp at density 2.625 gives 73.5 + 0.5 = 74.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Inflates the gdt layout and fills it by scene and by whether the ad is an app ad. It binds
     * click and creative views, attaches a media listener for video ads and an event listener for
     * exposure, status, errors and clicks, and returns the root view. It returns null only for a
     * null ad.
     */
    private View createGdtView(NativeUnifiedADData ad) {
        if (ad == null) {
            return null;
        }
        // Inflated with a null root, so layout params from the XML root are not applied until the
        // caller adds the view to a parent.
        final Context context = AdUnionTool.getAdTool().getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_gdt_ad_draw_video, null);
        gdtViewHolder = new GDTDrawVideoAdViewHolder(view);
        // Any exception in this block is dropped. The media and event listeners further down are
        // still attached even if binding stopped part way.
        try {
            // Scene 3 hides the info container until the delayed slide after exposure. Scene 1
            // shows the countdown label only when videoDuration is positive and uses the reward text.
            if (scene == 3) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
            }
            if (scene == 1) {
                gdtViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                if (adInfo!=null&&adInfo.videoDuration >0) {
                    gdtViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                }else {
                    gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                }
                gdtViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
            }else {
                // Every scene other than 1, including 0 and 3, hides the countdown label and shows
                // the ad title in the description.
                gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                gdtViewHolder.tv_ad_desc.setText(ad.getTitle());
            }
            // Both lists go to bindAdToView. clickableViews trigger ad clicks and creativeViews
            // are registered as creative areas. Which views land where depends on the scene and on
            // whether the ad is an app ad.
            List<View> clickableViews = new ArrayList<>();
            List<View> creativeViews = new ArrayList<>();
            // Scene 0 swaps the info container for the detail card. The icon is a creative view
            // and the action button the only clickable view.
            if (scene == 0) {
                // Scene 0 uses the detail card instead of the info container. The title, icon and
                // action label come from the card's own views, not from the compact row used in
                // other scenes.
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
                gdtViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                String appName = "";
                if (ad.getAppMiitInfo() != null) {
                    appName = ad.getAppMiitInfo().getAppName();
                }
                // Prefers the app name from the ad's app info and falls back to adInfo.appName when
                // that is null or empty.
                if (TextUtils.isEmpty(appName) && adInfo != null) {
                    appName = adInfo.appName;
                }
                gdtViewHolder.tv_app_name.setText(appName);
                gdtViewHolder.tv_app_desc.setText(ad.getTitle());

                // Starts with the download text for app ads and the landing text otherwise. For
                // app ads, onADStatusChanged later overwrites this label as the install state
                // changes.
                gdtViewHolder.tv_video_ad_action.setText(ad.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                // 创意素材控件
                creativeViews.add(gdtViewHolder.iv_app_icon);
                // 可点击的控件
                clickableViews.add(gdtViewHolder.tv_video_ad_action);

                // Glide loads the icon asynchronously into the card, using the library context
                // rather than an activity.
                Glide.with(context).load(ad.getIconUrl()).into(gdtViewHolder.iv_app_icon);

                // Closing only hides the card. Nothing in this class shows it again for this view.
                gdtViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gdtViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                    }
                });
            } else {
                // Non-zero scenes use the compact title row and action button instead of the
                // detail card.
                gdtViewHolder.ad_title.setText(ad.getTitle());
                gdtViewHolder.ad_action.setText(ad.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                // adInfo must be non-null on this path. Otherwise the exception ends the try block
                // before bindAdToView, and no clickable views are registered.
                adInfo.iconUrl = ad.getIconUrl();
                // Landing ads register the title as a creative view. App ads open the confirm
                // dialog from the title instead. layoutAction is always added as clickable below.
                if (!ad.isAppAd()) {
                    creativeViews.add(gdtViewHolder.layoutTitle);
                } else {
                    // 如果广告是应用下载类广告，点击标题时，需要弹出二次确认弹窗，并在用户确定后进行应用下载操作
                    gdtViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is built on every title click, before the activity check
                            // below. Its callbacks run later, when the user picks cancel or
                            // download.
                            Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                @Override
                                public void onCancel() {
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onCancel();
                                    }
                                }

                                @Override
                                public void onDownload() {
                                    // 监听用户点击确认下载按钮事件
                                    // 模拟点击广告区域
                                    gdtViewHolder.layoutAction.performClick();

                                    if (customItemClickListener != null) {
                                        customItemClickListener.onDownload();
                                    }
                                }
                            }, adInfo);
                            // 监听用户点击标题触发二次确认弹窗事件
                            if (customItemClickListener != null) {
                                // Reports getAdPatternType, the same value compared with 2 further
                                // down to decide whether a media view is bound.
                                customItemClickListener.onTitleClick(ad.getAdPatternType());
                            }
                            // The confirm dialog is only shown while the current activity is
                            // alive. onTitleClick above is reported even when the dialog is not
                            // shown.
                            if (UnionActivityUtils.getInstance().getCurrentActivity() != null && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                dialog.show();
                            }
                        }
                    });
                }
                clickableViews.add(gdtViewHolder.layoutAction);
            }
            // Hands the container and both view lists to the gdt SDK. The NativeADEventListener
            // set at the end of this method receives its exposure, status, error and click events.
            ad.bindAdToView(context, gdtViewHolder.layout_container_ad, null, clickableViews, creativeViews);
        } catch (Exception e) {
            e.getMessage();
        }

        // 如果广告是视频广告，在渲染之前，可以通过配置 VideoOption 来修改视频的一些配置，比如静音播放等
        if (ad.getAdPatternType() == 2) {
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)// 设置视频自动播放的策略
                    .setAutoPlayMuted(false)// 自动播放时是否静音
                    .setDetailPageMuted(true)// 视频详情页播放时的静音策略
                    .setNeedProgressBar(false); // 视频播放时是否显示加载进度条

            VideoOption option = builder.build();

            // Binds the video into video_layout. This listener drives pause and completion
            // reporting, videoListener forwarding and the scene 1 countdown label.
            ad.bindMediaView(gdtViewHolder.video_layout, option, new NativeADMediaListener() {
                @Override
                public void onVideoCompleted() {
                    // Reported before forwarding. The label is forced to 0s because onFinish of
                    // the countdown leaves the text of the last tick.
                    UnionReporter.reportVideoComplete(adInfo);
                    if (videoListener!=null){
                        videoListener.onVideoAdComplete();
                    }
                    if (gdtViewHolder.ad_video_time != null) {
                        gdtViewHolder.ad_video_time.setText("0s");
                    }
                }

                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoStart() {
                    // Pause callbacks report the time since this value and then reset it to 0;
                    // resume callbacks set it again.
                    playStartTime = System.currentTimeMillis();
                    if (videoListener!=null){
                        videoListener.onVideoAdStartPlay();
                    }

                    // Only scene 1 shows the countdown, and only with a positive videoDuration,
                    // matching the label visibility chosen in the layout above.
                    if (scene == 1) {
                        if (adInfo != null && adInfo.videoDuration > 0) {
                            if (progressTimer != null) {
                                progressTimer.cancel();
                                progressTimer = null;
                            }
                            // videoDuration is treated as milliseconds here, the same unit
                            // getVideoDuration divides by 1000. The label then counts down in
                            // whole seconds, as "15s" and "14s".
                            remainingMillis = adInfo.videoDuration;
                            // Ticks every 1000 ms. The label shows millisUntilFinished / 1000
                            // truncated, so a tick with 14600 ms left shows 14s.
                            progressTimer = new CountDownTimer(remainingMillis, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // An exception while updating the label, for example after
                                    // release() cleared gdtViewHolder, is swallowed, so the timer
                                    // keeps ticking without effect.
                                    try {
                                        remainingMillis = remainingMillis - 1000;
                                        if (millisUntilFinished < 0) {
                                            gdtViewHolder.ad_video_time.setText("0s");
                                        } else {
                                            gdtViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                        }
                                    } catch (Exception e) {
                                    }

                                }

                                @Override
                                public void onFinish() {

                                }
                            };
                            progressTimer.start();
                        }
                    }
                }

                @Override
                public void onVideoPause() {
                    // Reports the milliseconds played since the last start or resume. Resetting
                    // playStartTime to 0 makes the next span begin at the following start or
                    // resume.
                    UnionReporter.reportVideoPause(adInfo, System.currentTimeMillis() - playStartTime);
                    playStartTime = 0;
                    if (videoListener!=null){
                        videoListener.onVideoAdPaused();
                    }

                    // The reference and remainingMillis are kept so onVideoResume can restart from
                    // the time left.
                    if (progressTimer != null) {
                        progressTimer.cancel();
                    }
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    if (videoListener!=null){
                        videoListener.onVideoLoad();
                    }
                }

                @Override
                public void onVideoError(AdError error) {
                    if (videoListener!=null){
                        // GDT gives a single code, so it is passed as both errorCode and
                        // extraCode.
                        videoListener.onVideoError(error.getErrorCode(),error.getErrorCode());
                    }
                    // adInfo must be non-null here. The report uses the slot stored in adInfo, not
                    // the adSlot field, together with the gdt tag and the error code and message
                    // joined by a colon.
                    UnionReporter.reportError(adInfo.adSlot,"gdt",60009,error.getErrorCode()+":"+error.getErrorMsg());
                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoClicked() {

                }

                @Override
                public void onVideoReady() {

                }

                @Override
                public void onVideoResume() {
                    // Starts a new play span for the next pause report, whatever the scene.
                    playStartTime = System.currentTimeMillis();
                    if (videoListener!=null){
                        videoListener.onVideoAdContinuePlay();
                    }

                    // Restarts for any scene while time is left. remainingMillis only becomes
                    // positive when scene 1 started a countdown.
                    if (progressTimer != null) {
                        progressTimer.cancel();
                        progressTimer = null;
                    }
                    if(remainingMillis > 0){
                        progressTimer = new CountDownTimer(remainingMillis, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                try {
                                    remainingMillis = remainingMillis - 1000;
                                    if (millisUntilFinished < 0) {
                                        gdtViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        gdtViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                    }
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onFinish() {
                            }
                        };
                        progressTimer.start();
                    }

                }

                @Override
                public void onVideoStop() {

                }
            });
        }

        // Covers exposure, status changes, render errors and clicks for this ad. Each event
        // reaches interactionListener when one is set and, except for errors and status changes,
        // UnionReporter.
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                if (interactionListener != null) {
                    // gdt passes no view or type, so the listener gets null and 0.
                    interactionListener.onAdShow(null, 0);
                }
                UnionReporter.reportRender(adInfo);
                UnionReporter.reportShow(adInfo);
                // Runs on every exposure callback, so preloading for this slot follows display,
                // not loading. The same call appears in each platform's show callback.
                DrawAdPreloads.getInstance().preloadDrawAdWf(adSlot);
                // Read once at exposure. A null holder, for example after release(), skips the
                // scene 3 animation entirely.
                final RelativeLayout adInfoContainer = gdtViewHolder != null ? gdtViewHolder.adInfoContainer : null;
                //场景为3时,入场3秒后播放动画出现在下方
                if (adInfoContainer != null) {
                    try {
                        if (scene == 3) {
                            // In scene 3 the info container starts hidden. It appears 3000 + 500
                            // ms after exposure, sliding up from one own height below (fromY 1.0
                            // of itself to 0) over 400 ms.
                            adInfoContainer.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (adInfoContainer != null) {
                                        TranslateAnimation translateAnimation = new TranslateAnimation(
                                                Animation.RELATIVE_TO_SELF,
                                                0.0f,
                                                Animation.RELATIVE_TO_SELF,
                                                0.0f,
                                                Animation.RELATIVE_TO_SELF,
                                                1.0f,
                                                Animation.RELATIVE_TO_SELF,
                                                0.0f);
                                        translateAnimation.setDuration(400);
                                        adInfoContainer.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                adInfoContainer.setVisibility(View.VISIBLE);
                                                adInfoContainer.startAnimation(translateAnimation);
                                            }
                                        }, 500);
                                    }
                                }
                            }, 3000);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onADStatusChanged() {
                try {
                    // Non-app ads always show the landing label. App ads pick the label from
                    // getAppStatus. Any exception while updating is swallowed.
                    if (!ad.isAppAd()) {
                        gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                        return;
                    }
                    // Each known status sets both the compact action label and the detail card
                    // label, so whichever layout the scene chose shows the same state. Unknown
                    // values fall back to the landing text.
                    final int appStatus = ad.getAppStatus();
                    switch (appStatus) {
                        case 0:
                        case 32:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                            break;
                        case 1:
                            gdtViewHolder.ad_action.setText(R.string.draw_ad_action_open);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.draw_ad_action_open);
                            break;
                        // The label here ends with getProgress() and a percent sign, refreshed on
                        // each status change.
                        case 4:
                            // 下载中
                            gdtViewHolder.ad_action.setText("\u4e0b\u8f7d" + ad.getProgress() + "%");
                            gdtViewHolder.tv_video_ad_action.setText("\u4e0b\u8f7d" + ad.getProgress() + "%");
                            break;
                        case 8:
                            gdtViewHolder.ad_action.setText("\u5b89\u88c5");
                            gdtViewHolder.tv_video_ad_action.setText("\u5b89\u88c5");
                            break;
                        case 16:
                            // 下载失败
                            gdtViewHolder.ad_action.setText("\u4e0b\u8f7d\u5931\u8d25\uff0c\u91cd\u65b0\u4e0b\u8f7d");
                            gdtViewHolder.tv_video_ad_action.setText("\u4e0b\u8f7d\u5931\u8d25\uff0c\u91cd\u65b0\u4e0b\u8f7d");
                            break;
                        default:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_landing);
                            break;
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onADError(AdError adError) {
                // Render errors go only to the listener, with message first and code second.
                // Nothing is sent to UnionReporter for them.
                if (interactionListener != null) {
                    interactionListener.onRenderFail(null, adError.getErrorMsg(), adError.getErrorCode());
                }
            }

            @Override
            public void onADClicked() {
                // The listener is told before the click is reported, with a null view and type 0.
                if (interactionListener != null) {
                    interactionListener.onAdClick(null, 0);
                }
                UnionReporter.reportClick(adInfo);
            }
        });
        // Returned to setInteractionListener, which stores it as drawView and reports render
        // success with it.
        return view;
    }

    @Override
    public void destroy() {
        // Only the gdt ad and the tt draw feed ad are destroyed here. The adx and express ads are
        // destroyed in release().
        if (gdtAdData != null) {
            gdtAdData.destroy();
        }
        if (ttDrawFeedAd != null) {
            ttDrawFeedAd.destroy();
        }
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public String getCacheTime() {
        // Whole seconds since construction, truncated. For example, 125900 ms gives "125".
        long deltaTime = (System.currentTimeMillis() - createTime) / 1000;
        return deltaTime + "";
    }


    @Override
    public String getCpm() {
        // Returns "0" when there is no adInfo.
        if (adInfo != null) {
            return adInfo.cpm;
        } else {
            return "0";
        }
    }

    @Override
    public View getDrawView() {
        // For tt draw feed and gdt this is the view built in setInteractionListener. The ks view
        // is requested again from the current activity on each call.
        if ("adx".equalsIgnoreCase(platform) && adxDrawVideoAd != null) {
            return adxDrawVideoAd.getView();
        }
        if ("tt".equalsIgnoreCase(platform) && ttDrawFeedAd != null) {
            return drawView;
        }
        if ("tt".equalsIgnoreCase(platform) && ttExpressAd != null) {
            return ttExpressAd.getExpressAdView();
        }
        if ("ks".equalsIgnoreCase(platform) && ksDrawAd != null) {
            return ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity());
        }
        if ("gdt".equalsIgnoreCase(platform) && gdtAdData != null) {
            return drawView;
        }
        return null;
    }

    @Override
    public String getId() {
        if ("adx".equalsIgnoreCase(platform) && adxDrawVideoAd != null) {
            return adxDrawVideoAd.getId();
        }

        // tt, ks and gdt take the id from adInfo; adx asks its own ad. Returns "" when nothing
        // matches.
        if ("tt".equalsIgnoreCase(platform) && adInfo != null) {
            return adInfo.unitId;
        }
        if ("ks".equalsIgnoreCase(platform) && adInfo != null) {
            return adInfo.unitId;
        }
        if ("gdt".equalsIgnoreCase(platform) && adInfo != null) {
            return adInfo.unitId;
        }
        return "";
    }

    @Override
    public int getProType() {
        // Returns -1 when there is no adInfo.
        if (adInfo == null) {
            return -1;
        } else {
            return adInfo.promotionType;
        }
    }

    /**
     * Returns the platform the constructor set (adx, gdt, ks or tt). source() returns
     * adInfo.source instead, which may differ.
     */
    @Override
    public String getSource() {
        return platform;
    }

    /**
     * Follows the same order as getId: adx asks its own ad, the other platforms read adInfo.title,
     * and an empty string is the fallback.
     */
    @Override
    public String getTitle() {
        if ("adx".equalsIgnoreCase(platform) && adxDrawVideoAd != null) {
            return adxDrawVideoAd.getTitle();
        }
        if ("tt".equalsIgnoreCase(platform) && adInfo != null) {
            return adInfo.title;
        }
        if ("ks".equalsIgnoreCase(platform) && adInfo != null) {
            return adInfo.title;
        }
        if ("gdt".equalsIgnoreCase(platform) && adInfo != null) {
            return adInfo.title;
        }
        return "";
    }

    @Override
    public double getVideoDuration() {
        if ("adx".equalsIgnoreCase(platform) && adxDrawVideoAd != null) {
            return adxDrawVideoAd.getDuration();
        }
        if ("tt".equalsIgnoreCase(platform) && adInfo != null) {
            // Converts videoDuration from milliseconds to seconds. For example, 15000 gives 15.0. adx
            // reports its own duration instead.
            return adInfo.videoDuration/1000.0;
        }
        if ("ks".equalsIgnoreCase(platform) && adInfo != null) {
            return adInfo.videoDuration/1000.0;
        }
        if ("gdt".equalsIgnoreCase(platform) && adInfo != null) {
            return adInfo.videoDuration/1000.0;
        }
        // 0 is returned when no branch matches, for example for adx after release() nulled its ad.
        return 0;
    }

    @Override
    public String getWfSort() {
        if (adInfo == null) {
            return "";
        }
        // Returns "" when there is no adInfo, unlike source(), which returns null.
        return adInfo.wfSort;
    }

    @Override
    public boolean isValid() {
        // Defaults to 1200000 ms (20 minutes) when adInfo is missing or validMillis is not
        // positive. Age is measured from construction, not from display.
        final long CACHE_MILLIS = adInfo != null && adInfo.validMillis > 0 ? adInfo.validMillis : 1200000L;
        // The comparison is strict. For example, with validMillis 60000 the ad is valid at 59999
        // ms of age and invalid at 60000.
        return (System.currentTimeMillis() - createTime) < CACHE_MILLIS;
    }

    /**
     * Clears every listener, so SDK callbacks that arrive later fall through their null checks. It
     * also cancels the shared static countdown, even one another instance started.
     */
    @Override
    public void release() {
        // Each reference is handled on its own. adx and express ads are destroyed, the tt draw
        // feed and ks ads are only dropped, and gdtAdData is left for destroy(). Calling both
        // release() and destroy() covers every kind.
        if (adxDrawVideoAd != null) {
            adxDrawVideoAd.destroy();
            adxDrawVideoAd = null;
        }
        if (ttDrawFeedAd != null) {
            ttDrawFeedAd = null;
        }
        if (ttExpressAd != null) {
            ttExpressAd.destroy();
        }
        if (ksDrawAd != null) {
            ksDrawAd = null;
        }
        // Clearing the holders makes the delayed runnables and the animator end callback from
        // render() skip their work instead of touching detached views.
        drawViewHolder = null;
        gdtViewHolder = null;
        drawView = null;
        if (detailAnimator != null) {
            detailAnimator.cancel();
            detailAnimator = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        interactionListener = null;
        videoListener = null;
        customItemClickListener = null;
    }

    /**
     * Starts playback for adx, and the detail animation for the tt draw feed ad outside scenes 1
     * to 3. Every other platform and scene does nothing here.
     */
    @Override
    public void render() {
        if ("adx".equalsIgnoreCase(platform) && adxDrawVideoAd != null) {
            // Posted to the main looper, so render() may be called from any thread for adx.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    adxDrawVideoAd.startVideo();
                }
            });
            return;
        }
        if ("tt".equalsIgnoreCase(platform) && ttDrawFeedAd != null) {
            // Only the tt draw feed ad outside scenes 1, 2 and 3 gets this animation. It uses
            // drawViewHolder, which only the non-scene branch of setInteractionListener creates.
            // So render() must come after setInteractionListener() for this case.
            if (scene != 1 && scene != 2 && scene != 3) {
                // Cancels the animation of an earlier render() so that only one animator targets
                // ll_ad_detail.
                if (detailAnimator != null) {
                    detailAnimator.cancel();
                    detailAnimator = null;
                }
                // Hides the button and card before the animation. The animator listener brings the
                // button back at 3 s and the card once the animation ends.
                drawViewHolder.btn_video_ad_action.setVisibility(View.GONE);
                drawViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                // Parks the detail card 1000 px to the left. onAnimationEnd below makes it visible
                // and slides it back to 0 over 300 ms.
                drawViewHolder.rl_ad_detail_card.setTranslationX(-1000);
                drawViewHolder.rl_ad_detail_card.clearAnimation();
                drawViewHolder.ll_ad_detail.setTranslationX(0);
                drawViewHolder.ll_ad_detail.clearAnimation();
                // Reset so the 5 s step in the animator listener can select the button again on
                // each render.
                drawViewHolder.btn_video_ad_action.setSelected(false);
                // The motion and length come from the draw_video_detail_anim resource. Its target
                // is ll_ad_detail, while the card follows in onAnimationEnd.
                detailAnimator = AnimatorInflater.loadAnimator(AdTool.getAdTool().getContext(), R.animator.draw_video_detail_anim);
                detailAnimator.setTarget(drawViewHolder.ll_ad_detail);
                detailAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // These two delayed steps show the action button 3 s after the animation
                        // starts and select it at 5 s. Cancelling detailAnimator does not remove
                        // them, so they, and the end that release()'s cancel calls, skip a
                        // released view.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (drawViewHolder != null) {
                                    drawViewHolder.btn_video_ad_action.setVisibility(View.VISIBLE);
                                }
                            }
                        }, 3000);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (drawViewHolder != null) {
                                    drawViewHolder.btn_video_ad_action.setSelected(true);
                                }
                            }
                        }, 5000);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (drawViewHolder == null) {
                            return;
                        }
                        drawViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                        drawViewHolder.rl_ad_detail_card.animate().translationX(0).setDuration(300).start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                // The animator and the no-argument Handlers in onAnimationStart use the calling
                // thread's looper, so this path needs a looper thread. The adx path posts to the
                // main looper instead.
                detailAnimator.start();
            }
        }
    }

    /**
     * Only the gdt ad is told to resume. The other platforms ignore this call.
     */
    @Override
    public void resume() {
        if (gdtAdData != null)
            gdtAdData.resume();
    }

    /**
     * Used only by the download confirm dialogs of the gdt layout and the tt draw feed scene
     * layout. Other platforms never call it.
     */
    @Override
    public void setCustomItemClickListener(CustomItemClickListener customItemClickListener) {
        this.customItemClickListener = customItemClickListener;
    }

    @Override
    public void setInteractionListener(final InteractionListener listener) {
        // Only the first listener is kept. A second call returns at once and does not build or
        // render again. release() clears the field, after which a call renders anew.
        if (this.interactionListener != null) {
            return;
        }
        this.interactionListener = listener;
        // The adx ad renders itself. Only its render success is forwarded; render fail, show and
        // click from the adx ad are not forwarded or reported here.
        if ("adx".equalsIgnoreCase(platform) && adxDrawVideoAd != null) {
            adxDrawVideoAd.setInteractionListener(new LiquidDrawVideoAd.InteractionListener() {
                @Override
                public void onRenderSuccess(View adView, float x, float y) {
                    interactionListener.onRenderSuccess(adView, x, y);
                }

                @Override
                public void onRenderFail(View adView, String msg, int code) {

                }

                @Override
                public void onAdShow(View adView, int type) {

                }

                @Override
                public void onAdClicked(View adView, int type) {

                }
            });
            // Success arrives later through the adx listener above, not as a result of this call
            // returning.
            adxDrawVideoAd.render();
            return;
        }
        if ("tt".equalsIgnoreCase(platform) && ttDrawFeedAd != null) {
            View view = null;
            // Scenes 1, 2 and 3 use the tt layout with an info container and countdown label. Any
            // other scene, including 0, uses the detail-card layout that render() animates.
            if (scene == 1 || scene == 2 || scene == 3) {
                if (ttDrawFeedAd != null) {
                    final Context context = AdUnionTool.getAdTool().getContext();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    view = LayoutInflater.from(context).inflate(R.layout.listitem_tt_ad_draw_video, null);
                    ttViewHolder = new TTDrawVideoAdViewHolder(view);
                    // Scene 3 keeps the container hidden until the delayed slide after exposure.
                    if (scene == 3) {
                        ttViewHolder.adInfoContainer.setVisibility(View.GONE);
                    } else {
                        ttViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                    }
                    ttViewHolder.video_layout.setVisibility(View.VISIBLE);
                    // The SDK's own video view. It is moved into video_layout at the end of this
                    // branch, after every listener has been registered.
                    final View videoAdView = ttDrawFeedAd.getAdView();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    if (ttDrawFeedAd.getVideoCoverImage() != null && ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                        Glide.with(context).load(ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(ttViewHolder.img_thumb);
                    }
                    // Shows the download text when the interaction type is download and the
                    // landing text otherwise. Unlike gdt, no status callback changes it later.
                    ttViewHolder.ad_title.setText(ttDrawFeedAd.getTitle());
                    ttViewHolder.ad_action.setText(ttDrawFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                    // Scene 1 shows the countdown label only when videoDuration is positive and uses the
                    // reward text. Scenes 2 and 3 show the ad title instead.
                    if (scene == 1) {
                        if (adInfo!=null&&adInfo.videoDuration > 0) {
                            ttViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                        }else {
                            ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        }
                        ttViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
                    }else {
                        ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        ttViewHolder.tv_ad_desc.setText(ttDrawFeedAd.getTitle());
                    }
                    // The whole container is in the click list, so in this layout a tap anywhere
                    // on it counts as a click, not only on the title or action.
                    List<View> clickViewList = new ArrayList<>();
                    clickViewList.add(ttViewHolder.layout_container_ad);
                    final List<View> creativeViewList = new ArrayList<>();
                    // Landing ads make the title clickable directly. Download ads route the title
                    // through the confirm dialog. layoutAction is clickable in both cases, and
                    // creativeViewList stays empty.
                    if (ttDrawFeedAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        clickViewList.add(ttViewHolder.layoutTitle);
                    } else {
                        // For download ads the title opens the confirm dialog instead of clicking
                        // through. The download only starts through layoutAction.performClick in
                        // onDownload.
                        ttViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                    @Override
                                    public void onCancel() {
                                        if (customItemClickListener != null) {
                                            customItemClickListener.onCancel();
                                        }
                                    }

                                    @Override
                                    public void onDownload() {
                                        // 监听用户点击确认下载按钮事件
                                        // 模拟点击广告区域
                                        ttViewHolder.layoutAction.performClick();
                                        if (customItemClickListener != null) {
                                            customItemClickListener.onDownload();
                                        }
                                    }
                                }, adInfo);
                                // 监听用户点击标题触发二次确认弹窗事件
                                if (customItemClickListener != null) {
                                    // Reports the interaction type here, where the gdt layout
                                    // reports its pattern type.
                                    customItemClickListener.onTitleClick(ttDrawFeedAd.getInteractionType());
                                }
                                // The same activity check as the gdt title click: the dialog shows
                                // only while the current activity is alive, and the title click is
                                // reported either way.
                                if (UnionActivityUtils.getInstance().getCurrentActivity() != null && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                    dialog.show();
                                }
                            }
                        });
                    }
                    clickViewList.add(ttViewHolder.layoutAction);
                    // Only onAdCreativeClick forwards and reports clicks. onAdClicked is left
                    // empty, so clicks the SDK sends there reach neither the listener nor
                    // UnionReporter.
                    ttDrawFeedAd.registerViewForInteraction(ttViewHolder.layout_container_ad, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {

                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            // Here the click is reported before the listener is told, the reverse
                            // of the gdt order.
                            UnionReporter.reportClick(adInfo);
                            if (interactionListener != null) {
                                interactionListener.onAdClick(view, 0);
                            }
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            if (interactionListener != null) {
                                // Show is forwarded with a null view and type 0, as in the gdt
                                // layout. The scene 3 slide-in below uses the same timing too.
                                interactionListener.onAdShow(null, 0);
                            }
                            UnionReporter.reportRender(adInfo);
                            UnionReporter.reportShow(adInfo);
                            DrawAdPreloads.getInstance().preloadDrawAdWf(adSlot);
                            final RelativeLayout adInfoContainer = ttViewHolder != null ? ttViewHolder.adInfoContainer : null;
                            //场景为3时,入场3秒后播放动画出现在下方
                            if (adInfoContainer != null) {
                                try {
                                    if (scene == 3) {
                                        // Same timing as the gdt layout: hidden in scene 3, shown
                                        // 3.5 s after exposure with a 400 ms slide up from its own
                                        // height.
                                        adInfoContainer.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (adInfoContainer != null) {
                                                    TranslateAnimation translateAnimation = new TranslateAnimation(
                                                            Animation.RELATIVE_TO_SELF,
                                                            0.0f,
                                                            Animation.RELATIVE_TO_SELF,
                                                            0.0f,
                                                            Animation.RELATIVE_TO_SELF,
                                                            1.0f,
                                                            Animation.RELATIVE_TO_SELF,
                                                            0.0f);
                                                    translateAnimation.setDuration(400);
                                                    adInfoContainer.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            adInfoContainer.setVisibility(View.VISIBLE);
                                                            adInfoContainer.startAnimation(translateAnimation);
                                                        }
                                                    }, 500);
                                                }
                                            }
                                        }, 3000);
                                    }
                                } catch (Exception e) {
                                }
                            }

                        }
                    });

                    // Video events drive the same reporting, forwarding and scene 1 countdown as
                    // the gdt media listener. The countdown writes to ttViewHolder.
                    ttDrawFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {

                        @Override
                        public void onVideoLoad(TTFeedAd ad) {
                            if (videoListener!=null){
                                videoListener.onVideoLoad();
                            }
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            if (videoListener!=null){
                                videoListener.onVideoError(errorCode,extraCode);
                            }
                            // errorCode and extraCode are joined as errorCode:extraCode for the
                            // report. For example, 3 and 100 give 3:100.
                            UnionReporter.reportError(adInfo.adSlot,"tt",60009,errorCode+":"+extraCode);
                        }

                        @Override
                        public void onVideoAdStartPlay(TTFeedAd ad) {
                            playStartTime = System.currentTimeMillis();
                            if (videoListener!=null){
                               videoListener.onVideoAdStartPlay();
                            }
                            // Only scene 1 starts the countdown. Scenes 2 and 3 keep the label
                            // hidden.
                            if (scene == 1) {
                                if (adInfo != null && adInfo.videoDuration > 0) {
                                    if (progressTimer != null) {
                                        progressTimer.cancel();
                                        progressTimer = null;
                                    }
                                    remainingMillis = adInfo.videoDuration;
                                    progressTimer = new CountDownTimer(remainingMillis, 1000) {

                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            try {
                                                remainingMillis = remainingMillis - 1000;
                                                if (millisUntilFinished < 0) {
                                                    ttViewHolder.ad_video_time.setText("0s");
                                                } else {
                                                    ttViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                                }
                                            } catch (Exception e) {
                                            }

                                        }

                                        @Override
                                        public void onFinish() {

                                        }
                                    };
                                    progressTimer.start();
                                }
                            }
                        }

                        @Override
                        public void onVideoAdPaused(TTFeedAd ad) {
                            // Reports play time since the last start. Pausing also stops the
                            // countdown, which the continue callback restarts from what is left.
                            UnionReporter.reportVideoPause(adInfo, System.currentTimeMillis() - playStartTime);
                            playStartTime = 0;
                            if (videoListener!=null){
                              videoListener.onVideoAdPaused();
                            }
                            if (progressTimer != null) {
                                progressTimer.cancel();
                            }
                        }

                        @Override
                        public void onVideoAdContinuePlay(TTFeedAd ad) {
                            playStartTime = System.currentTimeMillis();
                           if (videoListener!=null){
                               videoListener.onVideoAdContinuePlay();
                           }
                            // Restarts only in scene 1, while a timer is still referenced and time
                            // is left. The pause callback keeps the reference after cancelling it,
                            // so after the first start this holds, and the old timer is just
                            // replaced.
                            if (scene == 1 && progressTimer != null && remainingMillis > 0) {
                                progressTimer = new CountDownTimer(remainingMillis, 1000) {

                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        remainingMillis = remainingMillis - 1000;
                                        ttViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                };
                                progressTimer.start();
                            }
                        }

                        // Forwarded unchanged. Nothing in this layout is updated from progress.
                        @Override
                        public void onProgressUpdate(long current, long duration) {
                            if (videoListener!=null){
                                videoListener.onProgressUpdate(current,duration);
                            }
                        }

                        @Override
                        public void onVideoAdComplete(TTFeedAd ad) {
                            // Completion is reported even without a videoListener. Unlike gdt, the
                            // countdown label is not reset to 0s here.
                            UnionReporter.reportVideoComplete(adInfo);
                            if (videoListener!=null){
                                videoListener.onVideoAdComplete();
                            }
                        }
                    });
                    // Only download-type ads get a download listener. Landing ads never report
                    // download start or finish.
                    if (ttDrawFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        ttDrawFeedAd.setDownloadListener(new TTAppDownloadListener() {
                            // onDownloadActive can fire many times as bytes arrive. These flags
                            // make the active and finished reports happen once per listener.
                            private boolean activeReported;
                            private boolean finishReported;

                            @Override
                            public void onIdle() {
                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                if (!activeReported) {
                                    UnionReporter.reportDownloadStart(adInfo);
                                    activeReported = true;
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                // Reports completion once, then passes adInfo.packageName with
                                // adInfo only when adInfo exists.
                                if (!finishReported) {
                                    UnionReporter.reportDownloadFinish(adInfo);
                                    if (adInfo != null) {
                                        TtLoader.putPendingInstall(adInfo.packageName, adInfo);
                                    }
                                    finishReported = true;
                                }
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {
                            }
                        });
                    }
                    // Clears the layout so it holds only the SDK video view.
                    ttViewHolder.video_layout.removeAllViews();
                    ttViewHolder.video_layout.addView(videoAdView);
                }
            } else {
                // Builds the detail-card layout. It holds head and app icons, the title as
                // nickname and app name, the description with a trailing logo span, and a progress
                // bar sized to the video. render() animates it in later.
                if (ttDrawFeedAd != null) {
                    final Context context = AdUnionTool.getAdTool().getContext();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    view = LayoutInflater.from(context).inflate(R.layout.listitem_ad_draw_video, null);
                    drawViewHolder = new DrawVideoAdViewHolder(view);
                    drawViewHolder.video_layout.setVisibility(View.VISIBLE);
                    final View videoAdView = ttDrawFeedAd.getAdView();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);

                    // Without an icon URL both image views fall back to the ad logo bitmap.
                    if (ttDrawFeedAd.getIcon() != null && ttDrawFeedAd.getIcon().getImageUrl() != null) {
                        Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(drawViewHolder.iv_head_icon);
                        Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(drawViewHolder.iv_app_icon);
                    } else {
                        drawViewHolder.iv_head_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                        drawViewHolder.iv_app_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                    }
                    if (ttDrawFeedAd.getVideoCoverImage() != null && ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                        Glide.with(context).load(ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(drawViewHolder.img_thumb);
                    }
                    drawViewHolder.user_nick_name.setText(ttDrawFeedAd.getTitle());
                    drawViewHolder.tv_app_name.setText(ttDrawFeedAd.getTitle());
                    drawViewHolder.tv_desc.setText(ttDrawFeedAd.getDescription());
                    drawViewHolder.tv_app_desc.setText(ttDrawFeedAd.getDescription());

                    Drawable drawable = context.getResources().getDrawable(R.mipmap.draw_video_ad_logo_icon);
                    // Bounds are 28 x 16 dp in pixels. At density 2.0 that is 56 x 32.
                    drawable.setBounds(0, 0, dpToPx(context, 28), dpToPx(context, 16));
                    ImageSpan imageSpan = new ImageSpan(drawable);
                    SpannableString spannableString = new SpannableString(" ad");
                    // The span covers characters 1 to 3 of " ad", so the drawable replaces "ad"
                    // and the leading space separates it from the description.
                    spannableString.setSpan(imageSpan, 1, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Appended after the description set just above, so the logo follows the
                    // description text.
                    drawViewHolder.tv_desc.append(spannableString);

                    // Clears the layout so it holds only the SDK video view.
                    drawViewHolder.video_layout.removeAllViews();
                    drawViewHolder.video_layout.addView(videoAdView);
                    // The ad reports duration in seconds; the progress bar works in milliseconds.
                    // For example, 15.2 s gives a max of 15200.
                    int videoTime = (int) (ttDrawFeedAd.getVideoDuration() * 1000);
                    drawViewHolder.pb_ad.setMax(videoTime);


                    // Close slides the card out to -1000 px over 300 ms. Once it gets there, the
                    // detail text slides back to 0 from wherever the animator left it.
                    drawViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            drawViewHolder.rl_ad_detail_card.animate().translationX(-1000).setDuration(300).setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    // onAnimationEnd also runs when the slide-out is cut short.
                                    // The detail text only slides back once the card has really
                                    // reached -1000.
                                    if (drawViewHolder.rl_ad_detail_card.getTranslationX() == -1000) {
                                        drawViewHolder.ll_ad_detail.animate().translationX(0).setDuration(300).start();
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            }).start();
                        }
                    });

                    // Selected from the start. render() resets only btn_video_ad_action and
                    // selects it again at 5 s, so this view's state is never reset.
                    drawViewHolder.tv_video_ad_action.setSelected(true);
                    // A button text equal to the view_detail string gets " >" appended. Any other
                    // text is shown as is.
                    if ((context.getResources().getString(R.string.view_detail)).equals(ttDrawFeedAd.getButtonText())) {
                        drawViewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                        drawViewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                    } else {
                        drawViewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                        drawViewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                    }
                    // The container and both action views are click views, and the creative list
                    // stays empty. Unlike the scene layout, download ads get no confirm dialog
                    // here.
                    List<View> clickViewList = new ArrayList<>();
                    clickViewList.add(drawViewHolder.layout_container_ad);
                    final List<View> creativeViewList = new ArrayList<>();
                    clickViewList.add(drawViewHolder.btn_video_ad_action);
                    clickViewList.add(drawViewHolder.tv_video_ad_action);
                    ttDrawFeedAd.registerViewForInteraction(drawViewHolder.layout_container_ad, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {

                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            UnionReporter.reportClick(adInfo);
                            if (interactionListener != null) {
                                interactionListener.onAdClick(view, 0);
                            }
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            if (interactionListener != null) {
                                interactionListener.onAdShow(null, 0);
                            }
                            UnionReporter.reportRender(adInfo);
                            UnionReporter.reportShow(adInfo);
                            // This layout has no scene 3 container, so show only forwards, reports
                            // and preloads.
                            DrawAdPreloads.getInstance().preloadDrawAdWf(adSlot);
                        }
                    });

                    // The same forwarding as the scene layout but without any countdown. Pause and
                    // continue only report the play span and forward.
                    ttDrawFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {

                        @Override
                        public void onVideoLoad(TTFeedAd ad) {
                            if (videoListener!=null){
                                videoListener.onVideoLoad();
                            }
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            if (videoListener!=null){
                                videoListener.onVideoError(errorCode,extraCode);
                            }
                            UnionReporter.reportError(adInfo.adSlot,"tt",60009,errorCode+":"+extraCode);
                        }

                        @Override
                        public void onVideoAdStartPlay(TTFeedAd ad) {
                            playStartTime = System.currentTimeMillis();
                            if (videoListener!=null){
                                videoListener.onVideoAdStartPlay();
                            }
                        }

                        @Override
                        public void onVideoAdPaused(TTFeedAd ad) {
                            UnionReporter.reportVideoPause(adInfo, System.currentTimeMillis() - playStartTime);
                            playStartTime = 0;
                            if (videoListener!=null){
                                videoListener.onVideoAdPaused();
                            }
                        }

                        @Override
                        public void onVideoAdContinuePlay(TTFeedAd ad) {
                            playStartTime = System.currentTimeMillis();
                            if (videoListener!=null){
                                videoListener.onVideoAdContinuePlay();
                            }

                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                            if (videoListener!=null){
                                videoListener.onProgressUpdate(current,duration);
                            }
                        }

                        @Override
                        public void onVideoAdComplete(TTFeedAd ad) {
                            UnionReporter.reportVideoComplete(adInfo);
                            if (videoListener!=null){
                                videoListener.onVideoAdComplete();
                            }
                        }
                    });
                    // The same once-only download start and finish reporting as the scene layout,
                    // including the TtLoader call with the package name.
                    if (ttDrawFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        ttDrawFeedAd.setDownloadListener(new TTAppDownloadListener() {
                            private boolean activeReported;
                            private boolean finishReported;

                            @Override
                            public void onIdle() {
                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                if (!activeReported) {
                                    UnionReporter.reportDownloadStart(adInfo);
                                    activeReported = true;
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                if (!finishReported) {
                                    UnionReporter.reportDownloadFinish(adInfo);
                                    if (adInfo != null) {
                                        TtLoader.putPendingInstall(adInfo.packageName, adInfo);
                                    }
                                    finishReported = true;
                                }
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {
                            }
                        });
                    }

                }
            }
            drawView = view;
            // Building is synchronous for the tt draw feed ad, so success is reported at once with
            // zero size. view stays null only if neither scene branch inflated one.
            interactionListener.onRenderSuccess(drawView, 0, 0);
            return;
        }
        if ("gdt".equalsIgnoreCase(platform) && gdtAdData != null) {
            // createGdtView returns null only for a null ad, which the condition above rules out.
            // Its result becomes drawView for getDrawView.
            drawView = createGdtView(gdtAdData);
            // Same as tt draw feed: the view is built here and success is reported right away with
            // zero size.
            interactionListener.onRenderSuccess(drawView, 0, 0);
            return;
        }
        /**
         * 穿山甲信息流广告
         */
        if ("tt".equalsIgnoreCase(platform) && ttExpressAd != null) {
            // Express ads render themselves. The wrapper only attaches interaction, video and
            // download listeners and then calls render().
            ttExpressAd.setCanInterruptVideoPlay(true);
            ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View adView, int type) {
                    if (interactionListener != null) {
                        // Express callbacks pass the SDK's view and type through unchanged, where
                        // the other platforms pass null and 0.
                        interactionListener.onAdClick(adView, type);
                    }
                    UnionReporter.reportClick(adInfo);
                }

                @Override
                public void onAdShow(View adView, int type) {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(adView, type);
                    }
                    UnionReporter.reportRender(adInfo);
                    UnionReporter.reportShow(adInfo);
                    DrawAdPreloads.getInstance().preloadDrawAdWf(adSlot);
                }

                @Override
                public void onRenderFail(View adView, String msg, int code) {
                    if (interactionListener != null) {
                        interactionListener.onRenderFail(adView, msg, code);
                    }
                }

                @Override
                public void onRenderSuccess(View adView, float x, float y) {
                    if (interactionListener != null) {
                        interactionListener.onRenderSuccess(adView, x, y);
                    }
                }
            });
            // The express video listener has no countdown. It forwards events and reports pause
            // spans, completion and errors the same way as the draw feed listeners.
            ttExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onVideoLoad() {
                    if (videoListener!=null){
                        videoListener.onVideoLoad();
                    }
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    if (videoListener!=null){
                        videoListener.onVideoError(errorCode,extraCode);
                    }
                    UnionReporter.reportError(adInfo.adSlot,"tt",60009,errorCode+":"+extraCode);
                }

                @Override
                public void onVideoAdStartPlay() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener!=null){
                        videoListener.onVideoAdStartPlay();
                    }
                }

                @Override
                public void onVideoAdPaused() {
                    UnionReporter.reportVideoPause(adInfo, System.currentTimeMillis() - playStartTime);
                    playStartTime = 0;
                    if (videoListener!=null){
                        videoListener.onVideoAdPaused();
                    }
                }

                @Override
                public void onVideoAdContinuePlay() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener!=null){
                       videoListener.onVideoAdContinuePlay();
                    }
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                    if (videoListener!=null){
                        videoListener.onProgressUpdate(current,duration);
                    }
                }

                @Override
                public void onVideoAdComplete() {
                    UnionReporter.reportVideoComplete(adInfo);
                    if (videoListener!=null){
                        videoListener.onVideoAdComplete();
                    }
                }

                @Override
                public void onClickRetry() {

                }
            });
            if (ttExpressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                // Download start and finish are each reported once, and the package name goes to
                // TtLoader on finish, as with the draw feed ad.
                ttExpressAd.setDownloadListener(new TTAppDownloadListener() {
                    private boolean activeReported;
                    private boolean finishReported;


                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!activeReported) {
                            UnionReporter.reportDownloadStart(adInfo);
                            activeReported = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        if (!finishReported) {
                            UnionReporter.reportDownloadFinish(adInfo);
                            if (adInfo != null) {
                                TtLoader.putPendingInstall(adInfo.packageName, adInfo);
                            }
                            finishReported = true;
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }
            // For express ads success or failure arrives later through the
            // ExpressAdInteractionListener set above, not from this method.
            ttExpressAd.render();
            return;
        }
        /**
         * 快手
         */
        if ("ks".equalsIgnoreCase(platform) && ksDrawAd != null) {
            // Success is reported before the ks interaction listener is attached. The width comes
            // from getScreenWidthDp, and the view from the ks ad for the current activity.
            if (interactionListener != null) {
                // Width and height are measured from the current activity each time this runs. The
                // view is requested again from the ks ad for that same activity.
                float width = UIUtils.getScreenWidthDp(UnionActivityUtils.getInstance().getCurrentActivity());
                float height = UIUtils.getHeight(UnionActivityUtils.getInstance().getCurrentActivity());
                interactionListener.onRenderSuccess(ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity()), width, height);
            }
            // ks events drive show, click, reporting and the scene 1 countdown. Since there is no
            // load or progress callback here, videoListener never gets onVideoLoad or
            // onProgressUpdate for ks.
            ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdShow() {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(null, 0);
                    }
                    UnionReporter.reportRender(adInfo);
                    UnionReporter.reportShow(adInfo);
                    DrawAdPreloads.getInstance().preloadDrawAdWf(adSlot);
                }

                @Override
                public void onAdClicked() {
                    if (interactionListener != null) {
                        interactionListener.onAdClick(null, 0);
                    }
                    UnionReporter.reportClick(adInfo);
                }

                @Override
                public void onVideoPlayStart() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener!=null){
                        videoListener.onVideoAdStartPlay();
                    }
                    // Same countdown as gdt and tt: only in scene 1 with a positive videoDuration,
                    // cancelling any running static timer first. Ticks write to ksViewHolder.
                    if (scene == 1) {
                        if (adInfo != null && adInfo.videoDuration > 0) {
                            if (progressTimer != null) {
                                progressTimer.cancel();
                                progressTimer = null;
                            }
                            remainingMillis = adInfo.videoDuration;
                            progressTimer = new CountDownTimer(remainingMillis, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    try {
                                        remainingMillis = remainingMillis - 1000;
                                        if (millisUntilFinished < 0) {
                                            ksViewHolder.ad_video_time.setText("0s");
                                        } else {
                                            ksViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                        }
                                    } catch (Exception e) {
                                    }

                                }

                                @Override
                                public void onFinish() {

                                }
                            };
                            progressTimer.start();
                        }
                    }
                }

                @Override
                public void onVideoPlayPause() {
                    UnionReporter.reportVideoPause(adInfo, System.currentTimeMillis() - playStartTime);
                    playStartTime = 0;
                    if (videoListener!=null){
                        videoListener.onVideoAdPaused();
                    }
                    if (progressTimer != null) {
                        progressTimer.cancel();
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    // Completion is reported and forwarded. The countdown label is left as it is.
                    UnionReporter.reportVideoComplete(adInfo);
                    if (videoListener!=null){
                        videoListener.onVideoAdComplete();
                    }
                }

                @Override
                public void onVideoPlayError() {
                    if (videoListener!=null){
                       // The ks callback carries no code, so the fixed value 403 is passed as both
                       // codes and in the report.
                       videoListener.onVideoError(403,403);
                    }
                    UnionReporter.reportError(adInfo.adSlot,"ks",60009,403+":"+403);
                }

                @Override
                public void onVideoPlayResume() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener!=null){
                       videoListener.onVideoAdContinuePlay();
                    }
                    // Requires adInfo as well as time left. Unlike the tt scene layout, an
                    // existing timer reference is not needed; any running one is cancelled first.
                    if (scene == 1) {
                        if (adInfo != null && remainingMillis > 0) {
                            if (progressTimer != null) {
                                progressTimer.cancel();
                                progressTimer = null;
                            }
                            progressTimer = new CountDownTimer(remainingMillis, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    try {
                                        remainingMillis = remainingMillis - 1000;
                                        if (millisUntilFinished < 0) {
                                            ksViewHolder.ad_video_time.setText("0s");
                                        } else {
                                            ksViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                        }
                                    } catch (Exception e) {
                                    }
                                }

                                @Override
                                public void onFinish() {

                                }
                            };
                            progressTimer.start();
                        }
                    }
                }
            });
        }
    }

    /**
     * May be set before or after setInteractionListener, since the callbacks read the field only
     * when they fire.
     */
    @Override
    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Reads adInfo.source, which may differ from the platform string getSource() returns.
     */
    @Override
    public String source() {
        // Returns null when there is no adInfo.
        if (adInfo != null){
            return adInfo.source;
        }
        return null;
    }
}
