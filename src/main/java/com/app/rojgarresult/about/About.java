/*
 * Shows the app's About text. When the device is online, onCreate calls GetAboutData, which posts
 * action=about with Volley through the shared queue and renders the returned "about" HTML into
 * mAbount. When offline, the screen is replaced by a no-connection layout whose Retry button opens
 * a fresh About. The AboutUs task fetches the same text through JSONParser on a worker thread, and
 * it shares the description field with GetAboutData. showDialog and hideDialog surround each fetch
 * with the progress dialog, and Back shows a full-screen ad before opening Home.
 */
package com.app.rojgarresult.about;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.rojgarresult.R;
import com.app.rojgarresult.activity.Home;
import com.app.rojgarresult.adapter.AppController;
import com.app.rojgarresult.adapter.CustomProgressBar;
import com.app.rojgarresult.adapter.JSONParser;
import com.app.rojgarresult.adapter.ReplaceFont;
import com.app.rojgarresult.adapter.TypefaceSpan;
import com.app.rojgarresult.adapter.UtilMethods;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class About extends AppCompatActivity {
    /**
     * A single dialog holder is used by showDialog and hideDialog for both fetch paths.
     */
    CustomProgressBar pDialog=new CustomProgressBar();
    TextView mAbount;
      /**
       * This holds the HTML from the server's "about" field. It stays null until a response with
       * status "1" arrives, and both fetch paths write and read it.
       */
      String description;
    AdView ad_view1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Applies the regular font to every view under the content root. It is applied again in
        // the offline branch because setContentView replaces that view tree.
        ReplaceFont replaceFont = new ReplaceFont(getAssets(), "fonts/HKGrotesk-Regular.otf");
        replaceFont.replaceFonts(this.findViewById(android.R.id.content));


        // The semibold face spans the whole title, from 0 to 5 for "About".
        SpannableString s = new SpannableString(   "About");
        s.setSpan(new TypefaceSpan(this, "HKGrotesk-SemiBold.otf"), 0, s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);


        if(UtilMethods.isConnectedToInternet(getApplicationContext())){

            GetAboutData();
        }else{
            // Offline, the whole layout is swapped out, so mAbount is not on screen in this
            // branch.
            setContentView(R.layout.no_internet_connection);
            replaceFont.replaceFonts(this.findViewById(android.R.id.content));
            TextView mRetry = findViewById(R.id.mRetry);
            mRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry starts a new About, which checks connectivity again. This instance is
                    // not finished and stays beneath it.
                    startActivity(new Intent(getApplicationContext(),About.class));
                }
            });

        }

        ad_view1 = findViewById(R.id.ad_view1);
        AdRequest adRequest = new AdRequest.Builder().build();
        ad_view1.loadAd(adRequest);


    }
    /**
     * This is the AsyncTask form of the fetch. The dialog is shown first, the blocking request
     * runs in doInBackground, and the view is updated and the dialog hidden in onPostExecute on
     * the UI thread.
     */
    public class AboutUs extends AsyncTask<String,Void,Void> {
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
            List<NameValuePair> map = new ArrayList<>();
            map.add(new BasicNameValuePair("action", "about"));
            JSONObject response = json.getJSONFromUrl("https://api.jobsportal.example/app/Api.php", map);
            try {
                String status = response.getString("statuscode");
                // Only status "1" sets description. Any other status leaves it as it was, so the
                // null check after the request decides whether anything is shown.
                if(status.equals("1")) {
                    description=response.getString("about");

                }
            }catch(JSONException e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (description != null) {
                mAbount=findViewById(R.id.mAbount);
                mAbount.setText(Html.fromHtml(description));
            }
            hideDialog();

        }
    }
    /**
     * Volley fetch: it shows the dialog, posts action=about, and hides the dialog in both the
     * success and the error listener, so the dialog closes either way.
     */
    public void GetAboutData() {

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();

        showDialog();
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.jobsportal.example/app/Api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                hideDialog();
                // An empty body gets a toast and leaves the text untouched.
                if (response.equals("")) {

                    Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();

                } else {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Log.e("gr8MSGlogin", jsonObject.getString("statuscode"));

                        String status = jsonObject.getString("statuscode");
                        if (status.equals("1")) {

                            description=jsonObject.getString("about");

                        }
                    } catch (JSONException e) {
                        Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                    }
                    // Runs also after a status other than "1" or a JSON error, showing whatever
                    // description already holds; until a text has arrived there is none to show.
                    if (description != null) {
                        mAbount=findViewById(R.id.mAbount);
                        mAbount.setText(Html.fromHtml(description));
                    }

                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                hideDialog();

            }
        })

        {

            // These are the form fields of the POST body; Volley sends them encoded as
            // action=about.
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("action", "about");

                Log.e("msg", String.valueOf(params));
                return params;
            }

            // Declares the body as URL-encoded form data, which matches the fields from getParams.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        // A 30-second timeout with zero retries means a slow or failed request goes straight to
        // the error listener.
        request.setRetryPolicy(new DefaultRetryPolicy(
                30000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        // The app's one queue is shared, so this clears the cache of every screen's requests.
        requestQueue.getCache().clear();
        requestQueue.add(request);

    }

    public void showDialog() {



        pDialog.show(About.this,"Please Wait...");
    }

    public void hideDialog() {

       pDialog.dialog.dismiss();
    }

    @Override
    public void onBackPressed() {

        UtilMethods.ShowFullscreenAd(About.this);

        startActivity(new Intent(getApplicationContext(),Home.class));
    }
}
