/*
 * Binds the layout_share_image_main layout to a holder with its root ConstraintLayout and five
 * child views. The two inflate overloads inflate the layout, optionally add it to a parent, and
 * pass it to bind. bind looks each child up in a fixed order, and any missing child ends the
 * binding with an exception that names it. A returned holder therefore has every field filled.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class LayoutShareImageMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Here cvCard is typed as a ConstraintLayout, while LayoutShareImageBinding types its cvCard as
   * a CardView.
   */
  @NonNull
  public final ConstraintLayout cvCard;

  @NonNull
  public final ImageView ivImage;

  /**
   * ivSelectImageview and ivUnSelectImage are held as plain View, so callers need a cast to use
   * anything beyond View methods.
   */
  @NonNull
  public final View ivSelectImageview;

  @NonNull
  public final ImageView ivSelectVideo;

  @NonNull
  public final View ivUnSelectImage;

  public LayoutShareImageMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cvCard, @NonNull ImageView ivImage,
      @NonNull View ivSelectImageview, @NonNull ImageView ivSelectVideo,
      @NonNull View ivUnSelectImage) {
    this.rootView = rootView;
    this.cvCard = cvCard;
    this.ivImage = ivImage;
    this.ivSelectImageview = ivSelectImageview;
    this.ivSelectVideo = ivSelectVideo;
    this.ivUnSelectImage = ivUnSelectImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareImageMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareImageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a non-null parent supply layout parameters, and the addView
    // below attaches the view only when the flag asks for it.
    View root = inflater.inflate(R.layout.layout_share_image_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareImageMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cvCard, ivImage, ivSelectImageview, ivSelectVideo, ivUnSelectImage.
    // The first one that comes back null stops the checks, so only that id is reported, even if
    // later views are also missing.
    missingId: {
      id = R.id.cvCard;
      ConstraintLayout cvCard = rootView.findViewById(id);
      if (cvCard == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivSelectImageview;
      View ivSelectImageview = rootView.findViewById(id);
      if (ivSelectImageview == null) {
        break missingId;
      }

      id = R.id.ivSelectVideo;
      ImageView ivSelectVideo = rootView.findViewById(id);
      if (ivSelectVideo == null) {
        break missingId;
      }

      id = R.id.ivUnSelectImage;
      View ivUnSelectImage = rootView.findViewById(id);
      if (ivUnSelectImage == null) {
        break missingId;
      }

      return new LayoutShareImageMainBinding((ConstraintLayout) rootView, cvCard, ivImage,
          ivSelectImageview, ivSelectVideo, ivUnSelectImage);
    }
    // getResourceName turns the failing int id into its full resource name, so the exception
    // message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
