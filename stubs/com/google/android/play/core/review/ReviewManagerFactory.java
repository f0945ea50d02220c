// Stand-in for Play Core (in-app update and review): never an update; the review flow completes without UI.
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
