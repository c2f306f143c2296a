/*
 * Robolectric tests of the screens that Home leads to: the search field's suggestions, the
 * all-categories list, the notices list and its detail view, and About with and without its text.
 * They also cover About's offline retry and JSONParser's reply to a failed or unknown call. The
 * search test calls Filter's protected performFiltering and publishResults through
 * ReflectionHelpers, so that two searches can complete in a chosen order.
 */
package com.app.rojgarresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.rojgarresult.about.About;
import com.app.rojgarresult.activity.AllListView;
import com.app.rojgarresult.activity.Home;
import com.app.rojgarresult.activity.HomeList;
import com.app.rojgarresult.activity.SearchList;
import com.app.rojgarresult.adapter.Category;
import com.app.rojgarresult.adapter.JSONParser;
import com.app.rojgarresult.catdetail.CategoryList;
import com.app.rojgarresult.notic.NotificatioActivity;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The screens that Home opens: search, all categories, notices and about. */
public class ScreensTest extends AppRun {

    private static String opened() {
        return started().getComponent().getClassName();
    }

    @Test
    public void searchMatchesNamesByPrefixAndOpensThePickedCategory() throws Exception {
        SearchList search = open(SearchList.class);
        AutoCompleteTextView field = search.findViewById(R.id.mSearch);
        // The field gets its adapter only after loading, so typing waits for it.
        until(() -> field.getAdapter() != null);
        // Typing starts the filter and idle(300) lets it finish. Only Railway Jobs starts with ra.
        field.setText("ra");
        idle(300);
        ListAdapter matches = field.getAdapter();
        assertEquals(1, matches.getCount());
        assertEquals("Railway Jobs", ((Category) matches.getItem(0)).getName());
        field.setText("xyz");
        idle(300);
        // xyz matches nothing, and the adapter keeps its one earlier match rather than emptying.
        assertEquals("no match keeps the last suggestions", 1, matches.getCount());

        // onItemClick is given a ListView backed by the suggestions, as the dropdown would be, so
        // position 0 is Railway Jobs.
        ListView dropDown = new ListView(search);
        dropDown.setAdapter(matches);
        field.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
        assertEquals(CategoryList.class.getName(), opened());
        assertEquals("32", pref("catogery_id"));
        assertEquals("Railway Jobs", pref("catogery_name"));

        // Android filters on a thread of its own and shows the results on the main thread (here
        // both run at once), so a search can end before the one typed just before it shows.
        Filter filter = ((Filterable) matches).getFilter();
        // Both filters run before either result is shown. The xyz result is shown last, yet the
        // list must still hold Bank Jobs, the single match for ba.
        Object ba = filtered(filter, "ba");
        Object none = filtered(filter, "xyz");
        shown(filter, "ba", ba);
        shown(filter, "xyz", none);
        assertEquals(1, matches.getCount());
        assertEquals("Bank Jobs", ((Category) matches.getItem(0)).getName());
    }

    private static Object filtered(Filter filter, String typed) {
        // Returns the result as Object because Filter.FilterResults is protected and cannot be
        // named from this package.
        return ReflectionHelpers.callInstanceMethod(filter, "performFiltering", ClassParameter.from(CharSequence.class, typed));
    }

    private static void shown(Filter filter, String typed, Object results) throws Exception {
        // Class.forName supplies the FilterResults type for the same reason.
        ReflectionHelpers.callInstanceMethod(filter, "publishResults", ClassParameter.from(CharSequence.class, typed),
                ClassParameter.from(Class.forName("android.widget.Filter$FilterResults"), results));
    }

    @Test
    public void allCategoriesListsEveryCategoryAndOpensOne() {
        RecyclerView list = open(HomeList.class).findViewById(R.id.mHomeList);
        until(() -> rows(list) > 0);
        // There are 13 categories. The last, at index 12, is Teaching Jobs, and its tap stores
        // position 12 together with its id.
        assertEquals(13, rows(list));
        assertEquals("Teaching Jobs", ((TextView) row(list, 12, R.id.mName)).getText().toString());
        row(list, 12, R.id.mMainlay).performClick();
        assertEquals(CategoryList.class.getName(), opened());
        assertEquals("34", pref("catogery_id"));
        assertEquals("12", pref("position"));
    }

    @Test
    public void noticesListAndOpenAsANotificationDoes() {
        ListView list = open(NotificatioActivity.class).findViewById(R.id.mList);
        until(() -> list.getAdapter() != null);
        // Three notices are listed. Tapping the third one starts AllListView.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("UPSC interview schedule published", list.getAdapter().getItem(2));
        shadowOf(list).performItemClick(2);
        assertEquals(AllListView.class.getName(), opened());

        // The detail screen shows the tapped notice's title and loads its URL in the WebView.
        AllListView notice = open(AllListView.class);
        assertEquals("UPSC interview schedule published", notice.getSupportActionBar().getTitle().toString());
        WebView web = notice.findViewById(R.id.mWebview2);
        assertEquals("https://notices.example/upsc-interview-schedule.pdf", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aboutShowsTheApiTextAndBackGoesHome() {
        About about = open(About.class);
        TextView text = about.findViewById(R.id.mAbount);
        until(() -> text.getText().toString().contains("Government job notices in one place"));
        // The HTML in the reply is rendered as text, so no p tags remain visible.
        assertTrue(!text.getText().toString().contains("<p>"));
        about.onBackPressed();
        assertEquals(Home.class.getName(), opened());
    }

    @Test
    public void aboutWithoutItsTextInTheReplyStaysOpen() throws Exception {
        // Renaming the about key leaves the reply without the text. The screen must still close
        // its dialog and stay open with an empty label.
        Runnable restore = serve("\"about\":", "\"no_about\":");
        try {
            About about = open(About.class);
            until(() -> !ShadowDialog.getLatestDialog().isShowing());
            idle(100);
            assertEquals("", ((TextView) about.findViewById(R.id.mAbount)).getText().toString());
        } finally {
            restore.run();
        }
    }

    @Test
    public void aboutOfflineRetriesItself() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline, About's retry button starts About again.
        About about = Robolectric.buildActivity(About.class).setup().get();
        about.findViewById(R.id.mRetry).performClick();
        assertEquals(About.class.getName(), opened());
    }

    @Test
    public void aFailedCallGivesAnEmptyReplyNotNull() throws Exception {
        // A missing page gives an empty object (length 0) and an unknown action gives statuscode
        // 0; both calls return an object, not null.
        JSONParser parser = new JSONParser();
        assertEquals(0, parser.getJSONFromUrl("https://www.jobportal.example/missing.php",
                List.of(new BasicNameValuePair("action", "about"))).length());
        assertEquals("0", parser.getJSONFromUrl("https://www.jobportal.example/app/Api.php",
                List.of(new BasicNameValuePair("action", "nothing"))).getString("statuscode"));
    }
}
