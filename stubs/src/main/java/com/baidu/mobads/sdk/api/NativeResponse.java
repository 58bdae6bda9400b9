/*
 * Stand-in for the Baidu ad SDK's native (self-rendered) ad, written from the library's callers
 * only. It holds the data it was made with. registerViewForInteraction reports the exposure once,
 * when the container is first attached to a window, and a click whenever a bound view is clicked.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import com.lannevel.stubs.StandInBinding;

import java.util.List;

public class NativeResponse {

    public enum MaterialType {
        NORMAL, VIDEO
    }

    public interface AdInteractionListener {
        void onAdClick();

        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdUnionClick();
    }

    public interface AdDislikeListener {
        void onDislikeClick();
    }

    private String title;
    private String desc;
    private String brandName;
    private String iconUrl;
    private String imageUrl;
    private List<String> multiPicUrls;
    private String baiduLogoUrl;
    private String actButtonString;
    private MaterialType materialType = MaterialType.NORMAL;
    private int adActionType;
    private List<DislikeEvent> dislikeList;
    private DislikeEvent dislikedEvent;
    private AdInteractionListener interactionListener;
    private final StandInBinding binding = new StandInBinding();

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getBrandName() { return brandName; }
    public void setBrandName(String brandName) { this.brandName = brandName; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public List<String> getMultiPicUrls() { return multiPicUrls; }
    public void setMultiPicUrls(List<String> multiPicUrls) { this.multiPicUrls = multiPicUrls; }
    public String getBaiduLogoUrl() { return baiduLogoUrl; }
    public void setBaiduLogoUrl(String baiduLogoUrl) { this.baiduLogoUrl = baiduLogoUrl; }
    public String getActButtonString() { return actButtonString; }
    public void setActButtonString(String actButtonString) { this.actButtonString = actButtonString; }
    public MaterialType getMaterialType() { return materialType; }
    public void setMaterialType(MaterialType materialType) { this.materialType = materialType; }
    /** 2 is a download ad. */
    public int getAdActionType() { return adActionType; }
    public void setAdActionType(int adActionType) { this.adActionType = adActionType; }
    public List<DislikeEvent> getDislikeList() { return dislikeList; }
    public void setDislikeList(List<DislikeEvent> dislikeList) { this.dislikeList = dislikeList; }

    /** Reports the reason the user picked; the last one is kept. */
    public void dislikeClick(DislikeEvent event) {
        // The reason is only stored here, while the SDK also reports it to the ad network.
        this.dislikedEvent = event;
    }

    public DislikeEvent getDislikedEvent() { return dislikedEvent; }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        this.interactionListener = listener;
        binding.bind(container, clickViews, creativeViews, v -> {
            if (interactionListener != null) {
                interactionListener.onAdClick();
            }
        }, () -> {
            if (interactionListener != null) {
                interactionListener.onADExposed();
            }
        });
    }
}
