/*
 * Checks TopOnCustomBanner and TopOnCustomAdapter against ATBannerView. The tests set the
 * network's answer through the static ATBannerView.revenue, put an auction on the recording
 * Listener, and read back the callbacks, the view handed over and its layout params. The xhdpi
 * qualifier fixes density at 2, so each expected pixel size is twice the dp size. setUp resets the
 * static state the tests share before each test, because those values outlive a single test.
 */
package com.ironsource.adapters.custom.topon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.mediationsdk.model.NetworkSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Plays ironSource, which initialises the network and loads banners, and the network's answers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class TopOnCustomBannerTest {
    /**
     * The failure the listener records when a fill does not reach the auction's revenue: no-fill
     * type, code 1.
     */
    private static final String FLOOR = "ADAPTER_ERROR_TYPE_NO_FILL 1 no meet ecpm floor";

    /**
     * Tests edit these entries before calling load; setUp sets placement b1 and instance TopOn1 so
     * they match the smash the price-floor test adds to the auction.
     */
    private final Map<String, Object> configuration = new HashMap<>();
    private final AdData adData = new AdData(null, configuration, new HashMap<String, Object>());
    private Activity activity;

    /** ironSource's banner listener: records each callback and holds the auction. */
    static class Listener implements BannerAdListener {
        /**
         * The auction is a field of this com.ironsource listener, the kind of object Auction is
         * built to be found on; tests that add no smash leave it empty.
         */
        final Auction auction = new Auction();
        final List<String> events = new ArrayList<>();
        /**
         * view and params hold only the most recent successful load, while events accumulates
         * across every load made with this listener.
         */
        View view;
        FrameLayout.LayoutParams params;

        @Override
        public void onAdLoadSuccess(View view, FrameLayout.LayoutParams params) {
            this.view = view;
            this.params = params;
            events.add("loaded");
        }

        @Override
        public void onAdLoadFailed(AdapterErrorType type, int code, String message) {
            // Recorded as type, code and message separated by spaces, the same form FLOOR and the
            // other expected strings use.
            events.add(type + " " + code + " " + message);
        }

        @Override
        public void onAdOpened() {
            events.add("opened");
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }

        @Override
        public void onAdLoadSuccess() {
            events.add("loaded without view");
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdScreenPresented() {
        }

        @Override
        public void onAdScreenDismissed() {
        }
    }

    @Before
    public void setUp() {
        // loadResultMap is static, so results stored by an earlier test would otherwise answer
        // this test's loads.
        TopOnUtil.loadResultMap.clear();
        // revenue is static too; 0 lets every load fill unless a test changes it.
        ATBannerView.revenue = 0d;
        LogUtil.enabled = false;
        configuration.put("placement_id", "b1");
        configuration.put("instanceName", "TopOn1");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Each call builds a new banner, and all of them share the test's AdData and the listener
     * given.
     */
    private TopOnCustomBanner load(ISBannerSize size, Listener listener) {
        TopOnCustomBanner banner = new TopOnCustomBanner(new NetworkSettings("TopOn"));
        banner.loadAd(adData, activity, size, listener);
        return banner;
    }

    /**
     * Reads params straight after load, so it expects onAdLoadSuccess to have run before loadAd
     * returns; ATBannerView.loadAd calls its listener synchronously.
     */
    private String loadedSize(ISBannerSize size) {
        Listener listener = new Listener();
        load(size, listener);
        return listener.params.width + "x" + listener.params.height;
    }

    @Test
    public void initReportsSuccess() {
        final List<String> events = new ArrayList<>();
        new TopOnCustomAdapter().init(adData, activity, new NetworkInitializationListener() {
            @Override
            public void onInitSuccess() {
                events.add("success");
            }

            @Override
            public void onInitFailed(int code, String message) {
                events.add("failed");
            }
        });
        assertEquals(Arrays.asList("success"), events);
    }

    @Test
    public void loadHandsTheBannerViewCentredInPixels() {
        Listener listener = new Listener();
        // LARGE is 320x90 dp, so at density 2 the params are expected to be 640x180.
        load(ISBannerSize.LARGE, listener);
        assertEquals(Arrays.asList("loaded"), listener.events);
        assertTrue(listener.view instanceof ATBannerView);
        assertEquals(640, listener.params.width);
        assertEquals(180, listener.params.height);
        assertEquals(Gravity.CENTER, listener.params.gravity);
    }

    @Test
    public void loadFailsOnEmptyPlacementAndOnNoFill() {
        Listener listener = new Listener();
        // An empty placement is expected to fail before any network load, with internal type and
        // code 0.
        configuration.put("placement_id", "");
        load(ISBannerSize.BANNER, listener);
        configuration.put("placement_id", "b1");
        // With revenue null, ATBannerView.loadAd fails with code "4001", which the banner is
        // expected to pass on as a no-fill with that code.
        ATBannerView.revenue = null;
        load(ISBannerSize.BANNER, listener);
        assertEquals("ADAPTER_ERROR_TYPE_INTERNAL 0 placementId is empty", listener.events.get(0));
        assertTrue(listener.events.get(1).startsWith("ADAPTER_ERROR_TYPE_NO_FILL 4001 "));
        // Exactly two events, so each bad load reports only once.
        assertEquals(2, listener.events.size());
    }

    @Test
    public void sizesAreChosenInDpAndGivenInPixels() {
        // 100x60 dp gives 200x120 px; RECTANGLE is 300x250 dp and BANNER 320x50 dp.
        assertEquals("200x120", loadedSize(new ISBannerSize(100, 60)));
        assertEquals("600x500", loadedSize(ISBannerSize.RECTANGLE));
        // On the default screen SMART is expected to give the same 320x50 dp as BANNER.
        assertEquals("640x100", loadedSize(ISBannerSize.SMART));
        assertEquals("640x100", loadedSize(ISBannerSize.BANNER));
        // On a screen 800 dp wide SMART is expected to become 728x90 dp, which is 1456x180 px; the
        // activity is rebuilt so it picks up the new qualifier.
        RuntimeEnvironment.setQualifiers("+w800dp");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("1456x180", loadedSize(ISBannerSize.SMART));
    }

    @Test
    public void priceFloorRejectsCheaperAdsAndReusesTheAuctionsLoad() throws Exception {
        Listener listener = new Listener();
        // Auction a1 holds a TopOn1/b1 banner smash with revenue 2.0, which sets the floor for
        // this placement.
        listener.auction.add("banner", "TopOn1", "b1", "a1", 2.0);
        ATBannerView.revenue = 1.0;
        load(ISBannerSize.BANNER, listener);
        // 3.0 would clear the floor, yet the test still expects the floor failure: within auction
        // a1 the earlier result is expected to be reused rather than loaded again.
        ATBannerView.revenue = 3.0;
        load(ISBannerSize.BANNER, listener);
        assertEquals(Arrays.asList(FLOOR, FLOOR), listener.events);

        // A new auction a2 with the same 2.0 floor gets a fresh load, and a fill equal to the
        // floor is accepted.
        listener.auction.smashes.clear();
        listener.auction.add("banner", "TopOn1", "b1", "a2", 2.0);
        ATBannerView.revenue = 2.0;
        load(ISBannerSize.BANNER, listener);
        assertEquals("loaded", listener.events.get(2));
        // The successful load is expected to leave no stored result under b1_3 in loadResultMap.
        assertFalse(TopOnUtil.loadResultMap.containsKey("b1_3"));
    }

    @Test
    public void bannerEventsStopAfterDestroy() {
        Listener listener = new Listener();
        TopOnCustomBanner banner = load(ISBannerSize.BANNER, listener);
        FrameLayout bannerLayout = new FrameLayout(activity);
        activity.setContentView(bannerLayout);
        // Attaching the view fires onBannerShow, which is expected to be recorded as "opened"; the
        // click then fires onBannerClicked, recorded as "clicked".
        bannerLayout.addView(listener.view, listener.params);
        listener.view.performClick();
        // After destroyAd, reattaching and clicking the same view must add nothing, so the list
        // ends with the three events recorded before it.
        banner.destroyAd(adData);
        bannerLayout.removeAllViews();
        bannerLayout.addView(listener.view, listener.params);
        listener.view.performClick();
        assertEquals(Arrays.asList("loaded", "opened", "clicked"), listener.events);
    }
}
