/*
 * Stand-in for TopOn's (AnyThink) SDK, which no registry here serves, and an ad service that is
 * not rebuilt: a banner view that fills from revenue with no ad server. Only the members that
 * TopOnCustomBanner calls.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

public class ATBannerView extends FrameLayout {
    /**
     * The network's answer to a load: the publisher revenue of the ad it fills, or null for no
     * fill. Only a caller that plays the network changes it.
     */
    public static Double revenue = 0d;

    // The last ad filled for each placement id, kept for the whole process, not per view.
    private static final Map<String, ATAdInfo> filledAds = new HashMap<>();

    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void loadAd() {
        if (listener == null) {
            return;
        }
        if (revenue == null) {
            listener.onBannerFailed(new AdError("4001", "no fill"));
            return;
        }
        filledAds.put(placementId, new ATAdInfo(revenue));
        listener.onBannerLoaded();
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(filledAds.get(placementId));
    }

    public void timeUpRefreshView() {
    }

    public void destroy() {
        listener = null;
    }

    @Override
    public boolean performClick() {
        if (listener != null) {
            listener.onBannerClicked(filledAds.get(placementId));
        }
        return super.performClick();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onBannerShow(filledAds.get(placementId));
        }
    }
}
