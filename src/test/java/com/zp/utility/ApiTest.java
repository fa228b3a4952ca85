/*
 * Checks api.GetAndroidRemianMemory against a memory figure set through Robolectric's
 * ActivityManager shadow, and checks its answer when no activity is given.
 */
package com.zp.utility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plays Unity, which asks for the free memory with the current activity. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    @Test
    public void remainingMemoryIsInWholeMegabytesAndMinusOneWithoutActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // 1610612736 bytes is exactly 1536 MB, and 1048575 is one byte short of another MB. The
        // expected 1536 therefore shows the result is cut down to whole megabytes, not rounded up
        // to 1537.
        memoryInfo.availMem = 1610612736L + 1048575L;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        assertEquals(1536, api.instance().GetAndroidRemianMemory(activity));
        assertEquals(-1, api.instance().GetAndroidRemianMemory(null));
    }
}
