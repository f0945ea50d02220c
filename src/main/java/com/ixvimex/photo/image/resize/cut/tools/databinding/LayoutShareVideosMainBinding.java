/*
 * Gives typed access to the views of the layout_share_videos_main layout. Either inflate overload
 * builds the layout, optionally attaches it to a parent, and then calls bind. bind looks up five
 * children by id and returns a holder whose root and fields all belong to that one view tree. A
 * missing child stops binding with a NullPointerException that names the first absent id.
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

public final class LayoutShareVideosMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cvCard;

  @NonNull
  public final ImageView ivImage;

  /**
   * Typed as View, unlike ivSelectVideo, so only View methods apply without a cast.
   */
  @NonNull
  public final View ivSelectImageview;

  @NonNull
  public final ImageView ivSelectVideo;

  @NonNull
  public final View ivUnSelectImage;

  public LayoutShareVideosMainBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutShareVideosMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareVideosMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching the root; the optional addView below is the
    // only place the root joins parent.
    View root = inflater.inflate(R.layout.layout_share_videos_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareVideosMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in a fixed order, and id is updated before each one. For example, if only
    // ivSelectVideo is missing, id still equals R.id.ivSelectVideo when the block is left.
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

      // This is reached only when all five lookups succeeded, so every field is non-null; the root
      // cast still requires a ConstraintLayout root.
      return new LayoutShareVideosMainBinding((ConstraintLayout) rootView, cvCard, ivImage,
          ivSelectImageview, ivSelectVideo, ivUnSelectImage);
    }
    // getResourceName converts the numeric id into the name that goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
