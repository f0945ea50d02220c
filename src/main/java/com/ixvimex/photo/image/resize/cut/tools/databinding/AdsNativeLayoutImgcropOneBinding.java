/*
 * Wires the views of the ads_native_layout_imgcrop_one layout, whose root is a Google Mobile Ads
 * NativeAdView, to typed fields. Both inflate overloads inflate the layout and pass the root to
 * bind, which looks up each required child by ID in order and throws on the first one absent. The
 * finished binding gives the ad's asset views, such as the headline, icon, media view, price and
 * rating, plus container layouts, as non-null fields.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Each field is filled only once, by the constructor that bind calls after all lookups succeed.
 */
public final class AdsNativeLayoutImgcropOneBinding implements ViewBinding {
  /**
   * Typed as NativeAdView because bind casts the root to it; a root of any other type makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  /**
   * Uses the Mobile Ads SDK's MediaView type, bound to R.id.ad_media.
   */
  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final TextView adStore;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final LinearLayout clMeddel;

  @NonNull
  public final ConstraintLayout liOne;

  /**
   * Stores the arguments without checking them; bind is the path that ensures none is null.
   */
  public AdsNativeLayoutImgcropOneBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adAdvertiser, @NonNull ImageView adAppIcon, @NonNull TextView adBody,
      @NonNull TextView adCallToAction, @NonNull TextView adHeadline, @NonNull MediaView adMedia,
      @NonNull TextView adPrice, @NonNull RatingBar adStars, @NonNull TextView adStore,
      @NonNull ConstraintLayout clBottom, @NonNull LinearLayout clMeddel,
      @NonNull ConstraintLayout liOne) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adPrice = adPrice;
    this.adStars = adStars;
    this.adStore = adStore;
    this.clBottom = clBottom;
    this.clMeddel = clMeddel;
    this.liOne = liOne;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsNativeLayoutImgcropOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsNativeLayoutImgcropOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As with the other bindings, false keeps the returned view as the layout root so bind can
    // cast it, while parent still supplies LayoutParams; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.ads_native_layout_imgcrop_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsNativeLayoutImgcropOneBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup leaves the ID of the view that was missing in id and jumps to
    // the throw below.
    missingId: {
      id = R.id.ad_advertiser;
      TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      TextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_price;
      TextView adPrice = ViewBindings.findChildViewById(rootView, id);
      if (adPrice == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.ad_store;
      TextView adStore = ViewBindings.findChildViewById(rootView, id);
      if (adStore == null) {
        break missingId;
      }

      id = R.id.cl_Bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_meddel;
      LinearLayout clMeddel = ViewBindings.findChildViewById(rootView, id);
      if (clMeddel == null) {
        break missingId;
      }

      id = R.id.li_one;
      ConstraintLayout liOne = ViewBindings.findChildViewById(rootView, id);
      if (liOne == null) {
        break missingId;
      }

      // The root is cast here, only after every child has been found, so a wrong root type
      // surfaces only once all twelve lookups pass.
      return new AdsNativeLayoutImgcropOneBinding((NativeAdView) rootView, adAdvertiser, adAppIcon,
          adBody, adCallToAction, adHeadline, adMedia, adPrice, adStars, adStore, clBottom,
          clMeddel, liOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without ad_price stops at that lookup, and the message names that ID's
    // full resource name, such as com.ixvimex.photo.image.resize.cut.tools:id/ad_price.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
