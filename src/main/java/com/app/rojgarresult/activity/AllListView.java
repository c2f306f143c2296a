/*
 * A screen that shows a web page chosen elsewhere through shared preferences, plus a static helper
 * that wraps an HTML fragment in a page head.
 */
package com.app.rojgarresult.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.app.rojgarresult.R;
import com.app.rojgarresult.adapter.TypefaceSpan;
import com.app.rojgarresult.adapter.UtilMethods;

/**
 * Loads the URL stored under the "detail_url" preference in a WebView, titled with the
 * "detail_name" preference: a notice, or a slide of Home's slider.
 */
public class AllListView extends AppCompatActivity {
    WebView mWebview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_list_view);

        SpannableString s = new SpannableString(   UtilMethods.getPreferenceString(getApplicationContext(),"detail_name"));
        s.setSpan(new TypefaceSpan(this, "HKGrotesk-SemiBold.otf"), 0, s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);


        mWebview  = findViewById(R.id.mWebview2);

        // A plain WebViewClient keeps tapped links loading inside this WebView instead of handing
        // them to a browser.
        mWebview.setWebViewClient(new WebViewClient());
        mWebview.getSettings().setJavaScriptEnabled(true);

        mWebview.loadUrl(UtilMethods.getPreferenceString(getApplicationContext(),"detail_url"));
    }


    /**
     * Prepends a head holding a viewport meta tag and appends closing body and html tags. For
     * example, "<p>Hi</p>" becomes the head string, then <p>Hi</p>, then </body></html>.
     */
    public static String changedHeaderHtml(String html) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" /></head>";
        String end = "</body></html>";
        html =  head +html + end;

        return html;
    }
}
