/*
 * Binds categories to grid cells, each with its name and one of five book icons chosen by
 * position. On a tap it writes the category's id, name and grid position to preferences and starts
 * CategoryList. That screen reads them back, because the intent carries nothing. HomeList uses
 * this adapter for its grid.
 */
package com.app.rojgarresult.mainadapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.rojgarresult.R;
import com.app.rojgarresult.adapter.Category;
import com.app.rojgarresult.adapter.ReplaceFont;
import com.app.rojgarresult.adapter.UtilMethods;
import com.app.rojgarresult.catdetail.CategoryList;

import java.util.ArrayList;

/**
 * The category grid. A tap stores the category and its position and opens CategoryList, as
 * BottomCatogeryAdapter does.
 */
public class CatogeryAdapter extends RecyclerView.Adapter<CatogeryAdapter.MyViewHolder> {
    /**
     * The icons cycle through this array in order; the array length sets the cycle.
     */
    private static final int[] BOOKS = {R.drawable.ic_book, R.drawable.ic_book1, R.drawable.ic_book2,
            R.drawable.ic_book3, R.drawable.ic_book4};
    private final Context context;
    private final ArrayList<Category> categories;

    public CatogeryAdapter(Context context, ArrayList<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView item_name;
        public LinearLayout mMainlay;
        public ImageView mBookIMIg;

        public MyViewHolder(View view) {
            super(view);
            // Bold here, unlike the regular font used for post rows.
            new ReplaceFont(context.getAssets(), "fonts/HKGrotesk-Bold.otf").replaceFonts((ViewGroup) view);
            item_name = view.findViewById(R.id.mName);
            mMainlay = view.findViewById(R.id.mMainlay);
            mBookIMIg = view.findViewById(R.id.mBookIMIg);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cell is inflated without attaching it, so RecyclerView adds it itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_category_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Category item = categories.get(position);
        holder.item_name.setText(Html.fromHtml(item.getName()));
        // For example, position 7 gives 7 % 5 = 2, so ic_book2 is shown; positions 2 and 12 share
        // it.
        holder.mBookIMIg.setImageResource(BOOKS[position % BOOKS.length]);
        holder.mMainlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilMethods.savePreference(context, "catogery_id", item.getId());
                UtilMethods.savePreference(context, "catogery_name", item.getName());
                // Stored as text because the preferences hold only strings. The position is the
                // cell's place in this grid.
                UtilMethods.savePreference(context, "position", String.valueOf(position));
                Intent intent = new Intent(context, CategoryList.class);
                // The adapter is given the application context, so a new task flag is needed to
                // start an activity from it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no cells instead of a crash.
        return categories == null ? 0 : categories.size();
    }
}
