// Stand-in for the maker's ads library (myadslibrary): no ad server; nothing to sync, no ad ids.
package com.solvetor.animation.maker.video.effect.myadslibrary.classes;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MyAdView {
    private static MyAdView instance;

    public static synchronized MyAdView getInstance() {
        if (instance == null) {
            instance = new MyAdView();
        }
        return instance;
    }

    /** Opens the developer's page on the store, the same page MyPHotos links to. */
    public Intent getMoreAppIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
    }
}
