/*
 * Robolectric tests of CategoryList paging, the offline retry buttons and the ResultListDetail
 * post screen. category() writes the three preferences both screens read when they start, so it
 * must run before open. Paging is driven by scrolling the NestedScrollView to its end and then
 * calling ViewTreeObserver.dispatchOnScrollChanged by reflection. The page requests are then read
 * back from the msg log tag. The detail test covers the page HTML, the share chooser, link
 * handling, a save made twice, reopening from SaveJobs, and the full-screen ad on back.
 */
package com.app.rojgarresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rojgarresult.activity.Home;
import com.app.rojgarresult.adapter.UtilMethods;
import com.app.rojgarresult.catdetail.CategoryList;
import com.app.rojgarresult.catdetail.ResultListDetail;
import com.app.rojgarresult.savejoblist.SaveJobs;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** A category's pages and a post's detail, with share and save. */
public class PostsTest extends AppRun {

    /**
     * position is fixed at 1 for every test in this class.
     */
    private static void category(String id, String name) {
        UtilMethods.savePreference(app(), "catogery_id", id);
        UtilMethods.savePreference(app(), "catogery_name", name);
        UtilMethods.savePreference(app(), "position", "1");
    }

    /** Scrolls to the very end and lets the window report it, as a drawn frame does. */
    private static void scrollToEnd(NestedScrollView page) throws Exception {
        // Idling first lets newly added rows be laid out, so the child's bottom is current when
        // the scroll target is computed.
        idle(100);
        // Scrolling to the content bottom minus the viewport height brings the last pixel to the
        // bottom edge. For example, content 2000 px tall in a 640 px view scrolls to 1360.
        page.scrollTo(0, page.getChildAt(0).getBottom() - page.getHeight());
        scrolled(page);
    }

    private static void scrolled(NestedScrollView page) throws Exception {
        // dispatchOnScrollChanged is not public API, so it is looked up and made accessible on
        // each call.
        Method scrolled = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        scrolled.setAccessible(true);
        scrolled.invoke(page.getViewTreeObserver());
    }

    private static String opened() {
        return started().getComponent().getClassName();
    }

    @Test
    public void categoryPagesOnAtTheEndAndStopsQuietlyPastTheLastPage() throws Exception {
        category("4", "Top Online Form");
        // With a banner key stored, CategoryList places exactly one view inside the banner's first
        // child.
        UtilMethods.savePreference(app(), "banner_ads2", "stub-banner-2");
        CategoryList list = open(CategoryList.class);
        assertEquals("Top Online Form", ((TextView) list.findViewById(R.id.mNavTitle)).getText().toString());
        ViewGroup banner = list.findViewById(R.id.listFixAdView);
        assertEquals(1, ((ViewGroup) banner.getChildAt(0)).getChildCount());
        RecyclerView rows = list.findViewById(R.id.mResultDetail);
        NestedScrollView page = list.findViewById(R.id.mMainPage);
        // The first page gives 10 rows, and the second gives 2 more for 12. No page follows after
        // that.
        until(() -> rows(rows) == 10);
        scrollToEnd(page);
        // At the end again while that page is on its way: no second request.
        scrolled(page);
        until(() -> rows(rows) == 12);
        scrollToEnd(page);
        // Gives any further request a full second to add rows before the count is checked again.
        idle(1000);
        assertEquals(12, rows(rows));
        assertEquals(View.GONE, list.findViewById(R.id.mProgressLay).getVisibility());
        // Past the last page, reaching the end asks for nothing more.
        scrollToEnd(page);
        assertEquals(View.GONE, list.findViewById(R.id.mProgressLay).getVisibility());
        idle(1000);
        // Pulls the digits after position= from each cat_list_data log line. They must be 1, 2, 3
        // in that order: the third request returns no rows, and the repeated end-of-scroll events
        // add no request.
        assertEquals(List.of("1", "2", "3"), ShadowLog.getLogsForTag("msg").stream()
                .filter(l -> l.msg.contains("cat_list_data")).map(l -> l.msg.replaceAll(".*position=(\\d+).*", "$1")).collect(Collectors.toList()));

        // Row 11 is the last of the 12. Its tap writes its own cat_id and cat_type while
        // catogery_id stays 4.
        row(rows, 11, R.id.mMainlay).performClick();
        assertEquals(ResultListDetail.class.getName(), opened());
        assertEquals("112", pref("cat_id"));
        assertEquals("UP", pref("cat_type"));
        assertEquals("4", pref("catogery_id"));
        list.findViewById(R.id.mMainlay).performClick();
        assertEquals(Intent.ACTION_VIEW, started().getAction());
    }

    @Test
    public void offlineScreensOfferARetry() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes both screens show their offline layout.
        shadowOf(cm).setActiveNetworkInfo(null);
        category("4", "Top Online Form");
        // CategoryList's retry goes to Home, while ResultListDetail's retry reopens
        // ResultListDetail.
        open(CategoryList.class).findViewById(R.id.mRetry).performClick();
        assertEquals(Home.class.getName(), opened());
        open(ResultListDetail.class).findViewById(R.id.mRetry).performClick();
        assertEquals(ResultListDetail.class.getName(), opened());
    }

    @Test
    public void postDetailShowsSharesSavesAndLeadsOut() {
        category("4", "Top Online Form");
        UtilMethods.savePreference(app(), "cat_id", "102");
        UtilMethods.savePreference(app(), "interstitial", "stub-interstitial");
        ResultListDetail detail = open(ResultListDetail.class);
        assertEquals("Top Online Form", detail.getSupportActionBar().getTitle().toString());
        WebView web = detail.findViewById(R.id.mWebview);
        // The HTML passed to loadDataWithBaseURL must contain the post's text once the reply
        // arrives.
        until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Prelims on 25 May."));

        detail.findViewById(R.id.fabShare).performClick();
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://notices.example/102.pdf", share.getStringExtra(Intent.EXTRA_TEXT));

        // A link inside the page goes through the WebViewClient, which sends it out as ACTION_VIEW
        // with the same URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link("https://notices.example/102.pdf"));
        Intent outside = started();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://notices.example/102.pdf", outside.getDataString());

        // After two taps on save, exactly one entry is saved: the second tap neither adds a copy
        // nor removes the first.
        detail.findViewById(R.id.fabSave).performClick();
        detail.findViewById(R.id.fabSave).performClick();
        SaveJobs saved = open(SaveJobs.class);
        ListView list = saved.findViewById(R.id.mList);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("UPSC Civil Services 2025 Online Form", list.getAdapter().getItem(0));
        // cat_id is cleared so the next assertion proves that the saved list writes 102 back
        // itself.
        UtilMethods.savePreference(app(), "cat_id", "");
        shadowOf(list).performItemClick(0);
        assertEquals(ResultListDetail.class.getName(), opened());
        assertEquals("102", pref("cat_id"));

        // Back leads to Home. After an idle, the Ads log must show the full-screen ad for this
        // screen.
        detail.onBackPressed();
        assertEquals(Home.class.getName(), opened());
        idle(100);
        assertNotNull(ShadowLog.getLogsForTag("Ads").stream()
                .filter(l -> l.msg.equals("full-screen ad shown on ResultListDetail")).findFirst().orElse(null));
    }

    /**
     * Builds a fixed request for a main-frame GET with a user gesture; only the URL varies.
     */
    private static WebResourceRequest link(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }
}
