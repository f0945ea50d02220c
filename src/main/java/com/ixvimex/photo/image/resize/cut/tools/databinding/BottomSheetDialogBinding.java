/*
 * Binds the views of the bottom_sheet_dialog layout, a ConstraintLayout with a native ad area, an
 * image and icon, a Button, text labels, positive and negative text buttons and two containers
 * named viewOnline and viewOffline, to typed fields. inflate creates the tree and hands the root
 * to bind, which looks up fifteen children in a fixed order and throws on the first absent one.
 * The exitMain field needs no lookup because it is set to the root itself. Which container is
 * shown, and how the ad is filled, is left to the code holding this binding.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videcropdemo.R;
import com.google.android.gms.ads.nativead.MediaView;

public final class BottomSheetDialogBinding implements ViewBinding {
  /**
   * The top ConstraintLayout; getRoot returns it, and exitMain refers to the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout FlOfflineAds;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  /**
   * Unlike the other action views here, this one is a Button, so the layout must use a Button or a
   * subclass for this id.
   */
  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final MediaView adMedia2;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  /**
   * Same reference as rootView, kept under a second name; changing one changes the view seen
   * through the other.
   */
  @NonNull
  public final ConstraintLayout exitMain;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final TextView idBtnDismiss;

  @NonNull
  public final TextView lblExit;

  @NonNull
  public final TextView lblExitText;

  @NonNull
  public final ConstraintLayout viewOffline;

  @NonNull
  public final ConstraintLayout viewOnline;

  /**
   * Stores the given references without checks; bind is the path that guarantees none is null.
   */
  public BottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout FlOfflineAds, @NonNull ImageView adAppIcon, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull ImageView adImage,
      @NonNull MediaView adMedia2, @NonNull TextView btnNegative, @NonNull TextView btnPositive,
      @NonNull ConstraintLayout exitMain, @NonNull FrameLayout flAdplaceholder,
      @NonNull TextView idBtnDismiss, @NonNull TextView lblExit, @NonNull TextView lblExitText,
      @NonNull ConstraintLayout viewOffline, @NonNull ConstraintLayout viewOnline) {
    this.rootView = rootView;
    this.FlOfflineAds = FlOfflineAds;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adImage = adImage;
    this.adMedia2 = adMedia2;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.exitMain = exitMain;
    this.flAdplaceholder = flAdplaceholder;
    this.idBtnDismiss = idBtnDismiss;
    this.lblExit = lblExit;
    this.lblExitText = lblExitText;
    this.viewOffline = viewOffline;
    this.viewOnline = viewOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so layout params are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment always off keeps root equal to the layout's top view, which bind
    // casts to ConstraintLayout twice.
    View root = inflater.inflate(
        com.ixvimex.photo.image.resize.cut.tools.R.layout.bottom_sheet_dialog, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogBinding bind(@NonNull View rootView) {
    // Every child is required; the first one not found is reported by its resource name.
    int id;
    // Each break leaves id at the lookup that failed, so the message after the block names it; for
    // example, if btnPositive is missing, the nine lookups before it have run and id holds the
    // btnPositive id.
    missingId: {
      id = R.id.FlOfflineAds;
      FrameLayout FlOfflineAds = ViewBindings.findChildViewById(rootView, id);
      if (FlOfflineAds == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ad_image;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ad_media_2;
      MediaView adMedia2 = ViewBindings.findChildViewById(rootView, id);
      if (adMedia2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.btnNegative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.btnPositive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // The root is taken as exitMain directly because a child search does not include the root
      // itself; this cast throws ClassCastException before the remaining lookups if the root is
      // not a ConstraintLayout.
      ConstraintLayout exitMain = (ConstraintLayout) rootView;

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.idBtnDismiss;
      TextView idBtnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (idBtnDismiss == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.lblExit;
      TextView lblExit = ViewBindings.findChildViewById(rootView, id);
      if (lblExit == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.lblExitText;
      TextView lblExitText = ViewBindings.findChildViewById(rootView, id);
      if (lblExitText == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.viewOffline;
      ConstraintLayout viewOffline = ViewBindings.findChildViewById(rootView, id);
      if (viewOffline == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.viewOnline;
      ConstraintLayout viewOnline = ViewBindings.findChildViewById(rootView, id);
      if (viewOnline == null) {
        break missingId;
      }

      // rootView is cast again here, and the same object is passed both as the root and as
      // exitMain.
      return new BottomSheetDialogBinding((ConstraintLayout) rootView, FlOfflineAds, adAppIcon,
          adBody, adCallToAction, adHeadline, adImage, adMedia2, btnNegative, btnPositive, exitMain,
          flAdplaceholder, idBtnDismiss, lblExit, lblExitText, viewOffline, viewOnline);
    }
    // The message uses the id's full package:type/entry name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
