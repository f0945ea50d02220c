// Stand-in for the maker's ad library class com.example.videcropdemo.ads.AdLoader (interstitial
// loader). No ad service is in this build: every load fails through listener.onFailed 50 ms after
// the request, and the returned handle holds no ad.
package com.example.videcropdemo.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.ads.AdManager;

public class AdLoader {
    private static final AdLoader INSTANCE = new AdLoader();

    public interface Listener {
        void onLoaded();

        void onFailed();

        void onClosed();
    }

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public AdManager loadInterstitial(Context context, Listener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(listener::onFailed, 50);
        return new AdManager();
    }
}
