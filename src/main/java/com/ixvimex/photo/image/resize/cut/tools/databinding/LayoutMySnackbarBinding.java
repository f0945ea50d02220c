/*
 * Gives typed access to the views of the layout_my_snackbar layout: a ConstraintLayout root
 * holding an image, a Lottie animation view and a message text. inflate builds the tree from the
 * resource and hands its root to bind. bind looks up the three children by id and throws if any
 * one is absent; otherwise it passes them to the constructor, which stores them in final fields.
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

import com.airbnb.lottie.LottieAnimationView;
import com.ixvimex.photo.image.resize.cut.tools.R;

public final class LayoutMySnackbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView11;

  /**
   * The element with this id must be a LottieAnimationView or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivRemoveAds2;

  @NonNull
  public final TextView textViewMessage;

  public LayoutMySnackbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView11, @NonNull LottieAnimationView ivRemoveAds2,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.imageView11 = imageView11;
    this.ivRemoveAds2 = ivRemoveAds2;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMySnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMySnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that bind receives the layout root; the parent only supplies
    // LayoutParams, and attaching, which needs a non-null parent, happens afterwards through
    // addView.
    View root = inflater.inflate(R.layout.layout_my_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMySnackbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.imageView11;
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.ivRemoveAds2;
      LottieAnimationView ivRemoveAds2 = rootView.findViewById(id);
      if (ivRemoveAds2 == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      return new LayoutMySnackbarBinding((ConstraintLayout) rootView, imageView11, ivRemoveAds2,
          textViewMessage);
    }
    // id still holds the lookup that failed, so when only textViewMessage is missing, the message
    // ends in id/textViewMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
