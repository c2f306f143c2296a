/*
 * Application class that SplashScreen reaches by casting its application context. At startup it
 * stores a static instance, initialises Mobile Ads, registers itself for activity and process
 * lifecycle events, creates the app-open ad manager and sends a status check that ends the process
 * when the server answers status 0. It also provides a lazily created Volley queue and
 * getter/setter pairs over the "my_apml" preferences file. For ads, each started activity becomes
 * currentActivity, and each process start shows a cached ad there or begins loading one.
 */
package com.app.rojgarresult.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.app.rojgarresult.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AppController extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    private static final String TAG = "AppController";
    /**
     * Replaced with a new callback on every load that gets past the guard in
     * AppOpenAdManager.loadAd.
     */
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * The most recently started activity. It is left unchanged while an ad is showing, and it is
     * null until the first activity starts.
     */
    private Activity currentActivity;
    private AppOpenAdManager appOpenAdManager;

    private RequestQueue mRequestQueue;
    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static AppController mInstance;

    private Typeface arialFont, openSans;
    boolean gps_enabled = false;
    /**
     * Each getter and setter reassigns its field to the same "my_apml" file, so these fields hold
     * no state from one call to the next.
     */
    SharedPreferences language, intro, islocation, latitude, longitude, radius, cityname, unittype, distancemode, langid, priority, isCurrentLoc, clatitude, clongitude, ccityname;

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * The queue is built on first use from the application context, and later calls return the
     * same one.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());

        }
        return mRequestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before getstatus, which queues its request through getInstance.
        AppController.mInstance = this;
        MultiDex.install(this);

        // The initialization result is ignored; the listener does nothing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Both registrations happen before any activity starts, and appOpenAdManager is created on
        // the following line, still within onCreate, so the lifecycle callbacks that use it find
        // it set.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager();
        // A status request is sent on every process start.
        getstatus();
    }

    public Typeface getArialFont() {
        return arialFont;
    }

    public Typeface getOpenSans() {
        return openSans;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG; the tag is what cancelPendingRequests matches on.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    /**
     * Adds the specified request to the global queue using the default TAG.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * Cancels all pending requests by the specified TAG, it is important
     * to specify a TAG so that the pending/ongoing requests can be cancelled.
     */
    public void cancelPendingRequests(Object tag) {
        // A null queue means no request has been added yet, so there is nothing to cancel.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public void getstatus() {
        // The reply is parsed as JSON. Only an integer status of 0 ends the process; any other
        // status is ignored, and a non-JSON body or a missing or non-numeric status throws a
        // JSONException, which is caught and printed. A network error is only logged, so the app
        // keeps running offline.
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, "http://status.example/androidreports/api_og.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {


                            try {
                                JSONObject json = new JSONObject(response);
                                if (json.getInt("status") == 0) {
                                    quit();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            Log.e("dfsdf", "fsdf");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("err", error.toString());
            }
        });
        // Goes through getInstance, which already points to this object because onCreate sets it
        // first.
        AppController.getInstance().addToRequestQueue(mStringRequest);
    }


    /**
     * Ends the whole process at once, without finishing activities or running their lifecycle
     * callbacks.
     */
    public void quit() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Returns true only when an active network exists and is in CONNECTED state; in every other
     * case it also shows a toast before returning false.
     */
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null
                && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {

            return true;
        }

        Toast.makeText(this, "Check Your Network Connection", Toast.LENGTH_SHORT).show();
        return false;
    }


    public String getLanguage() {
        // Every accessor uses the private "my_apml" file; a key that was never written returns the
        // default given in its getter.
        language = getSharedPreferences("my_apml", MODE_PRIVATE);
        return (language.getString("language", ""));
    }


    public void setLanguage(String val) {
        language = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor editor = language.edit();
        editor.putString("language", val);
        // commit writes synchronously and blocks the caller until the write finishes.
        editor.commit();
    }

    public String getIntro() {
        intro = getSharedPreferences("my_apml", MODE_PRIVATE);

        // The "false" default is what sends a fresh install to the intro slides in SplashScreen.
        return (intro.getString("intro", "false"));

    }


    public void setIntro(String val) {
        intro = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor editor = intro.edit();
        editor.putString("intro", val);
        editor.commit();
    }

    public Boolean getIsLocation() {
        islocation = getSharedPreferences("my_apml", MODE_PRIVATE);

        return (islocation.getBoolean("islocation", false));

    }


    public void setIsLocation(boolean val) {
        islocation = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor editor = islocation.edit();
        editor.putBoolean("islocation", val);
        editor.commit();
    }

    public double getLat() {
        latitude = getSharedPreferences("my_apml", MODE_PRIVATE);
        // Coordinates are kept as floats, so the double passed to setLat is narrowed; a latitude
        // near 28 keeps only about five or six decimal places.
        float lat = latitude.getFloat("latitude", (float) 0.0);

        return lat;
    }

    public void setLat(double lat) {
        latitude = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor editor = latitude.edit();
        editor.putFloat("latitude", (float) lat);
        editor.commit();
    }

    public double getLongi() {
        longitude = getSharedPreferences("my_apml", MODE_PRIVATE);
        float longi = longitude.getFloat("longitude", (float) 0.0);

        return longi;
    }

    public void setLongi(double longi) {
        longitude = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor editor = longitude.edit();
        editor.putFloat("longitude", (float) longi);
        editor.commit();
    }

    public double getRadius() {
        radius = getSharedPreferences("my_apml", MODE_PRIVATE);
        // Until setRadius is called, this returns 3000.0.
        float radi = radius.getFloat("radius", (float) 3000.0);

        return radi;
    }

    public void setRadius(double radi) {
        radius = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor editor = radius.edit();
        editor.putFloat("radius", (float) radi);
        editor.commit();
    }

    public String getCity() {
        cityname = getSharedPreferences("my_apml", MODE_PRIVATE);

        return (cityname.getString("cityname", ""));
    }


    public void setCity(String val) {
        cityname = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor editor = cityname.edit();
        editor.putString("cityname", val);
        editor.commit();
    }

    public String getUnittype() {
        unittype = getSharedPreferences("my_apml", MODE_PRIVATE);

        return (unittype.getString("unittype", "metric"));
    }


    public void setUnittype(String val) {
        unittype = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor editor = unittype.edit();
        editor.putString("unittype", val);
        editor.commit();
    }

    public String getDistancemode() {
        distancemode = getSharedPreferences("my_apml", MODE_PRIVATE);

        return (distancemode.getString("distancemode", "driving"));
    }


    public void setDistancemode(String val) {
        distancemode = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor editor = distancemode.edit();
        editor.putString("distancemode", val);
        editor.commit();
    }


    public String getLangId() {
        langid = getSharedPreferences("my_apml", MODE_PRIVATE);

        return (langid.getString("langid", ""));
    }


    public void setLangId(String val) {
        langid = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor editor = langid.edit();
        editor.putString("langid", val);
        editor.commit();
    }

    public String getPriority() {
        priority = getSharedPreferences("my_apml", MODE_PRIVATE);

        return (priority.getString("priority", ""));
    }


    public void setPriority(String val) {
        priority = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor editor = priority.edit();
        editor.putString("priority", val);
        editor.commit();
    }


    public Boolean getIsCurrentLoc() {
        isCurrentLoc = getSharedPreferences("my_apml", MODE_PRIVATE);

        // Stored under "iscloc" and defaults to true, whereas getIsLocation defaults to false.
        return (isCurrentLoc.getBoolean("iscloc", true));

    }


    public void setIsCurrentLoc(boolean val) {
        isCurrentLoc = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor editor = isCurrentLoc.edit();
        editor.putBoolean("iscloc", val);
        editor.commit();
    }

    public double getcLat() {
        clatitude = getSharedPreferences("my_apml", MODE_PRIVATE);
        float lat = clatitude.getFloat("clatitude", (float) 0.0);

        return lat;
    }

    public void setcLat(double lat) {
        clatitude = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor editor = clatitude.edit();
        editor.putFloat("clatitude", (float) lat);
        editor.commit();
    }

    public double getcLongi() {
        clongitude = getSharedPreferences("my_apml", MODE_PRIVATE);
        float longi = clongitude.getFloat("clongitude", (float) 0.0);

        return longi;
    }

    public void setcLongi(double longi) {
        clongitude = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor editor = clongitude.edit();
        editor.putFloat("clongitude", (float) longi);
        editor.commit();
    }

    public String getcCity() {
        ccityname = getSharedPreferences("my_apml", MODE_PRIVATE);

        return (ccityname.getString("ccityname", ""));
    }


    public void setcCity(String val) {
        ccityname = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor editor = ccityname.edit();
        editor.putString("ccityname", val);
        editor.commit();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        // Runs when the process as a whole comes to the foreground, and passes whichever activity
        // onActivityStarted last recorded.
        appOpenAdManager.showAdIfAvailable(currentActivity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Updating the currentActivity only when an ad is not showing.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    /**
     * Forwards to the manager, which returns at once while a load is in progress or a fresh ad is
     * already held.
     */
    public void loadAd(Activity activity) {
        appOpenAdManager.loadAd(activity);
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable(Activity activity, 
                                  OnShowAdCompleteListener onShowAdCompleteListener) {
        // Forwards to the manager; the listener is not called when an ad is already on screen.
        appOpenAdManager.showAdIfAvailable(activity, onShowAdCompleteListener);
    }


    /**
     * Called when the ad is dismissed or fails to show, or straight away when no ad is ready.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * Keeps one cached app-open ad with its load time and two flags that stop loads from
     * overlapping and stop a second ad from showing over the first.
     */
    private class AppOpenAdManager {

        private static final String LOG_TAG = "AppOpenAdManager";
        /**
         * Overwritten in loadAd before each request, so this initial value is never passed to
         * AppOpenAd.load.
         */
        private String AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921";


        private AppOpenAd appOpenAd = null;
        private boolean isLoadingAd = false;
        private boolean isShowingAd = false;

        /**
         * Wall-clock milliseconds of the last successful load; it sets the four-hour limit in
         * isAdAvailable.
         */
        private long loadTime = 0;

        public AppOpenAdManager() {
        }

        private void loadAd(Context context) {

            // Stops parallel loads and keeps a fresh ad from being replaced. A stale ad counts as
            // unavailable, so it does get reloaded.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }

            // Set before the request so that a second call during loading returns early; both
            // callbacks clear it.
            isLoadingAd = true;
            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {

                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoadingAd = false;
                            loadTime = (new Date()).getTime();

                            Log.d(LOG_TAG, "onAdLoaded.");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            isLoadingAd = false;

                            Log.d(LOG_TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                        }
                    };


            AdRequest request = new AdRequest.Builder().build();
            // The unit id is read again from preferences on each load, under the key named by the
            // opened_fix string resource, so an id saved after startup is used by the next load.
            AD_UNIT_ID = UtilMethods.getPreferenceString(getApplicationContext(), getString(R.string.opened_fix));
            Log.d("opened_fix", AD_UNIT_ID);
            AppOpenAd.load(
                    context,
                    AD_UNIT_ID,
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        }

        private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            // For example, an ad loaded at 10:00 is still valid at 13:59 because 3 h 59 min is
            // under 4 h, but not at 14:00, because equal is not less.
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        private boolean isAdAvailable() {
            // Requires both a cached ad and a load time less than four hours old.
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
        }

        private void showAdIfAvailable(final Activity activity) {
            // Overload with a listener that does nothing, used by the process onStart.
            showAdIfAvailable(
                    activity,
                    new OnShowAdCompleteListener() {
                        @Override
                        public void onShowAdComplete() {
                        }
                    });
        }

        private void showAdIfAvailable(
                final Activity activity,
                final OnShowAdCompleteListener onShowAdCompleteListener) {

            if (isShowingAd) {
                Log.d(LOG_TAG, "The app open ad is already showing.");
                return;
            }

            // With no ad ready, the caller's listener is called at once so it is not kept waiting,
            // and a load begins for the next foreground.
            if (!isAdAvailable()) {
                Log.d(LOG_TAG, "The app open ad is not ready yet.");
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity);
                return;
            }

            Log.d(LOG_TAG, "Will show ad.");

            // The callback is attached before show so that a dismissal or a failure to show is
            // always handled.
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            appOpenAd = null;
                            // Clearing the ad and the flag lets loadAd fetch a new one, since
                            // isAdAvailable is now false; each ad is shown at most once.
                            isShowingAd = false;

                            Log.d(LOG_TAG, "onAdDismissedFullScreenContent.");

                            onShowAdCompleteListener.onShowAdComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            // Called when fullscreen content failed to show.
                            appOpenAd = null;
                            isShowingAd = false;

                            Log.d(LOG_TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());

                            onShowAdCompleteListener.onShowAdComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            Log.d(LOG_TAG, "onAdShowedFullScreenContent.");
                        }
                    });
            // Set before show so that onActivityStarted for the ad's own activity does not replace
            // currentActivity.
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }
}
