/*
 * RecyclerView adapter for the category tiles. Each row shows the category name, with three names
 * replaced by fixed labels. A tap saves the category id, name and position to preferences and
 * opens CategoryList, which reads them back. Each tile's gradient background comes from the
 * category's getId() value. filter swaps in a new list and toggles the no-match view.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rojgarresult.R;
import com.app.rojgarresult.adapter.Category;
import com.app.rojgarresult.adapter.ReplaceFont;
import com.app.rojgarresult.adapter.UtilMethods;
import com.app.rojgarresult.catdetail.CategoryList;
import com.app.rojgarresult.catdetail.GradientApplyBack;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class AllListAdapter extends RecyclerView.Adapter<AllListAdapter.MyViewHolder> {
    /**
     * This is overwritten on every bind, so it only ever holds the last category bound.
     */
    Category item;
    private ArrayList<Category> categories;
    Context context;
    LinearLayout mNoMatch;
    private String mClassToLaunch;
    private String mClassToLaunchPackage;

    public AllListAdapter(Context context, ArrayList<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tool_item_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        item = categories.get(position);
        // Marking the TextView as selected lets a marquee ellipsize scroll the name. The three
        // checks below replace the rendered HTML text with fixed labels when the raw name matches.
        holder.item_name.setText(Html.fromHtml(categories.get(position).getName()));
        holder.item_name.setSelected(true);
        if (categories.get(position).getName().equals("Biodata")) {
            holder.item_name.setText("Resume CV Maker");
        }
        if (categories.get(position).getName().equals("Image to PDF Converter")) {
            holder.item_name.setText("JPEG to PDF Converter");
        }
        // This match ignores case, so "SARKARI YOJNA" is shown as "Recruitment" too.
        if (categories.get(position).getName().equalsIgnoreCase("Sarkari Yojna")) {
            holder.item_name.setText("Recruitment");
        }

        holder.mMainlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, CategoryList.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The check uses the displayed text. It therefore catches both an item named
                // "Recruitment" in any case and one relabelled from "Sarkari Yojna". Either way,
                // the fixed id "6" and the name "Recruitment" are saved instead of the item's own
                // values.
                if (holder.item_name.getText().toString().equalsIgnoreCase("Recruitment")){
                    UtilMethods.savePreference(context, "catogery_id", "6");
                    UtilMethods.savePreference(context, "catogery_name", holder.item_name.getText().toString());
                    UtilMethods.savePreference(context, "position",  String.valueOf(position));
                }else {
                    // For other rows, the value from getImage() is saved as the category id.
                    UtilMethods.savePreference(context, "catogery_id", categories.get(position).getImage());
                    UtilMethods.savePreference(context, "catogery_name", categories.get(position).getName());
                    // FLAG_ACTIVITY_NEW_TASK is set because context may not be an Activity.
                    UtilMethods.savePreference(context, "position",  String.valueOf(position));

                }
                context.startActivity(intent);

            }
        });
        GradientApplyBack mGradientApplyBack = new GradientApplyBack();
        String colour = categories.get(position).getId();
        // The colour string is passed both as it is and with every "#" removed. For example,
        // "#FF5722" gives a hex of "FF5722".
        String hex = colour.replace("#", "");
        holder.mMainlay.setBackground(mGradientApplyBack.applyGradient(colour, hex));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView item_name;
        public  CardView mMainlay;
        public  LinearLayout mAdlay;
        public ImageView mBookIMIg;
        public AdView adView;

        public MyViewHolder(View view) {
            super(view);
            ReplaceFont mReplaceFont = new ReplaceFont(context.getAssets(), "fonts/HKGrotesk-Bold.otf");
            // The cast requires the root of tool_item_view to be a ViewGroup. Otherwise a
            // ClassCastException is thrown when the holder is created.
            mReplaceFont.replaceFonts((ViewGroup) view);
            item_name = view.findViewById(R.id.mName);
            mMainlay = view.findViewById(R.id.mMainlay);
            mAdlay = view.findViewById(R.id.mAdlay);
            adView = view.findViewById(R.id.ad_view);

        }
    }


    //Filter
    public void filter(ArrayList<Category>names) {
        // The caller's list is stored by reference, not copied. An empty list shows mNoMatch, and
        // any other list hides it, before every row is rebound.
        this.categories = names;
        //update recyclerview
        if (categories.size() == 0){
            mNoMatch.setVisibility(View.VISIBLE);
        }else {
            mNoMatch.setVisibility(View.GONE);
        }
        notifyDataSetChanged();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        if (categories == null) {
            return 0;
        }
        return categories.size();
    }


}
