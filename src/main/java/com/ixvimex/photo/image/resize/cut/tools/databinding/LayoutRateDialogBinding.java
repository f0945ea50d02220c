/*
 * Binds layout_rate_dialog, whose root is a LinearLayout holding an ImageButton, a CardView, a
 * RatingBar, two text views and a Button. Inflate builds the layout, and bind finds all six
 * children. It builds the binding only when each one exists; otherwise it throws with the first
 * missing id's name. Callers then reach the views through the final fields.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class LayoutRateDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final CardView materialCardView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView txtNever;

  /**
   * Typed as Button although its name begins with txt; the generic lookup is cast on assignment,
   * so a view of another class under txtNo causes ClassCastException in bind.
   */
  @NonNull
  public final Button txtNo;

  public LayoutRateDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull CardView materialCardView, @NonNull RatingBar ratingBar,
      @NonNull TextView textView6, @NonNull TextView txtNever, @NonNull Button txtNo) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.materialCardView = materialCardView;
    this.ratingBar = ratingBar;
    this.textView6 = textView6;
    this.txtNever = txtNever;
    this.txtNo = txtNo;
  }

  /**
   * Returns the LinearLayout root, the view to add to a container when the binding was inflated
   * detached.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_rate_dialog, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRateDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups are ordered, so with btnClose and ratingBar both absent the exception names
    // btnClose.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      CardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.txtNever;
      TextView txtNever = ViewBindings.findChildViewById(rootView, id);
      if (txtNever == null) {
        break missingId;
      }

      id = R.id.txtNo;
      Button txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      // The LinearLayout cast is the last step, after every child lookup has returned a non-null
      // view.
      return new LayoutRateDialogBinding((LinearLayout) rootView, btnClose, materialCardView,
          ratingBar, textView6, txtNever, txtNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
