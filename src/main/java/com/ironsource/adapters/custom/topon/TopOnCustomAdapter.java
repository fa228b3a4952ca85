package com.ironsource.adapters.custom.topon;

import android.content.Context;

import com.ironsource.mediationsdk.adunit.adapter.BaseAdapter;
import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;

/**
 * Network adapter that ironSource creates and initialises before any ad of this network loads.
 * The banner needs no set-up from it, so init only reports success.
 */
public class TopOnCustomAdapter extends BaseAdapter {
    /**
     * Logged at error level, but LogUtil writes nothing unless LogUtil.enabled is set.
     */
    public static String TAG ="TopOnCustomAdapter";

    @Override
    public void init(AdData adData, Context context, NetworkInitializationListener listener) {
        LogUtil.logErrorMessage(TAG + " init -- " + LogUtil.describeAdData(adData));
        // A null listener is allowed, and init then only logs.
        if (listener != null) {
            listener.onInitSuccess();
        }
    }

    @Override
    public String getNetworkSDKVersion() {
        // Fixed strings that are not read from the network SDK.
        return "1.0.0";
    }

    @Override
    public String getAdapterVersion() {
        return "1.0.0";
    }
}
