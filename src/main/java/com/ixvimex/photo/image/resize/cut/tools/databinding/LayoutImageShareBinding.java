/*
 * Binds the image share layout: a ConstraintLayout root holding one image view and two text views,
 * found under ivImage, txtNewSize and txtOldSize. The inflate overloads inflate the layout and
 * pass the root to bind. bind returns a binding only when all three ids resolve; otherwise it
 * throws a NullPointerException naming the first missing id in lookup order.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class LayoutImageShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView txtNewSize;

  @NonNull
  public final TextView txtOldSize;

  public LayoutImageShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView txtNewSize, @NonNull TextView txtOldSize) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.txtNewSize = txtNewSize;
    this.txtOldSize = txtOldSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, because inflating with attach set would return the
    // parent rather than this layout's root.
    View root = inflater.inflate(R.layout.layout_image_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when both txtNewSize and txtOldSize are missing the
      // message names txtNewSize.
      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.txtNewSize;
      TextView txtNewSize = rootView.findViewById(id);
      if (txtNewSize == null) {
        break missingId;
      }

      id = R.id.txtOldSize;
      TextView txtOldSize = rootView.findViewById(id);
      if (txtOldSize == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view that is not a
      // ConstraintLayout.
      return new LayoutImageShareBinding((ConstraintLayout) rootView, ivImage, txtNewSize,
          txtOldSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
