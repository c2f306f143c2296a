/*
 * RecyclerView adapter for the bottom category cards. Each card is tinted with the colour string
 * from getImage() and shows a book icon chosen by position. A tap saves the category id, name and
 * position to preferences and opens CategoryList. filter replaces the list and toggles the
 * no-match view. The helper methods give a brightness test and a random opaque colour, but neither
 * is called from the binding code.
 */
package com.app.rojgarresult.mainadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class BottomCatogeryAdapter extends RecyclerView.Adapter<BottomCatogeryAdapter.MyViewHolder> {
    /**
     * This holds the category for the position currently being bound and is replaced on every
     * bind.
     */
    Category item;
    private ArrayList<Category> categories;
    Context context;
    LinearLayout mNoMatch;
    private String mClassToLaunch;
    private String mClassToLaunchPackage;

    public BottomCatogeryAdapter(Context context, ArrayList<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_category_item_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        item = categories.get(position);
        holder.item_name.setText(Html.fromHtml(item.getName()));
        // Color.parseColor throws IllegalArgumentException if the getImage() string is not a
        // colour it accepts, such as "#RRGGBB".
        holder.mCard1lay.setCardBackgroundColor(Color.parseColor(item.getImage()));
        holder.mMainlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CategoryList.class);
                // FLAG_ACTIVITY_NEW_TASK lets the launch work when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Both branches save the same id from getId(). The Recruitment branch saves the
                // displayed text, which is the HTML-rendered name, while the other branch saves
                // the raw name.
                if (holder.item_name.getText().toString().equalsIgnoreCase("Recruitment")){
                    UtilMethods.savePreference(context, "catogery_id", categories.get(position).getId());
                    UtilMethods.savePreference(context, "catogery_name", holder.item_name.getText().toString());
                    UtilMethods.savePreference(context, "position",  String.valueOf(position));
                }else {
                    UtilMethods.savePreference(context, "catogery_id", categories.get(position).getId());
                    UtilMethods.savePreference(context, "catogery_name", categories.get(position).getName());
                    UtilMethods.savePreference(context, "position",  String.valueOf(position));
                }
                context.startActivity(intent);
            }
        });

        // Positions 0 to 5 each get a set icon, and positions 2 and 5 share ic_book4. Position 6
        // onward falls back to ic_book3, the same icon as position 4.
        if (position == 0){
            holder.mBookIMIg.setImageResource(R.drawable.ic_book);
        }else if (position == 1){
            holder.mBookIMIg.setImageResource(R.drawable.ic_book1);
        }else if (position == 2){
            holder.mBookIMIg.setImageResource(R.drawable.ic_book4);
        }else if (position == 3){
            holder.mBookIMIg.setImageResource(R.drawable.ic_book2);
        }else if (position == 4){
            holder.mBookIMIg.setImageResource(R.drawable.ic_book3);
        }else if (position == 5){
            holder.mBookIMIg.setImageResource(R.drawable.ic_book4);
        }else {
            holder.mBookIMIg.setImageResource(R.drawable.ic_book3);
        }

    }
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView item_name;
        public CardView mCard1lay;
        public  LinearLayout mMainlay,mAdlay;
        public AdView adView;
        public ImageView mBookIMIg;

        public MyViewHolder(View view) {
            super(view);
            ReplaceFont mReplaceFont = new ReplaceFont(context.getAssets(), "fonts/HKGrotesk-Bold.otf");
            // The cast requires the root of bottom_category_item_view to be a ViewGroup.
            mReplaceFont.replaceFonts((ViewGroup) view);
            item_name = view.findViewById(R.id.mName);
            mMainlay = view.findViewById(R.id.mMainlay);
            mAdlay = view.findViewById(R.id.mAdlay);
            adView = view.findViewById(R.id.ad_view);
            mBookIMIg =view.findViewById(R.id.mBookIMIg);
            mCard1lay =view.findViewById(R.id.mCard1lay);

        }
    }

    public boolean isColorDark(int color) {
        // Darkness is one minus the weighted brightness of the red, green and blue channels over
        // 255. White gives 1 − 255/255 = 0, which is light. Black gives 1, which is dark. Mid grey
        // (128, 128, 128) gives about 0.498, so it still counts as light. A value of exactly 0.5
        // counts as dark.
        double darkness = (1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255);
        if (darkness < 0.5) {
            return false; // It's a light color
        } else {
            return true; // It's a dark color
        }
    }
    public int getRandomColorCode(){
        Random random = new Random();
        // Alpha is fixed at 255, so the colour is always fully opaque. Each channel is drawn from
        // 0 to 255 inclusive.
        int color = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
        return color;
    }

    //Filter
    public void filter(ArrayList<Category>names) {
        // The given list is kept by reference. An empty list shows mNoMatch, and any other list
        // hides it, before every row is refreshed.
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
        // A null list is treated as empty, so the RecyclerView shows no rows.
        if (categories == null) {
            return 0;
        }
        return categories.size();
    }


}
