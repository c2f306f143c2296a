package com.app.rojgarresult.mainadapter;

import android.content.Context;

import com.app.rojgarresult.adapter.AllCatogeryAdapter;
import com.app.rojgarresult.adapter.Category;

import java.util.ArrayList;

/**
 * The result rows: a tap opens that result's detail, as a section row does.
 */
public class ResultAdapter extends AllCatogeryAdapter {
    public ResultAdapter(Context context, ArrayList<Category> categories) {
        super(context, categories, "result");
    }
}
