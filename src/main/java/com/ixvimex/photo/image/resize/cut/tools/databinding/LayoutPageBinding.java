/*
 * Binds layout_page, a ConstraintLayout holding two image views, fullImageBack and imgPageShow,
 * which bind requires before it builds the binding. Both inflate methods end in bind, so a binding
 * holds both images or none is made.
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
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class LayoutPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView fullImageBack;

  @NonNull
  public final ImageView imgPageShow;

  public LayoutPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView fullImageBack,
      @NonNull ImageView imgPageShow) {
    this.rootView = rootView;
    this.fullImageBack = fullImageBack;
    this.imgPageShow = imgPageShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form inflates with no parent, so the result is detached and the caller must
   * add getRoot to a container.
   */
  @NonNull
  public static LayoutPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fullImageBack is checked first, so when both images are absent the exception names
      // fullImageBack.
      id = R.id.fullImageBack;
      ImageView fullImageBack = ViewBindings.findChildViewById(rootView, id);
      if (fullImageBack == null) {
        break missingId;
      }

      id = R.id.imgPageShow;
      ImageView imgPageShow = ViewBindings.findChildViewById(rootView, id);
      if (imgPageShow == null) {
        break missingId;
      }

      return new LayoutPageBinding((ConstraintLayout) rootView, fullImageBack, imgPageShow);
    }
    // The id left by the failed lookup is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
