/*
 * Binds the font_item_text layout to final fields: a ConstraintLayout root, a LinearLayout
 * parentLayout and a txtFont TextView. inflate creates the layout and passes its root to bind,
 * which finds both children by id and throws if either is absent.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class FontItemTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView txtFont;

  public FontItemTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout parentLayout, @NonNull TextView txtFont) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.txtFont = txtFont;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done separately through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.font_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontItemTextBinding bind(@NonNull View rootView) {
    int id;
    // parentLayout is looked up before txtFont, so when both are missing the error names
    // parentLayout.
    missingId: {
      id = R.id.parentLayout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.txtFont;
      TextView txtFont = ViewBindings.findChildViewById(rootView, id);
      if (txtFont == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root view of any other type makes bind throw
      // ClassCastException.
      return new FontItemTextBinding((ConstraintLayout) rootView, parentLayout, txtFont);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
