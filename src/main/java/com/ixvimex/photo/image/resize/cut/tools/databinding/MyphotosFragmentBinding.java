/*
 * Wraps a layout whose root is a CoordinatorLayout and exposes that root twice, as rootView and as
 * imageLayput. bind looks up no ids, so unlike bindings that search for children, it can never
 * report a missing view. It only checks the root for null and casts it.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;

import java.util.Objects;

public final class MyphotosFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * This is always the same object as rootView, because bind sets both from the one root.
   */
  @NonNull
  public final CoordinatorLayout imageLayput;

  public MyphotosFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout imageLayput) {
    this.rootView = rootView;
    this.imageLayput = imageLayput;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyphotosFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyphotosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.myphotos_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyphotosFragmentBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", before it reaches the casts.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the inflated root is not a CoordinatorLayout.
    CoordinatorLayout imageLayput = (CoordinatorLayout) rootView;

    return new MyphotosFragmentBinding((CoordinatorLayout) rootView, imageLayput);
  }
}
