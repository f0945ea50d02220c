// Stand-in for Google Mobile Ads (play-services-ads): no ad is ever loaded or shown.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    public static final int APP_OPEN_AD_ORIENTATION_LANDSCAPE = 2;

    private FullScreenContentCallback fullScreenContentCallback;

    AppOpenAd() {
    }

    /** Both the current and the 19.x callback names are told of the failure, on the main looper. */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, final AppOpenAdLoadCallback callback) {
        AdRequest.postFailure(new Runnable() {
            @Override
            public void run() {
                LoadAdError error = AdRequest.noFill();
                callback.onAdFailedToLoad(error);
                callback.onAppOpenAdFailedToLoad(error);
            }
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /**
     * Does nothing here, while the SDK shows the ad and reports through the full-screen callback.
     */
    public void show(Activity activity) {
    }

    public void show(Activity activity, FullScreenContentCallback callback) {
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }

        public void onAppOpenAdLoaded(AppOpenAd ad) {
        }

        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
