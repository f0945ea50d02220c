/*
 * Binds the re_row_overlay layout, a ConstraintLayout root holding three ImageViews. inflate
 * creates the root and optionally attaches it to a parent, then bind looks up each child by ID and
 * builds a holder with final fields. A missing child stops the lookup with a NullPointerException
 * naming its resource.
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

public final class ReRowOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgColorCircle1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivSelection;

  public ReRowOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgColorCircle1, @NonNull ImageView ivImage2,
      @NonNull ImageView ivSelection) {
    this.rootView = rootView;
    this.imgColorCircle1 = imgColorCircle1;
    this.ivImage2 = ivImage2;
    this.ivSelection = ivSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReRowOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into LayoutParams, so
    // whoever adds the view to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReRowOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.re_row_overlay, parent, false);
    // parent is marked nullable, but passing true with a null parent throws a NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReRowOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it still holds the ID of the
      // first view not found. For example, if imgColorCircle1 is found but ivImage2 is not, the
      // message names ivImage2 even when ivSelection is also missing.
      id = R.id.imgColorCircle1;
      ImageView imgColorCircle1 = rootView.findViewById(id);
      if (imgColorCircle1 == null) {
        break missingId;
      }

      id = R.id.ivImage2;
      ImageView ivImage2 = rootView.findViewById(id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.ivSelection;
      ImageView ivSelection = rootView.findViewById(id);
      if (ivSelection == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ReRowOverlayBinding((ConstraintLayout) rootView, imgColorCircle1, ivImage2,
          ivSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
