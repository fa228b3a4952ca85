/*
 * Shared helpers for the TopOn adapters: dp-to-pixel conversion, a process-wide record of which
 * auction ids have loaded per placement and ad type, and a reflective search for ironSource
 * ImpressionData. findImpressionData calls collectImpressionData, which uses collectDeclaredFields
 * to gather fields up the class chain, and then filters the objects found by ad type, instance
 * name and instance id. markLoadResult, hasLoadResult and clearLoadResult all key the record by
 * placement id and type joined with an underscore, so a load callback and a later load for the
 * same placement see the same set.
 */
package com.ironsource.adapters.custom.topon;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.mediationsdk.impressionData.ImpressionData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class TopOnUtil {
    public static String TAG = "TopOnUtil";
    /**
     * Compile-time switch for the log lines in the load-result methods; the reflective search logs
     * regardless.
     */
    public static final boolean IS_ENABLED = true;

    /**
     * These type codes form part of the record key and are mapped to ad unit text in
     * findImpressionData.
     */
    public static final int AD_TYPE_REWARDED_VIDEO = 1;
    public static final int AD_TYPE_INTERSTITIAL = 2;
    public static final int AD_TYPE_BANNER = 3;

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 50 dp at
        // density 2.625 is 131.25, plus 0.5 truncates to 131.
        return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Keys look like the placement id, an underscore and the type code, such as id_3 for a banner;
     * each value is a synchronized set of auction ids.
     */
    public static final Map<String, Set<String>> loadResultMap = new ConcurrentHashMap<>(3);

    public static void markLoadResult(String placementId, int type, String auctionId) {
        String key = placementId + "_" + type;
        Set<String> auctionIds = loadResultMap.get(key);
        if (auctionIds == null) {
            if (IS_ENABLED) {
                Log.e(TAG, "markLoadResult: create loadResultList, (key -> " + placementId + "_" + type + ", auctionId: " + auctionId + ")");
            }
            auctionIds = Collections.synchronizedSet(new HashSet<String>(2));
            loadResultMap.put(key, auctionIds);
        } else {
            if (IS_ENABLED) {
                Log.e(TAG, "markLoadResult: loadResultList != null, (key -> " + placementId + "_" + type + ", auctionId: " + auctionId + ")");
            }
        }
        // Adding an id already present changes nothing; an empty id is stored as well, though
        // hasLoadResult never reports it.
        auctionIds.add(auctionId);
    }

    public static void clearLoadResult(String placementId, int type) {
        if (IS_ENABLED) {
            Log.e(TAG, "clearLoadResult: (key -> " + placementId + "_" + type + ")\n"+ new JSONObject(loadResultMap).toString());
        }

        // Removes the whole set for the key, dropping every recorded auction id for that placement
        // and type, not just one.
        loadResultMap.remove(placementId + "_" + type);

        if (IS_ENABLED) {
            Log.e(TAG, "clearLoadResult: (key -> " + placementId + "_" + type + "), after clear: "+ new JSONObject(loadResultMap).toString());
        }
    }

    public static boolean hasLoadResult(String placementId, int type, String auctionId) {
        // A null or empty auction id never counts as loaded.
        if (TextUtils.isEmpty(auctionId)) {
            return false;
        }
        String key = placementId + "_" + type;
        Set<String> auctionIds = loadResultMap.get(key);
        boolean result = auctionIds != null && auctionIds.contains(auctionId);
        if (IS_ENABLED) {
            Log.e(TAG, "hasLoadResult: (key --> " + placementId + "_" + type + ", auctionId: " + auctionId + ") " + result + "\n"+ new JSONObject(loadResultMap).toString());
        }
        return result;
    }


    /**
     * Adds fields subclass first and recurses through superclasses until null or Object; any
     * Throwable is swallowed, leaving the fields gathered so far in the list.
     */
    public static void collectDeclaredFields(Class clazz, List<Field> allFields) {
        try{
            if(clazz != null && !clazz.getName().equals(Object.class.getName())){
                Field[] fields = clazz.getDeclaredFields();
                if(fields != null && fields.length > 0){
                    allFields.addAll(Arrays.asList(fields));
                }
                collectDeclaredFields(clazz.getSuperclass(), allFields);
            }
        }catch (Throwable e){
        }
    }

    // Scans the object's fields for ConcurrentHashMaps whose com.ironsource values hold an ImpressionData field,
    // descending into com.ironsource field values up to the given depth.
    public static void collectImpressionData(Object object, List<Object> impressionDataList, int depth) {
        try {
            // A null object or a plain Object has nothing to scan.
            if (object == null || object.getClass() == null || object.getClass().getName().equals(Object.class.getName())) {
                return;
            }
            List<Field> allFields = new ArrayList<>();
            collectDeclaredFields(object.getClass(), allFields);
            for (Field field : allFields) {
                try {
                    // If any field cannot be made accessible, the scan of this whole object stops
                    // and its remaining fields are skipped.
                    field.setAccessible(true);
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    Object fieldObj = null;

                    try {
                        fieldObj = field.get(object);
                        if (fieldObj instanceof ConcurrentHashMap) {
                            ConcurrentHashMap<String, Object> concurrentHashMap = (ConcurrentHashMap) fieldObj;
                            for (Map.Entry<String, Object> entry : concurrentHashMap.entrySet()) {
                                Object value = entry.getValue();
                                if (value == null) {
                                    continue;
                                }
                                try {
                                    Class valueClass = value.getClass();
                                    // Only map values whose class name starts with com.ironsource
                                    // are inspected for an ImpressionData field.
                                    if (valueClass == null || !valueClass.getName().startsWith("com.ironsource")) {
                                        continue;
                                    }
                                    Field[] declaredFields = valueClass.getDeclaredFields();
                                    if (declaredFields != null && declaredFields.length > 0) {
                                        for (Field valueField : declaredFields) {
                                            try {
                                                valueField.setAccessible(true);
                                                // Matches on the field's toString text, which
                                                // includes its type and name; only the first match
                                                // per value is taken, its value may be null, and
                                                // values already in the list by equals are skipped.
                                                if (valueField.toString().contains("ImpressionData")) {
                                                    Object impressionData = valueField.get(value);
                                                    if (!impressionDataList.contains(impressionData)) {
                                                        Log.e(TAG, "find ImpressionData: " + impressionData + " --------- find in map: " + concurrentHashMap);
                                                        impressionDataList.add(impressionData);
                                                    }
                                                    break;
                                                }
                                            } catch (Throwable e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    }

                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        continue;
                    }

                    // Depth drops by one per level and recursion stops at 0, so the start value of
                    // 4 reaches objects four references below the root; only com.ironsource field
                    // values are descended into.
                    if (fieldObj != null && depth >= 1) {
                        String className = fieldObj.getClass().getName();
                        if (className != null && className.startsWith("com.ironsource")) {
                            collectImpressionData(fieldObj, impressionDataList, depth - 1);
                        }
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * instanceId is compared with each item's instance id; the banner passes its placement id
     * here. The first match in the order found wins, and null means no match.
     */
    public static ImpressionData findImpressionData(String instanceName, String instanceId, Object object, int type) {
        ArrayList<Object> impressionDataList = new ArrayList<>();
        collectImpressionData(object, impressionDataList, 4);

        if (impressionDataList.isEmpty()) {
            Log.e(TAG,"getImpressionData: find nothing");
            return null;
        }
        for (Object data : impressionDataList) {
            if (data instanceof ImpressionData) {
                try {
                    ImpressionData item = (ImpressionData) data;
                    Log.e(TAG, "search impression data: " + item);
                    // Type 2 maps to interstitial, 3 to banner and any other value to
                    // rewarded_video; the ad unit must contain that text, and instance name and id
                    // must be equal, two nulls counting as equal.
                    String typeStr = "rewarded_video";
                    if (type == AD_TYPE_INTERSTITIAL) {
                        typeStr = "interstitial";
                    } else if (type == AD_TYPE_BANNER) {
                        typeStr = "banner";
                    }
                    if (item.getAdUnit().contains(typeStr) && TextUtils.equals(item.getInstanceName(), instanceName) && TextUtils.equals(item.getInstanceId(), instanceId)) {
                        Log.e(TAG, "--> result impression data: " + item.getInstanceName() + "\n" + item);
                        return item;
                    }
                } catch (Throwable e) {
                    // An exception from one item, such as one thrown by a null ad unit, is logged
                    // and the next item is tried.
                    e.printStackTrace();
                }
            }

        }

        return null;
    }


}
