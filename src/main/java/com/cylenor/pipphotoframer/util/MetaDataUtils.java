/*
 * Looks up the app's own ApplicationInfo with GET_META_DATA and returns the default on every
 * failure path.
 */
package com.cylenor.pipphotoframer.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class MetaDataUtils {

    /**
     * The value of name in the application's meta-data, or defValue when it is not there.
     */
    public static String getString(Context context, String name, String defValue) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none; Bundle.getString also returns
            // defValue for a missing key or a non-string value.
            return info.metaData == null ? defValue : info.metaData.getString(name, defValue);
        } catch (PackageManager.NameNotFoundException e) {
            return defValue;
        }
    }
}
