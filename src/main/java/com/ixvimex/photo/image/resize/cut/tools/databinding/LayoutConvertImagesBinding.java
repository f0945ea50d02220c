/*
 * Holds the views of the layout_convert_images layout: a ConstraintLayout with id cvCard, two
 * ImageViews, and two plain Views with ids ivSelectImage and ivUnSelectImage. inflate builds the
 * hierarchy from the layout resource, optionally adds it to a parent, and then delegates to bind.
 * bind resolves each child id against the root and stops at the first one it cannot find. The
 * instance only keeps references to the views.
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

public final class LayoutConvertImagesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cvCard;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Typed as plain View, so any view class in the layout satisfies the lookup, but callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View ivSelectImage;

  @NonNull
  public final View ivUnSelectImage;

  public LayoutConvertImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cvCard, @NonNull ImageView ivImage, @NonNull ImageView ivSelect,
      @NonNull View ivSelectImage, @NonNull View ivUnSelectImage) {
    this.rootView = rootView;
    this.cvCard = cvCard;
    this.ivImage = ivImage;
    this.ivSelect = ivSelect;
    this.ivSelectImage = ivSelectImage;
    this.ivUnSelectImage = ivUnSelectImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConvertImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConvertImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root comes back itself; attaching happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_convert_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConvertImagesBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and a null result jumps past the return with its id still in
    // id. For example, a layout without ivSelect passes cvCard and ivImage and reports ivSelect.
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

      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivSelectImage;
      View ivSelectImage = rootView.findViewById(id);
      if (ivSelectImage == null) {
        break missingId;
      }

      id = R.id.ivUnSelectImage;
      View ivUnSelectImage = rootView.findViewById(id);
      if (ivUnSelectImage == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new LayoutConvertImagesBinding((ConstraintLayout) rootView, cvCard, ivImage, ivSelect,
          ivSelectImage, ivUnSelectImage);
    }
    // Names the first missing id in the exception message via the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
