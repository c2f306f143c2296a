/*
 * Robolectric tests of the Home activity against fixed API data. Most tests open Home and wait for
 * its version label to read the expected text, then check how many rows each list holds. Taps are
 * checked through the next started intent and the preferences written before it. Each opened() or
 * started() call reads one started intent, so the checks must run in the same order as the taps.
 * Other tests cover the slider's timer thread ending with the activity, a notification intent, the
 * update prompt on a version mismatch and the error screen for an unreadable reply.
 */
package com.app.rojgarresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.rojgarresult.activity.AllListView;
import com.app.rojgarresult.activity.ErrorScreen;
import com.app.rojgarresult.activity.Home;
import com.app.rojgarresult.activity.HomeList;
import com.app.rojgarresult.activity.SearchList;
import com.app.rojgarresult.activity.UpdateLay;
import com.app.rojgarresult.adapter.UtilMethods;
import com.app.rojgarresult.catdetail.CategoryList;
import com.app.rojgarresult.catdetail.ResultListDetail;
import com.app.rojgarresult.notic.NotificatioActivity;
import com.app.rojgarresult.savejoblist.SaveJobs;
import com.app.rojgarresult.about.About;

import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Home: its request chain, its lists and every link. */
public class HomeTest extends AppRun {

    /**
     * Runs before every test, so each Home started in this class already holds POST_NOTIFICATIONS.
     */
    @Before
    public void notificationsAllowed() {
        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Waits until fab1 reads Version 1.5.8. The tests take that text as the point where Home's
     * requests are done, so the lists are filled before anything counts them.
     */
    private static Home loaded() {
        Home home = open(Home.class);
        TextView version = home.findViewById(R.id.fab1);
        until(() -> version.getText().toString().equals("Version 1.5.8"));
        return home;
    }

    /**
     * Gives the class name of the next started intent, as reached through started().
     */
    private static String opened() {
        return started().getComponent().getClassName();
    }

    @Test
    public void homeFillsEverySectionFromTheApiAndSendsTheToken() {
        UtilMethods.savePreference(app(), "token", "device-token");
        UtilMethods.savePreference(app(), "token_insert", "false");
        Home home = loaded();
        // All eight post sections show 5 rows each.
        for (int id : new int[]{R.id.onlinelist, R.id.recruitmentlist, R.id.resultlist, R.id.admitlist,
                R.id.implist, R.id.admissionlist, R.id.syllabuslist, R.id.answer_key_list}) {
            assertEquals(5, rows(home.findViewById(id)));
        }
        assertEquals(8, rows(home.findViewById(R.id.cat_list)));
        assertEquals(4, rows(home.findViewById(R.id.mToollist)));
        assertEquals(4, rows(home.findViewById(R.id.all_list)));
        assertEquals(3, ((ViewPager) home.findViewById(R.id.mViewPager)).getAdapter().getCount());
        TextView first = row(home.findViewById(R.id.onlinelist), 0, R.id.mName);
        assertEquals("SSC CGL 2025 Online Form", first.getText().toString());
        // Polled with until rather than asserted at once, because the flag can be written after
        // the lists are already filled.
        until(() -> pref("token_insert").equals("true"));
        // No activity was started: with matching versions the update prompt stays closed.
        assertNull("the versions match", shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void leavingHomeEndsItsSliderTimer() {
        // Records the timer threads that were alive before Home starts, so that only the one Home
        // adds is counted. java.util.Timer names its threads Timer-N.
        Set<Thread> before = timers();
        ActivityController<Home> home = Robolectric.buildActivity(Home.class).setup();
        TextView version = home.get().findViewById(R.id.fab1);
        until(() -> version.getText().toString().equals("Version 1.5.8"));
        Set<Thread> timer = timers();
        timer.removeAll(before);
        // Home must add exactly one timer thread.
        assertEquals(1, timer.size());
        // After destroy the thread ends on its own schedule, so the test polls until it is no
        // longer alive.
        home.pause().stop().destroy();
        until(() -> timer.stream().noneMatch(Thread::isAlive));
    }

    private static Set<Thread> timers() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().startsWith("Timer-") && t.isAlive()).collect(Collectors.toSet());
    }

    @Test
    public void eachListOpensItsTargetWithTheKeysItReads() {
        Home home = loaded();
        // Tapping the second online row (index 1) stores that post's id and type before
        // ResultListDetail starts.
        row(home.findViewById(R.id.onlinelist), 1, R.id.mMainlay).performClick();
        assertEquals(ResultListDetail.class.getName(), opened());
        assertEquals("102", pref("cat_id"));
        assertEquals("online", pref("cat_type"));

        // The third category row (index 2) stores position 2, which is its row index, along with
        // its id and name.
        row(home.findViewById(R.id.cat_list), 2, R.id.mMainlay).performClick();
        assertEquals(CategoryList.class.getName(), opened());
        assertEquals("10", pref("catogery_id"));
        assertEquals("Result", pref("catogery_name"));
        assertEquals("2", pref("position"));

        RecyclerView tools = home.findViewById(R.id.mToollist);
        // The second tool row is labelled Resume CV Maker and its tap stores catogery_id 45. The
        // first tool row stores 6 with the name Recruitment.
        TextView biodata = row(tools, 1, R.id.mName);
        assertEquals("Resume CV Maker", biodata.getText().toString());
        row(tools, 1, R.id.mMainlay).performClick();
        assertEquals(CategoryList.class.getName(), opened());
        assertEquals("45", pref("catogery_id"));
        row(tools, 0, R.id.mMainlay).performClick();
        // Called only to take this tap's intent off the queue, so that the next assertion reads
        // its own intent.
        opened();
        assertEquals("6", pref("catogery_id"));
        assertEquals("Recruitment", pref("catogery_name"));

        row(home.findViewById(R.id.all_list), 3, R.id.mMainlay).performClick();
        assertEquals(CategoryList.class.getName(), opened());
        assertEquals("34", pref("catogery_id"));

        // The syllabus button opens CategoryList with fixed values: id 208, name Syllabus.
        home.findViewById(R.id.mViewsyllabus).performClick();
        assertEquals(CategoryList.class.getName(), opened());
        assertEquals("208", pref("catogery_id"));
        assertEquals("Syllabus", pref("catogery_name"));

        ViewPager slider = home.findViewById(R.id.mViewPager);
        // Builds the slider's second page through its adapter so that its colour layout can be
        // tapped. The tap stores that slide's name and URL for AllListView.
        View page = (View) slider.getAdapter().instantiateItem(slider, 1);
        page.findViewById(R.id.mCOlorLay).performClick();
        assertEquals(AllListView.class.getName(), opened());
        assertEquals("RRB NTPC 2025", pref("detail_name"));
        assertEquals("https://notices.example/104.pdf", pref("detail_url"));
    }

    @Test
    public void linksMenuAndDrawerReachTheirScreens() {
        Home home = open(Home.class);
        // links and screens are parallel arrays: the view at index i must start the class at the
        // same index.
        int[] links = {R.id.mSearchTxt, R.id.mHomeLay, R.id.mNoticLay, R.id.mSavedJObs, R.id.mAboutLay};
        Class<?>[] screens = {SearchList.class, HomeList.class, NotificatioActivity.class, SaveJobs.class, About.class};
        for (int i = 0; i < links.length; i++) {
            home.findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), opened());
        }
        home.findViewById(R.id.mShareLay).performClick();
        // Sharing goes through a chooser, so the actual share intent is the chooser's
        // EXTRA_INTENT. Its text must contain the package id.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.app.rojgarresult"));
        home.findViewById(R.id.instaLink).performClick();
        assertEquals("https://www.instagram.com/jobportal/", started().getDataString());

        // Menu handling is reached by calling onOptionsItemSelected directly with RoboMenuItem
        // ids.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.notofication));
        assertEquals(NotificatioActivity.class.getName(), opened());
        home.onOptionsItemSelected(new RoboMenuItem(R.id.homelist));
        assertEquals(HomeList.class.getName(), opened());

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Passing false for animate opens the drawer at once.
        drawer.openDrawer(GravityCompat.START, false);
        idle(100);
        home.onBackPressed();
        // Back only closes the drawer. Robolectric draws no frames, so the closing slide is ended
        // here.
        assertNull(ShadowToast.getLatestToast());
        // While the drawer is open, back neither shows the exit warning nor leaves the app.
        assertNull(shadowOf(app()).getNextStartedActivity());
        drawer.closeDrawer(GravityCompat.START, false);
        idle(100);
        // With the drawer shut, the first back only shows the warning toast. The second back
        // starts the home-category intent, which is how leaving to the launcher appears here.
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void aNotificationTapOpensItsNotice() {
        // A launch intent that carries title and url acts as a notification tap. Home forwards to
        // AllListView at once, with both values saved.
        Intent tap = new Intent(app(), Home.class).putExtra("title", "Exam calendar").putExtra("url", "https://notices.example/c.pdf");
        Robolectric.buildActivity(Home.class, tap).setup();
        assertEquals(AllListView.class.getName(), opened());
        assertEquals("Exam calendar", pref("detail_name"));
        assertEquals("https://notices.example/c.pdf", pref("detail_url"));
    }

    @Test
    public void anotherServerVersionOpensTheUpdatePromptWhileUpdateIsTrue() throws Exception {
        // Sets the installed versionName to 1.5.7 so that it differs from the version the server
        // gives. With update set to true, Home then opens UpdateLay.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "1.5.7";
        UtilMethods.savePreference(app(), "update", "true");
        loaded();
        assertEquals(UpdateLay.class.getName(), opened());
    }

    @Test
    public void anUnreadableFirstSectionOpensTheErrorScreenWhichLeadsHome() throws Exception {
        // Puts an object holding only an id at the front of array "4", which Home cannot read.
        // restore runs in finally, so it runs even if the assertion fails.
        Runnable restore = serve("\"4\": [", "\"4\": [{\"id\":\"1\"},");
        try {
            open(Home.class);
            assertEquals(ErrorScreen.class.getName(), opened());
        } finally {
            restore.run();
        }
        // ErrorScreen is opened on its own here and shows the read-failure message. Its button
        // leads back to Home.
        ErrorScreen error = open(ErrorScreen.class);
        assertEquals("The data could not be read. Please try again.",
                ((TextView) error.findViewById(R.id.mErrorTxt)).getText().toString());
        error.findViewById(R.id.mBackHome).performClick();
        assertEquals(Home.class.getName(), opened());
    }
}
