/*
 * Binds the rv_color_item layout: a ConstraintLayout root with two ImageViews, cstColor and
 * ivSelected. inflate creates the root using the given parent for layout params and attaches it
 * only on request. bind then checks both IDs in order and either returns the holder or throws a
 * NullPointerException naming the first absent ID.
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

public final class RvColorItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cstColor;

  @NonNull
  public final ImageView ivSelected;

  public RvColorItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cstColor,
      @NonNull ImageView ivSelected) {
    this.rootView = rootView;
    this.cstColor = cstColor;
    this.ivSelected = ivSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ width, height and margin attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvColorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If cstColor is missing, id still equals R.id.cstColor at the break, so ivSelected is never
      // looked up and the message names cstColor.
      id = R.id.cstColor;
      ImageView cstColor = rootView.findViewById(id);
      if (cstColor == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // were found.
      return new RvColorItemBinding((ConstraintLayout) rootView, cstColor, ivSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
