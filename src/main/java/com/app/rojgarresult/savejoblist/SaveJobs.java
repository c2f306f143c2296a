/*
 * Keeps saved posts as one JSON array string under a single preference key. Each entry holds an id
 * and a title, and ids never repeat. save() rewrites the whole array. The screen reads it once,
 * lists the titles and, on a tap, stores the id under cat_id for ResultListDetail.
 */
package com.app.rojgarresult.savejoblist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.rojgarresult.R;
import com.app.rojgarresult.adapter.UtilMethods;
import com.app.rojgarresult.catdetail.ResultListDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The posts saved from their detail screen, kept as a JSON list in the app's preference file; a
 * tap opens that post's detail.
 */
public class SaveJobs extends AppCompatActivity {
    /**
     * The preference key that holds the whole array as one string.
     */
    private static final String SAVED_JOBS = "saved_jobs";
    /**
     * Read once in onCreate. A post saved later appears only when the screen is created again.
     */
    JSONArray jobs;

    /**
     * Keeps the post once: saving it again moves it to the end with the new title.
     */
    public static void save(Context context, String id, String title) {
        // A new array is built instead of removing from the old one in place, so the loop's
        // indexes stay valid.
        JSONArray kept = new JSONArray();
        JSONArray saved = saved(context);
        try {
            for (int i = 0; i < saved.length(); i++) {
                // Entries are matched by id alone. Any older entry with this id is left out.
                if (!saved.getJSONObject(i).getString("id").equals(id)) {
                    kept.put(saved.getJSONObject(i));
                }
            }
            // Saving a post again moves it to the end. For example, saving A into [A, B] gives [B,
            // A] with A's new title.
            kept.put(new JSONObject().put("id", id).put("title", title));
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown unchecked and save() can keep a plain
            // signature.
            throw new IllegalStateException(e);
        }
        UtilMethods.savePreference(context, SAVED_JOBS, kept.toString());
    }

    static JSONArray saved(Context context) {
        try {
            // An unset or unreadable value throws JSONException, which gives an empty list.
            return new JSONArray(UtilMethods.getPreferenceString(context, SAVED_JOBS));
        } catch (JSONException e) {
            // Nothing saved yet.
            return new JSONArray();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        getSupportActionBar().setTitle("Saved Jobs");
        jobs = saved(getApplicationContext());
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < jobs.length(); i++) {
            // optString gives an empty title for an entry that lacks one, so each row still lines
            // up with its entry.
            titles.add(jobs.optJSONObject(i).optString("title"));
        }
        ListView mList = findViewById(R.id.mList);
        mList.setEmptyView(findViewById(R.id.mEmpty));
        mList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The intent carries no extras; ResultListDetail finds the post through cat_id.
                UtilMethods.savePreference(getApplicationContext(), "cat_id", jobs.optJSONObject(position).optString("id"));
                startActivity(new Intent(getApplicationContext(), ResultListDetail.class));
            }
        });
    }
}
