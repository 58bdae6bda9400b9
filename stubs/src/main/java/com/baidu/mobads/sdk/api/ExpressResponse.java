/*
 * Stand-in for the Baidu ad SDK's express (SDK-rendered) ad, written from the library's callers
 * only. Its view is made once; render() reports success with it, the exposure is reported once
 * when it is first attached to a window, a click on it is reported, and its dislike control shows
 * a dialog of the ad's dislike reasons.
 */
package com.baidu.mobads.sdk.api;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.lannevel.stubs.StandInBinding;

import java.util.List;

public class ExpressResponse {

    public interface ExpressCloseListener {
        void onAdClose(ExpressResponse response);
    }

    public interface ExpressAdDownloadWindowListener {
        void adDownloadWindowShow();

        void adDownloadWindowClose();

        void onADPrivacyClick();

        void onADFunctionClick();

        void onADPermissionShow();

        void onADPermissionClose();
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View adView, String reason, int code);

        void onAdRenderSuccess(View adView, float width, float height);

        void onAdUnionClick();
    }

    private final Context context;
    private FrameLayout adView;
    private boolean available = true;
    private List<String> dislikeReasons;
    private ExpressCloseListener closeListener;
    private ExpressAdDownloadWindowListener privacyListener;
    private ExpressDislikeListener dislikeListener;
    private ExpressInteractionListener interactionListener;

    public ExpressResponse(Context context) {
        this.context = context;
    }

    public boolean isAdAvailable() { return available; }
    public void setAdAvailable(boolean available) { this.available = available; }
    public void setDislikeReasons(List<String> reasons) { this.dislikeReasons = reasons; }
    public void setAdCloseListener(ExpressCloseListener listener) { this.closeListener = listener; }
    public void setAdPrivacyListener(ExpressAdDownloadWindowListener listener) { this.privacyListener = listener; }
    public void setAdDislikeListener(ExpressDislikeListener listener) { this.dislikeListener = listener; }
    public void setInteractionListener(ExpressInteractionListener listener) { this.interactionListener = listener; }

    public View getExpressAdView() {
        if (adView == null) {
            adView = new FrameLayout(context);
            adView.setOnClickListener(v -> {
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            });
            StandInBinding.addCornerControl(adView, "×", this::showDislikeDialog);
            StandInBinding.whenShown(adView, () -> {
                if (interactionListener != null) {
                    interactionListener.onAdExposed();
                }
            });
        }
        return adView;
    }

    public void render() {
        View view = getExpressAdView();
        if (interactionListener != null) {
            interactionListener.onAdRenderSuccess(view, view.getWidth(), view.getHeight());
        }
    }

    /** Picking a reason closes the ad; cancelling only closes the dialog. */
    private void showDislikeDialog(View control) {
        String[] reasons = dislikeReasons == null ? new String[0] : dislikeReasons.toArray(new String[0]);
        new AlertDialog.Builder(control.getContext()).setItems(reasons, (dialog, which) -> {
            if (dislikeListener != null) {
                dislikeListener.onDislikeItemClick(reasons[which]);
            }
            if (closeListener != null) {
                closeListener.onAdClose(this);
            }
        }).setOnCancelListener(dialog -> {
            if (dislikeListener != null) {
                dislikeListener.onDislikeWindowClose();
            }
        }).show();
        if (dislikeListener != null) {
            dislikeListener.onDislikeWindowShow();
        }
    }
}
