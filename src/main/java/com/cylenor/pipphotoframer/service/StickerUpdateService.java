/*
 * Fetches a zip archive over HTTP on the shared ThreadPool.executor and writes each entry beneath
 * a folder in the app's private files directory. onStartCommand only queues the work and returns,
 * so the download never runs on the main thread. The worker always ends with stopSelf, whether
 * update finished or threw. update rejects any status but 200 before touching the disk, then
 * streams entries straight from the response into files without buffering the archive.
 */
package com.cylenor.pipphotoframer.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.cylenor.pipphotoframer.DownloadConfig;
import com.cylenor.pipphotoframer.ThreadPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads the sticker zip from DownloadConfig.url and unpacks it into the sticker folder of the
 * app's files directory, then stops itself.
 */
public class StickerUpdateService extends Service {
    /**
     * Name of the folder under getFilesDir() that receives every entry; the test reads the output
     * from it too.
     */
    public static final String STICKER_DIR = "sticker";
    private static final String TAG = "StickerUpdateService";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only ever started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ThreadPool.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    update();
                } catch (IOException e) {
                    Log.w(TAG, "sticker update failed", e);
                } finally {
                    // Runs even when update throws, including unchecked exceptions, so a failed
                    // download never leaves the service running.
                    stopSelf();
                }
            }
        });
        // If the process is killed mid-download the system does not restart the service; only a
        // new start request retries.
        return START_NOT_STICKY;
    }

    void update() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(DownloadConfig.url).openConnection();
        try {
            int code = connection.getResponseCode();
            // Any status other than 200 aborts here, before the sticker folder is created, so a
            // 404 leaves nothing on disk.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            File dir = new File(getFilesDir(), STICKER_DIR);
            byte[] buffer = new byte[8192];
            try (ZipInputStream zip = new ZipInputStream(connection.getInputStream())) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    File file = new File(dir, entry.getName());
                    if (entry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    // An entry such as more/b.png can arrive without its directory entry, so the
                    // parent chain is created for every file.
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        // zip.read signals the end of the current entry, not of the archive, so
                        // this loop copies exactly one entry.
                        for (int n; (n = zip.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
            }
        } finally {
            // Disconnects after the zip stream is closed, and also when the status check threw.
            connection.disconnect();
        }
    }
}
