/*
 * Binds the native advance lat test layout, which requires eleven child views, more than the other
 * ad bindings. Besides the ad assets, it adds advertiser, price, rating and store views plus two
 * ConstraintLayout containers. inflate builds the layout and passes it to bind. bind looks up
 * every id in a fixed order and throws on the first one missing. In this layout the call-to-action
 * view is typed as TextView, so a Button placed there also satisfies it, since Button extends
 * TextView. The binding holds only final references.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Inline binding for layout_native_advance_lat_test.xml → rootView is NativeAdView. */
public final class LayoutNativeAdvanceLatTestBinding implements ViewBinding {

    /**
     * The view handed to bind, stored as NativeAdView after the cast and returned unchanged by
     * getRoot.
     */
    @NonNull
    public final NativeAdView rootView;

    @NonNull public final TextView          adAdvertiser;
    @NonNull public final ImageView         adAppIcon;
    @NonNull public final TextView          adBody;
    /**
     * Typed as TextView rather than Button, unlike the other ad bindings; code that needs Button
     * methods on it must cast.
     */
    @NonNull public final TextView          adCallToAction;
    @NonNull public final TextView          adHeadline;
    @NonNull public final MediaView         adMedia;
    @NonNull public final TextView          adPrice;
    /**
     * A RatingBar is required, so the layout must define ad_stars even when an ad supplies no
     * rating.
     */
    @NonNull public final RatingBar         adStars;
    @NonNull public final TextView          adStore;
    @NonNull public final ConstraintLayout  clBottom;
    @NonNull public final ConstraintLayout  liOne;

    /**
     * Stores all eleven references without checking them; bind is what guarantees non-null values.
     */
    public LayoutNativeAdvanceLatTestBinding(
            @NonNull NativeAdView rootView,
            @NonNull TextView adAdvertiser,
            @NonNull ImageView adAppIcon,
            @NonNull TextView adBody,
            @NonNull TextView adCallToAction,
            @NonNull TextView adHeadline,
            @NonNull MediaView adMedia,
            @NonNull TextView adPrice,
            @NonNull RatingBar adStars,
            @NonNull TextView adStore,
            @NonNull ConstraintLayout clBottom,
            @NonNull ConstraintLayout liOne) {
        this.rootView       = rootView;
        this.adAdvertiser   = adAdvertiser;
        this.adAppIcon      = adAppIcon;
        this.adBody         = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline     = adHeadline;
        this.adMedia        = adMedia;
        this.adPrice        = adPrice;
        this.adStars        = adStars;
        this.adStore        = adStore;
        this.clBottom       = clBottom;
        this.liOne          = liOne;
    }

    /**
     * Returning NativeAdView lets callers use the ad view methods on the root without a cast.
     */
    @NonNull
    @Override
    public NativeAdView getRoot() { return rootView; }

    @NonNull
    public static LayoutNativeAdvanceLatTestBinding bind(@NonNull View view) {
        // The lookup order is the order of the nested checks, and id keeps the last attempted id.
        // For example, if ad_price is the first absent view, six lookups pass, the seventh returns
        // null and the message ends in id/ad_price. If cl_Bottom and li_one are both missing, only
        // cl_Bottom is reported.
        int id = R.id.ad_advertiser;
        TextView adAdvertiser = view.findViewById(id);
        if (adAdvertiser != null) {
            id = R.id.ad_app_icon;
            ImageView adAppIcon = view.findViewById(id);
            if (adAppIcon != null) {
                id = R.id.ad_body;
                TextView adBody = view.findViewById(id);
                if (adBody != null) {
                    id = R.id.ad_call_to_action;
                    TextView adCallToAction = view.findViewById(id);
                    if (adCallToAction != null) {
                        id = R.id.ad_headline;
                        TextView adHeadline = view.findViewById(id);
                        if (adHeadline != null) {
                            id = R.id.ad_media;
                            MediaView adMedia = view.findViewById(id);
                            if (adMedia != null) {
                                id = R.id.ad_price;
                                TextView adPrice = view.findViewById(id);
                                if (adPrice != null) {
                                    id = R.id.ad_stars;
                                    // Each lookup result is cast to its declared type on
                                    // assignment, so a view of an incompatible class under the id
                                    // throws ClassCastException instead of the missing-view error.
                                    RatingBar adStars = view.findViewById(id);
                                    if (adStars != null) {
                                        id = R.id.ad_store;
                                        TextView adStore = view.findViewById(id);
                                        if (adStore != null) {
                                            id = R.id.cl_Bottom;
                                            ConstraintLayout clBottom = view.findViewById(id);
                                            if (clBottom != null) {
                                                id = R.id.li_one;
                                                ConstraintLayout liOne = view.findViewById(id);
                                                if (liOne != null) {
                                                    // Runs only when all eleven lookups succeeded; the
                                                    // root must be a NativeAdView or the cast throws
                                                    // ClassCastException.
                                                    return new LayoutNativeAdvanceLatTestBinding(
                                                            (NativeAdView) view,
                                                            adAdvertiser, adAppIcon, adBody, adCallToAction,
                                                            adHeadline, adMedia, adPrice, adStars,
                                                            adStore, clBottom, liOne);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the numeric id into its
        // package-qualified name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutNativeAdvanceLatTestBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNativeAdvanceLatTestBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params during inflation. Attaching happens afterwards
        // through addView, so a true attachToParent with a null parent fails there.
        View root = inflater.inflate(R.layout.layout_native_advance_lat_test, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
