/*
 * Holds typed references to the views of the layout_compress_video layout: a card container, the
 * ImageViews ivImage and ivSelectVideo, and two plain views. inflate builds the view tree and
 * passes its root to bind, while bind can also be called directly on a root inflated elsewhere.
 * Either way, no instance is created unless every child was found.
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

public final class LayoutCompressVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cvCard;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final View ivSelectImage;

  @NonNull
  public final ImageView ivSelectVideo;

  @NonNull
  public final View ivUnSelectImage;

  public LayoutCompressVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cvCard, @NonNull ImageView ivImage, @NonNull View ivSelectImage,
      @NonNull ImageView ivSelectVideo, @NonNull View ivUnSelectImage) {
    this.rootView = rootView;
    this.cvCard = cvCard;
    this.ivImage = ivImage;
    this.ivSelectImage = ivSelectImage;
    this.ivSelectVideo = ivSelectVideo;
    this.ivUnSelectImage = ivUnSelectImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompressVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompressVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets proper layout parameters; attachToParent is
    // honored by the explicit addView afterwards, so the view given to bind is always the layout's
    // own root.
    View root = inflater.inflate(R.layout.layout_compress_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompressVideoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a jump target: any failed lookup breaks to the error code after it,
    // leaving id set to that lookup's ID.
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

      id = R.id.ivSelectImage;
      View ivSelectImage = rootView.findViewById(id);
      if (ivSelectImage == null) {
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

      // Reached only when all five lookups returned views; a root that is not a ConstraintLayout
      // makes this cast throw ClassCastException.
      return new LayoutCompressVideoBinding((ConstraintLayout) rootView, cvCard, ivImage,
          ivSelectImage, ivSelectVideo, ivUnSelectImage);
    }
    // Example: if ivImage is absent, lookup stops right after cvCard and the exception names
    // ivImage's resource; later children are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
