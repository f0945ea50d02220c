// Stand-in for Google Mobile Ads (play-services-ads): no ad is ever loaded or shown.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    /** Error code the SDK gives when no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;
    /** Delay before a load reports its failure, like a network round trip. */
    static final long FAIL_DELAY_MS = 50;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Runs r on the main looper (all SDK callbacks arrive there). */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Runs r on the main looper after the load delay. */
    public static void postFailure(Runnable r) {
        new Handler(Looper.getMainLooper()).postDelayed(r, FAIL_DELAY_MS);
    }

    /** Reports the no-fill failure to the listener held at the time, after the load delay. */
    static void failLoad(final AdListenerHolder holder) {
        postFailure(new Runnable() {
            @Override
            public void run() {
                AdListener l = holder.getAdListener();
                if (l != null) {
                    LoadAdError error = noFill();
                    l.onAdFailedToLoad(error.getCode());
                    l.onAdFailedToLoad(error);
                }
            }
        });
    }

    /** What holds the listener a load reports to. */
    interface AdListenerHolder {
        AdListener getAdListener();
    }

    /** The error every load reports. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No ad to show (stand-in)", "com.google.android.gms.ads");
    }
}
