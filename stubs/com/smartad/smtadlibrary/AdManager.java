/*
 * Stand-in for the smartad ad library, an ad service that is not rebuilt here. It keeps the key,
 * the launcher class and the ad configs that App hands it and logs them; it serves no ads.
 */
package com.smartad.smtadlibrary;

import android.content.Context;
import android.util.Log;

import com.smartad.smtadlibrary.model.AdConfig;

import java.util.List;

public class AdManager {
    static final String TAG = "AdManager";
    static String appKey;
    static Class<?> launcher;
    static List<AdConfig> adConfigs;

    public static void init(Context context, String key, Class<?> launcherClass) {
        appKey = key;
        launcher = launcherClass;
        Log.i(TAG, "init key=" + key + " launcher=" + launcherClass.getName());
    }

    public static void setAdConfigs(List<AdConfig> configs) {
        adConfigs = configs;
        for (AdConfig config : configs) {
            Log.i(TAG, "config " + config);
        }
    }
}
