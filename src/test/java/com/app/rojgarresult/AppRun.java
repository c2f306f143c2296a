package com.app.rojgarresult;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.app.rojgarresult.adapter.UtilMethods;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apistub.ApiServer;

/**
 * Base of the tests: the API replacement runs, and the main looper and the clock run as on a
 * device while a test waits.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    @BeforeClass
    public static void startApi() {
        ApiServer.start();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper and the clock until done holds, for 20 s at most. */
    protected static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            step();
        }
    }

    /** Runs the main looper and the clock for a while of real time. */
    protected static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity that the app starts, once it has started one. */
    protected static Intent started() {
        until(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    protected static String pref(String key) {
        return UtilMethods.getPreferenceString(app(), key);
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Binds a list's row as the list does and returns the row's view with the given id. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static <V extends android.view.View> V row(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView.findViewById(id);
    }

    /** Serves a changed copy of the data file until the returned runnable restores the real one. */
    protected static Runnable serve(String from, String to) throws Exception {
        String real = System.getProperty("api.data");
        String data = Files.readString(new File(real).toPath());
        assertTrue(data.contains(from));
        File changed = File.createTempFile("api-data", ".json");
        changed.deleteOnExit();
        Files.writeString(changed.toPath(), data.replace(from, to));
        System.setProperty("api.data", changed.getPath());
        return () -> System.setProperty("api.data", real);
    }
}
