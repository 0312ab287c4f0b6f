package com.jalbevia.attituderingtone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbevia.attituderingtone.Model.FirebaseData;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Test helpers: the stand-in config server on 127.0.0.1 and waiting for background work. */
public class TestSupport {
    private static String baseUrl;

    /** Serves stubs/server (and a malformed /bad.json), and points the app's URLs at it. */
    public static synchronized String serve() throws Exception {
        if (baseUrl == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                Path file = Paths.get("stubs/server", path);
                byte[] body = path.equals("/bad.json") ? "{not json".getBytes()
                        : Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    if (body != null) out.write(body);
                }
            });
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        Config.jsonDataUrl = baseUrl + "AdsController.json";
        Config.ringtoneBaseUrl = baseUrl + "Ringtones/";
        return baseUrl;
    }

    /** Runs the main looper until the condition holds, for at most 10 s of real time. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lays the list out and returns the row at the position. */
    public static View row(RecyclerView list, int pos) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Ad settings with every mode set to the given network. */
    public static FirebaseData config(String mode, boolean nativeEnabled) {
        return new FirebaseData("admob-banner", "admob-inter", "admob-native", "fb-banner", "fb-inter", "fb-native",
                "max-banner", "max-inter", "max-native", mode, mode, mode, nativeEnabled, "https://more-apps.example/");
    }
}
