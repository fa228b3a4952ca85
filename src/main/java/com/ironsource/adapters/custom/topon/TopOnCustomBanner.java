/*
 * Loads a TopOn banner for ironSource mediation and reports results through the mediation
 * BannerAdListener. loadAd reads the placement id, sizes the view in pixels and asks TopOnUtil to
 * find, by reflection inside the listener, the ImpressionData for this instance. It then either
 * reuses a load already recorded in TopOnUtil's shared map or starts a new TopOn request. A
 * successful load, fresh or reused, goes to checkEcpmFloor, which reports success only when
 * TopOn's top ad revenue is at least the found impression revenue. The instance fields hold the
 * state of the latest load and are read later by the TopOn callbacks and destroyAd.
 */
package com.ironsource.adapters.custom.topon;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.adunit.adapter.BaseBanner;
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.model.NetworkSettings;

import java.util.HashMap;
import java.util.Map;

public class TopOnCustomBanner extends BaseBanner<TopOnCustomAdapter> {
    public static String TAG ="TopOnCustomBanner";
    public String instanceName;
    /**
     * Reset to empty on every load and set from the impression data only when its revenue is
     * positive; the TopOn callback reads this field when it fires, not a copy.
     */
    public String auctionId;
    /**
     * Width and height are in pixels, computed in loadAd and reused for the layout params in
     * checkEcpmFloor.
     */
    public int width;
    public int height;
    /**
     * Replaced on each loadAd, so destroyAd and checkEcpmFloor always act on the most recently
     * created view.
     */
    public ATBannerView bannerView;
    public String placementId;

    public TopOnCustomBanner(NetworkSettings settings) {
        super(settings);
        LogUtil.logErrorMessage(TAG+" call constructor method");
    }

    @Override
    public void destroyAd(AdData adData) {
        LogUtil.logErrorMessage(TAG+" destroyAd -- "+ LogUtil.describeAdData(adData) + ", in main thread: " + (Looper.myLooper() == Looper.getMainLooper()));
        // The view is null when loadAd never ran or returned early on an empty placement id.
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public void loadAd(final AdData adData, Activity activity, ISBannerSize size, final BannerAdListener listener) {
        LogUtil.logErrorMessage(TAG +" loadAd -- "+ LogUtil.describeAdData(adData));
        placementId = adData.getString("placement_id");
        // A null or empty placement id fails with code 0 before any view is created, so bannerView
        // keeps whatever an earlier load left.
        if (TextUtils.isEmpty(placementId)) {
            if (listener != null) {
                listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 0, "placementId is empty");
            }
            return;
        }

        auctionId = "";
        instanceName = adData.getString("instanceName");

        bannerView = new ATBannerView(activity);
        bannerView.setPlacementId(placementId);

        // CUSTOM uses the requested dp size, LARGE is 320x90 dp, RECTANGLE 300x250 dp and any
        // other size falls to 320x50 dp; dpToPx rounds, so 320 dp at density 2.0 gives 640 px.
        if(TextUtils.equals(size.getDescription(), "CUSTOM")) {
            width = TopOnUtil.dpToPx(activity, size.getWidth());
            height = TopOnUtil.dpToPx(activity, size.getHeight());
        } else if (size == ISBannerSize.LARGE) {
            width = TopOnUtil.dpToPx(activity, 320);
            height = TopOnUtil.dpToPx(activity, 90);
        } else if (size == ISBannerSize.RECTANGLE) {
            width = TopOnUtil.dpToPx(activity, 300);
            height = TopOnUtil.dpToPx(activity, 250);
        } else if (size == ISBannerSize.SMART) {
            // SMART compares the screen width in pixels with 720 dp converted to pixels: a 1080 px
            // screen at density 3.0 gives 2160 px for 720 dp, so 1080 is not larger and the banner
            // is 320x50 dp; only screens wider than 720 dp get 728x90.
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            int widthPixels = dm.widthPixels;
            int compareWidth = TopOnUtil.dpToPx(activity, 720);
            if (widthPixels <= compareWidth) {
                width = TopOnUtil.dpToPx(activity, 320);
                height = TopOnUtil.dpToPx(activity, 50);
            } else {
                width = TopOnUtil.dpToPx(activity, 728);
                height = TopOnUtil.dpToPx(activity, 90);
            }

        } else {
            width = TopOnUtil.dpToPx(activity, 320);
            height = TopOnUtil.dpToPx(activity, 50);
        }

        // Returns null when no ImpressionData with a banner ad unit and matching instance name and
        // placement id is found, which forces a fresh TopOn request below.
        final ImpressionData impressionData = TopOnUtil.findImpressionData(instanceName, placementId, listener, TopOnUtil.AD_TYPE_BANNER);

        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                LogUtil.logInfo(TAG +" onBannerLoaded, instanceName: " + instanceName + ", loaded -- check price");
                // Records the current auction id so a later loadAd for the same placement and
                // auction can skip the network request and go straight to the floor check.
                TopOnUtil.markLoadResult(placementId, TopOnUtil.AD_TYPE_BANNER, auctionId);

                checkEcpmFloor(impressionData, listener);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                LogUtil.logInfo(TAG +" onBannerFailed, instanceName: " + instanceName + ", " + adError.getFullErrorInfo());
                if (listener != null) {
                    // TopOn's error code string is parsed as the integer code passed to the
                    // mediation listener.
                    listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                if (listener != null) {
                    listener.onAdOpened();
                }
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo adInfo) {
                // Each auto refresh is reported as another opened event, the same as the first
                // show.
                if (listener != null) {
                    listener.onAdOpened();
                }
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                LogUtil.logInfo(TAG + "onBannerAutoRefreshFail, instanceName: " + instanceName + ", " + adError.getFullErrorInfo());
                if (listener != null) {
                    // A failed auto refresh is reported as a no-fill load failure, just like a
                    // failed first load.
                    listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
                }
            }
        });

        // Reuse path: only impression data with positive revenue supplies an auction id, and only
        // when that auction is already recorded for this placement does the floor check run on the
        // ad TopOn already holds, with no new request.
        if (impressionData != null && impressionData.getRevenue() > 0) {
            auctionId = impressionData.getAuctionId();
            if (TopOnUtil.hasLoadResult(placementId, TopOnUtil.AD_TYPE_BANNER, auctionId)) {
                LogUtil.logInfo(TAG + " instanceName: " + instanceName + ", hasLoaded -- check price");
                checkEcpmFloor(impressionData, listener);
                return;
            }
        }
        // The pixel size reaches TopOn through local extras under the key_width and key_height
        // keys.
        Map<String, Object> localExtra = new HashMap<>(4);
        localExtra.put("key_width", width);
        localExtra.put("key_height", height);

        bannerView.setLocalExtra(localExtra);
        bannerView.loadAd();
    }

    /**
     * Compares the publisher revenue of TopOn's top ready ad, 0 when none, with the impression
     * revenue, 0 when no data was found. For example 0.8 against 1.2 fails with code 1, while 1.2
     * against 1.2 passes. With no impression data, any ad passes because 0 is not below 0.
     */
    private void checkEcpmFloor(ImpressionData impressionData, final BannerAdListener listener) {
        ATAdInfo atAdInfo = bannerView.checkAdStatus().getATTopAdInfo();
        double checkRevenue = 0;
        if (atAdInfo != null) {
            checkRevenue = atAdInfo.getPublisherRevenue();
        }
        double impressionRevenue = 0;
        if (impressionData != null) {
            impressionRevenue = impressionData.getRevenue();
        }
        if (checkRevenue >= impressionRevenue) {
            LogUtil.logErrorMessage(TAG + " instanceName: " + instanceName + ", check price, meet ecpm floor -- \n" +
                    "checkRevenue: " + checkRevenue + ", impressionRevenue: " + impressionRevenue);
            // Success clears every auction id recorded for this placement's banner, so the next
            // auction must load again before it can take the reuse path.
            TopOnUtil.clearLoadResult(placementId, TopOnUtil.AD_TYPE_BANNER);
            bannerView.timeUpRefreshView();

            if (listener != null) {
                // The view is handed over centered in a frame of the pixel size computed in
                // loadAd.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                layoutParams.gravity = Gravity.CENTER;
                listener.onAdLoadSuccess(bannerView, layoutParams);
            }
        } else {
            LogUtil.logErrorMessage(TAG + " instanceName: " + instanceName + ", check price, no meet ecpm floor -- \n" +
                    "checkRevenue: " + checkRevenue + ", impressionRevenue: " + impressionRevenue);
            if (listener != null) {
                listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, 1, "no meet ecpm floor");
            }
        }
    }
}
