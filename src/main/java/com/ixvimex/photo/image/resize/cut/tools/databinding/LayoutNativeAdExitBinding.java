/*
 * Gives typed access to the views of the native ad exit layout, so callers reach each ad asset
 * through a field instead of repeated lookups. Both inflate overloads create the layout and pass
 * it to bind. bind finds every required child by id and stops at the first one that is absent.
 * bind can also be called directly on a view that was inflated elsewhere, and the resulting object
 * holds only final view references.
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

/** Inline binding for layout_native_ad_exit.xml → rootView is NativeAdView. */
public final class LayoutNativeAdExitBinding implements ViewBinding {

    /**
     * The same object that was passed to bind or created by inflate, narrowed to NativeAdView by
     * the cast in bind.
     */
    @NonNull
    public final NativeAdView rootView;

    @NonNull public final ImageView     adAppIcon;
    @NonNull public final TextView      adBody;
    @NonNull public final Button        adCallToAction;
    @NonNull public final TextView      adHeadline;
    @NonNull public final MediaView     adMedia;
    @NonNull public final CardView      cardView10;
    @NonNull public final ConstraintLayout linearLayout6;

    /**
     * Stores the references without checking them; only bind guarantees each one is non-null.
     */
    public LayoutNativeAdExitBinding(
            @NonNull NativeAdView rootView,
            @NonNull ImageView adAppIcon,
            @NonNull TextView adBody,
            @NonNull Button adCallToAction,
            @NonNull TextView adHeadline,
            @NonNull MediaView adMedia,
            @NonNull CardView cardView10,
            @NonNull ConstraintLayout linearLayout6) {
        this.rootView          = rootView;
        this.adAppIcon         = adAppIcon;
        this.adBody            = adBody;
        this.adCallToAction    = adCallToAction;
        this.adHeadline        = adHeadline;
        this.adMedia           = adMedia;
        this.cardView10        = cardView10;
        this.linearLayout6     = linearLayout6;
    }

    /**
     * Returns NativeAdView rather than View, so callers can use ad view methods on the root
     * without casting.
     */
    @NonNull
    @Override
    public NativeAdView getRoot() { return rootView; }

    @NonNull
    public static LayoutNativeAdExitBinding bind(@NonNull View view) {
        // id always holds the id of the current lookup, so after a failed check it names the
        // missing view. For example, with ad_body absent the chain stops at the second lookup and
        // the message ends in id/ad_body.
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
                        MediaView adMedia = view.findViewById(id);
                        if (adMedia != null) {
                            id = R.id.cardView10;
                            CardView cardView10 = view.findViewById(id);
                            if (cardView10 != null) {
                                id = R.id.linearLayout6;
                                ConstraintLayout linearLayout6 = view.findViewById(id);
                                if (linearLayout6 != null) {
                                    // This cast runs only after all seven lookups succeed, so a
                                    // non-NativeAdView root with every child present throws
                                    // ClassCastException here.
                                    return new LayoutNativeAdExitBinding(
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
        // Reached only when a lookup returned null; getResourceName yields the package-qualified
        // id name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutNativeAdExitBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNativeAdExitBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attaching is done separately. attachToParent true requires a non-null parent, because
        // addView is then called on it.
        View root = inflater.inflate(R.layout.layout_native_ad_exit, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
