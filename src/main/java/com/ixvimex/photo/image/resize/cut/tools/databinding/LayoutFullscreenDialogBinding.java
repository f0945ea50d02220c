/*
 * Binds the layout_fullscreen_dialog layout: a TouchImageView from the app's widgets package and
 * an ImageButton, both under a ConstraintLayout root. inflate builds the hierarchy and hands it to
 * bind, which checks both ids in order. bind either returns the instance or throws a
 * NullPointerException naming the first absent id.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;
import com.ixvimex.photo.image.resize.cut.tools.widgets.TouchImageView;

public final class LayoutFullscreenDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared with the app's TouchImageView class, so the layout must use that class or a subclass
   * for fullImageView; a plain ImageView there fails the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final TouchImageView fullImageView;

  @NonNull
  public final ImageButton imgBtnClose;

  public LayoutFullscreenDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchImageView fullImageView, @NonNull ImageButton imgBtnClose) {
    this.rootView = rootView;
    this.fullImageView = fullImageView;
    this.imgBtnClose = imgBtnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullscreenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullscreenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the dialog root rather than the parent; the
    // addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fullscreen_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullscreenDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If fullImageView is missing, imgBtnClose is never searched
    // and the message names fullImageView.
    missingId: {
      id = R.id.fullImageView;
      TouchImageView fullImageView = rootView.findViewById(id);
      if (fullImageView == null) {
        break missingId;
      }

      id = R.id.imgBtnClose;
      ImageButton imgBtnClose = rootView.findViewById(id);
      if (imgBtnClose == null) {
        break missingId;
      }

      // Runs only when both views are found; the cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new LayoutFullscreenDialogBinding((ConstraintLayout) rootView, fullImageView,
          imgBtnClose);
    }
    // Turns the missing int id into its package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
