/*
 * Runs as a single Robolectric test. The static block starts the stub server and sets two system
 * properties before any activity is built. start then walks the launch chain and afterwards the
 * remaining manifest activities, with one counter that both numbers the PNG files and caps the
 * walk.
 */
package com.lorvedex.ledboard.leddigital;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app the way a launcher does (README.md, `mvn -Pstart test`): builds the manifest's launcher activity,
 * lets its timers and callbacks run, follows each screen that opens, then opens every other screen of the manifest,
 * and writes a PNG of each into target/screens. stubs/ is served on this machine as the ads-id API, and
 * stubs/remote_config.json is the remote-config values file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartApp {
    static {
        try {
            // Port 0 lets the system pick a free port, which is read back when the URL property is
            // built.
            HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/", exchange -> {
                // The request path without its leading slash is resolved under stubs, so a request
                // for /a/b.json reads stubs/a/b.json.
                File file = new File("stubs", exchange.getRequestURI().getPath().substring(1));
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                // A missing file gives 404, and a length of -1 tells the server that no body
                // follows; an existing empty file is answered 200 with -1 as well.
                exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
            System.setProperty("ads.api.url", "http://localhost:" + server.getAddress().getPort() + "/");
            System.setProperty("remote.config.file", new File("stubs/remote_config.json").getAbsolutePath());
        } catch (Exception e) {
            // A startup failure is rethrown unchecked, which fails loading the class and so the
            // whole test.
            throw new RuntimeException(e);
        }
    }

    private final File screens = new File("target/screens");
    /**
     * Pre-incremented for each PNG, it both numbers the file names and bounds the launch walk.
     */
    private int count;

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<String> seen = new ArrayList<>();
        // setup drives the new activity through create, start and resume before it is shot.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // At most 12 screens are followed, which also ends a chain of screens that keep opening
        // each other.
        while (activity != null && count < 12) {
            seen.add(activity.getClass().getName());
            Intent next = settleAndShoot(activity);
            // The walk stops when nothing was started or the intent names no component, as with an
            // implicit intent.
            activity = next == null || next.getComponent() == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        // Every activity in the manifest is visited once more, skipping those the walk already
        // shot; these are built without any intent.
        for (ActivityInfo info : pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            if (seen.contains(info.name)) continue;
            // Throwable is caught, so a screen that cannot start this way only prints a line and
            // the remaining screens are still shot.
            try {
                settleAndShoot(Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class))
                        .setup().get());
            } catch (Throwable t) {
                System.out.println("screen " + info.name + " failed: " + t);
            }
        }
    }

    /** Lets the screen's timers run, writes its PNG and returns the screen it opened, if any. */
    private Intent settleAndShoot(Activity activity) throws Exception {
        // Each of ten rounds moves the virtual clock one second and then sleeps 100 ms of real
        // time, so background threads can post their results before the next round.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Each side is at least 1 because a bitmap of zero size cannot be created.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // With count at 2 before the call, a HomeActivity shot is written as 03-HomeActivity.png;
        // the zero pad keeps the files in order.
        File png = new File(screens, String.format("%02d-%s.png", ++count, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + png);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A start made through the application context is not recorded on the activity, so the
        // application's queue is checked second.
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
