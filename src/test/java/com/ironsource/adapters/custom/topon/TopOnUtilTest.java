/*
 * Tests TopOnUtil and LogUtil. The TopOnUtil checks cover pixel conversion, the static load-result
 * map kept per placement, ad type and auction, and the search of an auction for a matching
 * ImpressionData. The LogUtil checks cover the logging switch and the AdData description. setUp
 * empties loadResultMap and turns logging off, since both are static and shared with the other
 * test classes.
 */
package com.ironsource.adapters.custom.topon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopOnUtilTest {

    @Before
    public void setUp() {
        TopOnUtil.loadResultMap.clear();
        LogUtil.enabled = false;
    }

    @Test
    @Config(qualifiers = "420dpi")
    public void dpToPxRoundsToTheNearestPixel() {
        // At 420 dpi the density is 2.625. 50 dp is 131.25 px, which becomes 131, and 3 dp is
        // 7.875 px, which becomes 8, so the result is rounded rather than truncated.
        assertEquals(131, TopOnUtil.dpToPx(RuntimeEnvironment.getApplication(), 50));
        assertEquals(8, TopOnUtil.dpToPx(RuntimeEnvironment.getApplication(), 3));
    }

    @Test
    public void loadResultsAreKeptPerPlacementTypeAndAuction() {
        TopOnUtil.markLoadResult("p1", TopOnUtil.AD_TYPE_BANNER, "a1");
        // Marking with an empty auction id is expected neither to replace the a1 entry nor to make
        // the empty id count as loaded, as the checks below show.
        TopOnUtil.markLoadResult("p1", TopOnUtil.AD_TYPE_BANNER, "");
        assertTrue(TopOnUtil.hasLoadResult("p1", TopOnUtil.AD_TYPE_BANNER, "a1"));
        assertFalse(TopOnUtil.hasLoadResult("p1", TopOnUtil.AD_TYPE_BANNER, "a2"));
        // Results are kept per ad type, so the banner result does not answer an interstitial
        // query.
        assertFalse(TopOnUtil.hasLoadResult("p1", TopOnUtil.AD_TYPE_INTERSTITIAL, "a1"));
        assertFalse(TopOnUtil.hasLoadResult("p1", TopOnUtil.AD_TYPE_BANNER, ""));
        // Clearing takes only placement and type, so it removes the result whatever auction it was
        // stored for.
        TopOnUtil.clearLoadResult("p1", TopOnUtil.AD_TYPE_BANNER);
        assertFalse(TopOnUtil.hasLoadResult("p1", TopOnUtil.AD_TYPE_BANNER, "a1"));
    }

    @Test
    public void findImpressionDataMatchesTypeInstanceNameAndId() throws Exception {
        Auction auction = new Auction();
        // Of the three smashes, the first two differ only in ad unit and auction, and the third
        // differs in instance name and id.
        auction.add("interstitial", "TopOn1", "b1", "a1", 1.0);
        auction.add("banner", "TopOn1", "b1", "a2", 2.0);
        auction.add("banner", "TopOn2", "b2", "a3", 3.0);
        assertEquals("a2", TopOnUtil.findImpressionData("TopOn1", "b1", auction, TopOnUtil.AD_TYPE_BANNER).getAuctionId());
        assertEquals("a1", TopOnUtil.findImpressionData("TopOn1", "b1", auction, TopOnUtil.AD_TYPE_INTERSTITIAL).getAuctionId());
        // A matching instance name with the wrong instance id gives null, and so does the reverse
        // on the next line, so both must match.
        assertNull(TopOnUtil.findImpressionData("TopOn1", "b2", auction, TopOnUtil.AD_TYPE_BANNER));
        assertNull(TopOnUtil.findImpressionData("TopOn2", "b1", auction, TopOnUtil.AD_TYPE_BANNER));
    }

    @Test
    public void logUtilWritesOnlyWhileEnabled() {
        // These three calls run with logging off and must write nothing; the count of two below
        // depends on that.
        LogUtil.logInfo("info");
        LogUtil.logErrorMessage("error");
        LogUtil.logError("Other", "other");
        LogUtil.enabled = true;
        LogUtil.logInfo("info");
        LogUtil.logErrorMessage("error");
        LogUtil.logError("Other", "other");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(LogUtil.TAG);
        assertEquals(2, logs.size());
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals("error", logs.get(1).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        // logError writes under the tag it is given, not under LogUtil.TAG.
        assertEquals(1, ShadowLog.getLogsForTag("Other").size());
    }

    @Test
    public void describeAdDataNamesTheThreadKindAndGivesTheConfigurationAsJson() throws Exception {
        final AdData adData = new AdData(null, Collections.<String, Object>singletonMap("placement_id", "b1"), null);
        // The test thread counts as the main thread under Robolectric, and the configuration map
        // is written as JSON after a newline.
        assertEquals(" -- [mainThread], Configuration: \n{\"placement_id\":\"b1\"}", LogUtil.describeAdData(adData));
        // A one-element array lets the lambda hand its result back, and join makes that write
        // visible before the check.
        final String[] fromSubThread = new String[1];
        Thread thread = new Thread(() -> fromSubThread[0] = LogUtil.describeAdData(adData));
        thread.start();
        thread.join();
        assertTrue(fromSubThread[0].startsWith(" -- [subThread]"));
    }
}
