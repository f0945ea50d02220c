/*
 * Binds the views of the activity_select_crop layout to typed final fields, so callers reach each
 * view without looking it up again. Callers either inflate the layout through one of the two
 * inflate methods, which pass the new root to bind, or pass an already inflated root to bind
 * directly. bind looks up every child by id in a fixed order and builds an instance only when
 * every lookup succeeds; otherwise it throws and names the first id it could not find.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;
import com.facebook.ads.NativeAdLayout;

public final class ActivitySelectCropBinding implements ViewBinding {
  /**
   * Outermost view of the layout, which getRoot returns; bind casts the root it receives to this
   * type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cropImg;

  @NonNull
  public final CardView cvConvert;

  @NonNull
  public final CardView cvCrop;

  @NonNull
  public final CardView cvFreeHand;

  @NonNull
  public final CardView cvResize;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imgBack;

  /**
   * The layout must declare this exact ads-library class under native_ad_container, or assigning
   * the lookup result in bind fails with ClassCastException.
   */
  @NonNull
  public final NativeAdLayout nativeAdContainer;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Stores the views as given and checks none of them; bind guarantees that each argument was
   * found, so any other caller must pass non-null views itself.
   */
  public ActivitySelectCropBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cropImg,
      @NonNull CardView cvConvert, @NonNull CardView cvCrop, @NonNull CardView cvFreeHand,
      @NonNull CardView cvResize, @NonNull FrameLayout flAdplaceholder,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6, @NonNull ImageView imgBack,
      @NonNull NativeAdLayout nativeAdContainer, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.cropImg = cropImg;
    this.cvConvert = cvConvert;
    this.cvCrop = cvCrop;
    this.cvFreeHand = cvFreeHand;
    this.cvResize = cvResize;
    this.flAdplaceholder = flAdplaceholder;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imgBack = imgBack;
    this.nativeAdContainer = nativeAdContainer;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off and adds the view itself below, so the result is the
    // layout's own root rather than parent; a non-null parent still lets the inflater build layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.activity_select_crop, parent, false);
    // With attachToParent true and a null parent, the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCropBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Labeled block: every null lookup breaks out, so reaching the return means all views exist.
    // For example, if cvCrop is absent, the block exits with id equal to R.id.cvCrop and the later
    // lookups never run.
    missingId: {
      id = R.id.crop_img;
      ImageView cropImg = rootView.findViewById(id);
      if (cropImg == null) {
        break missingId;
      }

      id = R.id.cvConvert;
      CardView cvConvert = rootView.findViewById(id);
      if (cvConvert == null) {
        break missingId;
      }

      id = R.id.cvCrop;
      CardView cvCrop = rootView.findViewById(id);
      if (cvCrop == null) {
        break missingId;
      }

      id = R.id.cvFreeHand;
      CardView cvFreeHand = rootView.findViewById(id);
      if (cvFreeHand == null) {
        break missingId;
      }

      id = R.id.cvResize;
      CardView cvResize = rootView.findViewById(id);
      if (cvResize == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = rootView.findViewById(id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.native_ad_container;
      NativeAdLayout nativeAdContainer = rootView.findViewById(id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = com.example.audiotrimmer.R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The lookups above never check the root's own type, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ActivitySelectCropBinding((ConstraintLayout) rootView, cropImg, cvConvert, cvCrop,
          cvFreeHand, cvResize, flAdplaceholder, imageView3, imageView4, imageView5, imageView6,
          imgBack, nativeAdContainer, textView11, textView12, textView13, textView14, toolbar);
    }
    // getResourceName turns the int id into a readable package:type/name string for the message;
    // it throws NotFoundException if these resources don't know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever receives a binding that holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
