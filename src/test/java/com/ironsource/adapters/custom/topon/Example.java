/*
 * Runs the adapter end to end and prints what happens instead of asserting anything. It
 * initialises TopOnCustomAdapter, loads a TopOnCustomBanner into a FrameLayout that fills a
 * Robolectric activity, and prints each banner callback. It then prints the free memory that api
 * reports for that activity. A single AdData built from system properties goes to init, loadAd and
 * destroyAd, and the size helper turns the size property into an ISBannerSize.
 */
package com.ironsource.adapters.custom.topon;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.zp.utility.api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The start: plays ironSource, which initialises the network and loads a banner, and Unity, which
 * asks for the free memory, under Robolectric. Settings come from system properties (README).
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        // Boolean.parseBoolean gives false for a missing property, so logging stays off unless the
        // log property is set to true.
        LogUtil.enabled = Boolean.parseBoolean(System.getProperty("log"));
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout bannerLayout = new FrameLayout(activity);
        activity.setContentView(bannerLayout);

        Map<String, Object> configuration = new HashMap<>();
        // With no placement_id property the placement is empty, and TopOnCustomBannerTest expects
        // such a load to fail with "placementId is empty" instead of reaching the network.
        configuration.put("placement_id", System.getProperty("placement_id", ""));
        configuration.put("instanceName", System.getProperty("instanceName", ""));
        final AdData adData = new AdData(null, configuration, new HashMap<String, Object>());

        new TopOnCustomAdapter().init(adData, activity, new NetworkInitializationListener() {
            @Override
            public void onInitSuccess() {
                System.out.println("onInitSuccess");
            }

            @Override
            public void onInitFailed(int code, String message) {
                System.out.println("onInitFailed " + code + " " + message);
            }
        });

        final TopOnCustomBanner banner = new TopOnCustomBanner(new NetworkSettings("TopOn"));
        // The size property defaults to BANNER; size below lists the forms it accepts.
        banner.loadAd(adData, activity, size(System.getProperty("size", "BANNER")), new BannerAdListener() {
            @Override
            public void onAdLoadSuccess(View view, FrameLayout.LayoutParams params) {
                System.out.println("onAdLoadSuccess " + view.getClass().getSimpleName() + " "
                        + params.width + "x" + params.height + " gravity=" + params.gravity);
                // Adding the view to the activity's content attaches it, which can fire the show
                // callback before the destroy on the next line.
                bannerLayout.addView(view, params);
                // The banner is destroyed as soon as its view is placed, so no further banner
                // callbacks are expected to be printed, as bannerEventsStopAfterDestroy checks.
                banner.destroyAd(adData);
            }

            @Override
            public void onAdLoadSuccess() {
                System.out.println("onAdLoadSuccess");
            }

            @Override
            public void onAdLoadFailed(AdapterErrorType type, int code, String message) {
                System.out.println("onAdLoadFailed " + type + " " + code + " " + message);
            }

            @Override
            public void onAdOpened() {
                System.out.println("onAdOpened");
            }

            @Override
            public void onAdClicked() {
                System.out.println("onAdClicked");
            }

            @Override
            public void onAdLeftApplication() {
                System.out.println("onAdLeftApplication");
            }

            @Override
            public void onAdScreenPresented() {
                System.out.println("onAdScreenPresented");
            }

            @Override
            public void onAdScreenDismissed() {
                System.out.println("onAdScreenDismissed");
            }
        });

        // The activity is passed as Unity would pass its current one; ApiTest checks that a null
        // activity gives -1 instead.
        System.out.println("memory: " + api.instance().GetAndroidRemianMemory(activity) + " MB");
    }

    /**
     * Maps the four named sizes to their constants and parses anything else as width x height in
     * dp, so "300x250" splits into {"300","250"} and gives new ISBannerSize(300, 250). Matching is
     * case-sensitive, so "banner" falls through to the parse. A name without an x then throws
     * ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
     */
    private static ISBannerSize size(String name) {
        if (name.equals("LARGE")) {
            return ISBannerSize.LARGE;
        } else if (name.equals("RECTANGLE")) {
            return ISBannerSize.RECTANGLE;
        } else if (name.equals("SMART")) {
            return ISBannerSize.SMART;
        } else if (name.equals("BANNER")) {
            return ISBannerSize.BANNER;
        }
        String[] dp = name.split("x");
        return new ISBannerSize(Integer.parseInt(dp[0]), Integer.parseInt(dp[1]));
    }
}
