/*
 * Holds typed references to the views of the activity_compress_share_new_10ore layout, so callers
 * can use fields instead of repeated ID lookups. The inflate overloads build the view tree from
 * that layout, optionally add it to a parent, and pass the root to bind. bind searches under the
 * root for each required child by resource ID, throws on the first one it cannot find, and
 * otherwise hands all of them to the constructor. The constructor only stores them in final
 * fields, so an instance holds no state that changes after it is built, and getRoot returns the
 * same root view that bind received.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videcropdemo.R;
import com.facebook.ads.NativeAdLayout;

public final class ActivityCompressShareNew10oreBinding implements ViewBinding {
  /**
   * Each field is assigned exactly once, in the constructor; since bind creates an instance only
   * after every lookup has returned a view, none of these references is null in an instance that
   * bind built.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * FlOfflineAds, imgSize, titleText and txtSelect get their IDs in bind from the imported R
   * class, while most other fields use the app package's R; whichever class supplies the ID, the
   * inflated layout must contain a view with it or bind throws.
   */
  @NonNull
  public final FrameLayout FlOfflineAds;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout appBar;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bannerContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBottom;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clImgResolution2;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clImgSize2;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clShareADs;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clShareNoADs;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTxtCompressed2;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTxtselectimage;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cvCard;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cvCard2;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final ImageButton imgBtnBackShare;

  @NonNull
  public final ImageButton imgBtnHome;

  @NonNull
  public final TextView imgResolution;

  @NonNull
  public final TextView imgResolution2;

  @NonNull
  public final TextView imgSize;

  @NonNull
  public final TextView imgSize2;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSelect2;

  @NonNull
  public final LinearLayout llSize;

  /**
   * llSize2 is typed as ConstraintLayout while llSize is a LinearLayout; each field's type must
   * match the class of the view in the layout, because the generic lookup in bind casts to the
   * declared local type and a mismatch throws ClassCastException there rather than returning null.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout llSize2;

  @NonNull
  public final RecyclerView mRVCompressShare;

  @NonNull
  public final ImageView mShare;

  @NonNull
  public final ImageView mShareNew;

  /**
   * NativeAdLayout comes from the Facebook Audience Network SDK, so the view with this ID must be
   * declared as that class in the layout for the cast in bind to succeed.
   */
  @NonNull
  public final NativeAdLayout nativeBannerContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView txtCompressed;

  @NonNull
  public final TextView txtCompressed2;

  @NonNull
  public final TextView txtSelect;

  @NonNull
  public final TextView txtSelect2;

  /**
   * Performs no lookups or checks and only stores the references it is given; bind is the path
   * that guarantees they are non-null and belong to one inflated tree.
   */
  public ActivityCompressShareNew10oreBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull FrameLayout FlOfflineAds,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout appBar,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout bannerContainer,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout clBottom,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout clImgResolution2,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout clImgSize2,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout clShareADs,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout clShareNoADs,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout clTxtCompressed2,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout clTxtselectimage,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout cvCard,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout cvCard2,
      @NonNull FrameLayout flAdplaceholder, @NonNull ImageButton imgBtnBackShare,
      @NonNull ImageButton imgBtnHome, @NonNull TextView imgResolution,
      @NonNull TextView imgResolution2, @NonNull TextView imgSize, @NonNull TextView imgSize2,
      @NonNull ImageView ivImage, @NonNull ImageView ivImage2, @NonNull ImageView ivSelect,
      @NonNull ImageView ivSelect2, @NonNull LinearLayout llSize,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout llSize2,
      @NonNull RecyclerView mRVCompressShare, @NonNull ImageView mShare,
      @NonNull ImageView mShareNew, @NonNull NativeAdLayout nativeBannerContainer,
      @NonNull TextView titleText, @NonNull TextView txtCompressed, @NonNull TextView txtCompressed2,
      @NonNull TextView txtSelect, @NonNull TextView txtSelect2) {
    // The rootView parameter is kept as rootLayout, which getRoot returns; bind passes the very
    // view it was given, so this is that object rather than a copy.
    this.rootLayout = rootView;
    this.FlOfflineAds = FlOfflineAds;
    this.appBar = appBar;
    this.bannerContainer = bannerContainer;
    this.clBottom = clBottom;
    this.clImgResolution2 = clImgResolution2;
    this.clImgSize2 = clImgSize2;
    this.clShareADs = clShareADs;
    this.clShareNoADs = clShareNoADs;
    this.clTxtCompressed2 = clTxtCompressed2;
    this.clTxtselectimage = clTxtselectimage;
    this.cvCard = cvCard;
    this.cvCard2 = cvCard2;
    this.flAdplaceholder = flAdplaceholder;
    this.imgBtnBackShare = imgBtnBackShare;
    this.imgBtnHome = imgBtnHome;
    this.imgResolution = imgResolution;
    this.imgResolution2 = imgResolution2;
    this.imgSize = imgSize;
    this.imgSize2 = imgSize2;
    this.ivImage = ivImage;
    this.ivImage2 = ivImage2;
    this.ivSelect = ivSelect;
    this.ivSelect2 = ivSelect2;
    this.llSize = llSize;
    this.llSize2 = llSize2;
    this.mRVCompressShare = mRVCompressShare;
    this.mShare = mShare;
    this.mShareNew = mShareNew;
    this.nativeBannerContainer = nativeBannerContainer;
    this.titleText = titleText;
    this.txtCompressed = txtCompressed;
    this.txtCompressed2 = txtCompressed2;
    this.txtSelect = txtSelect;
    this.txtSelect2 = txtSelect2;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    // Returns the top-level ConstraintLayout, which holds every other field of this binding
    // somewhere in its subtree when the instance comes from bind.
    return rootLayout;
  }

  @NonNull
  public static ActivityCompressShareNew10oreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied, and the result is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompressShareNew10oreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true; the parent is still
    // supplied so the inflater can create layout params for the root that fit that parent, and
    // attaching is done separately below.
    View root = inflater.inflate(com.ixvimex.photo.image.resize.cut.tools.R.layout.activity_compress_share_new_10ore,
        parent, false);
    // When attachToParent is true, parent must be non-null: with a null parent, addView throws
    // NullPointerException before bind ever runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a layout that lacks a required view throws even though its
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView in a fixed order and stops at the first one it
   * cannot find. rootView must be a ConstraintLayout, since the final constructor call casts it.
   */
  @NonNull
  public static ActivityCompressShareNew10oreBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return at its end and
    // falls through to the exception below; the only way to leave the method normally is to pass
    // every check.
    missingId: {
      id = R.id.FlOfflineAds;
      // findChildViewById searches only the views below rootView, so rootView itself never
      // matches; the returned view is cast to the type of the local it is assigned to.
      FrameLayout FlOfflineAds = ViewBindings.findChildViewById(rootView, id);
      if (FlOfflineAds == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.appBar;
      androidx.constraintlayout.widget.ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.banner_container;
      androidx.constraintlayout.widget.ConstraintLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.clBottom;
      androidx.constraintlayout.widget.ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_imgResolution2;
      androidx.constraintlayout.widget.ConstraintLayout clImgResolution2 = ViewBindings.findChildViewById(rootView, id);
      if (clImgResolution2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_imgSize2;
      androidx.constraintlayout.widget.ConstraintLayout clImgSize2 = ViewBindings.findChildViewById(rootView, id);
      if (clImgSize2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_shareADs;
      androidx.constraintlayout.widget.ConstraintLayout clShareADs = ViewBindings.findChildViewById(rootView, id);
      if (clShareADs == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_shareNoADs;
      androidx.constraintlayout.widget.ConstraintLayout clShareNoADs = ViewBindings.findChildViewById(rootView, id);
      if (clShareNoADs == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_txtCompressed2;
      androidx.constraintlayout.widget.ConstraintLayout clTxtCompressed2 = ViewBindings.findChildViewById(rootView, id);
      if (clTxtCompressed2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_txtselectimage;
      androidx.constraintlayout.widget.ConstraintLayout clTxtselectimage = ViewBindings.findChildViewById(rootView, id);
      if (clTxtselectimage == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cvCard;
      androidx.constraintlayout.widget.ConstraintLayout cvCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCard == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cvCard2;
      androidx.constraintlayout.widget.ConstraintLayout cvCard2 = ViewBindings.findChildViewById(rootView, id);
      if (cvCard2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.imgBtnBackShare;
      ImageButton imgBtnBackShare = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBackShare == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.imgBtnHome;
      ImageButton imgBtnHome = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnHome == null) {
        break missingId;
      }

      // This ID is read from com.example.imagecropvideoeditlib.R rather than from the app's R; the
      // lookup succeeds only if the integer held there matches the ID of a view in the inflated
      // layout.
      id = com.example.imagecropvideoeditlib.R.id.imgResolution;
      TextView imgResolution = ViewBindings.findChildViewById(rootView, id);
      if (imgResolution == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.imgResolution2;
      TextView imgResolution2 = ViewBindings.findChildViewById(rootView, id);
      if (imgResolution2 == null) {
        break missingId;
      }

      id = R.id.imgSize;
      TextView imgSize = ViewBindings.findChildViewById(rootView, id);
      if (imgSize == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.imgSize2;
      TextView imgSize2 = ViewBindings.findChildViewById(rootView, id);
      if (imgSize2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ivImage2;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ivSelect2;
      ImageView ivSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.llSize;
      LinearLayout llSize = ViewBindings.findChildViewById(rootView, id);
      if (llSize == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.llSize2;
      androidx.constraintlayout.widget.ConstraintLayout llSize2 = ViewBindings.findChildViewById(rootView, id);
      if (llSize2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.mRVCompressShare;
      RecyclerView mRVCompressShare = ViewBindings.findChildViewById(rootView, id);
      if (mRVCompressShare == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.mShare;
      ImageView mShare = ViewBindings.findChildViewById(rootView, id);
      if (mShare == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.mShareNew;
      ImageView mShareNew = ViewBindings.findChildViewById(rootView, id);
      if (mShareNew == null) {
        break missingId;
      }

      // The ad container is required just like the plain views: if the layout lacks it, bind
      // throws and no binding is produced, even though the remaining lookups might have succeeded.
      id = com.ixvimex.photo.image.resize.cut.tools.R.id.native_banner_container;
      NativeAdLayout nativeBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeBannerContainer == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtCompressed;
      TextView txtCompressed = ViewBindings.findChildViewById(rootView, id);
      if (txtCompressed == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtCompressed2;
      TextView txtCompressed2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCompressed2 == null) {
        break missingId;
      }

      id = R.id.txtSelect;
      TextView txtSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtSelect == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtSelect2;
      TextView txtSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSelect2 == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. Several parameters share a type, so
      // the argument order must follow the constructor's parameter order exactly; swapping two
      // same-typed arguments would still compile but point the fields at the wrong views.
      return new ActivityCompressShareNew10oreBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          FlOfflineAds, appBar, bannerContainer, clBottom, clImgResolution2, clImgSize2,
          clShareADs, clShareNoADs, clTxtCompressed2, clTxtselectimage, cvCard, cvCard2,
          flAdplaceholder, imgBtnBackShare, imgBtnHome, imgResolution, imgResolution2, imgSize,
          imgSize2, ivImage, ivImage2, ivSelect, ivSelect2, llSize, llSize2, mRVCompressShare,
          mShare, mShareNew, nativeBannerContainer, titleText, txtCompressed, txtCompressed2,
          txtSelect, txtSelect2);
    }
    // Because lookups stop at the first miss, id is the ID of the earliest absent view in the
    // order above; getResourceName turns it into the package:type/name form for the message. For
    // example, if only cvCard2 is absent, the message names that ID and the lookups after it never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers of inflate and bind receive it
    // without declaring it and need to catch it explicitly if they want to recover.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
