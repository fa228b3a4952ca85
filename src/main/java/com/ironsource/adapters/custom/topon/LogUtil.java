/*
 * Gated logging helpers for the adapter: the three log methods write to the Android log only while
 * the static enabled flag is true, and describeAdData builds one string saying whether the caller
 * runs on the main looper, followed by the ad configuration as JSON.
 */
package com.ironsource.adapters.custom.topon;

import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;

import org.json.JSONObject;

public class LogUtil {


    /**
     * Java's default makes this false, so nothing is logged until some code sets it.
     */
    public static boolean enabled;

    public static final String TAG = "CustomTopOn";

    public static void logError(String tag, String message){
        if (enabled){
            Log.e(tag, message);
        }
    }
    public static void logInfo(String message){
        if (enabled){
            Log.i(TAG, message);
        }
    }
    public static void logErrorMessage(String message){
        if (enabled){
            Log.e(TAG, message);
        }
    }
    public static String describeAdData(AdData adData) {
        StringBuilder builder = new StringBuilder();
        builder.append(" -- ");
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();

        String threadName;
        if (isMainThread) {
            threadName = "[mainThread]";
        } else {
            threadName = "[subThread]";
        }

        builder.append(threadName);
        builder.append(", Configuration: ");
        builder.append("\n");

        // adData must be non-null here; its configuration map is wrapped in a JSONObject so it
        // prints as one JSON text.
        JSONObject configuration = new JSONObject(adData.getConfiguration());
        builder.append(configuration.toString());

        return builder.toString();
    }

}
