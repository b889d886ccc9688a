/*
 * Stand-in for the smartad ad library's context holder, an ad service that is not rebuilt here: it
 * keeps the application context it is given.
 */
package com.smartad.smtadlibrary.util;

import android.content.Context;

public class AppContext {
    static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }
}
