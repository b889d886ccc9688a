/*
 * Boots the application from its manifest under Robolectric and checks what App does on startup:
 * it sets App.instance, starts the sticker service, and hands the app key, launcher activity and
 * ad configs to AdManager, whose stub logs them. The assertions search the joined AdManager log as
 * text, so they pin the exact formats written by AdManager.init and AdConfig.toString.
 */
package com.cylenor.pipphotoframer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.cylenor.pipphotoframer.activity.LoadingUI;
import com.cylenor.pipphotoframer.service.StickerUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Joins every message logged under the AdManager tag, one per line, so a single contains() can
     * check the init and config lines.
     */
    private static String adLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdManager")) {
            lines.add(item.msg);
        }
        return String.join("\n", lines);
    }

    @Test
    public void startsFromTheManifest() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.instance);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoadingUI.class.getName(), launch.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(LoadingUI.class, launch).setup().get());

        // App.onCreate is expected to have started the sticker service by the time the application
        // exists.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(StickerUpdateService.class.getName(), service.getComponent().getClassName());
        String log = adLog();
        assertTrue(log, log.contains("init key=YOUR_APP_KEY launcher=" + LoadingUI.class.getName()));
        // Matched as a prefix of AdConfig.toString, so the interstitial, native and rewarded
        // fields that follow banner are not checked.
        assertTrue(log, log.contains("config fb appId=YOUR_FB_APP_ID priority=15"
                + " banner=[\"YOUR_FB_PLACEMENT_ID_1\",\"YOUR_FB_PLACEMENT_ID_2\",\"YOUR_FB_PLACEMENT_ID_3\"]"));
        assertTrue(log, log.contains("config admob appId=YOUR_ADMOB_APP_ID priority=10"));
    }

    @Test
    public void channelMetaDataIsAppendedToTheKey() {
        App app = (App) RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("UMENG_CHANNEL", "c");
        // Replaces the meta-data returned by Robolectric's package manager, then reruns onCreate
        // so MetaDataUtils reads the channel.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        app.onCreate();
        // The trailing space marks the end of the key: with channel c the key logged is
        // YOUR_APP_KEY@c, followed by the launcher part.
        assertTrue(adLog().contains("init key=YOUR_APP_KEY@c "));
    }

    @Test
    public void componentIsCreatedOnce() {
        assertNotNull(App.getComponent());
        // Two calls give the same instance, so getComponent caches what it creates.
        assertSame(App.getComponent(), App.getComponent());
    }
}
