/*
 * Binds the color-circle layout, giving typed access to its three ImageViews. Both inflate
 * overloads build R.layout.layout_color_circle, attach it to the parent only when asked, and pass
 * the root to bind. bind looks up the three views in a fixed order and builds the binding only if
 * all are found; otherwise it throws with the resource name of the first missing id.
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

public final class LayoutColorCircleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imgColorCircle1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivSelection;

  public LayoutColorCircleBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView imgColorCircle1, @NonNull ImageView ivImage2,
      @NonNull ImageView ivSelection) {
    this.rootLayout = rootLayout;
    this.imgColorCircle1 = imgColorCircle1;
    this.ivImage2 = ivImage2;
    this.ivSelection = ivSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutColorCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColorCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_color_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutColorCircleBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the message below names the first view not found.
    int id;
    // A failed lookup breaks out of this block, skipping construction and reaching the throw.
    missingId: {
      id = R.id.imgColorCircle1;
      ImageView imgColorCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (imgColorCircle1 == null) {
        break missingId;
      }

      id = R.id.ivImage2;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.ivSelection;
      ImageView ivSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivSelection == null) {
        break missingId;
      }

      // Runs only when all three lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new LayoutColorCircleBinding((ConstraintLayout) rootView, imgColorCircle1, ivImage2,
          ivSelection);
    }
    // getResourceName gives a readable name for the missing id and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
