/*
 * Binds the row_layout_video layout, a ConstraintLayout root with ten child views: a CardView, a
 * CustomCheckBox, five ImageViews, a nested ConstraintLayout and two TextViews. inflate builds the
 * root and calls bind, which finds each child in a fixed order. bind stops at the first child that
 * is absent and reports its ID in a NullPointerException. Every view reference is final and set
 * once in the constructor.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;
import com.ixvimex.photo.image.resize.cut.tools.widgets.CustomCheckBox;

public final class RowLayoutVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView5;

  @NonNull
  public final CustomCheckBox cbDelete;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView ckeckBorder;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView maskImage;

  @NonNull
  public final ImageView myphotosImage;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtTitle;

  /**
   * Parameters are passed positionally by bind in field order. Swapping two ImageView arguments
   * would still compile but would wire the wrong views.
   */
  public RowLayoutVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView5, @NonNull CustomCheckBox cbDelete, @NonNull ImageView check,
      @NonNull ImageView ckeckBorder, @NonNull ImageView ivVideoPlay,
      @NonNull ConstraintLayout layout, @NonNull ImageView maskImage,
      @NonNull ImageView myphotosImage, @NonNull TextView txtDuration, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cardView5 = cardView5;
    this.cbDelete = cbDelete;
    this.check = check;
    this.ckeckBorder = ckeckBorder;
    this.ivVideoPlay = ivVideoPlay;
    this.layout = layout;
    this.maskImage = maskImage;
    this.myphotosImage = myphotosImage;
    this.txtDuration = txtDuration;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLayoutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLayoutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the row root instead of parent;
    // the optional attach happens below.
    View root = inflater.inflate(R.layout.row_layout_video, parent, false);
    // A true flag requires a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLayoutVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and id is overwritten before each one, so the break reports
      // only the first absent view. For example, if cbDelete is present but check is not, the
      // message names check even if txtTitle is also missing.
      id = R.id.cardView5;
      CardView cardView5 = rootView.findViewById(id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.cbDelete;
      // findViewById casts to the declared type, so a view of another type under this ID throws
      // ClassCastException here rather than taking the missing-ID path.
      CustomCheckBox cbDelete = rootView.findViewById(id);
      if (cbDelete == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.ckeck_border;
      ImageView ckeckBorder = rootView.findViewById(id);
      if (ckeckBorder == null) {
        break missingId;
      }

      id = R.id.ivVideoPlay;
      ImageView ivVideoPlay = rootView.findViewById(id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.layout;
      // Typed as ConstraintLayout, so the view under R.id.layout must be one or a subclass.
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.maskImage;
      ImageView maskImage = rootView.findViewById(id);
      if (maskImage == null) {
        break missingId;
      }

      id = R.id.myphotos_image;
      ImageView myphotosImage = rootView.findViewById(id);
      if (myphotosImage == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = rootView.findViewById(id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all ten children have been found.
      return new RowLayoutVideoBinding((ConstraintLayout) rootView, cardView5, cbDelete, check,
          ckeckBorder, ivVideoPlay, layout, maskImage, myphotosImage, txtDuration, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
