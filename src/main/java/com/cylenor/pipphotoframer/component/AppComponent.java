/*
 * Keeps a package-visible reference to the App it was built with and does nothing else.
 */
package com.cylenor.pipphotoframer.component;

import com.cylenor.pipphotoframer.App;

/**
 * App-wide component, created once by App.getComponent().
 */
public class AppComponent {
    final App app;

    public AppComponent(App app) {
        this.app = app;
    }
}
