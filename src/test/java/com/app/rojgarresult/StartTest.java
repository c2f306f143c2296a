/*
 * Robolectric tests of the app's start path. SplashScreen chooses between the intro and Home and
 * stores the ad keys, token and flags. AppIntroActivity pages through its slides. AppController's
 * status check may end the process, the app-open ad shows when the app returns to the foreground,
 * and UpdateLay either updates or skips. The status test installs a SecurityManager whose
 * checkExit throws, which turns System.exit into an exception that the looper loop catches and
 * records.
 */
package com.app.rojgarresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.viewpager.widget.ViewPager;

import com.app.rojgarresult.activity.AppIntroActivity;
import com.app.rojgarresult.activity.Home;
import com.app.rojgarresult.activity.SplashScreen;
import com.app.rojgarresult.activity.UpdateLay;
import com.app.rojgarresult.adapter.AppController;
import com.app.rojgarresult.adapter.UtilMethods;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The app's start: AppController, the splash screen, the intro slides, the update prompt. */
public class StartTest extends AppRun {

    @Test
    public void firstStartShowsTheIntroSlidesThenHome() {
        // On a first start the splash opens the intro, after storing the keys and flags checked
        // below.
        open(SplashScreen.class);
        Intent next = started();
        assertEquals(AppIntroActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("stub-opened", pref("opened"));
        assertEquals("stub-banner-1", pref("banner_ads1"));
        assertEquals("stub-interstitial", pref("interstitial"));
        // The saved token is 32 characters long. token_insert false marks it as not yet sent, and
        // update starts as true.
        assertEquals(32, pref("token").length());
        assertEquals("false", pref("token_insert"));
        assertEquals("true", pref("update"));

        Activity intro = Robolectric.buildActivity(AppIntroActivity.class, next).setup().get();
        ViewPager pager = intro.findViewById(R.id.view_pager);
        until(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        // Two taps on Next move from slide 0 to slide 2 without leaving. The third tap, on the
        // last slide, starts Home and stores intro as true.
        intro.findViewById(R.id.mNext).performClick();
        intro.findViewById(R.id.mNext).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertNull(shadowOf(app()).getNextStartedActivity());
        intro.findViewById(R.id.mNext).performClick();
        assertEquals(Home.class.getName(), started().getComponent().getClassName());
        assertEquals("true", ((AppController) app()).getIntro());
    }

    @Test
    public void introWithoutSlidesStillLeadsHome() throws Exception {
        // Renaming the slider key leaves the intro with no slides, yet one tap on Next still leads
        // to Home.
        Runnable restore = serve("\"slider\":", "\"no_slider\":");
        try {
            Activity intro = open(AppIntroActivity.class);
            ViewPager pager = intro.findViewById(R.id.view_pager);
            until(() -> pager.getAdapter() != null);
            intro.findViewById(R.id.mNext).performClick();
            assertEquals(Home.class.getName(), started().getComponent().getClassName());
        } finally {
            restore.run();
        }
    }

    @Test
    public void laterStartsGoStraightToHome() {
        ((AppController) app()).setIntro("true");
        open(SplashScreen.class);
        assertEquals(Home.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aSplashLeftBeforeItsDelayOpensNothing() {
        // The splash is destroyed before its delay, and 3000 ms of idling must start nothing, so
        // leaving the splash drops the start it had scheduled.
        Robolectric.buildActivity(SplashScreen.class).setup().pause().stop().destroy();
        idle(3000);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void statusZeroEndsTheProcessAndOtherStatusesRunOn() throws Exception {
        // Kept so the finally block can put it back.
        SecurityManager before = System.getSecurityManager();
        List<Integer> exits = new ArrayList<>();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        // The reply's status 1 is served as 0, and the first check must try to exit with code 0.
        // After restore, the second check runs on the unchanged reply and must not exit.
        Runnable restore = serve("\"status\": 1", "\"status\": 0");
        try {
            AppController.getInstance().getstatus();
            runCounting(exits);
            assertEquals(Integer.valueOf(0), exits.get(0));
            restore.run();
            exits.clear();
            AppController.getInstance().getstatus();
            runCounting(exits);
            assertTrue(exits.isEmpty());
        } finally {
            System.setSecurityManager(before);
            restore.run();
        }
    }

    /** Runs the looper for 3 s, noting each attempt to end the process. */
    private static void runCounting(List<Integer> exits) {
        // Loops on wall-clock time, calling idle(0) again after each caught exit. substring(5)
        // skips the five characters of "exit " in the message, so exit 0 yields 0.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            try {
                idle(0);
            } catch (SecurityException e) {
                exits.add(Integer.valueOf(e.getMessage().substring(5)));
            }
        }
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesBackToTheForeground() {
        UtilMethods.savePreference(app(), "opened", "stub-opened");
        // The process lifecycle provider is set up by hand so that ProcessLifecycleOwner follows
        // the activity into the background and back.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, app().getPackageName() + ".lifecycle-process");
        ActivityController<UpdateLay> first = Robolectric.buildActivity(UpdateLay.class).setup();
        try {
            idle(100);
            assertTrue(logged("onAdLoaded."));
            assertFalse(logged("onAdShowedFullScreenContent."));
            // Stopping and restarting the only activity takes the process to the background and
            // back, which must show and then dismiss the ad.
            first.pause().stop();
            idle(1000);
            first.start().resume();
            idle(100);
            assertTrue(logged("onAdShowedFullScreenContent."));
            assertTrue(logged("onAdDismissedFullScreenContent."));
        } finally {
            // The process lifecycle is a singleton that outlives this test's application: leave
            // it as a new process finds it.
            ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
        }
    }

    private static boolean logged(String message) {
        // True if any AppOpenAdManager log line equals the message exactly.
        return ShadowLog.getLogsForTag("AppOpenAdManager").stream().anyMatch(l -> l.msg.equals(message));
    }

    @Test
    public void updatePromptUpdatesOrSkipsToHomeAndBackWarnsOnce() {
        UpdateLay update = open(UpdateLay.class);
        // Update opens the market URI for this package. Skip stores update false and starts Home,
        // and back warns once before leaving.
        update.findViewById(R.id.update).performClick();
        assertEquals("market://details?id=com.app.rojgarresult", started().getDataString());
        update.findViewById(R.id.cancel_update).performClick();
        assertEquals("false", pref("update"));
        assertEquals(Home.class.getName(), started().getComponent().getClassName());

        update.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        update.onBackPressed();
        assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
    }
}
