/*
 * Runs the first-launch intro slider. onCreate sets the fonts and a transparent status bar over a
 * full-screen layout, then starts Slidertext. Slidertext posts action=slider through JSONParser on
 * a worker thread and fills arrayList with one User per slide. When the task finishes,
 * PhotoAdapter pages over that list in the ViewPager and the CircleIndicator follows it. Next
 * moves one page forward; past the last slide, it records through AppController that the intro was
 * seen and opens Home.
 */
package com.app.rojgarresult.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.rojgarresult.R;
import com.app.rojgarresult.adapter.AppController;
import com.app.rojgarresult.adapter.CustomProgressBar;
import com.app.rojgarresult.adapter.JSONParser;
import com.app.rojgarresult.adapter.ReplaceFont;
import com.app.rojgarresult.adapter.User;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppIntroActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private PhotoAdapter myViewPagerAdapter;

    CircleIndicator indicater;
    TextView mGO;
     /**
      * The dialog is shown from onPreExecute and dismissed from onPostExecute of the slide fetch.
      */
     CustomProgressBar mDialog=new CustomProgressBar();
    FloatingActionButton mNext;
    /**
     * Empty until the slides arrive, so with no slides Next marks the intro seen and opens Home.
     */
    ArrayList<User> arrayList = new ArrayList<User>();
     AppController appController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ReplaceFont replaceFont = new ReplaceFont(getAssets(),"fonts/HKGrotesk-Regular.otf");
        replaceFont.replaceFonts(this.findViewById(android.R.id.content));

        // Lets the layout draw under the status bar, which changeStatusBarColor then makes
        // transparent.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        changeStatusBarColor();
           viewPager = findViewById(R.id.view_pager);
        indicater = findViewById(R.id.indicater);
        mGO = findViewById(R.id.mGO);
        mNext = findViewById(R.id.mNext);
        // The application object is the AppController that keeps the intro flag set by Next.
        appController = ((AppController)getApplicationContext());
        new Slidertext().execute();


        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Index of the next page. On the last slide it equals the list size, e.g. 3 slides
               // on page 2 gives 3, which is not < 3, so the intro is marked seen and Home opens.
               int current = getItem(+1);
               if (current < (arrayList.size())) {
                   // move to next screen
                   viewPager.setCurrentItem(current);
               } else {
                    appController.setIntro("true");
                    startActivity(new Intent(getApplicationContext(),Home.class));

                  }

            }
        });

    }
    /**
     * The slide fetch shows the dialog first, does the network call and parsing on the worker
     * thread, and sets up the adapter back on the UI thread.
     */
    public class Slidertext extends AsyncTask<String,Void,Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog();

        }

        @Override
        protected Void doInBackground(String... strings) {
            // On API levels above 9, this lifts the StrictMode thread checks on this worker thread
            // before the blocking call.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD){
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            JSONParser json = new JSONParser();
            List<NameValuePair>map = new ArrayList<>();
            map.add(new BasicNameValuePair("action", "slider"));
            JSONObject response = json.getJSONFromUrl("https://api.jobsportal.example/app/Api.php", map);
            try {
                String status = response.getString("statuscode");
                if(status.equals("1")) {


                    JSONArray jsonArray = response.getJSONArray("slider");
                    // A new list replaces the field, so the Next handler counts the fetched
                    // slides. If the status is not "1", the initial empty list stays. If a
                    // JSONException occurs part way, the list keeps the slides parsed before it.
                    arrayList = new ArrayList<User>();
                    for(int i=0;i<jsonArray.length();i++){
                       User slide = new User();
                        // Slide data is kept in User through the setters as named here: the image
                        // URL goes through setDate and the title through setEmail.
                        slide.setDate(jsonArray.getJSONObject(i).getString("image"));
                        slide.setEmail(jsonArray.getJSONObject(i).getString("title"));
                        slide.setDescription(jsonArray.getJSONObject(i).getString("description"));
                        slide.setDescription2(jsonArray.getJSONObject(i).getString("description2"));
                        arrayList.add(slide);

                    }
                }
            }catch(JSONException e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The adapter is built even when the list is empty, and the pager then shows no pages.
            myViewPagerAdapter = new PhotoAdapter( getApplicationContext(),arrayList);
            viewPager.setAdapter(myViewPagerAdapter);
            indicater.setViewPager(viewPager);
            hideDialog();
        }
    }

    /**
     * Each page is inflated on demand, keyed by its own view, and removed from the container when
     * the pager drops it.
     */
    public class PhotoAdapter extends PagerAdapter {
            private Context context;
            private List<User> imageList;

            PhotoAdapter(Context context, List<User> imageList) {
                this.context = context;
                this.imageList = imageList;
            }

            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Sets the bold font on the page's views each time the pager compares a view with
                // a key. The view is cast to ViewGroup for this.
                ReplaceFont replaceFont = new ReplaceFont(context.getAssets(), "fonts/HKGrotesk-Bold.otf");
                replaceFont.replaceFonts((ViewGroup) view);

                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page is inflated without attaching and then added to the container by hand.
                // The returned view is the key that isViewFromObject compares by identity.
                ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.welcome_slide1, container, false);


                ImageView imageView = view.findViewById(R.id.imageView);
                TextView textView2 = view.findViewById(R.id.textView2);
                TextView textView = view.findViewById(R.id.textView);
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/HKGrotesk-Bold.otf"));

                textView.setText(imageList.get(position).getEmail());
                 textView2.setText(imageList.get(position).getDescription());
                // An empty image URL skips Picasso and leaves the ImageView as inflated. Otherwise
                // fit() scales the image to the view's bounds.
                if(!imageList.get(position).getDate().isEmpty()){
                    Picasso.with(context).load(imageList.get(position).getDate()).fit().into(imageView);
                }

                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                View view = (View) object;
                container.removeView(view);

            }
        }

    public void showDialog() {
        mDialog.show(AppIntroActivity.this,"Please Wait...");
    }

    public void hideDialog() {
       mDialog.dialog.dismiss();
    }


    /**
     * Returns the current page index plus an offset; for example, getItem(+1) on page 0 gives 1.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }
    private void changeStatusBarColor(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            // This flag lets the window draw the status bar background, so the colour set next
            // takes effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

}
