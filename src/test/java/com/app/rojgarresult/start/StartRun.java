/*
 * Runs the app inside a single Robolectric test and drives it in a loop. Each pass starts any
 * in-app activity that was requested, pausing and stopping the previous one. It then tries the
 * first queued tap, advances the main looper by 100 ms and sleeps 20 ms. The loop ends when no
 * intent is waiting and start.millis has passed since the last activity started. Preferences are
 * copied from the device folder into shared_prefs before the loop and back afterwards. The last
 * screen is then printed and, with native graphics, drawn to PNG files.
 */
package com.app.rojgarresult.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Not a surefire test (its name doesn't end in Test): Start runs it. It does the host's part: the
 * lifecycle provider, the launcher activity, the main looper and the clock, and each activity
 * that the app starts, as Android would, keeping the app's preferences from one start to the next
 * (target/start-device); the user's taps come from start.taps, view id names. Then it prints the
 * last screen's texts and saves a PNG where Robolectric's native graphics are (Linux x86_64; the
 * pom sets robolectric.graphicsMode).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The same lifecycle provider that the manifest would register, so that
        // ProcessLifecycleOwner works here.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, app.getPackageName() + ".lifecycle-process");
        // The device keeps the app's preferences from one start to the next.
        File device = new File(System.getProperty("start.device", "target/start-device"));
        File prefs = new File(app.getDataDir(), "shared_prefs");
        // On the first run the device folder does not exist yet, so nothing is copied in.
        copy(device, prefs);
        List<String> taps = new ArrayList<>();
        // Blank entries are dropped, so "a,,b" gives a and b, and an unset property gives no taps.
        for (String tap : System.getProperty("start.taps", "").split(",")) {
            if (!tap.isBlank()) {
                taps.add(tap.trim());
            }
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityController<? extends Activity> current = null;
        long millis = Long.getLong("start.millis", 10000);
        // With end at 0, the loop first runs only while an intent is waiting. Each activity start
        // sets end to now plus millis.
        long end = 0;
        long nextTap = 0;
        while (intent != null || System.currentTimeMillis() < end) {
            if (intent != null) {
                ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
                // Intents that resolve outside the app are only printed and never started.
                if (ri != null && ri.activityInfo.packageName.equals(app.getPackageName())) {
                    System.out.println("Starting " + ri.activityInfo.name);
                    // The previous activity is paused and stopped but not destroyed, as when a new
                    // screen covers it.
                    if (current != null) {
                        current.pause().stop();
                    }
                    intent.setComponent(new ComponentName(app, ri.activityInfo.name));
                    current = Robolectric.buildActivity(Class.forName(ri.activityInfo.name).asSubclass(Activity.class), intent).setup();
                    // Each start restarts the quiet window and holds the first tap back by 2 s.
                    end = System.currentTimeMillis() + millis;
                    nextTap = System.currentTimeMillis() + 2000;
                } else {
                    System.out.println("Sent outside the app: " + intent);
                }
            }
            // The user's taps, one a second once a screen has settled, each on a view that shows.
            if (!taps.isEmpty() && System.currentTimeMillis() > nextTap) {
                // The tap's id name is turned into an id. A tap waits at the head of the queue
                // until its view exists and shows, so a name that never appears blocks every tap
                // after it.
                View view = current.get().findViewById(app.getResources().getIdentifier(taps.get(0), "id", app.getPackageName()));
                if (view != null && view.isShown()) {
                    System.out.println("Tapping " + taps.remove(0));
                    view.performClick();
                    nextTap = System.currentTimeMillis() + 1000;
                }
            }
            // idleFor advances the looper's clock by 100 ms; the real 20 ms sleep gives background
            // threads time to deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            intent = shadowOf(app).getNextStartedActivity();
        }
        // Writes the preferences back so that the next start continues from them.
        copy(prefs, device);
        if (!taps.isEmpty()) {
            System.out.println("Not tapped, as no such view showed: " + taps);
        }
        Activity shown = current.get();
        System.out.println("Screen: " + shown.getClass().getName());
        dump(shown.getWindow().getDecorView(), "");
        // The text dump has already been printed; only the PNG needs native graphics.
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("No screenshot: Robolectric's native graphics exist for Linux x86_64 only.");
            return;
        }
        File png = new File(System.getProperty("start.png", "target/screenshots/start.png"));
        screenshot(shown.getWindow().getDecorView(), png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
        View scrolled = scrolled(shown.getWindow().getDecorView());
        if (scrolled != null) {
            File whole = new File(png.getParentFile(), "start-whole.png");
            screenshot(scrolled, whole);
            System.out.println("The whole scrolling content: " + whole.getAbsolutePath());
        }
    }

    /** The content of the first scrolling view, to be drawn at its full height. */
    static View scrolled(View v) {
        // Searches depth-first in child order for a view group whose simple class name ends in
        // ScrollView and that has a child, which matches both ScrollView and NestedScrollView.
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            if (group.getClass().getSimpleName().endsWith("ScrollView") && group.getChildCount() > 0) {
                return group.getChildAt(0);
            }
            for (int c = 0; c < group.getChildCount(); c++) {
                View found = scrolled(group.getChildAt(c));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void copy(File from, File to) throws Exception {
        // listFiles returns null for a missing folder, which is treated as empty. Files are copied
        // one level deep, each replacing its namesake.
        File[] files = from.listFiles();
        to.mkdirs();
        for (File file : files == null ? new File[0] : files) {
            Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void screenshot(View view, File out) throws Exception {
        // The bitmap takes the view's laid-out size and is filled white first, so transparent
        // areas come out white. PNG ignores the quality argument of 100.
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFFFFFFFF);
        view.draw(new Canvas(bmp));
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }

    /**
     * Skips invisible and gone views together with their children. Each level adds two spaces of
     * indent, and TextViews, including buttons, show their text in quotes.
     */
    static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + text);
        if (v instanceof ViewGroup) {
            for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) {
                dump(((ViewGroup) v).getChildAt(c), indent + "  ");
            }
        }
    }
}
