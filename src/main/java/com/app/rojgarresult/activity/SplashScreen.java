/*
 * Shows a full-screen animated launch screen, then, after a delay worked out from a six-second
 * target, fetches ad unit ids and opens the next screen. onCreate starts the animation, schedules
 * a one-second GIF swap, subscribes to the news topic and asks for the messaging token, whose
 * listener writes three preferences when it arrives. A second delayed task sends the ad request;
 * both of its callbacks start the next activity, and only a successful one stores the ids. Both
 * delayed tasks share one main-thread Handler, which onDestroy clears, and nothing orders the
 * token callback against the ad request.
 */
package com.app.rojgarresult.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.app.rojgarresult.R;
import com.app.rojgarresult.adapter.AppController;
import com.app.rojgarresult.adapter.UtilMethods;
import com.app.rojgarresult.api.APIClient;
import com.app.rojgarresult.api.APIInterface;
import com.app.rojgarresult.api.AdMobData;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launch screen: plays the animation, subscribes to the push topic, stores the messaging token,
 * then fetches ad unit ids before opening the intro slides on a first run, Home after that.
 */
public class SplashScreen extends AppCompatActivity {

    AppController appController;

    String description;

    /**
     * Target splash length in milliseconds, counted from startTimeMillis; the setup time already
     * spent in onCreate is subtracted from it to give the delay.
     */
    private int timeoutMillis = 6000;

    /**
     * Taken near the start of onCreate so that the work done after it shortens the wait rather
     * than adding to it.
     */
    private long startTimeMillis = 0;

    public int getTimeoutMillis() {
        return timeoutMillis;
    }


    /**
     * The intro slides until they have been seen once, Home after that.
     */
    public Class getNextActivityClass() {
        // getIntro defaults to "false", so a fresh install gets the slides; any other stored
        // value, such as "true", leads to Home. The match is exact and case-sensitive.
        return appController.getIntro().equals("false") ? AppIntroActivity.class : Home.class;
    }

    /**
     * Reads the permissions this package declares in its manifest through PackageManager and
     * returns a copy of them.
     */
    public String[] getRequiredPermissions() {
        String[] requiredPermissions = {};
        try {
            requiredPermissions = SplashScreen.this.getPackageManager()
                    .getPackageInfo(SplashScreen.this.getPackageName(),
                            PackageManager.GET_PERMISSIONS)
                    .requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // requestedPermissions is null when the package declares none, so an empty array is
        // returned instead; clone keeps callers from changing the array held by the PackageInfo.
        return requiredPermissions == null ? new String[0] : requiredPermissions.clone();
    }

    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;
    private static final int PERMISSIONS_REQUEST = 1234;
    APIInterface apiInterface;
    /**
     * Created in onCreate on the main looper and used for both delayed tasks, so that a single
     * call in onDestroy cancels them all.
     */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splsh);
        System.gc();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // getApplicationContext returns the Application object, so this cast only works while
        // AppController is the application class.
        appController = (AppController) getApplicationContext();
        startTimeMillis = System.currentTimeMillis();
        description = UtilMethods.getPreferenceString(getApplicationContext(), "detail_url");
        LottieAnimationView animationView = findViewById(R.id.animation_view);
        ImageView mRojgarIcon = findViewById(R.id.mRojgarIcon);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        animationView.playAnimation();
        // The main looper makes the Glide load and startActivity run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // One second in, the ImageView is given the animated drawable through Glide.
                Glide
                        .with(getApplicationContext())
                        .asGif()
                        .load(R.drawable.rojgar)
                        .into(mRojgarIcon);
            }
        }, 1000);
        FirebaseMessaging.getInstance().subscribeToTopic("RojgarNews");
        // Passing the activity scopes the listener to it, so a token that arrives after the
        // activity stops is not delivered here.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(SplashScreen.this, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String newToken = instanceIdResult.getToken();
                        // Every delivered token overwrites all three keys, so token_insert is set
                        // back to "false" and update to "true" on each launch that receives a
                        // token.
                        UtilMethods.savePreference(getApplicationContext(), "token", newToken);
                        UtilMethods.savePreference(getApplicationContext(), "token_insert", "false");
                        UtilMethods.savePreference(getApplicationContext(), "update", "true");
                    }

                });

        // If setup took 250 ms, the delay is 6000 - 250 = 5750 ms; setup longer than six seconds
        // gives a negative value, which is clamped to 0.
        long delayMillis = getTimeoutMillis() - (System.currentTimeMillis() - startTimeMillis);
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        // Run runnable with appropriate delay
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The request starts only after the delay, so the splash lasts for the delay plus
                // the network round trip. The next screen opens on both success and failure.
                apiInterface.getAdMobValues("get_tags_key").enqueue(new Callback<AdMobData>() {
                    @Override
                    public void onResponse(Call<AdMobData> call, Response<AdMobData> response) {

                        // A null body, as on a non-2xx reply, stores nothing, and the ids saved on
                        // an earlier launch stay in place.
                        if (response.body() != null) {
                            // Only status "1", in any letter case, overwrites the ten ad
                            // preferences; any other code keeps the old values.
                            if (response.body().getStatuscode().equalsIgnoreCase("1")) {
                                UtilMethods.savePreference(getApplicationContext(), "banner_ads", response.body().getData().getBannerAds());
                                UtilMethods.savePreference(getApplicationContext(), "interstitial", response.body().getData().getInterstitial());
                                UtilMethods.savePreference(getApplicationContext(), "native", response.body().getData().getNative());
                                UtilMethods.savePreference(getApplicationContext(), "rewarded", response.body().getData().getRewarded());
                                UtilMethods.savePreference(getApplicationContext(), "opened", response.body().getData().getOpened());
                                UtilMethods.savePreference(getApplicationContext(), "banner_ads1", response.body().getData().getBanner_ads1());
                                UtilMethods.savePreference(getApplicationContext(), "banner_ads2", response.body().getData().getBanner_ads2());
                                UtilMethods.savePreference(getApplicationContext(), "banner_ads3", response.body().getData().getBanner_ads3());
                                UtilMethods.savePreference(getApplicationContext(), "banner_ads4", response.body().getData().getBanner_ads4());
                                UtilMethods.savePreference(getApplicationContext(), "banner_ads5", response.body().getData().getBanner_ads5());
                            }

                        }
                        Intent i = new Intent(getApplicationContext(), getNextActivityClass());

                        // This activity is not finished, so it stays beneath the next screen in
                        // the back stack.
                        startActivity(i);
                        // Zero for both resources turns off the transition animation between the
                        // two screens.
                        overridePendingTransition(0, 0);

                    }


                    @Override
                    public void onFailure(Call<AdMobData> call, Throwable t) {
                        // Cancels the failed call before moving on to the next screen.
                        call.cancel();
                        Intent i = new Intent(getApplicationContext(), getNextActivityClass());

                        startActivity(i);
                        overridePendingTransition(0, 0);

                    }
                });
            }
        }, delayMillis);
    }

    /**
     * A splash that is left before its delay ends runs neither delayed task.
     */
    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
