/*
 * Holds direct references to the views of one photo item: a delete checkbox, two image views named
 * check and ckeckBorder, an inner ConstraintLayout and the photo image. Both inflate overloads
 * build the tree from the item layout and pass it to bind. bind looks up all five children by id
 * in a fixed order and throws on the first one it cannot find. The object is built only after
 * every lookup succeeds, and its final fields keep it tied to that one tree.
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
import com.ixvimex.photo.image.resize.cut.tools.widgets.CustomCheckBox;

public final class MyphotosAdapterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomCheckBox cbDelete;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView ckeckBorder;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView myphotosImage;

  public MyphotosAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCheckBox cbDelete, @NonNull ImageView check, @NonNull ImageView ckeckBorder,
      @NonNull ConstraintLayout layout, @NonNull ImageView myphotosImage) {
    this.rootView = rootView;
    this.cbDelete = cbDelete;
    this.check = check;
    this.ckeckBorder = ckeckBorder;
    this.layout = layout;
    this.myphotosImage = myphotosImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyphotosAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyphotosAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here, and parent only supplies layout params. The
    // addView below is the only attach step, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.myphotos_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyphotosAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the order cbDelete, check, ckeck_border, layout, myphotos_image. When several
    // views are missing, only the first one in this order is reported.
    missingId: {
      id = R.id.cbDelete;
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

      id = R.id.layout;
      // findViewById also matches the root itself, so if the root had R.id.layout, this field
      // would be the same object as rootView.
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.myphotos_image;
      ImageView myphotosImage = rootView.findViewById(id);
      if (myphotosImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // five children were found.
      return new MyphotosAdapterBinding((ConstraintLayout) rootView, cbDelete, check, ckeckBorder,
          layout, myphotosImage);
    }
    // id still holds the lookup that failed. For example, if only myphotos_image is absent, the
    // four earlier lookups succeed and the message names R.id.myphotos_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
