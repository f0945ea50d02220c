/*
 * Holds typed references to the views in the layout_share_images layout, so callers can reach them
 * without repeated lookups. Both inflate overloads build the layout and hand its root to bind.
 * bind finds each child by id and packs them into one holder. bind throws a NullPointerException
 * naming the first id it cannot find, so the layout needs all five child ids and a
 * ConstraintLayout root.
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

public final class LayoutShareImagesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cvCard;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Typed only as View, so callers get just View methods on it, for example visibility, not
   * ImageView ones.
   */
  @NonNull
  public final View ivSelectImage;

  @NonNull
  public final View ivUnSelectImage;

  public LayoutShareImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cvCard, @NonNull ImageView ivImage, @NonNull ImageView ivSelect,
      @NonNull View ivSelectImage, @NonNull View ivUnSelectImage) {
    this.rootView = rootView;
    this.cvCard = cvCard;
    this.ivImage = ivImage;
    this.ivSelect = ivSelect;
    this.ivSelectImage = ivSelectImage;
    this.ivUnSelectImage = ivUnSelectImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached; attaching happens only through addView below. Passing
    // parent still lets the root's layout params be built for that container.
    View root = inflater.inflate(R.layout.layout_share_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareImagesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each step sets id before its lookup, so on a break id holds the first missing view. If
    // cvCard and ivImage exist but ivSelect does not, id is R.id.ivSelect and later ids are never
    // checked.
    missingId: {
      id = R.id.cvCard;
      ConstraintLayout cvCard = rootView.findViewById(id);
      if (cvCard == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivSelectImage;
      View ivSelectImage = rootView.findViewById(id);
      if (ivSelectImage == null) {
        break missingId;
      }

      id = R.id.ivUnSelectImage;
      View ivUnSelectImage = rootView.findViewById(id);
      if (ivUnSelectImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutShareImagesBinding((ConstraintLayout) rootView, cvCard, ivImage, ivSelect,
          ivSelectImage, ivUnSelectImage);
    }
    // The int id is turned into its resource name so the message shows a readable identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
