/*
 * View binding for the activity_privacy_policy layout, which holds a direct reference to each of
 * its nine required child views. inflate builds the view tree and hands its root to bind. bind
 * looks up each child by id in a fixed order and builds the binding only when all of them are
 * present. Otherwise it throws at the first missing child and names that child's resource.
 */
package com.demo.adsmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.demo.adsmanage.R;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout ctInternetDisable;

    @NonNull
    public final ConstraintLayout ctOffline;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ProgressBar pdMdialog;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView txtRetry;

    @NonNull
    public final View view2;

    @NonNull
    public final WebView webView;

    /**
     * Private, so instances come only from bind, after every child has been checked to be
     * non-null.
     */
    private ActivityPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout ctInternetDisable, @NonNull ConstraintLayout ctOffline,
            @NonNull ImageView imageView, @NonNull ProgressBar pdMdialog,
            @NonNull TextView textView4, @NonNull TextView textView7, @NonNull TextView txtRetry,
            @NonNull View view2, @NonNull WebView webView) {
        this.rootView = rootView;
        this.ctInternetDisable = ctInternetDisable;
        this.ctOffline = ctOffline;
        this.imageView = imageView;
        this.pdMdialog = pdMdialog;
        this.textView4 = textView4;
        this.textView7 = textView7;
        this.txtRetry = txtRetry;
        this.view2 = view2;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout params from a parent are not applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and then attaches by hand. Passing attachToParent true
        // therefore requires a non-null parent, or addView fails on null.
        View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
        // On the first child that is not found, leave the block with its id to report it.
        int id;
        missingId: {
            // id is reassigned before each lookup so that, after a break, it still holds the id
            // that failed. Example: if ctInternetDisable is found but ctOffline is not, id is
            // R.id.ctOffline and the message names that resource.
            id = R.id.ctInternetDisable;
            ConstraintLayout ctInternetDisable = ViewBindings.findChildViewById(rootView, id);
            if (ctInternetDisable == null) {
                break missingId;
            }

            id = R.id.ctOffline;
            ConstraintLayout ctOffline = ViewBindings.findChildViewById(rootView, id);
            if (ctOffline == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The resource id is pd_mdialog, while the field and variable use the camel-case form
            // pdMdialog.
            id = R.id.pd_mdialog;
            ProgressBar pdMdialog = ViewBindings.findChildViewById(rootView, id);
            if (pdMdialog == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.txtRetry;
            TextView txtRetry = ViewBindings.findChildViewById(rootView, id);
            if (txtRetry == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout. Binding a view of another
            // type throws ClassCastException here.
            return new ActivityPrivacyPolicyBinding((ConstraintLayout) rootView, ctInternetDisable,
                    ctOffline, imageView, pdMdialog, textView4, textView7, txtRetry, view2, webView);
        }
        // Reached only through a break. getResourceName gives the full "package:type/entry" name
        // of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
