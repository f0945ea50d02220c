/*
 * Binds the layout_share_images_10_ore layout to a holder with its root ConstraintLayout and two
 * ImageViews, imgSelection and ivImage. Either inflate overload inflates the layout, adds it to
 * the parent only on request, and hands it to bind. bind requires both children to be present and
 * otherwise throws, naming the first missing id.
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

public final class LayoutShareImages10OreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSelection;

  @NonNull
  public final ImageView ivImage;

  public LayoutShareImages10OreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSelection, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.imgSelection = imgSelection;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareImages10OreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareImages10OreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so a non-null parent only provides layout
    // parameters; a true flag with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_share_images_10_ore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareImages10OreBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the break leaves it pointing at the missing view. For
    // example, if imgSelection is found but ivImage is not, the message names ivImage.
    missingId: {
      id = R.id.imgSelection;
      ImageView imgSelection = rootView.findViewById(id);
      if (imgSelection == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws a
      // ClassCastException instead of being bound.
      return new LayoutShareImages10OreBinding((ConstraintLayout) rootView, imgSelection, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
