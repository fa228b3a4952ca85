/*
 * Lazily created singleton whose one helper asks the platform ActivityManager, via an Activity
 * passed as Object, for available memory and reports it in megabytes.
 */
package com.zp.utility;

import android.app.Activity;
import android.app.ActivityManager;

public class api {
    public static api instance(){
        if(_instance == null)
            _instance = new api();
        return _instance;

    }

    // Available system memory in MB, or -1 when no activity is given
    public int GetAndroidRemianMemory(Object _context){
        int availableMb = -1;
        // A null argument casts fine and yields -1; a non-Activity object throws
        // ClassCastException here.
        Activity _activity = (Activity) _context;
        if(_activity != null) {
            ActivityManager activityManager = (ActivityManager)_activity.getSystemService(Activity.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(mi);
            // Bytes over 1048576, truncated: 3221225472 bytes gives 3072.
            availableMb = (int) (mi.availMem / (1024 * 1024));
        }
        return availableMb;
    }

    private static api _instance = null;
}
