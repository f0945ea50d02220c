/*
 * Binds the layout_share_image layout to a holder with its root ConstraintLayout, a CardView and
 * an ImageView. Both inflate overloads end in bind, which looks the children up in a fixed order
 * and builds the holder only when every one is found, so no field can be null once the constructor
 * has run.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class LayoutShareImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCard;

  @NonNull
  public final ImageView ivImage;

  public LayoutShareImageBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvCard,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.cvCard = cvCard;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the view is attached at most once, through the explicit addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_share_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its id first. If cvCard is missing, the error names cvCard; if cvCard
      // is found but ivImage is not, it names ivImage.
      id = R.id.cvCard;
      CardView cvCard = rootView.findViewById(id);
      if (cvCard == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // Casting the root means binding a view that is not a ConstraintLayout throws a
      // ClassCastException instead of returning a holder.
      return new LayoutShareImageBinding((ConstraintLayout) rootView, cvCard, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
