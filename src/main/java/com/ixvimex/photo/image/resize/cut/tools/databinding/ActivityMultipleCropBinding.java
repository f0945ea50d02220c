/*
 * Binds the activity_multiple_crop layout to an object that holds only its root ConstraintLayout;
 * both inflate overloads end in bind, which wraps the given view.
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

public final class ActivityMultipleCropBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityMultipleCropBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultipleCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultipleCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_multiple_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultipleCropBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so a null is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails unless the view's root is a ConstraintLayout.
    return new ActivityMultipleCropBinding((ConstraintLayout) rootView);
  }
}
