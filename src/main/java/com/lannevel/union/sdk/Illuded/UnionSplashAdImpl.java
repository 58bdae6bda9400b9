/*
 * Wraps one splash ad from any of several ad networks behind UnionSplashAd, so callers can check
 * freshness, read pricing and source data, and show the ad without handling each network's SDK.
 * The network's ad object and an adInfo record arrive through a constructor, setters or public
 * fields. The adType string chooses which stored ad isValid checks and which one render shows.
 * render maps each network's own callbacks onto the caller's InteractionListener and sends render,
 * show, click, close, skip and download reports to UnionReporter with the same adInfo. For adx,
 * tt, gm and mep, setInteractionListener must be called before render, because those branches
 * capture the listener when render runs.
 */
package com.lannevel.union.sdk.Illuded;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.union.sdk.O00000o0.GdtLoader;
import com.lannevel.union.sdk.O00000o0.GmLoader;
import com.lannevel.union.sdk.O00000o0.MepLoader;
import com.lannevel.union.sdk.O00000o0.SmbLoader;
import com.lannevel.union.sdk.O00000o0.TtLoader;
import com.lannevel.union.sdk.O00000oO.ShownSplashes;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.Wider.UnionReporter;
import com.lannevel.union.sdk.utils.PkgInstallUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.ptg.adsdk.lib.interf.PtgAppDownloadListener;
import com.ptg.adsdk.lib.interf.PtgSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.sigmob.windad.Splash.WindSplashAD;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds one splash ad from one of several networks; adType picks which ad field isValid and render
 * use, and the other fields are ignored.
 */
public final class UnionSplashAdImpl implements UnionSplashAd {

    private static AtomicInteger sCounter = new AtomicInteger(0);
    private static AtomicInteger sOtherCounter = new AtomicInteger(0);
    /**
     * Package-private, so code in the same package can read or replace it without the setter. It
     * is null after the type-only constructor until setAdInfo is called, and most readers in this
     * class check for null first.
     */
    AdInfo adInfo;
    /**
     * Assigned only in the constructors, so a wrapper's network never changes after it is built.
     * isValid and render compare it with gdt, ssp, noah, smb, ks, gm, mep, tt and adx, and only
     * the ad field that matches is used.
     */
    private String adType;
    /**
     * The gdt ad. isValid asks it for isValid and render passes it to GdtLoader.showSplash.
     */
    private SplashAD splashAd;
    /**
     * Set and read only through the vivo accessor pair.
     */
    private View vivoSplashView;
    /**
     * The ssp ad. isValid uses isReady, and render calls show with the cleared group.
     */
    private SplashAd bdSplashAd;
    /**
     * The ks ad. isValid reads isAdEnable, and render builds a view from it for the current
     * activity.
     */
    private KsSplashScreenAd ksSplashAd;
    private com.noah.api.SplashAd noahSplashAd;
    private CSJSplashAd ttSplashAd;
    /**
     * Has the same CSJSplashAd type as ttSplashAd. Only adType decides whether an ad is handled by
     * the tt path or by the gm path, which adds eCPM capture and uses a different close report.
     */
    private CSJSplashAd gromoreSplashAd;
    /**
     * Public and with no setter, so the loader must assign it directly. Only the adx branch of
     * render reads it, and isValid never checks it.
     */
    public LiquidSplashAd liquidSplashAd;
    /**
     * Public with no setter. The smb branches of isValid and render read it.
     */
    public WindSplashAD windSplashAd;
    /**
     * Set by every constructor; both the expiry in isValid and the age in getCacheTime are
     * measured from it.
     */
    private long createTime = 0;
    /**
     * May stay null. Every forwarding call in render checks it, so events without a listener are
     * still reported but not delivered.
     */
    private InteractionListener interactionListener;
    /**
     * Public with no setter. It is used by the mep branches, which bind callbacks and download
     * tracking before MepLoader shows it.
     */
    public PtgSplashAd ptgSplashAd;

    /**
     * Only the type is known here; the ad object and adInfo come through setters. Until setAdInfo,
     * getId gives "", getCpm "0", and source and getPkgName give null.
     */
    public UnionSplashAdImpl(String type) {
        createTime = System.currentTimeMillis();
        adInfo = null;
        adType = type;
    }

    /**
     * Fixes the type as ks with the ad and info already set, so isValid can ask isAdEnable
     * straight away.
     */
    public UnionSplashAdImpl(KsSplashScreenAd ad, AdInfo adInfo) {
        createTime = System.currentTimeMillis();
        this.adType = "ks";
        this.ksSplashAd = ad;
        this.adInfo = adInfo;
    }

    /**
     * Fixes the type as tt. isValid has no tt readiness check, so an ad built here is judged on
     * age alone.
     */
    public UnionSplashAdImpl(CSJSplashAd ad, AdInfo adInfo) {
        createTime = System.currentTimeMillis();
        this.adType = "tt";
        this.ttSplashAd = ad;
        this.adInfo = adInfo;
    }

    @Override
    public SplashAd getBdSplashAd() {
        return bdSplashAd;
    }

    @Override
    public KsSplashScreenAd getKsSplashAd() {
        return ksSplashAd;
    }

    @Override
    public com.noah.api.SplashAd getNoahSplashAd() {
        return noahSplashAd;
    }

    /**
     * Storing the ad does not change adType. isValid and render use it only when the wrapper was
     * built with the type noah.
     */
    @Override
    public void setNoahSplashAd(com.noah.api.SplashAd ad) {
        this.noahSplashAd = ad;
    }

    @Override
    public CSJSplashAd getTTSplashAd() {
        return ttSplashAd;
    }

    /**
     * The adx, tt, gm and mep branches copy the listener when render runs, so it must be set
     * before render. The ks callbacks read the field each time they fire.
     */
    @Override
    public void setInteractionListener(InteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public InteractionListener getInteractionListener() {
        return interactionListener;
    }

    /**
     * Callbacks created by render read this field each time they fire, so replacing it after
     * render changes what later reports carry.
     */
    @Override
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * Returns unitId as stored, or an empty string when no adInfo is set.
     */
    @Override
    public String getId() {
        if (null != adInfo) {
            return adInfo.unitId;
        }
        return "";
    }

    @Override
    public void setBdSplashAd(SplashAd ad) {
        this.bdSplashAd = ad;
    }

    @Override
    public SplashAD getSplashAD() {
        return splashAd;
    }

    @Override
    public void setSplashAd(SplashAD ad) {
        this.splashAd = ad;
    }

    /**
     * A type-only wrapper built with "gm" needs this setter. The constructor that takes a
     * CSJSplashAd always sets the type to tt.
     */
    @Override
    public void setGromoreSplashAd(CSJSplashAd ad) {
        this.gromoreSplashAd = ad;
    }

    @Override
    public CSJSplashAd getGromoreSplashAd() {
        return gromoreSplashAd;
    }

    @Override
    public void setVivoSplashAdView(View adView) {
        this.vivoSplashView = adView;
    }

    @Override
    public View getVivoSplashView() {
        return vivoSplashView;
    }

    @Override
    public String getPkgName() {
        // The package is returned only when PkgInstallUtils.isMatchPkgName accepts it together
        // with the source; otherwise null.
        if (null != adInfo && PkgInstallUtils.isMatchPkgName(adInfo.packageName, adInfo.source)) {
            return adInfo.packageName;
        }
        return null;
    }

    /**
     * Returns null, not an empty string, when no adInfo is set. getId and getWfSort give "" in
     * that case.
     */
    @Override
    public String source() {
        if (null != adInfo) {
            return adInfo.source;
        }
        return null;
    }

    @Override
    public boolean isValid() {
        // ten minutes unless the ad info gives its own expiry
        long exp = null != adInfo && adInfo.validMillis > 0 ? adInfo.validMillis : 600000L;
        // A validMillis of zero or less falls back to the default. With validMillis 30000, an ad
        // created at 1000 becomes invalid from 31000.
        long MSEC = exp;
        // Age is checked before any network readiness, so an expired ad is invalid even if its
        // network reports ready. The bound is inclusive: created at 1000 and checked at 601000
        // with the default gives 600000 >= 600000, so it is invalid.
        if (System.currentTimeMillis() - createTime >= MSEC) {
            return false;
        }
        // Type matching here is case-sensitive, while render ignores case. A type in other case
        // skips the network check and relies on age alone.
        if ("gdt".equals(adType) && splashAd != null) {
            return splashAd.isValid();
        }
        if ("ssp".equals(adType) && bdSplashAd != null) {
            return bdSplashAd.isReady();
        }
        if ("noah".equals(adType) && noahSplashAd != null) {
            return noahSplashAd.isValid();
        }
        if ("smb".equals(adType) && windSplashAd != null) {
            return windSplashAd.isReady();
        }
        if ("ks".equals(adType) && ksSplashAd != null) {
            return ksSplashAd.isAdEnable();
        }
        // A "gm" ad with no mediation manager falls through to the final true rather than being
        // reported not ready.
        if ("gm".equals(adType) && gromoreSplashAd != null && gromoreSplashAd.getMediationManager() != null) {
            return gromoreSplashAd.getMediationManager().isReady();
        }
        if ("mep".equals(adType) && ptgSplashAd != null) {
            return ptgSplashAd.isReady();
        }
        // Types with no readiness check here, such as "tt" and "adx", count as valid while within
        // age. So does a known type whose ad object is null.
        return true;
    }

    @Override
    public String getCacheTime() {
        // Whole seconds, truncated: an age of 2999 ms gives "2".
        final long sec = ((System.currentTimeMillis() - createTime) / 1000);
        return sec + "";
    }

    /**
     * cpm is passed on as the stored string. Only a missing adInfo produces "0".
     */
    @Override
    public String getCpm() {
        return adInfo != null ? adInfo.cpm : "0";
    }

    /**
     * Returns an empty string when adInfo is missing. A null wfSort inside adInfo is returned as
     * null.
     */
    @Override
    public String getWfSort() {
        if (null == adInfo) {
            return "";
        }

        return adInfo.wfSort;
    }

    /**
     * Type matching here ignores case. Returns true when a branch for adType with a non-null ad
     * object runs. Returns false for a null group, an unknown type, or a known type whose ad is
     * null. Each branch tests a different type, so at most one can run.
     */
    @Override
    public boolean render(final ViewGroup group) {
        // A null group returns before anything is reported or cleared.
        if (null == group) {
            return false;
        }

        // The adx callbacks are forwarded to the listener without any UnionReporter call, so adx
        // render, show and click are not reported by this class.
        if ("adx".equalsIgnoreCase(adType) && liquidSplashAd != null) {
            // The listener is captured now, so a later setInteractionListener does not reach these
            // callbacks. The ks branch instead reads the field on each callback.
            final InteractionListener listener = interactionListener;
            if (liquidSplashAd != null) {
                liquidSplashAd.setInteractionListener(new LiquidSplashAd.InteractionListener() {
                    @Override
                    public void onAdClick(View view) {
                        if (null != listener) {
                            listener.onAdClick(view);
                        }
                    }

                    @Override
                    public void onAdShow(View view) {
                        if (null != listener) {
                            listener.onAdShow(view);
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        if (null != listener) {
                            listener.onAdSkip();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (null != listener) {
                            listener.onAdTimeOver();
                        }
                    }
                });
            }

            // The group is cleared so the splash view is its only child; the same is done in every
            // branch before showing.
            group.removeAllViews();
            // The adx view is added as returned, without new layout params. Only the ks branch
            // sets MATCH_PARENT.
            group.addView(liquidSplashAd.getView());

            return true;
        }

        // Reports the render, binds the show, click and close callbacks, and adds download
        // tracking for interaction type 4. The CSJ splash view is attached last.
        if ("tt".equalsIgnoreCase(adType) && ttSplashAd != null) {
            // Every branch except adx makes this call before the view is attached.
            UnionReporter.reportRender(adInfo);
            final InteractionListener listener = interactionListener;
            if (ttSplashAd != null) {
                ttSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd splashAd) {
                        UnionReporter.reportShow(adInfo);
                        if (null != listener) {
                            listener.onAdShow(splashAd.getSplashView());
                        }
                        // The request id goes into ShownSplashes on show, not on render, so an ad
                        // that is rendered but never shown is not recorded. Only the tt and gm
                        // branches record there.
                        if (adInfo != null) {
                            ShownSplashes.add(adInfo.requestId);
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd splashAd) {
                        UnionReporter.reportClick(adInfo);
                        if (null != listener) {
                            listener.onAdClick(splashAd.getSplashView());
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd splashAd, int i) {
                        UnionReporter.reportClose(adInfo);
                        if (null != listener) {
                            // A close is always forwarded as onAdTimeOver, whatever close code i
                            // carries.
                            listener.onAdTimeOver();
                        }
                    }
                });
                // Download tracking is attached only when the interaction type is 4; other tt ads
                // get no download callbacks here.
                if (ttSplashAd.getInteractionType() == 4) {
                    ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                        // Per-listener flags make the start and finish reports fire once, even
                        // though progress callbacks repeat during a download.
                        boolean activeReported;
                        boolean finishedReported;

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
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            // The finished report and the putPendingInstall call on the package name happen
                            // together and only on the first finish callback.
                            if (!finishedReported) {
                                UnionReporter.reportDownloadFinish(adInfo);
                                if (adInfo != null) {
                                    // The mep branch makes the same TtLoader.putPendingInstall
                                    // call, so finished downloads from both networks go through
                                    // one method.
                                    TtLoader.putPendingInstall(adInfo.packageName, adInfo);
                                }
                                finishedReported = true;
                            }
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }

            group.removeAllViews();
            group.addView(ttSplashAd.getSplashView());

            return true;
        }

        // The eCPM is taken twice from the mediation manager: before render is reported and again
        // when the show callback fires.
        if ("gm".equalsIgnoreCase(adType) && gromoreSplashAd != null) {
            // Runs before reportRender and before the listener is bound, so the pre-show eCPM is
            // taken even if the ad never reaches onSplashAdShow.
            GmLoader.takeEcpmBeforeShow(gromoreSplashAd.getMediationManager(), adInfo);
            UnionReporter.reportRender(adInfo);
            // Kept in a final local so the show callback can read the mediation manager of this
            // same ad.
            final CSJSplashAd ad = gromoreSplashAd;
            final InteractionListener listener = interactionListener;
            if (gromoreSplashAd != null) {
                gromoreSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd splashAd) {
                        // The mediation manager is read again at show time, not reused from the
                        // value passed before the listener was set.
                        GmLoader.takeEcpmAtShow(ad.getMediationManager(), adInfo);
                        UnionReporter.reportShow(adInfo);
                        if (null != listener) {
                            listener.onAdShow(splashAd.getSplashView());
                        }
                        if (adInfo != null) {
                            ShownSplashes.add(adInfo.requestId);
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd splashAd) {
                        UnionReporter.reportClick(adInfo);
                        if (null != listener) {
                            listener.onAdClick(splashAd.getSplashView());
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd splashAd, int i) {
                        // Close here calls reportGmClose, where the tt branch calls reportClose;
                        // callers still see onAdTimeOver either way.
                        UnionReporter.reportGmClose(adInfo);
                        if (null != listener) {
                            listener.onAdTimeOver();
                        }
                    }
                });
            }

            group.removeAllViews();
            // As in tt, the CSJ splash view is added after its listener is set.
            group.addView(gromoreSplashAd.getSplashView());

            return true;
        }

        // The gdt, ssp, smb and noah branches only report the render, clear the group and hand it
        // to the network. This class forwards none of their events to interactionListener.
        if ("gdt".equalsIgnoreCase(adType) && splashAd != null) {
            UnionReporter.reportRender(adInfo);
            group.removeAllViews();
            // Only clearing the group happens here; adding or showing the ad is left to this call.
            GdtLoader.showSplash(group, splashAd, adInfo);

            return true;
        }

        if ("ssp".equalsIgnoreCase(adType) && bdSplashAd != null) {
            UnionReporter.reportRender(adInfo);
            group.removeAllViews();
            // The ssp SDK shows the ad into the group it is given. Nothing else is added by this
            // class.
            bdSplashAd.show(group);

            return true;
        }

        if ("smb".equalsIgnoreCase(adType) && windSplashAd != null) {
            UnionReporter.reportRender(adInfo);
            group.removeAllViews();
            // Argument order differs from GdtLoader and MepLoader: here the ad comes first and the
            // group second.
            SmbLoader.showSplash(windSplashAd, group);
            return true;
        }

        // The ks events reach the listener one by one: show start as onAdShow, click as onAdClick,
        // end of display as onAdTimeOver, and both a skip and a show error as onAdSkip.
        if ("ks".equalsIgnoreCase(adType) && ksSplashAd != null) {
            UnionReporter.reportRender(adInfo);
            group.removeAllViews();
            // The view is built against the activity that UnionActivityUtils reports as current at
            // render time.
            View view = ksSplashAd.getView(UnionActivityUtils.getInstance().getCurrentActivity(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    UnionReporter.reportClick(adInfo);
                    if (null != interactionListener) {
                        // No view is supplied by this callback, so the listener receives null.
                        interactionListener.onAdClick(null);
                    }
                }

                @Override
                public void onAdShowStart() {
                    UnionReporter.reportShow(adInfo);
                    if (null != interactionListener) {
                        interactionListener.onAdShow(null);
                    }
                }

                @Override
                public void onAdShowError(int code, String extra) {
                    // A show error reaches the caller as onAdSkip, after the error code and extra
                    // are reported.
                    UnionReporter.reportError(adInfo.adSlot, "ks", code, extra);
                    if (null != interactionListener) {
                        interactionListener.onAdSkip();
                    }
                }

                @Override
                public void onAdShowEnd() {
                    // The end of display counts as a close. It is reported with reportClose and
                    // then delivered as onAdTimeOver.
                    UnionReporter.reportClose(adInfo);
                    if (null != interactionListener) {
                        interactionListener.onAdTimeOver();
                    }

                }

                @Override
                public void onSkippedAd() {
                    // A skip is reported with reportSkip, not reportClose. The listener gets
                    // onAdSkip, so a caller cannot tell a skip from a show error.
                    UnionReporter.reportSkip(adInfo);
                    if (null != interactionListener) {
                        interactionListener.onAdSkip();
                    }

                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }

                @Override
                public void onDownloadTipsDialogCancel() {

                }
            });
            // Sized to fill the group on both axes before it is added.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            group.addView(view);
            return true;
        }

        if ("noah".equalsIgnoreCase(adType) && noahSplashAd != null) {
            UnionReporter.reportRender(adInfo);
            group.removeAllViews();
            if (null != noahSplashAd) {
                // The noah SDK shows the splash into the cleared group. Its events are not mapped
                // onto interactionListener here.
                noahSplashAd.showSplashAd(group);
            }
            return true;
        }

        // The mep branch reports the render, binds show, click, close and skip, and sets download
        // tracking. All of this happens before MepLoader.showSplash gets the ad.
        if ("mep".equalsIgnoreCase(adType) && ptgSplashAd != null) {
            UnionReporter.reportRender(adInfo);
            final PtgSplashAd ad = ptgSplashAd;
            final InteractionListener listener = interactionListener;
            if (ptgSplashAd != null) {
                ptgSplashAd.setSplashInteractionListener(new PtgSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdShow(PtgSplashAd ptgSplashAd) {
                        UnionReporter.reportShow(adInfo);
                        if (null != listener) {
                            // No view is available here either; listeners get null for show and
                            // click.
                            listener.onAdShow(null);
                        }
                    }

                    @Override
                    public void onAdClick(PtgSplashAd ptgSplashAd) {
                        UnionReporter.reportClick(adInfo);
                        if (null != listener) {
                            listener.onAdClick(null);
                        }
                    }

                    @Override
                    public void onAdClose(PtgSplashAd ptgSplashAd) {
                        UnionReporter.reportClose(adInfo);
                        if (null != listener) {
                            listener.onAdTimeOver();
                        }
                    }

                    @Override
                    public void onAdSkip(PtgSplashAd ptgSplashAd) {
                        UnionReporter.reportSkip(adInfo);
                        if (null != listener) {
                            listener.onAdSkip();
                        }
                    }

                    @Override
                    public void onRenderSuccess(PtgSplashAd ptgSplashAd) {

                    }
                });
                // Download tracking is set on every mep ad. Unlike the tt branch, it does not
                // check an interaction type first.
                ptgSplashAd.setDownloadListener(new PtgAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Reported on every active callback, since this listener keeps no
                        // once-only flag, unlike the tt branch.
                        UnionReporter.reportDownloadStart(adInfo);
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        // With no once-only flag, each finish callback reports again and calls
                        // putPendingInstall again.
                        UnionReporter.reportDownloadFinish(adInfo);
                        if (adInfo != null) {
                            TtLoader.putPendingInstall(adInfo.packageName, adInfo);
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
            }
            group.removeAllViews();
            // The group is cleared just before this, and displaying the mep ad is left to this
            // call.
            MepLoader.showSplash(ptgSplashAd, group, adInfo);
            return true;
        }

        // Reached for an unknown type, or for a known type whose ad field is null. Nothing is
        // cleared or reported.
        return false;
    }
}
