package com.cylenor.pipphotoframer.activity;

import android.app.Activity;

/**
 * Launcher activity, handed by App to the ad manager.
 */
public class LoadingUI extends Activity {
}
