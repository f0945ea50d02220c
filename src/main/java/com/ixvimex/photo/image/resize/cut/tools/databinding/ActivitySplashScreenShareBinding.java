/*
 * Wraps the root ConstraintLayout of the activity_splash_screen_share layout in a view-binding
 * object with no child references. Both inflate overloads go through bind, which casts and stores
 * the root.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;

import java.util.Objects;

public final class ActivitySplashScreenShareBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ActivitySplashScreenShareBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashScreenShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, leaving the caller to add the root to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashScreenShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false, then adds manually, so the root always comes back; parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_splash_screen_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashScreenShareBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");

        // Throws ClassCastException if the given view is not a ConstraintLayout.
        return new ActivitySplashScreenShareBinding((ConstraintLayout) rootView);
    }
}
