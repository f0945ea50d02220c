/*
 * Binds the activity_splash_screen layout's views to typed fields, with the same inflate and bind
 * path as the other bindings. Two image views are allowed to be absent, and the remaining five
 * must be present or bind throws.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;
import com.example.videcropdemo.view.progressBar.RoundedHorizontalProgressBar;

public final class ActivitySplashScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * May be null, for example when the inflated layout variant has no such view; callers must
     * check before use.
     */
    @Nullable
    public final ImageView imageView16;

    @Nullable
    public final ImageView imageView8;

    /**
     * Custom progress bar type from another package; the lookup is typed by the variable it is
     * assigned to, so the view must really be of this class.
     */
    @NonNull
    public final RoundedHorizontalProgressBar progressBar1;

    @NonNull
    public final LinearLayout tctnameSpl;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView tvPhoto;

    @NonNull
    public final TextView tvWelcome;

    public ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
                                        @Nullable ImageView imageView16, @Nullable ImageView imageView8,
                                        @NonNull RoundedHorizontalProgressBar progressBar1, @NonNull LinearLayout tctnameSpl,
                                        @NonNull TextView textView3, @NonNull TextView tvPhoto, @NonNull TextView tvWelcome) {
        this.rootView = rootView;
        this.imageView16 = imageView16;
        this.imageView8 = imageView8;
        this.progressBar1 = progressBar1;
        this.tctnameSpl = tctnameSpl;
        this.textView3 = textView3;
        this.tvPhoto = tvPhoto;
        this.tvWelcome = tvWelcome;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached for the same reason as in the other bindings: so that bind receives
        // the layout's own root and not the parent.
        View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
        // These two views are optional in the layout, so they may be null.
        ImageView imageView16 = ViewBindings.findChildViewById(rootView, R.id.imageView16);
        // Both optional lookups happen before the required ones, so their absence never reaches
        // the error path.
        ImageView imageView8 = ViewBindings.findChildViewById(rootView, R.id.imageView8);

        int id;
        // Only the five required lookups sit inside the labeled block; the first one that returns
        // null breaks out with id still set to its id.
        missingId: {
            id = R.id.progress_bar_1;
            RoundedHorizontalProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar1 == null) {
                break missingId;
            }

            id = R.id.tctname_spl;
            LinearLayout tctnameSpl = ViewBindings.findChildViewById(rootView, id);
            if (tctnameSpl == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.tv_photo;
            TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoto == null) {
                break missingId;
            }

            id = R.id.tv_welcome;
            TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
            if (tvWelcome == null) {
                break missingId;
            }

            // The optional views are passed as found, possibly null, alongside the required ones,
            // in constructor order.
            return new ActivitySplashScreenBinding((ConstraintLayout) rootView, imageView16, imageView8,
                    progressBar1, tctnameSpl, textView3, tvPhoto, tvWelcome);
        }
        // Reached only when a required view is missing; the message names the first such id, for
        // example the progress bar's resource name if progress_bar_1 is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
