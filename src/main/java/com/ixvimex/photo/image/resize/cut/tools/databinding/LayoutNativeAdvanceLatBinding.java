/*
 * Binds the native advance lat layout, which requires nine child views: the ad asset views, two
 * Guideline instances, a ConstraintLayout and an extra TextView. inflate creates the layout and
 * calls bind. bind looks up each id in a fixed order and either builds the binding from all nine
 * views or throws, naming the first id it could not find. Callers then populate the ad through the
 * public fields and use getRoot as the NativeAdView.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Inline binding for layout_native_advance_lat.xml → rootView is NativeAdView. */
public final class LayoutNativeAdvanceLatBinding implements ViewBinding {

    /**
     * The view given to bind, held as NativeAdView after the cast, so it is the root of this
     * binding.
     */
    @NonNull
    public final NativeAdView rootView;

    @NonNull public final ImageView         adAppIcon;
    @NonNull public final TextView          adBody;
    @NonNull public final Button            adCallToAction;
    @NonNull public final TextView          adHeadline;
    @NonNull public final MediaView         adMedia;
    /**
     * The two Guideline fields are required like the ad views, so a layout without either id
     * cannot be bound.
     */
    @NonNull public final Guideline         guideline7;
    @NonNull public final Guideline         guideline7v;
    @NonNull public final ConstraintLayout  linearLayout6;
    @NonNull public final TextView          textView5;

    /**
     * Assigns the references with no checks; bind is the path that ensures each is non-null.
     */
    public LayoutNativeAdvanceLatBinding(
            @NonNull NativeAdView rootView,
            @NonNull ImageView adAppIcon,
            @NonNull TextView adBody,
            @NonNull Button adCallToAction,
            @NonNull TextView adHeadline,
            @NonNull MediaView adMedia,
            @NonNull Guideline guideline7,
            @NonNull Guideline guideline7v,
            @NonNull ConstraintLayout linearLayout6,
            @NonNull TextView textView5) {
        this.rootView       = rootView;
        this.adAppIcon      = adAppIcon;
        this.adBody         = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline     = adHeadline;
        this.adMedia        = adMedia;
        this.guideline7     = guideline7;
        this.guideline7v    = guideline7v;
        this.linearLayout6  = linearLayout6;
        this.textView5      = textView5;
    }

    /**
     * The covariant return type gives callers the NativeAdView directly.
     */
    @NonNull
    @Override
    public NativeAdView getRoot() { return rootView; }

    @NonNull
    public static LayoutNativeAdvanceLatBinding bind(@NonNull View view) {
        // id is overwritten before each lookup and read only on failure, so the error always names
        // the first missing id. For example, if guideline7v is absent, six lookups succeed, the
        // seventh returns null and the message ends in id/guideline7v.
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
                            id = R.id.guideline7;
                            // Results are cast to the declared type on assignment, so an id that
                            // points at a view of another class throws ClassCastException instead
                            // of the missing-view error.
                            Guideline guideline7 = view.findViewById(id);
                            if (guideline7 != null) {
                                id = R.id.guideline7v;
                                Guideline guideline7v = view.findViewById(id);
                                if (guideline7v != null) {
                                    id = R.id.linearLayout6;
                                    ConstraintLayout linearLayout6 = view.findViewById(id);
                                    if (linearLayout6 != null) {
                                        id = R.id.textView5;
                                        TextView textView5 = view.findViewById(id);
                                        if (textView5 != null) {
                                            // All nine lookups have succeeded by this point; a
                                            // root that is not a NativeAdView throws
                                            // ClassCastException here.
                                            return new LayoutNativeAdvanceLatBinding(
                                                    (NativeAdView) view,
                                                    adAppIcon, adBody, adCallToAction, adHeadline,
                                                    adMedia, guideline7, guideline7v,
                                                    linearLayout6, textView5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; the resource name in the message is package-qualified.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutNativeAdvanceLatBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no parent-derived layout params and is not added to any
        // view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNativeAdvanceLatBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the root itself; when attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.layout_native_advance_lat, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
