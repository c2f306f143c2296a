// Stand-in for Google Mobile Ads, which can't be had here: the part that the app-open and the
// interstitial ad share. An ad loads when it has a unit id and fails with a LoadAdError when it
// has none; showing it calls showed, then dismissed, on the main thread. Nothing is fetched.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public interface Loaded<T> {
        void onAdLoaded(T ad);

        void onAdFailedToLoad(LoadAdError loadAdError);
    }

    protected static <T> void load(String adUnitId, final T ad, final Loaded<T> loaded) {
        final boolean ok = !TextUtils.isEmpty(adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    loaded.onAdLoaded(ad);
                } else {
                    loaded.onAdFailedToLoad(new LoadAdError("No ad unit id"));
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Log.i("Ads", "full-screen ad shown on " + activity.getClass().getSimpleName());
        final FullScreenContentCallback shown = callback;
        if (shown != null) {
            shown.onAdShowedFullScreenContent();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    shown.onAdDismissedFullScreenContent();
                }
            });
        }
    }
}
