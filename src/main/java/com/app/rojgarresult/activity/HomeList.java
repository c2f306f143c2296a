/*
 * Loads the category list from the server and shows every entry in a two-column grid.
 * loadCategories is static so SearchList can reuse it. It sends a single form POST through the
 * app's shared request queue. It parses the reply into Category objects and passes them to a
 * listener. Every outcome reaches the caller as a list. A network error, a status other than "1"
 * and bad JSON all give an empty list, so callers never need an error path.
 */
package com.app.rojgarresult.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.rojgarresult.R;
import com.app.rojgarresult.adapter.AppController;
import com.app.rojgarresult.adapter.Category;
import com.app.rojgarresult.adapter.Constants;
import com.app.rojgarresult.mainadapter.CatogeryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every category from the server (Home's grid shows only eight); a tap opens CategoryList.
 */
public class HomeList extends AppCompatActivity {
    RecyclerView mHomeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);
        getSupportActionBar().setTitle("All Categories");
        mHomeList = findViewById(R.id.mHomeList);
        // Two columns; CatogeryAdapter picks the row layout.
        mHomeList.setLayoutManager(new GridLayoutManager(this, 2));
        loadCategories(new Response.Listener<ArrayList<Category>>() {
            @Override
            public void onResponse(ArrayList<Category> categories) {
                // The adapter is set only when the reply arrives, so until then the grid shows
                // nothing.
                mHomeList.setAdapter(new CatogeryAdapter(getApplicationContext(), categories));
            }
        });
    }

    /**
     * Asks the "category" action and hands on its entries; a failed or unreadable reply gives an
     * empty list.
     */
    static void loadCategories(final Response.Listener<ArrayList<Category>> listener) {
        StringRequest request = new StringRequest(Request.Method.POST, Constants.BASE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ArrayList<Category> categories = new ArrayList<>();
                try {
                    JSONObject object = new JSONObject(response);
                    // A missing "statuscode" throws and is caught below. Any other value leaves
                    // the list empty without an error.
                    if (object.getString("statuscode").equals("1")) {
                        JSONArray jsonArray = object.getJSONArray("cat");
                        // A bad entry throws partway through the loop. Entries read before it stay
                        // in the list. For example, if entry 3 of 5 has no "name", the caller gets
                        // entries 0 to 2.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Category category = new Category();
                            category.setId(jsonArray.getJSONObject(i).getString("id"));
                            category.setName(jsonArray.getJSONObject(i).getString("name"));
                            categories.add(category);
                        }
                    }
                } catch (JSONException e) {
                    Log.e("HomeList", String.valueOf(e));
                }
                // This call sits outside the try, so the listener hears back even when parsing
                // fails.
                listener.onResponse(categories);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure looks the same to the caller as a reply with no categories.
                listener.onResponse(new ArrayList<Category>());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The only form field sent is action=category; the server chooses the reply from
                // it.
                Map<String, String> params = new HashMap<>();
                params.put("action", "category");
                return params;
            }
        };
        // The request runs asynchronously, and Volley delivers both callbacks on the main thread.
        AppController.getInstance().addToRequestQueue(request);
    }
}
