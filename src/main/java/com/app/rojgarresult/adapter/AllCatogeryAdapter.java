/*
 * Binds Category items to text rows. On a tap it writes the item's id and the adapter's fixed type
 * string to preferences, then starts ResultListDetail. The detail screen has to learn which post
 * to show from those preferences, because the intent carries no extras. Subclasses only choose the
 * type string.
 */
package com.app.rojgarresult.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.rojgarresult.R;
import com.app.rojgarresult.catdetail.ResultListDetail;

import java.util.ArrayList;

/**
 * Rows of posts on Home. A tap stores the post's id under cat_id and the section under cat_type,
 * then opens the post's detail, as CategoryList's rows do.
 */
public class AllCatogeryAdapter extends RecyclerView.Adapter<AllCatogeryAdapter.MyViewHolder> {
    private final Context context;
    private final ArrayList<Category> categories;
    /**
     * Fixed for the adapter's lifetime; ResultAdapter passes "result". Every tap writes it
     * unchanged.
     */
    private final String type;

    public AllCatogeryAdapter(Context context, ArrayList<Category> categories, String type) {
        this.context = context;
        this.categories = categories;
        this.type = type;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView item_name;
        public LinearLayout mMainlay;

        public MyViewHolder(View view) {
            super(view);
            // The font is applied once per holder. Recycled holders keep it, and the cached
            // typeface is shared rather than reloaded.
            new ReplaceFont(context.getAssets(), "fonts/HKGrotesk-Regular.otf").replaceFonts((ViewGroup) view);
            item_name = view.findViewById(R.id.mName);
            mMainlay = view.findViewById(R.id.mMainlay);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_deatil_list_view, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener keeps this item. Rebinding the holder replaces the listener
        // with one for the new item.
        final Category item = categories.get(position);
        // Names may contain HTML markup. fromHtml renders it instead of showing the tags.
        holder.item_name.setText(Html.fromHtml(item.getName()));
        holder.mMainlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UtilMethods saves with commit, which is synchronous, so both values are stored
                // before the detail screen starts.
                UtilMethods.savePreference(context, "cat_id", item.getId());
                UtilMethods.savePreference(context, "cat_type", type);
                Intent intent = new Intent(context, ResultListDetail.class);
                // The context may not be an activity. Starting an activity from a non-activity
                // context requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return categories == null ? 0 : categories.size();
    }
}
