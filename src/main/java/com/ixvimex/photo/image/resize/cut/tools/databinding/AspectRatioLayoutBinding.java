/*
 * Binds the aspect_ratio_layout views, a LinearLayout root holding two EditText fields, ucropX and
 * ucropY, and four TextViews, to final fields. inflate builds the tree and passes it to bind,
 * which finds all six children in order and throws on the first one absent. Reading or validating
 * the numbers typed into the two EditText fields is left to the caller.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class AspectRatioLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view to place in a dialog or container.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView ucropCancel;

  @NonNull
  public final TextView ucropSet;

  @NonNull
  public final TextView ucropTextview;

  @NonNull
  public final TextView ucropTextview3;

  /**
   * Holds raw text input only; parsing and range checks are left to the code using this binding.
   */
  @NonNull
  public final EditText ucropX;

  @NonNull
  public final EditText ucropY;

  public AspectRatioLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView ucropCancel,
      @NonNull TextView ucropSet, @NonNull TextView ucropTextview,
      @NonNull TextView ucropTextview3, @NonNull EditText ucropX, @NonNull EditText ucropY) {
    this.rootView = rootView;
    this.ucropCancel = ucropCancel;
    this.ucropSet = ucropSet;
    this.ucropTextview = ucropTextview;
    this.ucropTextview3 = ucropTextview3;
    this.ucropX = ucropX;
    this.ucropY = ucropY;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AspectRatioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AspectRatioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aspect_ratio_layout, parent, false);
    // The caller must supply a non-null parent whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AspectRatioLayoutBinding bind(@NonNull View rootView) {
    // Every child is required; the first one not found is reported by its resource name.
    int id;
    // id tracks the current lookup so that, after a break, the exception names the view that was
    // not found; for example, a missing ucrop_x leaves id at R.id.ucrop_x.
    missingId: {
      id = R.id.ucrop_cancel;
      TextView ucropCancel = ViewBindings.findChildViewById(rootView, id);
      if (ucropCancel == null) {
        break missingId;
      }

      id = R.id.ucrop_set;
      TextView ucropSet = ViewBindings.findChildViewById(rootView, id);
      if (ucropSet == null) {
        break missingId;
      }

      id = R.id.ucrop_textview;
      TextView ucropTextview = ViewBindings.findChildViewById(rootView, id);
      if (ucropTextview == null) {
        break missingId;
      }

      id = R.id.ucrop_textview3;
      TextView ucropTextview3 = ViewBindings.findChildViewById(rootView, id);
      if (ucropTextview3 == null) {
        break missingId;
      }

      id = R.id.ucrop_x;
      EditText ucropX = ViewBindings.findChildViewById(rootView, id);
      if (ucropX == null) {
        break missingId;
      }

      id = R.id.ucrop_y;
      EditText ucropY = ViewBindings.findChildViewById(rootView, id);
      if (ucropY == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout's root is not a LinearLayout.
      return new AspectRatioLayoutBinding((LinearLayout) rootView, ucropCancel, ucropSet,
          ucropTextview, ucropTextview3, ucropX, ucropY);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
