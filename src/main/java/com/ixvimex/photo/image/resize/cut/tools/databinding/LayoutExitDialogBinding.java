/*
 * Binds the views of the layout_exit_dialog layout into one object with twenty-two final fields.
 * The layout holds two parallel sets of views: a title, a message, a positive and a negative
 * TextView and a CardView, plus a second set with the NoAds suffix, under ConstraintLayouts with
 * ids ads and noAds. bind requires both sets, so both must exist in the layout even if only one is
 * shown at a time. It also collects a FrameLayout, a CardView with id cardOfflineSlide and six
 * ImageViews. Both inflate methods end in bind, which either returns a fully populated instance or
 * throws a NullPointerException naming the first absent id.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class LayoutExitDialogBinding implements ViewBinding {
  /**
   * The same object as exitScreenMain when built by bind; both fields then refer to the root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ads;

  @NonNull
  public final TextView btnNagative;

  @NonNull
  public final TextView btnNagativeNoAds;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final TextView btnPositiveNoAds;

  @NonNull
  public final CardView cardOfflineSlide;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardViewNoAds;

  /**
   * Not looked up by id: bind takes it from the cast root, so this field can never cause the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout exitScreenMain;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final ImageView imgBottom;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivDialogBottom;

  @NonNull
  public final ImageView ivDialogLogo;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ConstraintLayout noAds;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtMessageNoAds;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitleNoAds;

  /**
   * Stores its arguments as given; only bind guarantees that exitScreenMain and rootView are the
   * same view.
   */
  public LayoutExitDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ads, @NonNull TextView btnNagative,
      @NonNull TextView btnNagativeNoAds, @NonNull TextView btnPositive,
      @NonNull TextView btnPositiveNoAds, @NonNull CardView cardOfflineSlide,
      @NonNull CardView cardView, @NonNull CardView cardViewNoAds,
      @NonNull ConstraintLayout exitScreenMain, @NonNull FrameLayout flAdplaceholder,
      @NonNull ImageView imgBottom, @NonNull ImageView imgTop, @NonNull ImageView ivBottom,
      @NonNull ImageView ivDialogBottom, @NonNull ImageView ivDialogLogo, @NonNull ImageView ivTop,
      @NonNull ConstraintLayout noAds, @NonNull TextView txtMessage,
      @NonNull TextView txtMessageNoAds, @NonNull TextView txtTitle,
      @NonNull TextView txtTitleNoAds) {
    this.rootView = rootView;
    this.ads = ads;
    this.btnNagative = btnNagative;
    this.btnNagativeNoAds = btnNagativeNoAds;
    this.btnPositive = btnPositive;
    this.btnPositiveNoAds = btnPositiveNoAds;
    this.cardOfflineSlide = cardOfflineSlide;
    this.cardView = cardView;
    this.cardViewNoAds = cardViewNoAds;
    this.exitScreenMain = exitScreenMain;
    this.flAdplaceholder = flAdplaceholder;
    this.imgBottom = imgBottom;
    this.imgTop = imgTop;
    this.ivBottom = ivBottom;
    this.ivDialogBottom = ivDialogBottom;
    this.ivDialogLogo = ivDialogLogo;
    this.ivTop = ivTop;
    this.noAds = noAds;
    this.txtMessage = txtMessage;
    this.txtMessageNoAds = txtMessageNoAds;
    this.txtTitle = txtTitle;
    this.txtTitleNoAds = txtTitleNoAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the dialog root, not the parent; a true
    // attachToParent then calls addView on the parent, which must be non-null.
    View root = inflater.inflate(R.layout.layout_exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExitDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null leaves its id in id and skips the return.
    // Example: a layout lacking card_view passes the first six checks and reports card_view, and
    // cardViewNoAds is never searched.
    missingId: {
      id = R.id.ads;
      ConstraintLayout ads = rootView.findViewById(id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.btnNagative;
      TextView btnNagative = rootView.findViewById(id);
      if (btnNagative == null) {
        break missingId;
      }

      id = R.id.btnNagativeNoAds;
      TextView btnNagativeNoAds = rootView.findViewById(id);
      if (btnNagativeNoAds == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      TextView btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.btnPositiveNoAds;
      TextView btnPositiveNoAds = rootView.findViewById(id);
      if (btnPositiveNoAds == null) {
        break missingId;
      }

      id = R.id.cardOfflineSlide;
      CardView cardOfflineSlide = rootView.findViewById(id);
      if (cardOfflineSlide == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardViewNoAds;
      CardView cardViewNoAds = rootView.findViewById(id);
      if (cardViewNoAds == null) {
        break missingId;
      }

      // The root itself, taken by cast rather than findViewById. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout exitScreenMain = (ConstraintLayout) rootView;

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = rootView.findViewById(id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.imgBottom;
      ImageView imgBottom = rootView.findViewById(id);
      if (imgBottom == null) {
        break missingId;
      }

      id = R.id.imgTop;
      ImageView imgTop = rootView.findViewById(id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = rootView.findViewById(id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_dialog_bottom;
      ImageView ivDialogBottom = rootView.findViewById(id);
      if (ivDialogBottom == null) {
        break missingId;
      }

      // The logo view id comes from the base module's resources
      id = com.example.basemodule.R.id.iv_dialog_logo;
      // Searched under the same root as the other views, so the view with this id must sit inside
      // this layout's hierarchy. If it is missing, its name is resolved through the root's
      // Resources like every other id.
      ImageView ivDialogLogo = rootView.findViewById(id);
      if (ivDialogLogo == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.noAds;
      ConstraintLayout noAds = rootView.findViewById(id);
      if (noAds == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = rootView.findViewById(id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtMessageNoAds;
      TextView txtMessageNoAds = rootView.findViewById(id);
      if (txtMessageNoAds == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTitleNoAds;
      TextView txtTitleNoAds = rootView.findViewById(id);
      if (txtTitleNoAds == null) {
        break missingId;
      }

      // The root appears twice in this argument list, as rootView and as exitScreenMain.
      return new LayoutExitDialogBinding((ConstraintLayout) rootView, ads, btnNagative,
          btnNagativeNoAds, btnPositive, btnPositiveNoAds, cardOfflineSlide, cardView,
          cardViewNoAds, exitScreenMain, flAdplaceholder, imgBottom, imgTop, ivBottom,
          ivDialogBottom, ivDialogLogo, ivTop, noAds, txtMessage, txtMessageNoAds, txtTitle,
          txtTitleNoAds);
    }
    // Converts the first missing int id to its package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
