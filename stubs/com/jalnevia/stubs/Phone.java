// Stand-in for the phone: starts the app's MainActivity under Robolectric, with AppServer serving the
// sample data in stubs/data, and takes taps from standard input, one a line (see the README). After each
// line it prints the shown screen and saves a picture of it to target/screen.png.
package com.jalnevia.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnevia.jalnevia.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Drives MainActivity under Robolectric the way a phone would. run starts AppServer on a free
 * loopback port and points the HTTP proxy settings at it. Then, for each line of standard input,
 * it taps through tap, waits with waitForUpdate, stacks any activities started, drops finishing
 * ones, and prints and saves the top screen. The first pass uses an empty line, so the opening
 * screen prints before any input is read. Unlike a device, only views set VISIBLE are shown or
 * tappable, and list rows are rebuilt from the adapter rather than read off the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Phone.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Waits (bounded) for Update's thread to hand its answer on and for the pictures to download. */
    public static void waitForUpdate() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        Dialog dialog;
        while ((dialog = ShadowDialog.getLatestDialog()) != null && dialog.isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        CountDownLatch downloads = new CountDownLatch(1);
        // The latch task joins AsyncTask's serial queue, so it runs only after tasks queued there
        // before it have finished. The wait gives up after 20 seconds either way.
        AsyncTask.SERIAL_EXECUTOR.execute(downloads::countDown);
        downloads.await(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        HttpServer server = AppServer.start(0, new File("stubs/data"));
        proxy(server.getAddress().getPort());
        List<Activity> screens = new ArrayList<>();
        screens.add(Robolectric.buildActivity(MainActivity.class).setup().get());
        Toast toast = null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = ""; line != null && !screens.isEmpty(); line = in.readLine()) {
            Activity top = screens.get(screens.size() - 1);
            try {
                if (!tap(top, line.trim())) {
                    System.out.println("Nothing to tap: " + line);
                }
            } catch (RuntimeException e) {
                System.out.println("The app stopped: " + e);
                break;
            }
            waitForUpdate();
            Intent started;
            while ((started = shadowOf(top).getNextStartedActivity()) != null) {
                if (started.getComponent() != null) {
                    Class<? extends Activity> kind = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                    screens.add(Robolectric.buildActivity(kind, started).setup().get());
                }
            }
            screens.removeIf(Activity::isFinishing);
            if (screens.isEmpty()) {
                System.out.println("The app closed.");
                break;
            }
            top = screens.get(screens.size() - 1);
            System.out.println("== " + top.getClass().getSimpleName());
            if (ShadowToast.getLatestToast() != toast) {
                toast = ShadowToast.getLatestToast();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            List<View> shown = new ArrayList<>();
            shown(top.getWindow().getDecorView(), shown);
            for (View view : shown) {
                if (view instanceof ListView) {
                    for (String row : rows((ListView) view)) {
                        System.out.println("row: " + row);
                    }
                } else if (view instanceof EditText) {
                    System.out.println("field: " + ((EditText) view).getText());
                } else if (view instanceof Button) {
                    System.out.println("[" + ((Button) view).getText() + "]");
                } else if (view instanceof TextView) {
                    System.out.println(((TextView) view).getText());
                }
            }
            save(top.getWindow().getDecorView());
        }
        server.stop(0);
    }

    /** Points the app's fixed URLs at the port on this machine. */
    public static void proxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Taps what the line names on the shown screen; false where nothing on it answers to the line. */
    public static boolean tap(Activity top, String line) {
        List<View> shown = new ArrayList<>();
        shown(top.getWindow().getDecorView(), shown);
        if (line.isEmpty()) {
            return true;
        } else if (line.equals("back")) {
            top.onBackPressed();
            return true;
        }
        for (View view : shown) {
            if (line.startsWith("type ") && view instanceof EditText) {
                ((EditText) view).setText(line.substring(5));
                return true;
            } else if (view instanceof Button && ((Button) view).getText().toString().equals(line)) {
                view.performClick();
                return true;
            } else if (view instanceof ListView && rows((ListView) view).contains(line)) {
                ((ListView) view).performItemClick(null, rows((ListView) view).indexOf(line), 0);
                return true;
            }
        }
        return false;
    }

    static void shown(View view, List<View> shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        shown.add(view);
        if (view instanceof ViewGroup && !(view instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }

    public static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return rows;
    }

    static void save(View decor) throws Exception {
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
