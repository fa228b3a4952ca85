package com.ironsource.adapters.custom.topon;

import com.ironsource.mediationsdk.impressionData.ImpressionData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Plays ironSource's auction state where TopOnUtil.findImpressionData looks for it: a
 * com.ironsource object holding a ConcurrentHashMap of smashes, each with an ImpressionData field.
 */
class Auction {
    final ConcurrentHashMap<String, Object> smashes = new ConcurrentHashMap<>();

    static class Smash {
        final ImpressionData impressionData;

        Smash(ImpressionData impressionData) {
            this.impressionData = impressionData;
        }
    }

    /**
     * Each smash carries the fields findImpressionData matches on: ad unit, instance name and
     * instance id.
     */
    void add(String adUnit, String instanceName, String instanceId, String auctionId, double revenue) throws JSONException {
        JSONObject data = new JSONObject().put("adUnit", adUnit).put("instanceName", instanceName)
                .put("instanceId", instanceId).put("auctionId", auctionId).put("revenue", revenue);
        // Keys are the map size before the insert ("0", "1", ...), so each add keeps its own smash
        // until a clear, after which keys restart at "0".
        smashes.put(String.valueOf(smashes.size()), new Smash(new ImpressionData(data)));
    }
}
