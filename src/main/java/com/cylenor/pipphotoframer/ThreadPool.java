/*
 * Shares one cached thread pool across the app, which creates threads on demand and reuses idle
 * ones.
 */
package com.cylenor.pipphotoframer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPool {

    public static ExecutorService executor = Executors.newCachedThreadPool();

}
