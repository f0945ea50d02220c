/*
 * Inflates or binds the multiple-share screen layout and keeps typed references to its child
 * views, so callers avoid repeated lookups. Both inflate overloads end in bind, which finds each
 * required child by id and hands them all to the constructor. A caller with an already inflated
 * view can call bind directly. bind throws a NullPointerException naming the first id it cannot
 * find, so removing or renaming any listed view in the layout breaks binding at runtime. Every
 * field is final and set once in the constructor.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.videcropdemo.R;

public final class ActivityMultipleShareBinding implements ViewBinding {
  /**
   * Top view of the layout, the same object passed to bind and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout FlOfflineAds;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final ConstraintLayout clShareADs;

  @NonNull
  public final ConstraintLayout clShareNoAd;

  @NonNull
  public final ConstraintLayout cvCard;

  @NonNull
  public final ConstraintLayout cvCard2;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final ImageButton imgBtnBackShare;

  @NonNull
  public final ImageButton imgBtnHome;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSelect2;

  @NonNull
  public final ImageView ivViewImage;

  @NonNull
  public final ImageView ivViewImage2;

  @NonNull
  public final RecyclerView mRvShare;

  @NonNull
  public final ImageView mShare;

  @NonNull
  public final ImageView mShare2;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the references without checking them; bind guarantees they are non-null because it
   * returns only after every lookup succeeds.
   */
  public ActivityMultipleShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout FlOfflineAds, @NonNull ConstraintLayout appBar,
      @NonNull ConstraintLayout clShareADs, @NonNull ConstraintLayout clShareNoAd,
      @NonNull ConstraintLayout cvCard, @NonNull ConstraintLayout cvCard2,
      @NonNull FrameLayout flAdplaceholder, @NonNull ImageButton imgBtnBackShare,
      @NonNull ImageButton imgBtnHome, @NonNull ImageView ivSelect, @NonNull ImageView ivSelect2,
      @NonNull ImageView ivViewImage, @NonNull ImageView ivViewImage2,
      @NonNull RecyclerView mRvShare, @NonNull ImageView mShare, @NonNull ImageView mShare2,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.FlOfflineAds = FlOfflineAds;
    this.appBar = appBar;
    this.clShareADs = clShareADs;
    this.clShareNoAd = clShareNoAd;
    this.cvCard = cvCard;
    this.cvCard2 = cvCard2;
    this.flAdplaceholder = flAdplaceholder;
    this.imgBtnBackShare = imgBtnBackShare;
    this.imgBtnHome = imgBtnHome;
    this.ivSelect = ivSelect;
    this.ivSelect2 = ivSelect2;
    this.ivViewImage = ivViewImage;
    this.ivViewImage2 = ivViewImage2;
    this.mRvShare = mRvShare;
    this.mShare = mShare;
    this.mShare2 = mShare2;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root rather than a new view, so repeated calls yield the same instance.
    return rootView;
  }

  @NonNull
  public static ActivityMultipleShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's XML layout params are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultipleShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, because inflating
    // with attach true would return the parent instead of the layout root, and bind must receive
    // the root.
    View root = inflater.inflate(com.ixvimex.photo.image.resize.cut.tools.R.layout.activity_multiple_share, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultipleShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so on a break id holds exactly the failing view's id.
    // For example, if FlOfflineAds through clShareNoAd are found but cvCard is absent, the block
    // is left with id set to cvCard's id, and later views are never searched.
    missingId: {
      id = R.id.FlOfflineAds;
      FrameLayout FlOfflineAds = rootView.findViewById(id);
      if (FlOfflineAds == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.appBar;
      ConstraintLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_ShareADs;
      ConstraintLayout clShareADs = rootView.findViewById(id);
      if (clShareADs == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_ShareNoAd;
      ConstraintLayout clShareNoAd = rootView.findViewById(id);
      if (clShareNoAd == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cvCard;
      ConstraintLayout cvCard = rootView.findViewById(id);
      if (cvCard == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cvCard2;
      ConstraintLayout cvCard2 = rootView.findViewById(id);
      if (cvCard2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = rootView.findViewById(id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.imgBtnBackShare;
      ImageButton imgBtnBackShare = rootView.findViewById(id);
      if (imgBtnBackShare == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.imgBtnHome;
      ImageButton imgBtnHome = rootView.findViewById(id);
      if (imgBtnHome == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ivSelect2;
      ImageView ivSelect2 = rootView.findViewById(id);
      if (ivSelect2 == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants by numeric id, so this lookup succeeds
      // only if a view in the inflated layout carries the value this R class assigns.
      id = com.example.imagecropvideoeditlib.R.id.iv_ViewImage;
      ImageView ivViewImage = rootView.findViewById(id);
      if (ivViewImage == null) {
        break missingId;
      }

      id = com.example.imagecropvideoeditlib.R.id.iv_ViewImage2;
      ImageView ivViewImage2 = rootView.findViewById(id);
      if (ivViewImage2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.mRvShare;
      RecyclerView mRvShare = rootView.findViewById(id);
      if (mRvShare == null) {
        break missingId;
      }

      id = com.example.imagecropvideoeditlib.R.id.mShare;
      ImageView mShare = rootView.findViewById(id);
      if (mShare == null) {
        break missingId;
      }

      id = com.example.imagecropvideoeditlib.R.id.mShare2;
      ImageView mShare2 = rootView.findViewById(id);
      if (mShare2 == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Casts the passed view to ConstraintLayout, so the layout's root must be a ConstraintLayout
      // or this line throws ClassCastException even after all children were found.
      return new ActivityMultipleShareBinding((ConstraintLayout) rootView, FlOfflineAds, appBar,
          clShareADs, clShareNoAd, cvCard, cvCard2, flAdplaceholder, imgBtnBackShare, imgBtnHome,
          ivSelect, ivSelect2, ivViewImage, ivViewImage2, mRvShare, mShare, mShare2, titleText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so the message identifies the view, and it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException so a missing required view fails immediately at bind time rather
    // than later at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
