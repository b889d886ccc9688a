/*
 * Starts the app process: stores the Application as a static instance, sets up the context helper
 * and the shared image loader, starts the sticker update service, then initializes the ad manager
 * with a key and registers the ad platform configurations. getComponent lazily builds one
 * AppComponent from the stored instance, so it relies on onCreate having run first.
 */
package com.cylenor.pipphotoframer;

import android.content.Intent;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.smartad.smtadlibrary.AdManager;
import com.smartad.smtadlibrary.model.AdConfig;
import com.smartad.smtadlibrary.util.AppContext;
import com.cylenor.pipphotoframer.activity.LoadingUI;
import com.cylenor.pipphotoframer.component.AppComponent;
import com.cylenor.pipphotoframer.service.StickerUpdateService;
import com.cylenor.pipphotoframer.util.MetaDataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Application entry point. Sets the static instance and initializes the context helper, the image
 * loader, the sticker service and the ad manager before any activity starts.
 */
public class App extends MultiDexApplication {
    /**
     * Set in onCreate and read by getComponent; it stays null until the Application has been
     * created.
     */
    public static App instance;

    private static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The channel comes from manifest meta-data; when it is missing or empty the key stays
        // unchanged, otherwise it becomes the key, an "@", then the channel, for example key@store
        // for a channel named store.
        String umengChannel = MetaDataUtils.getString(this, "UMENG_CHANNEL", null);
        String key = "YOUR_APP_KEY";
        if (!TextUtils.isEmpty(umengChannel)) {
            key = key + "@" + umengChannel;
        }
        startService(new Intent(this, StickerUpdateService.class));
        // The ad manager receives the key, with the channel suffix if one was added, and LoadingUI
        // as its activity class; initAds then hands it the platform list.
        AdManager.init(this, key, LoadingUI.class);

        initAds();
    }

    /**
     * Builds one AdConfig per ad platform, each with an app id, platform name, priority and ad
     * unit lists stored as JSON array strings such as ["a","b"]; the list holds the fb entry
     * first, then the admob entry. Any exception is only printed, so AdManager then gets no
     * configs.
     */
    private void initAds() {
        try {
            List<AdConfig> adInfos = new ArrayList<AdConfig>();
            AdConfig adInfo;
            JSONArray adArray;

            adInfo = new AdConfig();
            adInfo.setAppId("YOUR_FB_APP_ID");
            adInfo.setPlatform("fb");
            adInfo.setPriority(15);
            adArray = new JSONArray();
            adArray.put("YOUR_FB_PLACEMENT_ID_1");
            adArray.put("YOUR_FB_PLACEMENT_ID_2");
            adArray.put("YOUR_FB_PLACEMENT_ID_3");
            adInfo.setBannerUnits(adArray.toString());
            adArray = new JSONArray();
            adArray.put("YOUR_FB_PLACEMENT_ID_4");
            adArray.put("YOUR_FB_PLACEMENT_ID_5");
            adArray.put("YOUR_FB_PLACEMENT_ID_6");
            adInfo.setInterstitialUnits(adArray.toString());
            adArray = new JSONArray();
            adArray.put("YOUR_FB_PLACEMENT_ID_7");
            adArray.put("YOUR_FB_PLACEMENT_ID_8");
            adArray.put("YOUR_FB_PLACEMENT_ID_9");
            adInfo.setNativeUnits(adArray.toString());
            adArray = new JSONArray();
            adArray.put("YOUR_FB_PLACEMENT_ID_10");
            adArray.put("YOUR_FB_PLACEMENT_ID_11");
            adInfo.setRewardedUnits(adArray.toString());
            adInfos.add(adInfo);

            adInfo = new AdConfig();
            adInfo.setAppId("YOUR_ADMOB_APP_ID");
            adInfo.setPlatform("admob");
            // Priority 10 against 15 for the fb entry; this entry sets no rewarded units.
            adInfo.setPriority(10);
            adArray = new JSONArray();
            adArray.put("YOUR_ADMOB_UNIT_ID_1");
            adArray.put("YOUR_ADMOB_UNIT_ID_2");
            adArray.put("YOUR_ADMOB_UNIT_ID_3");
            adInfo.setBannerUnits(adArray.toString());
            adInfo.setInterstitialUnits(adInfo.getInterstitialUnits());
            adArray = new JSONArray();
            adArray.put("YOUR_ADMOB_UNIT_ID_4");
            adArray.put("YOUR_ADMOB_UNIT_ID_5");
            adArray.put("YOUR_ADMOB_UNIT_ID_6");
            adInfo.setNativeUnits(adArray.toString());
            adInfos.add(adInfo);

            AdManager.setAdConfigs(adInfos);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    static final Object lock = new Object();

    public static final synchronized AppComponent getComponent() {
        synchronized (lock) {
            if (appComponent == null) {
                appComponent = new AppComponent(instance);
            }
            return appComponent;
        }
    }
}
