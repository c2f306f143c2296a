/*
 * Builds the home screen: a drawer and toolbar, social and "view all" links, a date card with a
 * festival label, an auto-advancing slider, and several job lists filled from one POST endpoint.
 * When the device is online, onCreate starts a chain of Volley requests. Each success handler
 * binds its list and then starts the next request: the five-item sections, then the slider,
 * category grid, tools strip, other-category strip and finally the version check. The chain stops
 * at any empty reply or network error, and one progress dialog is opened at its start and
 * dismissed from the handlers. Handlers share activity fields, chiefly the scratch arrayList, and
 * pass data to other screens through saved preferences rather than intent extras. A Timer thread
 * moves the slider every few seconds through a main-thread Handler until onDestroy cancels it.
 */
package com.app.rojgarresult.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.rojgarresult.R;
import com.app.rojgarresult.about.About;
import com.app.rojgarresult.adapter.AllCatogeryAdapter;
import com.app.rojgarresult.adapter.AppController;
import com.app.rojgarresult.adapter.Category;
import com.app.rojgarresult.adapter.CustomProgressBar;
import com.app.rojgarresult.adapter.JSONParser;
import com.app.rojgarresult.adapter.ReplaceFont;
import com.app.rojgarresult.adapter.TypefaceSpan;
import com.app.rojgarresult.adapter.User;
import com.app.rojgarresult.adapter.UtilMethods;
import com.app.rojgarresult.catdetail.CategoryList;
import com.app.rojgarresult.mainadapter.AllListAdapter;
import com.app.rojgarresult.mainadapter.BottomCatogeryAdapter;
import com.app.rojgarresult.mainadapter.CatogeryAdapter;
import com.app.rojgarresult.mainadapter.ResultAdapter;
import com.app.rojgarresult.notic.NotificatioActivity;
import com.app.rojgarresult.savejoblist.SaveJobs;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Progress dialog helper behind showDialog and hideDialog. This one instance serves the whole
     * request chain, so whichever step dismisses it dismisses it for every later step as well.
     */
    CustomProgressBar pDialog = new CustomProgressBar();
    String select = "false";
    /**
     * Counts back presses for onBackPressed. It starts at 0, is raised once to 1 and is never
     * lowered, so after the first warning every later back press with the drawer closed goes to
     * the launcher.
     */
    int backPresses;
    /**
     * Version string from the server's getversion reply. It stays null until a reply whose success
     * value is "success" arrives, and a null value makes the update check end in its caught
     * NullPointerException, so no update screen opens.
     */
    String myversion;
    /**
     * The installed package's versionName, read by the version handlers and compared with
     * myversion.
     */
    String app_version;
    /**
     * Slider entries rebuilt from the server's slider array by GetSliderData and RecentCat. It
     * stays null until a reply with statuscode "1" arrives, and PhotoAdapter.getCount turns that
     * null into zero pages.
     */
    ArrayList<User> arrayListSlider;
    RecyclerView cat_list;
    ImageView liveImage;
    AdView mAd1, mAd2;
    AdView ad_view, ad_view1;
    LinearLayout mHomeLay;
    RecyclerView mToollist;
    ViewPager mViewPager;
    LinearLayout mRateLay, mNoticLay, mAboutLay, mShareLay, mSavedJObs;
    LinearLayoutManager HorizontalLayout;
    /**
     * Rows for result_list, filled from the "result" array by GetSarkariResultData or RecentCat.
     */
    ArrayList<Category> mCategories;
    /**
     * Scratch list shared by every five-item section fetch. Each successful parse assigns a new
     * list, so an adapter built earlier keeps its own list object and is not changed by the next
     * step. The steps after the first start it empty, so a reply they can't read shows no entries
     * rather than the previous section's.
     */
    ArrayList<Category> arrayList;
    /**
     * Rows for the horizontal other-category strip. GetAllList stores each entry's color in the
     * image slot of Category.
     */
    ArrayList<Category> arrayListAll;
    /**
     * Rows for the horizontal tools strip. GetToolList stores each tool's color in the id slot and
     * its url in the image slot.
     */
    ArrayList<Category> arrayListtools;
    /**
     * mDateTxt and mDate both show the same formatted date, mDay shows the month name, and
     * mFestivalTxt shows the festival label chosen in onCreate.
     */
    TextView mDateTxt, mDate, mDay, mFestivalTxt, mEvent, mSearchTxt;
    LinearLayout mFestilay;
    ImageView teleLink, instaLink, xLink, mFestiImg, youtubeLink, facebookLink, whatsappLink;
    /**
     * Adapter of the two-column category grid, kept as a field when GetCatData builds it.
     */
    CatogeryAdapter catogeryAdapter;
    /**
     * Section lists. result_list is bound only by GetSarkariResultData and RecentCat. resultlist,
     * with no underscore, is the five-item section filled by GetResultData. Each other list
     * belongs to the chain step of the same name.
     */
    RecyclerView result_list,all_list,recruitmentlist,onlinelist,admissionlist,implist,admitlist,resultlist,syllabuslist,answer_key_list;
    /**
     * View-all buttons. Each one stores a category id, a name and a position in preferences before
     * opening CategoryList.
     */
    TextView mViewAdmission;
    TextView mViewImp;
    TextView mViewAdmit;
    TextView mViewResult,mViewsyllabus;
    TextView mViewRec;
    TextView mViewOnline,mViewanswer;
    /**
     * Shows "Version " followed by the server's version once GetVersionData reads it.
     */
    TextView fab1;

    /**
     * Drives the slider auto-advance. It is created once in onCreate and cancelled in onDestroy.
     */
    Timer timer;

    /**
     * Builds the screen in a fixed order. Fonts and toolbar come first, then the launch-extras
     * check, view lookups and click handlers, the banner ad, the request chain and token
     * registration, the slider timer, the date card, and last the notification permission request.
     * All view lookups finish before any handler is attached or any request is queued, so every
     * field the callbacks read has already been assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Swaps the typeface on the views present in the content view just after setContentView.
        // Slider pages inflated later set their own font in PhotoAdapter.
        ReplaceFont replaceFont = new ReplaceFont(getAssets(), "fonts/HKGrotesk-SemiBold.otf");
        replaceFont.replaceFonts(findViewById(android.R.id.content));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The span covers the whole title, from index 0 to its length. EXCLUSIVE_EXCLUSIVE keeps
        // it from spreading to text inserted at either edge.
        SpannableString s = new SpannableString("Rojgar Result");
        s.setSpan(new TypefaceSpan(this, "HKGrotesk-SemiBold.otf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // getSupportActionBar returns the toolbar set just above, so it is not null here.
        getSupportActionBar().setTitle(s);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Passing the toolbar lets the toggle draw its icon there and open or close the drawer on
        // a tap. syncState then sets the icon to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // Context.getColor(int) exists only from API 23, so older devices keep the default arrow
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toggle.getDrawerArrowDrawable().setColor(getColor(R.color.colorWhite));
        }

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Every drawer item goes to onNavigationItemSelected, which only closes the drawer.
        navigationView.setNavigationItemSelectedListener(this);

        liveImage = findViewById(R.id.liveImage);
        // Loaded with the application context, so Glide ties this GIF request to the application's
        // lifecycle rather than to this activity's.
        Glide.with(getApplicationContext()).asGif().load(R.drawable.live).into(liveImage);

        try {
            // getExtras returns null when Home starts without extras, and a missing url fails at
            // the latest in url.equals. Either NullPointerException is caught below, so Home
            // simply opens as usual.
            Bundle extras = getIntent().getExtras();
            String title = extras.getString("title");
            String url = extras.getString("url");
            // Title and url are saved before the url test. detail_name and detail_url are
            // therefore overwritten even when the url is empty and Home stays in front.
            UtilMethods.savePreference(getApplicationContext(), "detail_name", title);
            UtilMethods.savePreference(getApplicationContext(), "detail_url", url);
            Log.e("tile", url);
            // An empty url keeps the user on Home. Any other value opens AllListView on top of
            // Home straight away.
            if (!url.equals("")) {
                startActivity(new Intent(getApplicationContext(), AllListView.class));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        mSearchTxt = findViewById(R.id.mSearchTxt);
        mAboutLay = findViewById(R.id.mAboutLay);
        mRateLay = findViewById(R.id.mRateLay);
        mShareLay = findViewById(R.id.mShareLay);
        mNoticLay = findViewById(R.id.mNoticLay);
        mSavedJObs = findViewById(R.id.mSavedJObs);
        mViewPager = findViewById(R.id.mViewPager);
        mDateTxt = findViewById(R.id.mDateTxt);
        mDay = findViewById(R.id.mDay);
        mFestivalTxt = findViewById(R.id.mFestivalTxt);
        mFestiImg = findViewById(R.id.mFestiImg);
        mFestilay = findViewById(R.id.mFestilay);
        cat_list = findViewById(R.id.cat_list);
        mHomeLay = findViewById(R.id.mHomeLay);
        result_list = findViewById(R.id.result_list);
        mEvent = findViewById(R.id.mEvent);
        mDate = findViewById(R.id.mDate);
        ad_view = findViewById(R.id.ad_view);
        ad_view1 = findViewById(R.id.ad_view1);
        recruitmentlist = findViewById(R.id.recruitmentlist);
        onlinelist = findViewById(R.id.onlinelist);
        admissionlist = findViewById(R.id.admissionlist);
        implist = findViewById(R.id.implist);
        admitlist = findViewById(R.id.admitlist);
        resultlist = findViewById(R.id.resultlist);
        mAd1 = findViewById(R.id.mAd1);
        mAd2 = findViewById(R.id.mAd2);
        mViewAdmission = findViewById(R.id.mViewAdmission);
        mViewImp = findViewById(R.id.mViewImp);
        mViewAdmit = findViewById(R.id.mViewAdmit);
        mViewResult = findViewById(R.id.mViewResult);
        mViewRec = findViewById(R.id.mViewRec);
        mViewOnline = findViewById(R.id.mViewOnline);
        mToollist = findViewById(R.id.mToollist);
        all_list = findViewById(R.id.all_list);
        fab1 = findViewById(R.id.fab1);
        syllabuslist = findViewById(R.id.syllabuslist);
        answer_key_list = findViewById(R.id.answer_key_list);
        mViewanswer = findViewById(R.id.mViewanswer);
        mViewsyllabus = findViewById(R.id.mViewsyllabus);
        whatsappLink = findViewById(R.id.whatsappLink);
        instaLink = findViewById(R.id.instaLink);
        xLink = findViewById(R.id.xLink);
        youtubeLink = findViewById(R.id.youtubeLink);
        facebookLink = findViewById(R.id.facebookLink);
        teleLink = findViewById(R.id.teleLink);

        // Each social icon opens a fixed web address with ACTION_VIEW. startActivity throws
        // ActivityNotFoundException if no installed app can handle the address.
        whatsappLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browse = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.whatsapp.com/channel/CHANNEL_ID_PLACEHOLDER"));
                startActivity(browse);
            }
        });
        instaLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browse = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.instagram.com/jobportal/"));
                startActivity(browse);
            }
        });
        xLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://x.com/jobportal"));
                startActivity(browse);
            }
        });
        teleLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browse = new Intent(Intent.ACTION_VIEW,Uri.parse("https://t.me/jobportal"));
                startActivity(browse);
            }
        });
        youtubeLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browse = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.youtube.com/channel/CHANNEL_ID_PLACEHOLDER"));
                startActivity(browse);
            }
        });
        facebookLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browse = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/jobportal/"));
                startActivity(browse);
            }
        });
        // The eight view-all buttons share one pattern. Each stores the category id, a display
        // name and position "1" in preferences, then opens CategoryList with an intent that has no
        // extras. Each id equals the cat_id of a request step, here "208" as in
        // GetSyllabuslistData. Changing one side without the other makes the five-item preview and
        // the full list show different categories.
        mViewsyllabus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilMethods.savePreference(getApplicationContext(), "catogery_id", "208");
                Intent send = new Intent(getApplicationContext(), CategoryList.class);
                UtilMethods.savePreference(getApplicationContext(), "catogery_name","Syllabus");
                UtilMethods.savePreference(getApplicationContext(), "position", "1");
                // All three preferences are written before startActivity, so CategoryList can read
                // the new values from its first moment.
                startActivity(send);
            }
        });
        // Answer Key uses cat_id "20", the same id that Getanswer_key_listData fetches for
        // answer_key_list.
        mViewanswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilMethods.savePreference(getApplicationContext(), "catogery_id", "20");
                Intent send = new Intent(getApplicationContext(), CategoryList.class);
                UtilMethods.savePreference(getApplicationContext(), "catogery_name", "Answer Key");
                UtilMethods.savePreference(getApplicationContext(), "position", "1");
                startActivity(send);
            }
        });
        // Top Online Form uses cat_id "4", the id GetOnLineData fetches for onlinelist at the head
        // of the chain.
        mViewOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilMethods.savePreference(getApplicationContext(), "catogery_id", "4");
                Intent send = new Intent(getApplicationContext(), CategoryList.class);
                UtilMethods.savePreference(getApplicationContext(), "catogery_name","Top Online Form");
                UtilMethods.savePreference(getApplicationContext(), "position", "1");
                startActivity(send);
            }
        });
        // Recruitment uses cat_id "3", the id GetRecruitmentData fetches for recruitmentlist.
        mViewRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilMethods.savePreference(getApplicationContext(), "catogery_id", "3");
                Intent send = new Intent(getApplicationContext(), CategoryList.class);
                UtilMethods.savePreference(getApplicationContext(), "catogery_name", "Recruitment");
                UtilMethods.savePreference(getApplicationContext(), "position", "1");
                startActivity(send);
            }
        });
        // Result uses cat_id "10", the id GetResultData fetches for resultlist.
        mViewResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilMethods.savePreference(getApplicationContext(), "catogery_id", "10");
                Intent send = new Intent(getApplicationContext(), CategoryList.class);
                UtilMethods.savePreference(getApplicationContext(), "catogery_name", "Result");
                UtilMethods.savePreference(getApplicationContext(), "position", "1");
                startActivity(send);
            }
        });
        // Admit Card uses cat_id "7", the id GetAdmitData fetches for admitlist.
        mViewAdmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilMethods.savePreference(getApplicationContext(), "catogery_id", "7");
                Intent send = new Intent(getApplicationContext(), CategoryList.class);
                UtilMethods.savePreference(getApplicationContext(), "catogery_name", "Admit Card");
                UtilMethods.savePreference(getApplicationContext(), "position", "1");
                startActivity(send);
            }
        });
        // The saved label is "Regular Form", and the id "141" is the one GetImpData fetches for
        // implist.
        mViewImp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilMethods.savePreference(getApplicationContext(), "catogery_id", "141");
                Intent send = new Intent(getApplicationContext(), CategoryList.class);
                UtilMethods.savePreference(getApplicationContext(), "catogery_name", "Regular Form");
                UtilMethods.savePreference(getApplicationContext(), "position", "1");
                startActivity(send);
            }
        });
        // Admission uses cat_id "17", the id GetAdmissionData fetches for admissionlist.
        mViewAdmission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilMethods.savePreference(getApplicationContext(), "catogery_id", "17");
                Intent send = new Intent(getApplicationContext(), CategoryList.class);
                UtilMethods.savePreference(getApplicationContext(), "catogery_name", "Admission");
                UtilMethods.savePreference(getApplicationContext(), "position", "1");
                startActivity(send);
            }
        });


        // The banner is built in code and appended to homeAdsView1. Its unit id is read from
        // preferences using the text of the banner_ads_home string resource as the key, so it is
        // whatever is stored under that key at this moment.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(UtilMethods.getPreferenceString(getApplicationContext(),getString(R.string.banner_ads_home)));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        LinearLayout linearLayout = findViewById(R.id.homeAdsView1);
        linearLayout.addView(adView);

        // Connectivity is checked only once, at creation. When the device is offline here, no step
        // of the chain runs and the section lists get no adapters.
        if (UtilMethods.isConnectedToInternet(getApplicationContext())){
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                // permitAll lifts every StrictMode thread check for the main thread from here on,
                // not only for the call that follows.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            // Starts the chain. Each later step is launched only from the previous step's handler,
            // after a non-empty reply.
            GetOnLineData();
        }

        // The device token is sent only while the stored flag is exactly "false". TokenInsert sets
        // it to "true" after the server accepts the token.
        if(UtilMethods.getPreferenceString(getApplicationContext(), "token_insert").equals("false")){
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            // Runs beside the chain on the same queue. Its reply only writes the token_insert
            // preference or shows a toast, and never touches the lists or the dialog.
            TokenInsert();
        }

        mShareLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers the store listing address as plain text through the system chooser, with
                // the app name as the subject.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.app.rojgarresult&hl=en";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Rojgar Result");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share app via"));
            }
        });
        mRateLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme needs an installed store app to handle it. Without one,
                // startActivity throws ActivityNotFoundException.
                Intent viewIntent =
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.app.rojgarresult"));
                startActivity(viewIntent);
            }
        });
        // The notification, about, saved-jobs and home-list entries open their screens without
        // passing any data.
        mNoticLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),NotificatioActivity.class));

            }
        });
        mAboutLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),About.class));
            }
        });
        mSavedJObs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), SaveJobs.class));
            }
        });
        mHomeLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), HomeList.class));
            }
        });
        // Created on the main thread, so its looper is the main one and Update may touch
        // mViewPager. The Timer's own thread only posts Update to this handler.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // The value is used first and then incremented, and reaching 7 resets it to 0, so
                // positions 0 to 6 are visited in turn whatever the adapter's page count. Trace:
                // the tick that shows page 6 leaves currentPage at 7, and the next tick resets it
                // to 0 and shows page 0.
                if (currentPage == 7) {
                    currentPage = 0;
                }
                mViewPager.setCurrentItem(currentPage++, true);
            }
        };
        timer = new Timer(); // This will create a new Thread
        // The first tick comes after DELAY_MS (500 ms) and later ticks every PERIOD_MS (3000 ms).
        // Ticks start whether or not the slider's adapter has been set, which happens only at the
        // ninth step of the chain.
        timer.schedule(new TimerTask() { // task to be scheduled
            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);
        // Formatted in the device's default locale, and both date views show the same string. The
        // festival checks below compare against English month names and abbreviations, so they can
        // only match where the locale produces English text.
        String date = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
        mDateTxt.setText(date);
        mDate.setText(date);
        // The full month name chooses the festival branch below. Like the date, it follows the
        // default locale.
        String monthName = (String) DateFormat.format("MMMM", new Date());
        mDay.setText(monthName);
        mDay.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/HKGrotesk-Bold.otf"));
        // The month picks a branch, and then the full date string must match exactly, year
        // included. On any other day mFestivalTxt and mFestiImg keep their layout values. Months
        // with no branch, such as May, fall through untouched.
        if(monthName.equals("January")){
            if (date.equals("01-Jan-2023")) {
                mFestivalTxt.setText("Happy New Year");
                mFestiImg.setImageResource(R.drawable.ic_newyear);
            }else if(date.equals("14-Jan-2023")){
                mFestivalTxt.setText("Lohri");
                mFestiImg.setImageResource(R.drawable.ic_lohri);
            }else if(date.equals("15-Jan-2023")){
                mFestivalTxt.setText("Makar Sankranti");
                mFestiImg.setImageResource(R.drawable.ic_makar);
            }else if(date.equals("23-Jan-2023")){
                mFestivalTxt.setText("Subhas Chandra Bose Jayanti");
                mFestiImg.setImageResource(R.drawable.ic_bose);
            }else if(date.equals("26-Jan-2023")){
                mFestivalTxt.setText("Republic Day");
                mFestiImg.setImageResource(R.drawable.ic_flag);
            }
        }else if(monthName.equals("February")){
            if (date.equals("18-Feb-2023")) {
                mFestivalTxt.setText("Mahashivratri");
                mFestiImg.setImageResource(R.drawable.ic_shiva);
            }
        }else if (monthName.equals("March")){
            if (date.equals("07-Mar-2023")) {
                mFestivalTxt.setText("Holika Dahan");
                mFestiImg.setImageResource(R.drawable.ic_holika);
            }else if (date.equals("08-Mar-2023")){
                mFestivalTxt.setText("Holi");
                mFestiImg.setImageResource(R.drawable.ic_holi);
            }else if(date.equals("30-Mar-2023")){
                mFestivalTxt.setText("Ram Navami");
                mFestiImg.setImageResource(R.drawable.ic_ram);
            }
        }else if(monthName.equals("April")){
            if (date.equals("06-Apr-2023")) {
                mFestivalTxt.setText("Hanuman jayanti");
                mFestiImg.setImageResource(R.drawable.ic_hanuman);
            }else if(date.equals("22-Apr-2023")){
                mFestivalTxt.setText("Ramadan");
                mFestiImg.setImageResource(R.drawable.ic_muslim);
            }
        }else if(monthName.equals("June")){
            if (date.equals("20-Jun-2023")) {
                mFestivalTxt.setText("Jagannath Rath Yatra");
                mFestiImg.setImageResource(R.drawable.ic_ram);
            }
            else if(date.equals("29-Jun-2023")){
                mFestivalTxt.setText("Bakrid");
                mFestiImg.setImageResource(R.drawable.ic_muslim);
            }
        }else if(monthName.equals("July")){
            if (date.equals("03-Jul-2023")) {
                mFestivalTxt.setText("Guru Purnima");
                mFestiImg.setImageResource(R.drawable.ic_ganesha);
            }
            else if(date.equals("28-Jul-2023")){
                mFestivalTxt.setText("Muharram");
                mFestiImg.setImageResource(R.drawable.ic_muslim);
            }
        }else if(monthName.equals("August")){
            if (date.equals("15-Aug-2023")) {
                mFestivalTxt.setText("Independence Day");
                mFestiImg.setImageResource(R.drawable.ic_flag);
            }
            else if(date.equals("21-Aug-2023")){
                mFestivalTxt.setText("Nag Panchami");
                mFestiImg.setImageResource(R.drawable.ic_shiva);
            }
            else if(date.equals("30-Aug-2023")){
                mFestivalTxt.setText("Raksha Bandhan");
                mFestiImg.setImageResource(R.drawable.ic_rakhi);
            }
        }else if(monthName.equals("September")){
            // These checks are exact string comparisons, so the order of the September entries
            // doesn't change which one matches.
            if (date.equals("05-Sep-2023")) {
                mFestivalTxt.setText("Teacher's Day");
                mFestiImg.setImageResource(R.drawable.ic_teacher);
            }
            else if(date.equals("07-Sep-2023")){
                mFestivalTxt.setText("Janmashtami");
                mFestiImg.setImageResource(R.drawable.ic_krishna);
            }
            else if(date.equals("19-Sep-2023")){
                mFestivalTxt.setText("Ganesh Chaturthi");
                mFestiImg.setImageResource(R.drawable.ic_ganesha);
            }
            else if(date.equals("15-Sep-2023")){
                mFestivalTxt.setText("Engineer's Day");
                mFestiImg.setImageResource(R.drawable.ic_engineer);
            }
        }else if(monthName.equals("October")){
            if (date.equals("02-Oct-2023")) {
                mFestivalTxt.setText("Gandhi Jayanti");
                mFestiImg.setImageResource(R.drawable.ic_gandhi);
            }
            else if(date.equals("22-Oct-2023")){
                mFestivalTxt.setText("Mahashtami");
                mFestiImg.setImageResource(R.drawable.ic_durga);
            }
            else if(date.equals("24-Oct-2023")){
                mFestivalTxt.setText("Dussehra");
                mFestiImg.setImageResource(R.drawable.ic_dasara);
            }
            else if(date.equals("28-Oct-2023")){
                mFestivalTxt.setText("Valmiki Jayanti");
                mFestiImg.setImageResource(R.drawable.ic_monk);
            }
        }else if(monthName.equals("November")){
            if (date.equals("01-Nov-2023")) {
                mFestivalTxt.setText("Karwa Chauth");
                mFestiImg.setImageResource(R.drawable.ic_couple);
            }
            else if(date.equals("12-Nov-2023")){
                mFestivalTxt.setText("Diwali");
                mFestiImg.setImageResource(R.drawable.ic_diya);
            }
            else if(date.equals("14-Nov-2023")){
                mFestivalTxt.setText("Nehru Jayanti | Children's Day");
                mFestiImg.setImageResource(R.drawable.ic_neru);
            }
            else if(date.equals("15-Nov-2023")){
                mFestivalTxt.setText("Govardhan Puja");
                mFestiImg.setImageResource(R.drawable.ic_krishna);
            }
            else if(date.equals("19-Nov-2023")){
                mFestivalTxt.setText("Chhath Puja");
                mFestiImg.setImageResource(R.drawable.ic_hindi);
            }
            else if(date.equals("27-Nov-2023")){
                mFestivalTxt.setText("Guru Nanak Jayanti");
                mFestiImg.setImageResource(R.drawable.ic_monk);
            }
        }else if(monthName.equals("December")){
            if (date.equals("01-Dec-2023")) {
                mFestivalTxt.setText("World AIDS Day");
                mFestiImg.setImageResource(R.drawable.ic_ribbon);
            }
            else if(date.equals("25-Dec-2023")){
                mFestivalTxt.setText("Christmas Day");
                mFestiImg.setImageResource(R.drawable.ic_christmas_tree);
            }
        }
        mSearchTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // overridePendingTransition is called straight after startActivity so the slide
                // animation applies to this transition.
                startActivity(new Intent(getApplicationContext(),SearchList.class));
                overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
            }
        });
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older devices
        // are never asked. The request is made only while the permission is not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
            }
        }
    }
    /**
     * First step of the chain. It shows the dialog, fetches five entries for cat_id "4" into
     * onlinelist, then calls GetRecruitmentData.
     */
    public void GetOnLineData() {
        // The queue comes from AppController, so every step of the chain, and TokenInsert, go
        // through the same queue and its cache.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // The dialog is opened only here in the chain. Later steps close it from their handlers
        // but never open it again.
        showDialog();
        StringRequest sr = new StringRequest(Request.Method.POST, "https://www.jobportal.example/app/Api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // An empty body ends the chain here: the dialog closes, a toast is shown, and none
                // of the later sections are requested.
                if (response.equals("")) {
                    hideDialog();
                    Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject object = new JSONObject(response);
                        // arrayList is assigned only when statuscode is "1". For any other code
                        // the adapter below receives whatever the field already holds.
                        if (object.getString("statuscode").equals("1")) {
                            JSONArray jsonArray = object.getJSONArray("data");
                            arrayList = new ArrayList<>();
                            // Reads the first five entries, or all of a shorter data array.
                            for (int i = 0; i < Math.min(5, jsonArray.length()); i++) {
                                Category category = new Category();
                                category.setId(jsonArray.getJSONObject(i).getString("id"));
                                category.setName(jsonArray.getJSONObject(i).getString("name"));
                                arrayList.add(category);
                            }
                        }
                        LinearLayoutManager mLayoutManagerAll = new LinearLayoutManager(Home.this);
                        onlinelist.setLayoutManager(mLayoutManagerAll);
                        AllCatogeryAdapter all = new AllCatogeryAdapter(getApplicationContext(), arrayList, "online");
                        onlinelist.setAdapter(all);
                        onlinelist.setItemAnimator(new DefaultItemAnimator());
                        onlinelist.setNestedScrollingEnabled(false);
                        // The next request is queued only after this list is bound, which keeps
                        // the sections in strict order, one request in flight at a time.
                        GetRecruitmentData();
                    } catch (JSONException e) {
                        // Unlike the later steps, a parse failure here opens ErrorScreen and stops
                        // the chain with none of the sections filled.
                        hideDialog();
                        startActivity(new Intent(getApplicationContext(), ErrorScreen.class));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error or timeout ends the chain. The dialog closes, a log entry is
                // written, and the user gets no message.
                Log.e("msg", String.valueOf(error));
                hideDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends these pairs form-encoded as the POST body. action and position are
                // the same for all eight five-item steps, and only cat_id selects the section.
                Map<String, String> params = new HashMap<>();
                params.put("action", "cat_list_data");
                params.put("position", "1");
                params.put("cat_id", "4");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every StringRequest in this class sends this same form-encoding header along
                // with its parameters.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        // 300000 ms is a five-minute socket timeout. With 0 retries there is a single attempt, so
        // the backoff multiplier never applies.
        sr.setRetryPolicy(new DefaultRetryPolicy(300000,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Clears the whole cache of the shared queue before each request, not only this request's
        // entry.
        requestQueue.getCache().clear();
        requestQueue.add(sr);
    }
    /**
     * Second step: fetches up to five entries for cat_id "3" into recruitmentlist, then calls
     * GetResultData.
     */
    public void GetRecruitmentData() {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest sr = new StringRequest(Request.Method.POST, "https://www.jobportal.example/app/Api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response.equals("")) {
                    hideDialog();
                    Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                } else {
                    arrayList = new ArrayList<>();
                    try {
                        JSONObject object = new JSONObject(response);
                        // getString throws when statuscode is absent, which skips to the catch
                        // and leaves arrayList empty.
                        Log.e("gr8MSGlogin", object.getString("statuscode"));
                        if (object.getString("statuscode").equals("1")) {
                            JSONArray jsonArray = object.getJSONArray("data");
                            arrayList = new ArrayList<>();
                            // Math.min caps the loop. A data array of 12 entries gives indexes 0
                            // to 4, one of 3 gives 0 to 2, and an empty array skips the loop.
                            for (int i = 0; i < Math.min(5, jsonArray.length()); i++) {
                                Category category = new Category();
                                category.setId(jsonArray.getJSONObject(i).getString("id"));
                                category.setName(jsonArray.getJSONObject(i).getString("name"));
                                arrayList.add(category);
                            }
                        }
                    } catch (JSONException e) {

                    }
                    // Runs even after a parse failure, so the list shows the entries read before
                    // it, or none.
                    LinearLayoutManager mLayoutManagerAll = new LinearLayoutManager(Home.this);
                    recruitmentlist.setLayoutManager(mLayoutManagerAll);
                    AllCatogeryAdapter all = new AllCatogeryAdapter(getApplicationContext(), arrayList, "recruitment");
                    recruitmentlist.setAdapter(all);
                    recruitmentlist.setItemAnimator(new DefaultItemAnimator());
                    recruitmentlist.setNestedScrollingEnabled(false);
                    // Reached for any non-empty body, parsed or not, so an unreadable section
                    // doesn't stop the later ones from loading.
                    GetResultData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("msg", String.valueOf(error));
                hideDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("action", "cat_list_data");
                params.put("position", "1");
                params.put("cat_id", "3");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        sr.setRetryPolicy(new DefaultRetryPolicy(300000,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.getCache().clear();
        requestQueue.add(sr);
    }
    /**
     * Third step: fetches up to five entries for cat_id "10" into resultlist, not result_list,
     * then calls GetAdmitData.
     */
    public void GetResultData() {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest sr = new StringRequest(Request.Method.POST, "https://www.jobportal.example/app/Api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response.equals("")) {
                    hideDialog();
                    Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                } else {
                    arrayList = new ArrayList<>();
                    try {
                        JSONObject object = new JSONObject(response);
                        Log.e("gr8MSGlogin", object.getString("statuscode"));
                        if (object.getString("statuscode").equals("1")) {
                            JSONArray jsonArray = object.getJSONArray("data");
                            arrayList = new ArrayList<>();
                            for (int i = 0; i < Math.min(5, jsonArray.length()); i++) {
                                Category category = new Category();
                                category.setId(jsonArray.getJSONObject(i).getString("id"));
                                category.setName(jsonArray.getJSONObject(i).getString("name"));
                                arrayList.add(category);
                            }
                        }
                    } catch (JSONException e) {

                    }
                    LinearLayoutManager mLayoutManagerAll = new LinearLayoutManager(Home.this);
                    resultlist.setLayoutManager(mLayoutManagerAll);
                    // The adapter's third argument labels the section. This step passes "result".
                    AllCatogeryAdapter all = new AllCatogeryAdapter(getApplicationContext(), arrayList, "result");
                    resultlist.setAdapter(all);
                    resultlist.setItemAnimator(new DefaultItemAnimator());
                    resultlist.setNestedScrollingEnabled(false);
                    GetAdmitData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("msg", String.valueOf(error));
                hideDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("action", "cat_list_data");
                params.put("position", "1");
                params.put("cat_id", "10");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        sr.setRetryPolicy(new DefaultRetryPolicy(300000,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.getCache().clear();
        requestQueue.add(sr);
    }
    /**
     * Fourth step. It fetches five entries for cat_id "7" into admitlist, then calls GetImpData.
     */
    public void GetAdmitData() {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest sr = new StringRequest(Request.Method.POST, "https://www.jobportal.example/app/Api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response.equals("")) {
                    hideDialog();
                    Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                } else {
                    arrayList = new ArrayList<>();
                    try {
                        JSONObject object = new JSONObject(response);
                        Log.e("gr8MSGlogin", object.getString("statuscode"));
                        if (object.getString("statuscode").equals("1")) {
                            JSONArray jsonArray = object.getJSONArray("data");
                            arrayList = new ArrayList<>();
                            for (int i = 0; i < Math.min(5, jsonArray.length()); i++) {
                                Category category = new Category();
                                category.setId(jsonArray.getJSONObject(i).getString("id"));
                                category.setName(jsonArray.getJSONObject(i).getString("name"));
                                arrayList.add(category);
                            }
                        }
                    } catch (JSONException e) {

                    }
                    LinearLayoutManager mLayoutManagerAll = new LinearLayoutManager(Home.this);
                    admitlist.setLayoutManager(mLayoutManagerAll);
                    AllCatogeryAdapter all = new AllCatogeryAdapter(getApplicationContext(), arrayList, "admit");
                    admitlist.setAdapter(all);
                    admitlist.setItemAnimator(new DefaultItemAnimator());
                    admitlist.setNestedScrollingEnabled(false);
                    // Each step ends by starting the next one. Reordering or removing a section
                    // therefore means editing these calls, not onCreate.
                    GetImpData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("msg", String.valueOf(error));
                hideDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("action", "cat_list_data");
                params.put("position", "1");
                params.put("cat_id", "7");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        sr.setRetryPolicy(new DefaultRetryPolicy(300000,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.getCache().clear();
        requestQueue.add(sr);
    }
    /**
     * Fifth step: fetches up to five entries for cat_id "141" into implist, the id mViewImp also
     * opens, then calls GetAdmissionData.
     */
    public void GetImpData() {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest sr = new StringRequest(Request.Method.POST, "https://www.jobportal.example/app/Api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response.equals("")) {
                    hideDialog();
                    Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                } else {
                    arrayList = new ArrayList<>();
                    try {
                        JSONObject object = new JSONObject(response);
                        Log.e("gr8MSGlogin", object.getString("statuscode"));
                        if (object.getString("statuscode").equals("1")) {
                            JSONArray jsonArray = object.getJSONArray("data");
                            arrayList = new ArrayList<>();
                            for (int i = 0; i < Math.min(5, jsonArray.length()); i++) {
                                Category category = new Category();
                                category.setId(jsonArray.getJSONObject(i).getString("id"));
                                category.setName(jsonArray.getJSONObject(i).getString("name"));
                                arrayList.add(category);
                            }
                        }
                    } catch (JSONException e) {

                    }
                    LinearLayoutManager mLayoutManagerAll = new LinearLayoutManager(Home.this);
                    implist.setLayoutManager(mLayoutManagerAll);
                    AllCatogeryAdapter all = new AllCatogeryAdapter(getApplicationContext(), arrayList, "imp");
                    implist.setAdapter(all);
                    implist.setItemAnimator(new DefaultItemAnimator());
                    implist.setNestedScrollingEnabled(false);
                    GetAdmissionData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("msg", String.valueOf(error));
                hideDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("action", "cat_list_data");
                params.put("position", "1");
                params.put("cat_id", "141");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        sr.setRetryPolicy(new DefaultRetryPolicy(300000,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.getCache().clear();
        requestQueue.add(sr);
    }
    /**
     * Sixth step: fetches up to five entries for cat_id "17" into admissionlist, then calls
     * GetSyllabuslistData.
     */
    public void GetAdmissionData() {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest sr = new StringRequest(Request.Method.POST, "https://www.jobportal.example/app/Api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response.equals("")) {
                    hideDialog();
                    Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                } else {
                    arrayList = new ArrayList<>();
                    try {
                        JSONObject object = new JSONObject(response);
                        Log.e("gr8MSGlogin", object.getString("statuscode"));
                        if (object.getString("statuscode").equals("1")) {
                            JSONArray jsonArray = object.getJSONArray("data");
                            arrayList = new ArrayList<>();
                            for (int i = 0; i < Math.min(5, jsonArray.length()); i++) {
                                Category category = new Category();
                                category.setId(jsonArray.getJSONObject(i).getString("id"));
                                category.setName(jsonArray.getJSONObject(i).getString("name"));
                                arrayList.add(category);
                            }
                        }
                    } catch (JSONException e) {

                    }
                    LinearLayoutManager mLayoutManagerAll = new LinearLayoutManager(Home.this);
                    admissionlist.setLayoutManager(mLayoutManagerAll);
                    AllCatogeryAdapter all = new AllCatogeryAdapter(getApplicationContext(), arrayList, "admission");
                    admissionlist.setAdapter(all);
                    admissionlist.setItemAnimator(new DefaultItemAnimator());
                    admissionlist.setNestedScrollingEnabled(false);
                    GetSyllabuslistData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("msg", String.valueOf(error));
                hideDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("action", "cat_list_data");
                params.put("position", "1");
                params.put("cat_id", "17");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        sr.setRetryPolicy(new DefaultRetryPolicy(300000,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.getCache().clear();
        requestQueue.add(sr);
    }
    /**
     * Seventh step: fetches up to five entries for cat_id "208" into syllabuslist, then calls
     * Getanswer_key_listData.
     */
    public void GetSyllabuslistData() {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest sr = new StringRequest(Request.Method.POST, "https://www.jobportal.example/app/Api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response.equals("")) {
                    hideDialog();
                    Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                } else {
                    arrayList = new ArrayList<>();
                    try {
                        JSONObject object = new JSONObject(response);
                        Log.e("gr8MSGlogin", object.getString("statuscode"));
                        if (object.getString("statuscode").equals("1")) {
                            JSONArray jsonArray = object.getJSONArray("data");
                            arrayList = new ArrayList<>();
                            for (int i = 0; i < Math.min(5, jsonArray.length()); i++) {
                                Category category = new Category();
                                category.setId(jsonArray.getJSONObject(i).getString("id"));
                                category.setName(jsonArray.getJSONObject(i).getString("name"));
                                arrayList.add(category);
                            }
                        }
                    } catch (JSONException e) {

                    }
                    LinearLayoutManager mLayoutManagerAll = new LinearLayoutManager(Home.this);
                    syllabuslist.setLayoutManager(mLayoutManagerAll);
                    // This list's adapter gets the label "admission", the same one passed for
                    // admissionlist and answer_key_list.
                    AllCatogeryAdapter all = new AllCatogeryAdapter(getApplicationContext(), arrayList, "admission");
                    syllabuslist.setAdapter(all);
                    syllabuslist.setItemAnimator(new DefaultItemAnimator());
                    syllabuslist.setNestedScrollingEnabled(false);
                    Getanswer_key_listData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("msg", String.valueOf(error));
                hideDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("action", "cat_list_data");
                params.put("position", "1");
                params.put("cat_id", "208");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        sr.setRetryPolicy(new DefaultRetryPolicy(300000,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.getCache().clear();
        requestQueue.add(sr);
    }
    /**
     * Eighth step. It fetches five entries for cat_id "20" into answer_key_list, then moves on to
     * the slider with GetSliderData.
     */
    public void Getanswer_key_listData() {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest sr = new StringRequest(Request.Method.POST, "https://www.jobportal.example/app/Api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response.equals("")) {
                    hideDialog();
                    Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                } else {
                    arrayList = new ArrayList<>();
                    try {
                        JSONObject object = new JSONObject(response);
                        Log.e("gr8MSGlogin", object.getString("statuscode"));
                        if (object.getString("statuscode").equals("1")) {
                            JSONArray jsonArray = object.getJSONArray("data");
                            arrayList = new ArrayList<>();
                            for (int i = 0; i < Math.min(5, jsonArray.length()); i++) {
                                Category category = new Category();
                                category.setId(jsonArray.getJSONObject(i).getString("id"));
                                category.setName(jsonArray.getJSONObject(i).getString("name"));
                                arrayList.add(category);
                            }
                        }
                    } catch (JSONException e) {

                    }
                    LinearLayoutManager mLayoutManagerAll = new LinearLayoutManager(Home.this);
                    answer_key_list.setLayoutManager(mLayoutManagerAll);
                    AllCatogeryAdapter all = new AllCatogeryAdapter(getApplicationContext(), arrayList, "admission");
                    answer_key_list.setAdapter(all);
                    answer_key_list.setItemAnimator(new DefaultItemAnimator());
                    answer_key_list.setNestedScrollingEnabled(false);
                    // The chain goes straight to the slider, so GetSarkariResultData and
                    // result_list are not part of it.
                    GetSliderData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("msg", String.valueOf(error));
                hideDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("action", "cat_list_data");
                params.put("position", "1");
                params.put("cat_id", "20");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        sr.setRetryPolicy(new DefaultRetryPolicy(300000,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.getCache().clear();
        requestQueue.add(sr);
    }
    /**
     * Tenth step, reached from GetSliderData: reads up to eight categories into the two-column
     * grid, then calls GetToolList.
     */
    public void GetCatData() {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest sr = new StringRequest(Request.Method.POST, "https://www.jobportal.example/app/Api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed as soon as this reply arrives, empty or not. The tools
                // strip, other-category strip and version check then load with no dialog open.
                hideDialog();
                if (response.equals("")) {
                    Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                } else {
                    arrayList = new ArrayList<>();
                    try {
                        JSONObject object = new JSONObject(response);
                        Log.e("gr8MSGlogin", object.getString("statuscode"));
                        if (object.getString("statuscode").equals("1")) {
                            // This action returns its list under "cat" rather than "data".
                            JSONArray jsonArray = object.getJSONArray("cat");
                            arrayList = new ArrayList<>();
                            // Reads the first eight entries from "cat", or all of a shorter array.
                            for (int i = 0; i < Math.min(8, jsonArray.length()); i++) {
                                Category category = new Category();
                                category.setId(jsonArray.getJSONObject(i).getString("id"));
                                category.setName(jsonArray.getJSONObject(i).getString("name"));
                                arrayList.add(category);
                            }
                        }
                    } catch (JSONException e) {

                    }
                    // Two columns with at most eight items means at most four rows. For example,
                    // six categories fill three rows and three categories fill two, the second
                    // only half full.
                    GridLayoutManager mLayoutManager = new GridLayoutManager(Home.this, 2);
                    cat_list.setLayoutManager(mLayoutManager);
                    catogeryAdapter = new CatogeryAdapter(getApplicationContext(), arrayList);
                    cat_list.setAdapter(catogeryAdapter);
                    cat_list.setItemAnimator(new DefaultItemAnimator());
                    cat_list.setNestedScrollingEnabled(false);

                    // Called even after a parse failure here, so the chain carries on with an
                    // empty or partial grid.
                    GetToolList();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("msg", String.valueOf(error));
                hideDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("action", "category");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        sr.setRetryPolicy(new DefaultRetryPolicy(300000,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.getCache().clear();
        requestQueue.add(sr);
    }
    /**
     * Eleventh step: loads every entry of the tool_list reply, with no cap, into a horizontal
     * strip, then calls GetAllList.
     */
    public void GetToolList() {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest sr = new StringRequest(Request.Method.POST, "https://www.jobportal.example/app/Api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The same dialog GetCatData already dismissed is dismissed again here.
                hideDialog();
                if (response.equals("")) {
                    Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject object = new JSONObject(response);
                        Log.e("gr8MSGlogin", object.getString("statuscode"));
                        if (object.getString("statuscode").equals("1")) {
                            JSONArray jsonArray = object.getJSONArray("data");
                            // arrayListtools is created only on statuscode "1". Otherwise the
                            // strip is bound to the field's current value.
                            arrayListtools = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Category category = new Category();
                                // The Category slots are reused: id carries the tool's color, name
                                // its name, and image its url.
                                category.setId(jsonArray.getJSONObject(i).getString("color"));
                                category.setName(jsonArray.getJSONObject(i).getString("name"));
                                category.setImage(jsonArray.getJSONObject(i).getString("url"));
                                arrayListtools.add(category);
                            }
                        }
                    } catch (JSONException e) {

                    }
                // The binding sits outside the try, so it also runs after a parse failure, and
                // GetAllList follows in either case.
                LinearLayoutManager mLayoutManagerTool = new LinearLayoutManager(Home.this, LinearLayoutManager.HORIZONTAL, false);
                mToollist.setLayoutManager(mLayoutManagerTool);
                AllListAdapter toolsAdapter = new AllListAdapter(getApplicationContext(), arrayListtools);
                mToollist.setAdapter(toolsAdapter);
                mToollist.setItemAnimator(new DefaultItemAnimator());
                mToollist.setNestedScrollingEnabled(false);
                GetAllList();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("msg", String.valueOf(error));
                hideDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("action", "tool_list");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        sr.setRetryPolicy(new DefaultRetryPolicy(300000,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.getCache().clear();
        requestQueue.add(sr);
    }

    /**
     * Twelfth step. It fetches the other_category strip and then calls GetVersionData.
     */
    public void GetAllList() {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest sr = new StringRequest(Request.Method.POST, "https://www.jobportal.example/app/Api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideDialog();
                if (response.equals("")) {
                    Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject object = new JSONObject(response);
                        Log.e("gr8MSGlogin", object.getString("statuscode"));
                        if (object.getString("statuscode").equals("1")) {
                            JSONArray jsonArray = object.getJSONArray("data");
                            // Every entry of data is added with no cap, and each entry's color is
                            // stored in the image slot.
                            arrayListAll = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Category category = new Category();
                                category.setId(jsonArray.getJSONObject(i).getString("id"));
                                category.setName(jsonArray.getJSONObject(i).getString("name"));
                                category.setImage(jsonArray.getJSONObject(i).getString("color"));
                                arrayListAll.add(category);
                            }
                        }
                    } catch (JSONException e) {

                    }
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(Home.this, LinearLayoutManager.HORIZONTAL, false);
                    all_list.setLayoutManager(mLayoutManager);
                    // arrayListAll stays null until a reply with statuscode "1" has arrived, and
                    // the strip adapter is given whatever the field holds.
                    BottomCatogeryAdapter otherCategoryAdapter = new BottomCatogeryAdapter(getApplicationContext(), arrayListAll);
                    all_list.setAdapter(otherCategoryAdapter);
                    all_list.setItemAnimator(new DefaultItemAnimator());
                    all_list.setNestedScrollingEnabled(false);
                    // The version check is the final request of the chain.
                    GetVersionData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("msg", String.valueOf(error));
                hideDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("action", "other_category");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        sr.setRetryPolicy(new DefaultRetryPolicy(300000,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.getCache().clear();
        requestQueue.add(sr);
    }

    /**
     * Fetches the sarkari_result list into result_list and then calls GetSliderData. It uses a
     * 30-second timeout instead of five minutes.
     */
    public void GetSarkariResultData() {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest sr = new StringRequest(Request.Method.POST, "https://www.jobportal.example/app/Api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response.equals("")) {
                    hideDialog();
                    Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject object = new JSONObject(response);
                        Log.e("gr8MSGlogin", object.getString("statuscode"));
                        if (object.getString("statuscode").equals("1")) {


                            // This action returns its rows under "result", and all of them are
                            // kept with no cap.
                            JSONArray jsonArray = object.getJSONArray("result");
                            mCategories = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Category category = new Category();
                                category.setId(jsonArray.getJSONObject(i).getString("id"));
                                category.setName(jsonArray.getJSONObject(i).getString("name"));
                                mCategories.add(category);
                            }
                        }
                    } catch (JSONException e) {

                    }


                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(Home.this, LinearLayoutManager.VERTICAL, false);
                    result_list.setLayoutManager(mLayoutManager);
                    ResultAdapter resultAdapter = new ResultAdapter(getApplicationContext(), mCategories);
                    result_list.setAdapter(resultAdapter);
                    result_list.setItemAnimator(new DefaultItemAnimator());
                    result_list.setNestedScrollingEnabled(false);
                    // From here the chain continues exactly as it does after
                    // Getanswer_key_listData: slider, categories, tools, other categories, then
                    // version.
                    GetSliderData();


                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors close the dialog without writing a log entry.
                hideDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("action", "sarkari_result");

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        sr.setRetryPolicy(new DefaultRetryPolicy(30000,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.getCache().clear();
        requestQueue.add(sr);
    }

    /**
     * Ninth step: reads every slider entry into arrayListSlider, sets a new PhotoAdapter on
     * mViewPager, then calls GetCatData. It uses a 30-second timeout instead of five minutes.
     */
    public void GetSliderData() {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest sr = new StringRequest(Request.Method.POST, "https://www.jobportal.example/app/Api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response.equals("")) {
                    hideDialog();
                    Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject object = new JSONObject(response);
                        Log.e("gr8MSGlogin", object.getString("statuscode"));
                        if (object.getString("statuscode").equals("1")) {
                            JSONArray jsonArray = object.getJSONArray("slider");
                            arrayListSlider = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                User mData = new User();
                                // User's email, date and mobile slots carry the slider's title,
                                // background colour and text colour. The file slot carries the
                                // value that a tap on the page saves for AllListView.
                                mData.setEmail(jsonArray.getJSONObject(i).getString("title"));
                                mData.setDate(jsonArray.getJSONObject(i).getString("bgcolor"));
                                mData.setMobile(jsonArray.getJSONObject(i).getString("textcolor"));
                                mData.setFile(jsonArray.getJSONObject(i).getString("file"));
                                arrayListSlider.add(mData);
                            }
                        }
                    } catch (JSONException e) {

                    }
                    // A new adapter is set on every non-empty reply, even when arrayListSlider is
                    // still null, in which case the pager has zero pages.
                    PhotoAdapter photoAdapter = new PhotoAdapter(getApplicationContext(), arrayListSlider);
                    mViewPager.setAdapter(photoAdapter);
                    GetCatData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error here stops the chain before the category grid, tools, other categories
                // and version check are loaded.
                hideDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("action", "slider");

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        sr.setRetryPolicy(new DefaultRetryPolicy(30000,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.getCache().clear();
        requestQueue.add(sr);
    }

    /**
     * The next index the slider timer moves to. It is read and written only inside Update, which
     * runs on the main thread.
     */
    int currentPage = 0;
    final long DELAY_MS = 500; //delay in milliseconds before task is to be executed
    final long PERIOD_MS = 3000; // time in milliseconds between successive task executions.

    /**
     * Thirteenth and last step: reads the server version and shows it on fab1. It then opens
     * UpdateLay when that version differs from this package's versionName and the update
     * preference is "true".
     */
    public void GetVersionData() {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest sr = new StringRequest(Request.Method.POST, "https://www.jobportal.example/app/Api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismisses the same dialog once more, after GetCatData, GetToolList and
                // GetAllList have each done so.
                hideDialog();
                if (response.equals("")) {
                    Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject object = new JSONObject(response);

                        // version is read before success is checked. A reply without a version key
                        // goes straight to the catch, and fab1 keeps its text.
                        Log.e("successVersion", object.getString("version"));
                        if (object.getString("success").equals("success")) {
                            myversion = object.getString("version");
                            fab1.setText("Version " + myversion);
                        }
                    } catch (JSONException e) {


                    }
                    try {
                        // The installed versionName is read even when the server reply failed to
                        // parse, so the comparison below always has an app_version to work with.
                        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        app_version = pInfo.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    try {
                        // Example: server "3.2", installed "3.1" and update "true" open UpdateLay.
                        // Equal strings, or any other update value, open nothing. A null myversion
                        // throws here, the catch absorbs it, and nothing opens either.
                        if (!myversion.equals(app_version)) {
                            if (UtilMethods.getPreferenceString(getApplicationContext(), "update").equals("true")) {
                                startActivity(new Intent(getApplicationContext(), UpdateLay.class));
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("action", "getversion");

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        sr.setRetryPolicy(new DefaultRetryPolicy(30000,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.getCache().clear();
        requestQueue.add(sr);
    }

    /**
     * Pager adapter for the slider. Each page shows a title on a coloured card, and a tap opens
     * AllListView.
     */
    public class PhotoAdapter extends PagerAdapter {

        private Context context;
        private List<User> imageList;

        /**
         * Holds the list reference as given, so the pager shows that list object. It may be null,
         * which getCount allows for.
         */
        PhotoAdapter(Context context, List<User> imageList) {
            this.context = context;
            this.imageList = imageList;
        }

        @Override
        public int getCount() {
            // A list that was never built gives zero pages, so an adapter created from a null
            // arrayListSlider is still valid.
            if (imageList == null)
                return 0;
            return imageList.size();
        }

        /**
         * ViewPager calls this often to match views to page keys. Each call builds a new
         * ReplaceFont and applies the bold face to that page. The cast holds because
         * instantiateItem returns the inflated ViewGroup as both the view and the key.
         */
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {

            ReplaceFont replaceFont = new ReplaceFont(this.context.getAssets(), "fonts/HKGrotesk-Bold.otf");
            replaceFont.replaceFonts((ViewGroup) view);
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Inflated with attachToRoot false and then added to the container below, since
            // ViewPager expects instantiateItem to add the page itself.
            final ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.welcome_slide2, container, false);

            TextView title = layout.findViewById(R.id.textView);
            CardView lay = layout.findViewById(R.id.mCOlorLay);
            ImageView img = layout.findViewById(R.id.mBookIMIg);
            title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/HKGrotesk-Bold.otf"));
            title.setText(imageList.get(position).getEmail());
            // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
            // IllegalArgumentException for anything else. bgcolor and textcolor must arrive in one
            // of those forms, or building the page fails.
            lay.setCardBackgroundColor(Color.parseColor(imageList.get(position).getDate()));
            title.setTextColor(Color.parseColor(imageList.get(position).getMobile()));
            // Only positions 0, 1, 3, 4 and 5 have their own branch. Position 2 and every position
            // from 6 upward fall to the else branch and use ic_book3, the same image as position
            // 4.
            if (position == 0) {
                img.setImageResource(R.drawable.ic_book);
            } else if (position == 1) {
                img.setImageResource(R.drawable.ic_book1);
            } else if (position == 3) {
                img.setImageResource(R.drawable.ic_book2);
            } else if (position == 4) {
                img.setImageResource(R.drawable.ic_book3);
            } else if (position == 5) {
                img.setImageResource(R.drawable.ic_book4);
            } else {
                img.setImageResource(R.drawable.ic_book3);
            }
            // position is final and captured, so each page's tap reads the entry at the index that
            // page was built for.
            lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title and file are handed over through preferences, so AllListView sees
                    // whatever was saved last.
                    UtilMethods.savePreference(getApplicationContext(), "detail_name", imageList.get(position).getEmail());
                    UtilMethods.savePreference(getApplicationContext(), "detail_url", imageList.get(position).getFile());
                    Intent intent = new Intent(getApplicationContext(), AllListView.class);
                    startActivity(intent);
                }
            });
            // The returned layout is the key that isViewFromObject compares and that destroyItem
            // removes.
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem added, since the key object is that view.
            container.removeView((View) object);
        }


    }

    /**
     * Loads the result list, slider and version in a single task. onPreExecute opens the dialog,
     * and doInBackground calls the endpoint four times in sequence through JSONParser.
     * onPostExecute then binds the results and runs the update check on the main thread.
     */
    public class RecentCat extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog();
        }

        @Override
        protected Void doInBackground(String... args) {
            // A StrictMode thread policy applies per thread, so this change affects only the
            // worker thread running doInBackground.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            JSONParser jParser = new JSONParser();
            List<NameValuePair> categoryParams = new ArrayList<>();
            List<NameValuePair> resultParams = new ArrayList<>();
            List<NameValuePair> sliderParams = new ArrayList<>();
            List<NameValuePair> versionParams = new ArrayList<>();
            categoryParams.add(new BasicNameValuePair("action", "category"));
            resultParams.add(new BasicNameValuePair("action", "sarkari_result"));
            sliderParams.add(new BasicNameValuePair("action", "slider"));
            versionParams.add(new BasicNameValuePair("action", "getversion"));
            jParser.getJSONFromUrl("https://www.jobportal.example/app/Api.php", categoryParams);
            JSONObject result = jParser.getJSONFromUrl("https://www.jobportal.example/app/Api.php", resultParams);
            JSONObject slider = jParser.getJSONFromUrl("https://www.jobportal.example/app/Api.php", sliderParams);
            JSONObject version = jParser.getJSONFromUrl("https://www.jobportal.example/app/Api.php", versionParams);
            // One try covers all three parses. A JSONException in the result rows also skips the
            // slider and version, and fields assigned before the failure keep their new values.
            try {
                if (result.getString("statuscode").equals("1")) {
                    JSONArray resultArray = result.getJSONArray("result");
                    mCategories = new ArrayList<>();
                    for (int i = 0; i < resultArray.length(); i++) {
                        Category mData = new Category();
                        mData.setId(resultArray.getJSONObject(i).getString("id"));
                        mData.setName(resultArray.getJSONObject(i).getString("name"));
                        mCategories.add(mData);
                    }
                }
                if (slider.getString("statuscode").equals("1")) {
                    JSONArray array = slider.getJSONArray("slider");
                    arrayListSlider = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        User mData = new User();
                        mData.setEmail(array.getJSONObject(i).getString("title"));
                        mData.setDate(array.getJSONObject(i).getString("bgcolor"));
                        mData.setMobile(array.getJSONObject(i).getString("textcolor"));
                        mData.setFile(array.getJSONObject(i).getString("file"));
                        arrayListSlider.add(mData);
                    }
                }

                if (version.getString("success").equals("success")) {
                    myversion = version.getString("version");

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after doInBackground returns, so the fields it wrote are
            // visible here. It binds result_list and the slider, runs the update check, and closes
            // the dialog last.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(Home.this, LinearLayoutManager.VERTICAL, false);
            result_list.setLayoutManager(mLayoutManager);
            ResultAdapter resultAdapter = new ResultAdapter(getApplicationContext(), mCategories);
            result_list.setAdapter(resultAdapter);
            result_list.setItemAnimator(new DefaultItemAnimator());
            result_list.setNestedScrollingEnabled(false);

            PhotoAdapter photoAdapter = new PhotoAdapter(getApplicationContext(), arrayListSlider);
            mViewPager.setAdapter(photoAdapter);

            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                app_version = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Same update rule as GetVersionData: it needs a non-null myversion, a differing
            // versionName and "update" equal to "true".
            try {
                if (!myversion.equals(app_version)) {
                    if (UtilMethods.getPreferenceString(getApplicationContext(), "update").equals("true")) {
                        startActivity(new Intent(getApplicationContext(), UpdateLay.class));
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            hideDialog();
        }
    }

    /**
     * Registers the stored device token with the server. statuscode "1" sets token_insert to
     * "true", so onCreate skips this call afterwards, and "2" shows the server's statusmessage.
     * Any other reply, a parse error or a network error leaves the flag as it was, so the next
     * onCreate tries again.
     */
    private void TokenInsert() {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest sr = new StringRequest(Request.Method.POST, "https://www.jobportal.example/app/Api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response.equals("")) {
                    Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject object = new JSONObject(response);
                        Log.e("gr8MSG", object.getString("statuscode"));
                        if (object.getString("statuscode").equals("1")) {
                            UtilMethods.savePreference(getApplicationContext(), "token_insert", "true");
                        } else if (object.getString("statuscode").equals("2")) {

                            Toast.makeText(getApplicationContext(), object.getString("statusmessage"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                // The token is read from preferences when Volley builds the request body, not at
                // the moment TokenInsert is called.
                params.put("device_id", UtilMethods.getPreferenceString(getApplicationContext(), "token"));
                params.put("action", "add_device_id");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        int socketTimeout = 30000;//30 seconds
        // The timeout is 30 seconds with no retries, and unlike the chain steps this request
        // leaves the queue's cache as it is.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);
        requestQueue.add(sr);
    }

    /**
     * Ends the slider timer's thread, which would otherwise keep posting to this activity's pager.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Shows pDialog over this activity with the wait message. GetOnLineData and
     * RecentCat.onPreExecute call it.
     */
    public void showDialog() {
        pDialog.show(this, "Please Wait...");
    }

    /**
     * Dismisses through pDialog's dialog field. Along the chain it runs several times after a
     * single showDialog.
     */
    public void hideDialog() {
        pDialog.dialog.dismiss();
    }

    /**
     * An open drawer takes the back press and just closes. Otherwise the first press only warns
     * and sets backPresses to 1. Every later press launches the home-screen intent in a new task,
     * and Home is not finished.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (backPresses >= 1) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                backPresses++;
            }
        }
    }

    /**
     * Closes the drawer whichever item was chosen, and returning true shows that item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Handle navigation view item clicks here.

        DrawerLayout drawer =  findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        // Both items are made visible after inflation, whatever visibility the menu resource gives
        // them.
        menu.findItem(R.id.notofication).setVisible(true);
        menu.findItem(R.id.homelist).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The notification and home-list items open their screens. Any other item runs the
        // back-press logic, including its leave-on-second-press rule, and the superclass then
        // still handles the item.
        int id = item.getItemId();

        if (id == R.id.notofication) {
            startActivity(new Intent(getApplicationContext(), NotificatioActivity.class));
        } else if (id == R.id.homelist) {
            startActivity(new Intent(getApplicationContext(), HomeList.class));
        } else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
