/*
 * Binds the views of layout_offline, whose root is a ConstraintLayout holding a nested
 * ConstraintLayout, an image, three text views and a plain view. Inflate builds the layout, and
 * bind looks up all six children. It builds the binding only when each one exists; otherwise it
 * throws with the first missing id's name.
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
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class LayoutOfflineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by a descendant lookup, so unlike the root it must carry its own id, ctInternetDisable,
   * inside the layout.
   */
  @NonNull
  public final ConstraintLayout ctInternetDisable;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView txtRetry;

  @NonNull
  public final View view2;

  /**
   * Keeps the references as passed; a caller other than bind must supply views that already match
   * the layout.
   */
  public LayoutOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctInternetDisable, @NonNull ImageView imageView,
      @NonNull TextView textView4, @NonNull TextView textView7, @NonNull TextView txtRetry,
      @NonNull View view2) {
    this.rootView = rootView;
    this.ctInternetDisable = ctInternetDisable;
    this.imageView = imageView;
    this.textView4 = textView4;
    this.textView7 = textView7;
    this.txtRetry = txtRetry;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; attaching happens once below, and only when asked, so
    // the root is not added twice.
    View root = inflater.inflate(R.layout.layout_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOfflineBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value survives a break and can be reported
    // after the block.
    int id;
    missingId: {
      id = R.id.ctInternetDisable;
      ConstraintLayout ctInternetDisable = ViewBindings.findChildViewById(rootView, id);
      if (ctInternetDisable == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.txtRetry;
      TextView txtRetry = ViewBindings.findChildViewById(rootView, id);
      if (txtRetry == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast assumes the inflated or given root
      // is a ConstraintLayout.
      return new LayoutOfflineBinding((ConstraintLayout) rootView, ctInternetDisable, imageView,
          textView4, textView7, txtRetry, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
