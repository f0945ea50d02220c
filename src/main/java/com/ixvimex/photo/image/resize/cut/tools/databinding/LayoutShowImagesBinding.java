/*
 * Wraps the layout_show_images layout, which exposes only its root. inflate hands the root to
 * bind, which does no child lookup. imageLayput is simply the root cast to ConstraintLayout, so
 * both fields refer to the same object.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class LayoutShowImagesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout imageLayput;

  public LayoutShowImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imageLayput) {
    this.rootView = rootView;
    this.imageLayput = imageLayput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShowImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShowImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_show_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShowImagesBinding bind(@NonNull View rootView) {
    // A cast of null would succeed silently, so this check is what keeps the holder's fields
    // non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the layout root is not a ConstraintLayout.
    ConstraintLayout imageLayput = (ConstraintLayout) rootView;

    return new LayoutShowImagesBinding((ConstraintLayout) rootView, imageLayput);
  }
}
