/*
 * Runs StickerUpdateService against a local HTTP server and checks what it leaves in the files
 * directory. serve answers every path with one fixed status and body, so whatever host
 * DownloadConfig.url names gets that reply. runService starts the service by hand and waits for it
 * to stop itself, which marks the end of the background download.
 */
package com.cylenor.pipphotoframer.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The download URL's host is reached through a local HTTP server set as the JVM's proxy. */
@RunWith(RobolectricTestRunner.class)
public class StickerUpdateServiceTest {
    private HttpServer server;

    private void serve(int status, byte[] body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A fixed length taken from the body sends the reply with a Content-Length header;
            // both tests use non-empty bodies.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set before the service runs, because HttpURLConnection picks its proxy when the
        // connection is opened.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        // Cleared after each test so the proxy does not carry over to other tests in the same JVM.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private static File runService() throws Exception {
        StickerUpdateService service = Robolectric.buildService(StickerUpdateService.class).create().get();
        // Called directly with a null intent; the service never reads its intent.
        service.onStartCommand(null, 0, 1);
        // Polls for up to 200 rounds of 50 ms, ten seconds, because stopSelf is only called from
        // the pool thread when the download ends.
        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(50);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        return new File(service.getFilesDir(), StickerUpdateService.STICKER_DIR);
    }

    @Test
    public void unpacksTheDownloadedZip() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("a.png"));
            out.write(new byte[] {1, 2, 3});
            // No directory entry precedes more/b.png, so this checks that the service creates the
            // parent folder itself.
            out.putNextEntry(new ZipEntry("more/b.png"));
            out.write(new byte[] {4, 5});
        }
        serve(200, zip.toByteArray());
        File dir = runService();
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(dir, "a.png").toPath()));
        assertArrayEquals(new byte[] {4, 5}, Files.readAllBytes(new File(dir, "more/b.png").toPath()));
    }

    @Test
    public void httpErrorWritesNothing() throws Exception {
        serve(404, new byte[] {9});
        // The status check throws before any write, so not even the sticker folder is created.
        assertFalse(runService().exists());
    }
}
