/*
 * Activity that loads one post from the server and renders it. onCreate reads the saved category
 * name and post id from preferences and sets up the WebView. When online, it calls GetDetailData,
 * which posts the id with Volley. The response fills the title, description and file fields, and
 * the description is wrapped in a viewport header and loaded into the WebView. The share and save
 * buttons read those same fields, so they act on nulls until a response with statuscode "1" has
 * arrived. A single progress dialog is opened before the request and closed in whichever listener
 * answers.
 */
package com.app.rojgarresult.catdetail;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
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
import com.app.rojgarresult.savejoblist.SaveJobs;
import com.github.clans.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the detail of the post whose id was last saved to preferences under "cat_id", titled with
 * the category name saved under "catogery_name". The description HTML is rendered in the WebView,
 * the "file" value is what the share button sends, and the save button keeps the post for SaveJobs.
 */
public class ResultListDetail extends AppCompatActivity {
    String deviceId;
    TextView mTitle,mDes;
    FloatingActionButton fabShare, fabSave;
    /**
     * One CustomProgressBar serves the whole activity. hideDialog dismisses its dialog field, so
     * each hide must follow a showDialog that created it.
     */
    CustomProgressBar pDialog = new CustomProgressBar();
    WebView mWebview;
    /**
     * These fields are null until a successful response sets them. If a later response fails, they
     * keep their old values.
     */
    String title, description,file;
    AlertDialog alertDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_result_list_detail);
        // Fonts are swapped only on views already inflated, so this must follow setContentView. It
        // is repeated after the offline layout replaces the content view.
        ReplaceFont mReplaceFont = new ReplaceFont(getAssets(), "fonts/HKGrotesk-SemiBold.otf");
        mReplaceFont.replaceFonts(this.findViewById(android.R.id.content));

        // The span covers the whole string, from 0 to its length. An empty saved name gives an
        // empty span and a blank action bar title.
        SpannableString s = new SpannableString(UtilMethods.getPreferenceString(getApplicationContext(),"catogery_name"));
        s.setSpan(new TypefaceSpan(this, "HKGrotesk-SemiBold.otf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // getSupportActionBar() returns null when the theme has no action bar, so this line relies
        // on a theme that supplies one.
        getSupportActionBar().setTitle(s);

        deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        mTitle=findViewById(R.id.mTitle);
        fabShare = findViewById(R.id.fabShare);
        fabSave = findViewById(R.id.fabSave);
        mDes=findViewById(R.id.mDes);

        mWebview =  findViewById(R.id.mWebview);
        WebSettings webSettings = mWebview.getSettings();
        // The minimum font size of 50 keeps text readable once the wide viewport below scales the
        // page down.
        webSettings.setMinimumFontSize(50);
        // JavaScript must be enabled for the javascript: URL run in onPageFinished, which sets the
        // body text to black.
        mWebview.getSettings().setJavaScriptEnabled(true);
        // Overview mode together with the wide viewport fits the page to the screen width. Pinch
        // zoom stays available, but the on-screen zoom buttons are hidden.
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.getSettings().setUseWideViewPort(true);
        mWebview.getSettings().setBuiltInZoomControls(true);
        mWebview.getSettings().setDisplayZoomControls(false);
        // With no connection the whole content view is replaced by the offline layout, so the
        // views looked up above are no longer on screen. Retry opens a new ResultListDetail rather
        // than repeating the request here.
        if (UtilMethods.isConnectedToInternet(getApplicationContext())) {
            GetDetailData();
        } else {
            setContentView(R.layout.no_internet_connection);
            mReplaceFont.replaceFonts(this.findViewById(android.R.id.content));
            TextView mRetry = findViewById(R.id.mRetry);
            mRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), ResultListDetail.class));
                }
            });
        }


        fabShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Rojgar Result");
                // file is sent as plain text. Before a response arrives it is still null, so the
                // extra carries no text.
                sendIntent.putExtra(Intent.EXTRA_TEXT, file);
                startActivity(Intent.createChooser(sendIntent, "Share app via"));
            }
        });
        // The post id is read once, when the activity is created. The request's getParams reads
        // the preference again when it is sent, so the two can differ if the preference changes in
        // between.
        final String postId = UtilMethods.getPreferenceString(getApplicationContext(), "cat_id");
        fabSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the shown post for SaveJobs once its title has arrived.
                if (title != null) {
                    SaveJobs.save(getApplicationContext(), postId, title);
                    Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Same request and rendering as GetDetailData, but the fetch runs on a background thread and the
     * WebView is updated in onPostExecute.
     */
    public class Details extends AsyncTask<String, Void, Void> {

        protected void onPreExecute() {
            super.onPreExecute();
            showDialog();

        }

        protected Void doInBackground(String... arg0) {
            // The thread policy is relaxed only for the worker thread that runs this method, and
            // only above API level 9.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> params = new ArrayList<>();

            params.add(new BasicNameValuePair("action", "sarkari_result_detail"));
            // The id is read from preferences when the task runs, not when it was created.
            params.add(new BasicNameValuePair("id", UtilMethods.getPreferenceString(getApplicationContext(),"cat_id")));
            Log.e("Param", String.valueOf(params));
            // getting JSON string from URL
            JSONObject json = jsonParser.getJSONFromUrl("https://www.jobsfeed.example/app/Api.php", params);
            try {
                // Only statuscode "1" updates the fields. Any other code, or a JSONException,
                // leaves them as they were, and onPostExecute still renders whatever description
                // is held.
                if (json.getString("statuscode").equals("1")) {
                    JSONObject result = json.getJSONObject("result");
                    title = result.getString("title");
                      description = result.getString("description");
                     file = result.getString("file");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mWebview.setWebChromeClient(new WebChromeClient());
            String head = "<head><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" /></head>";
            String body = description == null ? "" : description;
            String html = head + body + "</body></html>";
            mWebview.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
            mWebview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            mWebview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    view.loadUrl("javascript:document.body.style.setProperty(\"color\", \"black\");");
                }
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Intent intent = null;
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                    }
                    view.getContext().startActivity(intent);
                    // Returning true stops the WebView from loading the link itself. Every tapped
                    // link goes to the Intent started above instead.
                    return true;
                }
            });
            hideDialog();

        }
    }



    /**
     * Posts action "sarkari_result_detail" with the saved post id as form fields, then renders
     * the returned description. The dialog shown here is dismissed in both the success and the
     * error listener.
     */
    public  void GetDetailData() {
        // The RequestQueue comes from AppController and is shared, so the cache cleared below is
        // the shared cache.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        showDialog();
        StringRequest postRequest = new StringRequest(Request.Method.POST,  "https://www.jobsfeed.example/app/Api.php",

                new com.android.volley.Response.Listener<String>() {
                    public void onResponse(String response) {
                        hideDialog();
                        // An empty body only shows a toast. The WebView is not reloaded and keeps
                        // any earlier page.
                        if (response.equals("")) {
                            Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();

                        } else {

                            try {
                                JSONObject json = new JSONObject(response);
                                // getString throws when statuscode is missing, and the catch below
                                // handles that the same way as malformed JSON.
                                Log.e("gr8MSGlogin", json.getString("statuscode"));
                                if (json.getString("statuscode").equals("1")){
                                    JSONObject result = json.getJSONObject("result");
                                    title = result.getString("title");
                                    description = result.getString("description");
                                    file = result.getString("file");
                                }
                            } catch (JSONException e) {
                                Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                            }

                            // Rendering runs even when statuscode is not "1" or parsing threw. In
                            // that case the page shows the description already held, or none.
                            mWebview.setWebChromeClient(new WebChromeClient());
                            String head = "<head><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" /></head>";
                            String body = description == null ? "" : description;
                            // A description of "<p>Hi</p>" becomes
                            // "<head>…</head><p>Hi</p></body></html>". There is no opening html or
                            // body tag, and the WebView's HTML parser fills these in.
                            String html = head + body + "</body></html>";
                            mWebview.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
                            // With a null base URL, relative links in the description have no site
                            // to resolve against.
                            mWebview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                            mWebview.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    // This runs after every page load, so the text colour is
                                    // forced to black each time. It depends on JavaScript being
                                    // enabled in onCreate.
                                    view.loadUrl("javascript:document.body.style.setProperty(\"color\", \"black\");");
                                }
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                    Intent intent = null;
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                                    }

                                    view.getContext().startActivity(intent);
                                    // Returning true hands every link tap to another app through
                                    // ACTION_VIEW instead of opening it in the WebView.
                                    return true;
                                }
                            });
                        }
                    }

                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A network error only closes the dialog. No message is shown, and the
                        // WebView keeps whatever it held.
                        hideDialog();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("action", "sarkari_result_detail"); //action
                params.put("id", UtilMethods.getPreferenceString(getApplicationContext(),"cat_id"));


                Log.e("msg", String.valueOf(params));
                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // This header marks the body as form fields, matching how the map from getParams
                // is encoded.
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        // The timeout is 30000 ms with 0 retries, so exactly one attempt is made. The backoff
        // multiplier has no effect because nothing is retried.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // This clears every entry in the shared queue's cache, not just entries for this request.
        requestQueue.getCache().clear();
        requestQueue.add(postRequest);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed together with the activity, so it stops and restarts
        // its own work while off screen.
        mWebview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebview.onResume();
    }

    /**
     * This does the same wrapping as the inline rendering code. For example, "<b>x</b>" becomes
     * the viewport head, then "<b>x</b></body></html>". It keeps no state.
     */
    public static String changedHeaderHtml(String html) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" /></head>";
        return head + html + "</body></html>";
    }
    public void showDialog() {
        pDialog.show(ResultListDetail.this, "Please Wait...");
    }
    public void hideDialog() {
        pDialog.dialog.dismiss();
    }
    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished. Home is started on top of it, and
        // then the fullscreen ad is requested.
        startActivity(new Intent(getApplicationContext(), Home.class));
        UtilMethods.ShowFullscreenAd(ResultListDetail.this);

    }
}
