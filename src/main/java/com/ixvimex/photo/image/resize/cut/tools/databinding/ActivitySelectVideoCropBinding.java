/*
 * Holds typed references to the views of the video-crop selection layout so an activity can reach
 * them without doing its own lookups. A caller gets an instance from inflate, which inflates
 * R.layout.activity_select_video_crop and passes the root to bind, or calls bind directly on a
 * root that is already inflated. bind resolves each required child by id and hands them, with the
 * root, to the constructor. If any view is missing, binding stops with an exception. All fields
 * are final and set once, so a binding stays tied to one view tree.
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
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;
import com.facebook.ads.NativeAdLayout;

/**
 * Implements ViewBinding so that generic code can reach the layout's root through getRoot.
 */
public final class ActivitySelectVideoCropBinding implements ViewBinding {
  /**
   * The inflated layout's root. bind casts the view it receives to ConstraintLayout, so a root of
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every field from here on is a required view. bind never passes null for any of them, because a
   * missing id ends binding before the constructor runs.
   */
  @NonNull
  public final ConstraintLayout adLayout;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView cropImg;

  @NonNull
  public final CardView cvBlurCrop;

  @NonNull
  public final CardView cvResizeVideo;

  @NonNull
  public final CardView cvVideoConvert;

  @NonNull
  public final CardView cvVideoCrop;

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
   * Stores the given views as they are, with no checks. bind is the path that makes sure each
   * argument is a view that was found and has the declared type.
   */
  public ActivitySelectVideoCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adLayout, @NonNull ImageView backImg, @NonNull ImageView cropImg,
      @NonNull CardView cvBlurCrop, @NonNull CardView cvResizeVideo,
      @NonNull CardView cvVideoConvert, @NonNull CardView cvVideoCrop,
      @NonNull FrameLayout flAdplaceholder, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull NativeAdLayout nativeAdContainer, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.backImg = backImg;
    this.cropImg = cropImg;
    this.cvBlurCrop = cvBlurCrop;
    this.cvResizeVideo = cvResizeVideo;
    this.cvVideoConvert = cvVideoConvert;
    this.cvVideoCrop = cvVideoCrop;
    this.flAdplaceholder = flAdplaceholder;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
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
  public static ActivitySelectVideoCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's XML layout params that need a parent are not
    // applied, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectVideoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is never attached during inflation; the view is added afterwards. This way
    // inflate returns the layout's own root rather than the parent, and bind searches from that
    // root.
    View root = inflater.inflate(R.layout.activity_select_video_crop, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The @Nullable parameter only fits
      // the false case.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order. For example, if back_img and crop_img are both absent, id
   * still holds R.id.back_img when the block is left, so the message names only that first missing
   * view.
   */
  @NonNull
  public static ActivitySelectVideoCropBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Breaking out of this labeled block skips the return, and control falls through to the
    // exception with id still set to the lookup that failed.
    missingId: {
      id = R.id.ad_layout;
      // findChildViewById searches the root's descendants by id. Its result is cast to the
      // variable's type, so a view of another class under this id fails with a ClassCastException
      // instead of producing null.
      ConstraintLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.crop_img;
      ImageView cropImg = ViewBindings.findChildViewById(rootView, id);
      if (cropImg == null) {
        break missingId;
      }

      id = R.id.cvBlurCrop;
      CardView cvBlurCrop = ViewBindings.findChildViewById(rootView, id);
      if (cvBlurCrop == null) {
        break missingId;
      }

      id = R.id.cvResizeVideo;
      CardView cvResizeVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvResizeVideo == null) {
        break missingId;
      }

      id = R.id.cvVideoConvert;
      CardView cvVideoConvert = ViewBindings.findChildViewById(rootView, id);
      if (cvVideoConvert == null) {
        break missingId;
      }

      id = R.id.cvVideoCrop;
      CardView cvVideoCrop = ViewBindings.findChildViewById(rootView, id);
      if (cvVideoCrop == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.native_ad_container;
      NativeAdLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = com.example.audiotrimmer.R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded. The root cast assumes the layout's
      // top element is a ConstraintLayout.
      return new ActivitySelectVideoCropBinding((ConstraintLayout) rootView, adLayout, backImg,
          cropImg, cvBlurCrop, cvResizeVideo, cvVideoConvert, cvVideoCrop, flAdplaceholder,
          imageView3, imageView4, imageView5, imageView6, nativeAdContainer, textView11,
          textView12, textView13, textView14, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a missing view always ends here, with the resource name
    // appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
