/*
 * Binds the native advance layout by looking up its seven required child views and keeping them in
 * final fields, typed to the classes the ad code expects. The two inflate overloads create the
 * layout and defer to bind. bind walks the ids in a fixed order and throws on the first one that
 * is missing. Each instance wraps exactly one inflated view tree and has no mutable state.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Inline binding for layout_native_advance.xml → rootView is NativeAdView. */
public final class LayoutNativeAdvanceBinding implements ViewBinding {

    /**
     * The root passed to bind, stored after the cast, so getRoot returns this exact instance.
     */
    @NonNull
    public final NativeAdView rootView;

    @NonNull public final ImageView       adAppIcon;
    @NonNull public final TextView        adBody;
    @NonNull public final Button          adCallToAction;
    @NonNull public final TextView        adHeadline;
    @NonNull public final MediaView       adMedia;
    @NonNull public final CardView        cardView10;
    @NonNull public final ConstraintLayout linearLayout6;

    /**
     * Performs no validation; a caller using this directly instead of bind must supply non-null
     * views itself.
     */
    public LayoutNativeAdvanceBinding(
            @NonNull NativeAdView rootView,
            @NonNull ImageView adAppIcon,
            @NonNull TextView adBody,
            @NonNull Button adCallToAction,
            @NonNull TextView adHeadline,
            @NonNull MediaView adMedia,
            @NonNull CardView cardView10,
            @NonNull ConstraintLayout linearLayout6) {
        this.rootView       = rootView;
        this.adAppIcon      = adAppIcon;
        this.adBody         = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline     = adHeadline;
        this.adMedia        = adMedia;
        this.cardView10     = cardView10;
        this.linearLayout6  = linearLayout6;
    }

    /**
     * Narrowing the override to NativeAdView spares callers a cast when working with the ad view.
     */
    @NonNull
    @Override
    public NativeAdView getRoot() { return rootView; }

    @NonNull
    public static LayoutNativeAdvanceBinding bind(@NonNull View view) {
        // Lookups run in declaration order and reuse id, so the value left in id after a failed
        // check is the first absent child. For example, if ad_media is missing, the earlier four
        // lookups pass and the error names ad_media.
        int id = R.id.ad_app_icon;
        ImageView adAppIcon = view.findViewById(id);
        if (adAppIcon != null) {
            id = R.id.ad_body;
            TextView adBody = view.findViewById(id);
            if (adBody != null) {
                id = R.id.ad_call_to_action;
                Button adCallToAction = view.findViewById(id);
                if (adCallToAction != null) {
                    id = R.id.ad_headline;
                    TextView adHeadline = view.findViewById(id);
                    if (adHeadline != null) {
                        id = R.id.ad_media;
                        // Each lookup result is assigned to a specific class, so a view of an
                        // incompatible type under that id throws ClassCastException rather than
                        // the missing-view error.
                        MediaView adMedia = view.findViewById(id);
                        if (adMedia != null) {
                            id = R.id.cardView10;
                            CardView cardView10 = view.findViewById(id);
                            if (cardView10 != null) {
                                id = R.id.linearLayout6;
                                ConstraintLayout linearLayout6 = view.findViewById(id);
                                if (linearLayout6 != null) {
                                    // This line is only reached when all seven children were
                                    // found; the root must itself be a NativeAdView or the cast
                                    // fails.
                                    return new LayoutNativeAdvanceBinding(
                                            (NativeAdView) view,
                                            adAppIcon, adBody, adCallToAction, adHeadline,
                                            adMedia, cardView10, linearLayout6);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id here is the one whose lookup just returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutNativeAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither attached nor given parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNativeAdvanceBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied through addView instead of the inflater, and a true value with
        // a null parent fails at that call.
        View root = inflater.inflate(R.layout.layout_native_advance, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
