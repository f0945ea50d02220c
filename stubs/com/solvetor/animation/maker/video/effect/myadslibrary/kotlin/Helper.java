// Stand-in for the maker's ads library (myadslibrary): no ad server; nothing to sync, no ad ids.
package com.solvetor.animation.maker.video.effect.myadslibrary.kotlin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.LifecycleOwner;

public class Helper {
    /** The blurred home snapshot the exit dialog draws behind itself. */
    public static Drawable mDrawable;

    /** Would refresh the ad ids and the more-apps list from the maker's server; there is none. */
    public void startDataSync(Context context, LifecycleOwner owner) {
    }
}
