/*
 * Requests the notice list with a form POST and shows each notice's title in a plain list. It
 * keeps the raw JSON array so a tapped row can find its notice. On a tap it stores that notice's
 * title and url and opens AllListView. Parse errors and network failures both leave the list
 * empty.
 */
package com.app.rojgarresult.notic;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.rojgarresult.R;
import com.app.rojgarresult.activity.AllListView;
import com.app.rojgarresult.adapter.AppController;
import com.app.rojgarresult.adapter.Constants;
import com.app.rojgarresult.adapter.UtilMethods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The notices from the server. A tap opens the notice as Home opens one from a notification.
 */
public class NotificatioActivity extends AppCompatActivity {
    ListView mList;
    /**
     * Starts empty and is replaced when a reply is parsed. Row positions index into this array, in
     * the same order as the titles.
     */
    JSONArray notices = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        getSupportActionBar().setTitle("Notifications");
        mList = findViewById(R.id.mList);
        // With no adapter, or an empty one, the mEmpty view is shown instead of the list.
        mList.setEmptyView(findViewById(R.id.mEmpty));
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only for titles that were read, so every position has a matching
                // entry in notices.
                JSONObject notice = notices.optJSONObject(position);
                // optString gives an empty string for a missing field, so a notice without a url
                // is still stored.
                UtilMethods.savePreference(getApplicationContext(), "detail_name", notice.optString("title"));
                UtilMethods.savePreference(getApplicationContext(), "detail_url", notice.optString("url"));
                startActivity(new Intent(getApplicationContext(), AllListView.class));
            }
        });
        StringRequest request = new StringRequest(Request.Method.POST, Constants.BASE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ArrayList<String> titles = new ArrayList<>();
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("statuscode").equals("1")) {
                        // The array is kept before the titles are read. If a later entry has no
                        // title, titles stops short while the earlier rows still line up with
                        // their notices.
                        notices = object.getJSONArray("data");
                        for (int i = 0; i < notices.length(); i++) {
                            titles.add(notices.getJSONObject(i).getString("title"));
                        }
                    }
                } catch (JSONException e) {
                    Log.e("NotificatioActivity", String.valueOf(e));
                }
                // Set even after a parse error, so an empty reply shows the empty view.
                mList.setAdapter(new ArrayAdapter<>(NotificatioActivity.this, android.R.layout.simple_list_item_1, titles));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure nothing but a log happens. No adapter is set and the empty
                // view stays.
                Log.e("NotificatioActivity", String.valueOf(error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The only form field sent is action=notification_list.
                params.put("action", "notification_list");
                return params;
            }
        };
        // The request runs asynchronously through the shared Volley queue, and its callbacks
        // arrive on the main thread.
        AppController.getInstance().addToRequestQueue(request);
    }
}
