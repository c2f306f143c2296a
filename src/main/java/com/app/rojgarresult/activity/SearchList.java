/*
 * Fills an auto-complete box with the category list from HomeList.loadCategories. When a
 * suggestion is picked, it stores that category's id, name and position under the same keys
 * CatogeryAdapter uses, then opens CategoryList. Both paths leave the same state for the next
 * screen.
 */
package com.app.rojgarresult.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.app.rojgarresult.R;
import com.app.rojgarresult.adapter.Category;
import com.app.rojgarresult.adapter.ProductSearchAdapter;
import com.app.rojgarresult.adapter.UtilMethods;
import com.app.rojgarresult.catdetail.CategoryList;

import java.util.ArrayList;

/**
 * Search over the category names; picking one opens CategoryList for it.
 */
public class SearchList extends AppCompatActivity {
    AutoCompleteTextView mSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        getSupportActionBar().setTitle("Search");
        mSearch = findViewById(R.id.mSearch);
        // Until the reply arrives, the box has no adapter and offers no suggestions. If the load
        // fails, it gets an empty list.
        HomeList.loadCategories(new Response.Listener<ArrayList<Category>>() {
            @Override
            public void onResponse(ArrayList<Category> categories) {
                mSearch.setAdapter(new ProductSearchAdapter(SearchList.this, android.R.layout.simple_list_item_1, categories));
            }
        });
        mSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter's items being Category objects. position counts
                // rows of the dropdown as shown, so it may differ from the category's place in the
                // full list.
                Category category = (Category) parent.getItemAtPosition(position);
                // These are the same three keys CatogeryAdapter writes. They are saved with commit
                // before the start, so CategoryList reads the new values.
                UtilMethods.savePreference(getApplicationContext(), "catogery_id", category.getId());
                UtilMethods.savePreference(getApplicationContext(), "catogery_name", category.getName());
                UtilMethods.savePreference(getApplicationContext(), "position", String.valueOf(position));
                startActivity(new Intent(getApplicationContext(), CategoryList.class));
            }
        });
    }
}
