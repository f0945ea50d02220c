/*
 * Binds the dialog_watch_ads layout, a ConstraintLayout root with a "pro" option, an ad option, a
 * close icon, a logo, text labels and containers for ads, including a NativeAdLayout from the
 * Facebook Audience Network library. inflate creates the view tree and passes its root to bind.
 * bind runs fifteen lookups in a fixed order and passes every result, with the root, to the
 * constructor, giving sixteen final fields. If any lookup returns null, bind throws a
 * NullPointerException with that view's resource name instead of returning. Callers reach each
 * child through the fields and show getRoot as the dialog content.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;
import com.facebook.ads.NativeAdLayout;

public final class DialogWatchAdsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout btnPRO;
    @NonNull
    public final CardView cardView7;
    @NonNull
    public final ConstraintLayout constraintLayout14;
    @NonNull
    public final ConstraintLayout constraintLayout15;
    @NonNull
    public final ConstraintLayout constraintLayout16;
    @NonNull
    public final ConstraintLayout constraintLayout4;
    @NonNull
    public final FrameLayout flAdplaceholder;
    @NonNull
    public final ImageView ivDialogLogo;
    @NonNull
    public final ImageView mCloseAds;
    @NonNull
    public final NativeAdLayout nativeBannerAdContainer;
    @NonNull
    public final TextView txtAdsDis;
    @NonNull
    public final TextView txtAdsTitle;
    @NonNull
    public final TextView txtDialogTitle;
    @NonNull
    public final TextView txtProDis;
    @NonNull
    public final TextView txtProTitle;

    /**
     * Assigns the references as given, with no null checks. Callers that build it directly instead
     * of through bind must pass all sixteen views themselves.
     */
    public DialogWatchAdsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout btnPRO, @NonNull CardView cardView7, @NonNull ConstraintLayout constraintLayout14, @NonNull ConstraintLayout constraintLayout15, @NonNull ConstraintLayout constraintLayout16, @NonNull ConstraintLayout constraintLayout4, @NonNull FrameLayout flAdplaceholder, @NonNull ImageView ivDialogLogo, @NonNull ImageView mCloseAds, @NonNull NativeAdLayout nativeBannerAdContainer, @NonNull TextView txtAdsDis, @NonNull TextView txtAdsTitle, @NonNull TextView txtDialogTitle, @NonNull TextView txtProDis, @NonNull TextView txtProTitle) {
        this.rootView = rootView;
        this.btnPRO = btnPRO;
        this.cardView7 = cardView7;
        this.constraintLayout14 = constraintLayout14;
        this.constraintLayout15 = constraintLayout15;
        this.constraintLayout16 = constraintLayout16;
        this.constraintLayout4 = constraintLayout4;
        this.flAdplaceholder = flAdplaceholder;
        this.ivDialogLogo = ivDialogLogo;
        this.mCloseAds = mCloseAds;
        this.nativeBannerAdContainer = nativeBannerAdContainer;
        this.txtAdsDis = txtAdsDis;
        this.txtAdsTitle = txtAdsTitle;
        this.txtDialogTitle = txtDialogTitle;
        this.txtProDis = txtProDis;
        this.txtProTitle = txtProTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWatchAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWatchAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only shapes the layout params. Attaching is
        // done by hand below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_watch_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWatchAdsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup break out with id still set to that lookup's
        // id. The code after the block then reports it.
        missingId: {
            // Ids here come from both R.id and R.id. Each must equal the id the layout
            // assigns that view, or the lookup returns null and bind throws.
            id = R.id.btnPRO;
            // The declared type sets the cast, so a view with this id that is not a
            // ConstraintLayout throws ClassCastException here instead of the missing-id error.
            ConstraintLayout btnPRO = ViewBindings.findChildViewById(rootView, id);
            if (btnPRO == null) {
                break missingId;
            }

            id = R.id.cardView7;
            // Lookups run in the order listed. If both cardView7 and a later view are missing,
            // only cardView7 is reported.
            CardView cardView7 = ViewBindings.findChildViewById(rootView, id);
            if (cardView7 == null) {
                break missingId;
            }

            id = R.id.constraintLayout14;
            ConstraintLayout constraintLayout14 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout14 == null) {
                break missingId;
            }

            id = R.id.constraintLayout15;
            ConstraintLayout constraintLayout15 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout15 == null) {
                break missingId;
            }

            id = R.id.constraintLayout16;
            ConstraintLayout constraintLayout16 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout16 == null) {
                break missingId;
            }

            id = R.id.constraintLayout4;
            ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout4 == null) {
                break missingId;
            }

            id = R.id.fl_adplaceholder;
            // flAdplaceholder is looked up like every other child, so the layout must define it
            // even when no ad is shown.
            FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
            if (flAdplaceholder == null) {
                break missingId;
            }

            id = com.example.videcropdemo.R.id.iv_dialog_logo;
            // Unlike the rest, this id comes from the R class of another package. It must match
            // the id the layout gives the logo, or bind throws naming that resource.
            ImageView ivDialogLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogLogo == null) {
                break missingId;
            }

            id = R.id.mCloseAds;
            ImageView mCloseAds = ViewBindings.findChildViewById(rootView, id);
            if (mCloseAds == null) {
                break missingId;
            }

            id = R.id.native_banner_ad_container;
            // The view with this id must be an instance of the ad library's NativeAdLayout, or the
            // assignment fails with ClassCastException.
            NativeAdLayout nativeBannerAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (nativeBannerAdContainer == null) {
                break missingId;
            }

            id = R.id.txtAdsDis;
            TextView txtAdsDis = ViewBindings.findChildViewById(rootView, id);
            if (txtAdsDis == null) {
                break missingId;
            }

            id = R.id.txtAdsTitle;
            TextView txtAdsTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtAdsTitle == null) {
                break missingId;
            }

            id = R.id.txtDialogTitle;
            TextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtDialogTitle == null) {
                break missingId;
            }

            id = R.id.txtProDis;
            TextView txtProDis = ViewBindings.findChildViewById(rootView, id);
            if (txtProDis == null) {
                break missingId;
            }

            id = R.id.txtProTitle;
            TextView txtProTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtProTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast. The root is cast only here, after
            // all fifteen children have been found.
            return new DialogWatchAdsBinding((ConstraintLayout) rootView, btnPRO, cardView7,
                    constraintLayout14, constraintLayout15, constraintLayout16, constraintLayout4,
                    flAdplaceholder, ivDialogLogo, mCloseAds, nativeBannerAdContainer, txtAdsDis,
                    txtAdsTitle, txtDialogTitle, txtProDis, txtProTitle);
        }
        // getResourceName gives the full name of the id left by the break. For example, a missing
        // mCloseAds gives a message ending in "id/mCloseAds".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
