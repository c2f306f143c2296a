/*
 * Shows a paged list of entries for a category chosen earlier, reading its id, its name and an
 * icon index from saved preferences. onCreate sets the icons, adds a banner ad and, when online,
 * asks for page 1. Scrolling the outer NestedScrollView exactly to its end asks for the next page.
 * getData and getDataFromServer send a Volley POST. On status "1", parseData appends the rows to
 * arrayList, which CatogeryAdapter shows. The string flag loading stops new requests from
 * starting. Tapping a row saves its id and first word to preferences and opens ResultListDetail.
 */
package com.app.rojgarresult.catdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.rojgarresult.R;
import com.app.rojgarresult.activity.Home;
import com.app.rojgarresult.adapter.AppController;
import com.app.rojgarresult.adapter.Category;
import com.app.rojgarresult.adapter.CustomProgressBar;
import com.app.rojgarresult.adapter.ReplaceFont;
import com.app.rojgarresult.adapter.UtilMethods;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryList extends AppCompatActivity {

    /**
     * The same list object the adapter holds; parseData only appends to it, so earlier rows keep
     * their indexes.
     */
    ArrayList<Category> arrayList;
    LinearLayout mProgressLay;
    /**
     * The next page number to request, starting at 1. Page 1 shows a modal dialog; later pages
     * show the inline mProgressLay instead.
     */
    int position = 1;
    CatogeryAdapter catogeryAdapter;
    RecyclerView cat_list;
    ImageView mListImg, mBookIMIg, mClose;
    StringRequest stringRequest;
    CustomProgressBar pDialog = new CustomProgressBar();
    NestedScrollView mMainPage;
    LinearLayoutManager HorizontalLayout;
    LinearLayoutManager mLayoutManager;
    /**
     * A string flag: only the exact value "true" lets a scroll to the end start getData.
     */
    String loading = "true";
    private RequestQueue requestQueue;
    TextView mNavTitle;
    AdView mAd1;
    LinearLayout mMainlay;
    /**
     * Icon index from preferences, read once here and compared again by the adapter for every
     * bound row.
     */
    String myposition;

    RecyclerView.LayoutManager RecyclerViewLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);

        mProgressLay = findViewById(R.id.mProgressLay);
        cat_list = findViewById(R.id.mResultDetail);
        mMainPage = findViewById(R.id.mMainPage);
        mNavTitle = findViewById(R.id.mNavTitle);
        mBookIMIg = findViewById(R.id.mBookIMIg);
        mClose = findViewById(R.id.mClose);
        mListImg = findViewById(R.id.mListImg);
        mMainlay = findViewById(R.id.mMainlay);
        mAd1 = findViewById(R.id.mAd1);

        mNavTitle.setText(UtilMethods.getPreferenceString(getApplicationContext(), "catogery_name"));
        myposition = UtilMethods.getPreferenceString(getApplicationContext(), "position");

        // "0" to "4" pick ic_book to ic_book4, and any other value falls back to ic_book3; the
        // same choice is made for each row in onBindViewHolder.
        if (myposition.equals("0")) {
            mBookIMIg.setImageResource(R.drawable.ic_book);
            mListImg.setImageResource(R.drawable.ic_book);
        } else if (myposition.equals("1")) {
            mBookIMIg.setImageResource(R.drawable.ic_book1);
            mListImg.setImageResource(R.drawable.ic_book1);
        } else if (myposition.equals("2")) {
            mBookIMIg.setImageResource(R.drawable.ic_book2);
            mListImg.setImageResource(R.drawable.ic_book2);
        } else if (myposition.equals("3")) {
            mBookIMIg.setImageResource(R.drawable.ic_book3);
            mListImg.setImageResource(R.drawable.ic_book3);
        } else if (myposition.equals("4")) {
            mBookIMIg.setImageResource(R.drawable.ic_book4);
            mListImg.setImageResource(R.drawable.ic_book4);
        } else {
            mBookIMIg.setImageResource(R.drawable.ic_book3);
            mListImg.setImageResource(R.drawable.ic_book3);
        }

        // The banner is built in code with its unit id taken from the preference whose key is the
        // banner_ads_list_fix string resource, then added to listFixAdView.
        AdView adview = new AdView(this);
        adview.setAdSize(AdSize.SMART_BANNER);
        adview.setAdUnitId(UtilMethods.getPreferenceString(getApplicationContext(), getString(R.string.banner_ads_list_fix)));
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);

        LinearLayout adContainer = findViewById(R.id.listFixAdView);
        adContainer.addView(adview);

        mMainPage.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Zero only when the view is scrolled exactly to its end. For example, last child
                // bottom 2400, height 800 and scrollY 1600 give 0 and fire; stopping at scrollY
                // 1599 gives 1 and does nothing.
                if (mMainPage.getChildAt(mMainPage.getChildCount() - 1).getBottom() - (mMainPage.getHeight() + mMainPage.getScrollY()) == 0) {
                    // here you are exactly at the end!
                    if (loading.equals("true")) {
                        getData();
                    }
                }
            }
        });

        mMainlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/UCexampleChannelId"));
                startActivity(intent);
            }
        });

        mLayoutManager = new LinearLayoutManager(this);
        cat_list.setLayoutManager(mLayoutManager);

        arrayList = new ArrayList<>();

        requestQueue = AppController.getInstance().getRequestQueue();

        // When offline, the whole content is replaced by the no-connection layout, and Retry opens
        // Home instead of requesting the data again here.
        if (UtilMethods.isConnectedToInternet(getApplicationContext())) {
            getData();
        } else {
            setContentView(R.layout.no_internet_connection);
            final TextView mRetry = findViewById(R.id.mRetry);
            mRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getApplicationContext(), Home.class);
                    startActivity(i);
                }
            });
        }

        // Volley posts responses to the main thread, so parseData cannot run before onCreate
        // returns and this adapter exists, even though page 1 was queued above.
        catogeryAdapter = new CatogeryAdapter(getApplicationContext(), arrayList);
        cat_list.setAdapter(catogeryAdapter);
        cat_list.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so the outer NestedScrollView does the scrolling, and
        // that scrolling is what the listener above watches for the end of the list.
        cat_list.setNestedScrollingEnabled(false);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void getData() {
        // The page number moves forward when the request is queued, not when it succeeds. A failed
        // page is not asked for again on the next scroll. No page is asked for while one is on
        // its way, nor after the server has reported that there are no more.
        loading = "false";
        // The value sent is the number before the increment: the first call sends page 1 and
        // leaves position at 2.
        requestQueue.add(getDataFromServer(this.position));
        this.position = this.position + 1;
    }

    /**
     * Shows the indicator for this page, then builds the request, which the caller must add to the
     * queue. Each outcome hides the indicator that belongs to pos.
     */
    private StringRequest getDataFromServer(final int pos) {
        if (pos == 1) {
            showDialog();
        } else {
            mProgressLay.setVisibility(View.VISIBLE);
        }
        stringRequest = new StringRequest(Request.Method.POST, "https://www.results-portal.example/app/Api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // An empty body hides the indicator but leaves loading at "false", so further
                // scrolling asks for nothing more.
                if (response.equals("")) {
                    if (pos == 1) {
                        hideDialog();
                    } else {
                        mProgressLay.setVisibility(View.GONE);
                    }
                } else {
                    try {
                        JSONObject jsonRootObject = new JSONObject(response);
                        // Any status other than "1" or "2" leaves the indicator showing and
                        // loading at "false". A missing statuscode key throws and goes to the
                        // catch below.
                        Log.e("gr8MSG", jsonRootObject.getString("statuscode"));
                        // Status "1" appends the rows. Status "2" adds nothing, hides the
                        // indicator and leaves loading off, as there are no more pages.
                        if (jsonRootObject.getString("statuscode").equals("1")) {
                            // parseData parses the whole response string again to read its data
                            // array.
                            parseData(response);
                            loading = "true";
                            if (pos == 1) {
                                hideDialog();
                            } else {
                                mProgressLay.setVisibility(View.GONE);
                            }
                        } else if (jsonRootObject.getString("statuscode").equals("2")) {
                            if (pos == 1) {
                                hideDialog();
                            } else {
                                mProgressLay.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        if (pos == 1) {
                            hideDialog();
                        } else {
                            mProgressLay.setVisibility(View.GONE);
                        }
                        // After bad JSON, loading stays "false", so scrolling again does not retry
                        // this page or later ones.
                        Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed connection lets the next scroll to the end ask again.
                loading = "true";
                if (pos == 1) {
                    hideDialog();
                } else {
                    mProgressLay.setVisibility(View.GONE);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Form fields: a fixed action name, the category id saved under "catogery_id", and
                // the page number captured as pos.
                params.put("action", "cat_list_data");
                params.put("cat_id", UtilMethods.getPreferenceString(getApplicationContext(), "catogery_id"));
                params.put("position", String.valueOf(pos));
                Log.e("msg", params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

        };
        return stringRequest;
    }

    /**
     * Each element of "data" must have id and name. If one fails, the rows before it stay added,
     * the loop stops, and the adapter is still told to refresh. For example, with three elements
     * where the second lacks "name", only the first is appended.
     */
    private void parseData(String response) {
        JSONArray array = null;
        try {
            JSONObject jobject = new JSONObject(response);
            array = jobject.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                final Category item = new Category();
                item.setId(array.getJSONObject(i).getString("id"));
                item.setName(array.getJSONObject(i).getString("name"));
                arrayList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        catogeryAdapter.notifyDataSetChanged();
    }

    public void showDialog() {
        pDialog.show(CategoryList.this, "Please Wait...");
    }

    public void hideDialog(){
        // Called only for page 1, after showDialog has shown the dialog; later pages hide
        // mProgressLay instead.
        pDialog.dialog.dismiss();
    }

    /**
     * Back and the close icon both start Home as a new activity rather than finishing this one.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), Home.class);
        startActivity(i);
    }

    /**
     * categories is the activity's arrayList itself, so rows added by parseData show after
     * notifyDataSetChanged.
     */
    public class CatogeryAdapter extends RecyclerView.Adapter<CatogeryAdapter.MyViewHolder> {
        private ArrayList<Category> categories;
        Context context;
        Category item;

        LinearLayout mNoMatch;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView item_name, mLocation;
            public LinearLayout mMainlay;
            public ImageView mListImg;

            public MyViewHolder(View view) {
                super(view);
                // The regular font is applied to every view under each new row, and the name is
                // then switched to bold in onBindViewHolder.
                ReplaceFont replaceFont = new ReplaceFont(context.getAssets(), "fonts/HKGrotesk-Regular.otf");
                replaceFont.replaceFonts((ViewGroup) view);
                item_name = view.findViewById(R.id.mName);
                mLocation = view.findViewById(R.id.mLocation);
                mMainlay = view.findViewById(R.id.mMainlay);
                mListImg = view.findViewById(R.id.mListImg);

            }
        }

        public CatogeryAdapter(Context context, ArrayList<Category> categories) {
            this.context = context;
            this.categories = categories;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cat_deatil_list_view, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // This field holds whichever row was bound last; the click handler reads the row from
            // categories by position instead.
            item = categories.get(position);
            holder.item_name.setText(Html.fromHtml(item.getName()));

            String input = categories.get(position).getName();
            // mLocation shows the first whitespace-separated word of the name. For example, "SSC
            // CGL Result" shows "SSC". A name with leading whitespace splits to an empty first
            // token, so an empty string is shown.
            String[] strings = input.split("\\s+");
            holder.mLocation.setText(strings[0]);

            holder.item_name.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/HKGrotesk-Bold.otf"));

            holder.mMainlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the row's id and its shown first word under cat_id and cat_type for
                    // the next screen. NEW_TASK is set because context here is the application
                    // context, and starting an activity from a non-activity context requires that
                    // flag.
                    Intent i = new Intent(getApplicationContext(), ResultListDetail.class);
                    // The position captured at bind time stays valid because arrayList is only
                    // ever appended to.
                    UtilMethods.savePreference(getApplicationContext(), "cat_id", categories.get(position).getId());
                    UtilMethods.savePreference(getApplicationContext(), "cat_type", holder.mLocation.getText().toString());
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            });


            if (myposition.equals("0")) {
                holder.mListImg.setImageResource(R.drawable.ic_book);
            } else if (myposition.equals("1")) {
                holder.mListImg.setImageResource(R.drawable.ic_book1);
            } else if (myposition.equals("2")) {
                holder.mListImg.setImageResource(R.drawable.ic_book2);
            } else if (myposition.equals("3")) {
                holder.mListImg.setImageResource(R.drawable.ic_book3);
            } else if (myposition.equals("4")) {
                holder.mListImg.setImageResource(R.drawable.ic_book4);
            } else {
                holder.mListImg.setImageResource(R.drawable.ic_book3);
            }

        }

        /**
         * Replaces the list reference. After this, rows that parseData appends to the activity's
         * arrayList no longer show unless that same list was passed in.
         */
        public void filter(ArrayList<Category> arrayList) {
            categories = arrayList;

            if (categories.size() == 0) {
                mNoMatch.setVisibility(View.VISIBLE);
            } else {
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
            // A null list counts as zero rows.
            if (categories == null) {
                return 0;
            }
            return categories.size();
        }

    }
}
