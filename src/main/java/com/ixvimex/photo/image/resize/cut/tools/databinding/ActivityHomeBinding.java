/*
 * Binds the home screen layout's views, among them a NativeAdLayout from com.facebook.ads and a
 * FrameLayout placeholder, to final fields. The inflate overloads inflate the layout and hand it
 * to bind, which looks up sixteen child views by id in a fixed order and throws a
 * NullPointerException naming the first one missing. The root view is stored twice: root and
 * rootView both end up referencing the same ConstraintLayout passed to bind, and getRoot returns
 * root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;
import com.facebook.ads.NativeAdLayout;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The same object as the rootView field below; getRoot returns this one.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final ConstraintLayout clCreation;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView mainBG;

  @NonNull
  public final NativeAdLayout nativeAdContainer;

  /**
   * Holds the same ConstraintLayout as root, because bind passes the cast root for both
   * parameters; reading either field gives the same view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  public ActivityHomeBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout adContainer, @NonNull ConstraintLayout clCreation,
      @NonNull ConstraintLayout clEdit, @NonNull ConstraintLayout constraintLayout7,
      @NonNull ConstraintLayout constraintLayout8, @NonNull FrameLayout flAdplaceholder,
      @NonNull Guideline guideline3, @NonNull ImageView imageView12, @NonNull ImageView imageView13,
      @NonNull ImageView imageView9, @NonNull ImageView mainBG,
      @NonNull NativeAdLayout nativeAdContainer, @NonNull ConstraintLayout rootView,
      @NonNull TextView textView15, @NonNull TextView textView17, @NonNull TextView textView19,
      @NonNull TextView textView20) {
    this.root = root;
    this.adContainer = adContainer;
    this.clCreation = clCreation;
    this.clEdit = clEdit;
    this.constraintLayout7 = constraintLayout7;
    this.constraintLayout8 = constraintLayout8;
    this.flAdplaceholder = flAdplaceholder;
    this.guideline3 = guideline3;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView9 = imageView9;
    this.mainBG = mainBG;
    this.nativeAdContainer = nativeAdContainer;
    this.rootView = rootView;
    this.textView15 = textView15;
    this.textView17 = textView17;
    this.textView19 = textView19;
    this.textView20 = textView20;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for building layout params; attaching happens in the
    // next step when requested.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since addView is called without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.adContainer;
      ConstraintLayout adContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.clCreation;
      ConstraintLayout clCreation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCreation == null) {
        break missingId;
      }

      id = R.id.clEdit;
      ConstraintLayout clEdit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEdit == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      // The field flAdplaceholder maps to the id fl_adplaceholder, so if this view is missing the
      // error message shows the underscored resource name, not the field name.
      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.guideline3;
      // A Guideline is a ConstraintLayout helper view, yet it is required like the visible views,
      // so removing it from the layout makes bind throw.
      Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.mainBG;
      ImageView mainBG = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mainBG == null) {
        break missingId;
      }

      // The ad container is required too, so a layout without native_ad_container fails to bind.
      id = R.id.native_ad_container;
      NativeAdLayout nativeAdContainer = (NativeAdLayout) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      // The root cast happens here, between the ad lookup and the text views, so a root that is
      // not a ConstraintLayout throws ClassCastException before textView15 through textView20 are
      // checked, and a missing text view then goes unreported.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.textView15;
      TextView textView15 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      // Passes the root twice, once cast inline and once as rootView2, both the same object,
      // filling the root and rootView fields.
      return new ActivityHomeBinding((ConstraintLayout) rootView, adContainer, clCreation, clEdit,
          constraintLayout7, constraintLayout8, flAdplaceholder, guideline3, imageView12,
          imageView13, imageView9, mainBG, nativeAdContainer, rootView2, textView15, textView17,
          textView19, textView20);
    }
    // For example, if textView19 is missing, id still holds R.id.textView19 and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
