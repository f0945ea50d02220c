// Stand-in for the maker's ads library (myadslibrary): no ad server; nothing to sync, no ad ids.
package com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.appid;

import android.content.Context;

/** Ad unit ids the library fetched from the maker's server; there is none, so every id is empty. */
public class AppIDs {
    /** Spelled as the app reads it. */
    public static AppIDs instnace;

    public static void init(Context context, int appId, boolean isDebug) {
        instnace = new AppIDs();
    }

    /** Nothing to fetch, so the local copy is always up to date. */
    public boolean isUpToDate() {
        return true;
    }

    public String getGoogleInterstitial() {
        return "";
    }

    public String getGoogleAdxInterstitial() {
        return "";
    }

    public String getGoogleOpenAds() {
        return "";
    }

    public String getAdxOpenAds() {
        return "";
    }
}
