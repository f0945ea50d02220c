/*
 * Holds typed references to the views of the multiple-crop screen's layout. The inflate overloads
 * load that layout and hand its root to bind, which finds each required child by id in order. bind
 * throws a NullPointerException naming the first id it cannot find. The ids come from several R
 * classes, and lookups match on the integer value only.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videcropdemo.R;

/**
 * Exposes nine child views plus the root, each looked up once in bind and kept for the life of the
 * binding.
 */
public final class ActivityMultipleCropNewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView animationView;

    @NonNull
    public final ConstraintLayout appBar;

    /**
     * This is the actual Toolbar widget; the field named toolbar below is a ConstraintLayout, not
     * a Toolbar.
     */
    @NonNull
    public final Toolbar croptoolbarAlbum;

    @NonNull
    public final ProgressBar doneloaderView;

    @NonNull
    public final ConstraintLayout fragmentContainer;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ConstraintLayout toolbar;

    /**
     * Bound to the view whose id is toolbar_title.
     */
    @NonNull
    public final TextView toolbarTitle;

    /**
     * Bound to the view whose id is toolbarTitle, a distinct id from toolbar_title, hence the
     * numeric suffix.
     */
    @NonNull
    public final TextView toolbarTitle1;

    /**
     * Assigns the references without validation; bind only calls this after confirming that each
     * view was found.
     */
    public ActivityMultipleCropNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView animationView, @NonNull ConstraintLayout appBar,
            @NonNull Toolbar croptoolbarAlbum, @NonNull ProgressBar doneloaderView,
            @NonNull ConstraintLayout fragmentContainer, @NonNull ImageView imgBack,
            @NonNull ConstraintLayout toolbar, @NonNull TextView toolbarTitle,
            @NonNull TextView toolbarTitle1) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.appBar = appBar;
        this.croptoolbarAlbum = croptoolbarAlbum;
        this.doneloaderView = doneloaderView;
        this.fragmentContainer = fragmentContainer;
        this.imgBack = imgBack;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.toolbarTitle1 = toolbarTitle1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMultipleCropNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMultipleCropNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root, not the parent;
        // attaching is then done explicitly when asked.
        View root = inflater.inflate(
                com.ixvimex.photo.image.resize.cut.tools.R.layout.activity_multiple_crop_new, parent,
                false);
        // Passing true with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMultipleCropNewBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so that, after a break, it names the missing view.
        int id;
        missingId: {
            // A bare R here refers to the imported class; fully qualified ids below come from the
            // named package's R. Each lookup succeeds only if the layout uses that integer.
            id = R.id.animationView;
            ImageView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.appBar;
            ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.croptoolbarAlbum;
            Toolbar croptoolbarAlbum = ViewBindings.findChildViewById(rootView, id);
            if (croptoolbarAlbum == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.doneloaderView;
            ProgressBar doneloaderView = ViewBindings.findChildViewById(rootView, id);
            if (doneloaderView == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.fragmentContainer;
            ConstraintLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = com.example.audiotrimmer.R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = com.example.audiotrimmer.R.id.toolbar;
            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.toolbarTitle;
            TextView toolbarTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle1 == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout, so a layout with a different root type throws
            // ClassCastException here, after all lookups have passed.
            return new ActivityMultipleCropNewBinding((ConstraintLayout) rootView, animationView,
                    appBar, croptoolbarAlbum, doneloaderView, fragmentContainer, imgBack, toolbar,
                    toolbarTitle, toolbarTitle1);
        }
        // Converts the failing id to a readable name such as package:id/imgBack, so the exception
        // shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
