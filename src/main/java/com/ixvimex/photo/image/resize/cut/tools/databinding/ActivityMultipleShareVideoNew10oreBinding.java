/*
 * Holds typed references to the views of the activity_multiple_share_video_new_10ore layout, so
 * callers avoid repeated lookups. A caller either inflates the layout through one of the inflate
 * methods, which end in bind, or passes an already inflated tree straight to bind. bind looks up
 * each of the nineteen child views by id, in field order, and builds the binding through the
 * constructor only when every one is found. getRoot then returns the top-level ConstraintLayout.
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
import com.example.videcropdemo.view.VideoView;

/**
 * The fields are final and set once in the constructor, so an instance always reflects the view
 * tree it was built from; binding a different tree needs a new instance.
 */
public final class ActivityMultipleShareVideoNew10oreBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind gets it by casting the view it receives, so the layout's root
   * must be a ConstraintLayout.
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
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final ImageButton imgBtnBackShare;

  @NonNull
  public final ImageButton imgBtnHome;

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
  public final ImageView playBtn;

  @NonNull
  public final ImageView playBtn2;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final VideoView videoView2;

  @NonNull
  public final FrameLayout videoViewWrapper;

  @NonNull
  public final FrameLayout videoViewWrapper2;

  /**
   * Stores the given views without checking them; bind guarantees that none is null before it
   * calls this constructor.
   */
  public ActivityMultipleShareVideoNew10oreBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout FlOfflineAds, @NonNull ConstraintLayout appBar,
      @NonNull ConstraintLayout clShareADs, @NonNull ConstraintLayout clShareNoAd,
      @NonNull FrameLayout flAdplaceholder, @NonNull ImageButton imgBtnBackShare,
      @NonNull ImageButton imgBtnHome, @NonNull ImageView ivViewImage,
      @NonNull ImageView ivViewImage2, @NonNull RecyclerView mRvShare, @NonNull ImageView mShare,
      @NonNull ImageView mShare2, @NonNull ImageView playBtn, @NonNull ImageView playBtn2,
      @NonNull TextView titleText, @NonNull VideoView videoView, @NonNull VideoView videoView2,
      @NonNull FrameLayout videoViewWrapper, @NonNull FrameLayout videoViewWrapper2) {
    this.rootView = rootView;
    this.FlOfflineAds = FlOfflineAds;
    this.appBar = appBar;
    this.clShareADs = clShareADs;
    this.clShareNoAd = clShareNoAd;
    this.flAdplaceholder = flAdplaceholder;
    this.imgBtnBackShare = imgBtnBackShare;
    this.imgBtnHome = imgBtnHome;
    this.ivViewImage = ivViewImage;
    this.ivViewImage2 = ivViewImage2;
    this.mRvShare = mRvShare;
    this.mShare = mShare;
    this.mShare2 = mShare2;
    this.playBtn = playBtn;
    this.playBtn2 = playBtn2;
    this.titleText = titleText;
    this.videoView = videoView;
    this.videoView2 = videoView2;
    this.videoViewWrapper = videoViewWrapper;
    this.videoViewWrapper2 = videoViewWrapper2;
  }

  /**
   * Returns the same ConstraintLayout that was passed to the constructor, which is what the
   * ViewBinding contract asks for.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent, so the root gets no layout params from a
   * parent and is not attached anywhere.
   */
  @NonNull
  public static ActivityMultipleShareVideoNew10oreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultipleShareVideoNew10oreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching separately below lets the inflater use parent only to build
    // layout params, so the root is added to parent at most once.
    View root = inflater.inflate(
        com.ixvimex.photo.image.resize.cut.tools.R.layout.activity_multiple_share_video_new_10ore,
        parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityMultipleShareVideoNew10oreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Leaving the labeled block early skips the return, so control reaches the error path with id
    // still holding the constant that failed. For example, if appBar is absent, the break comes
    // right after id was set to the appBar constant, and the exception names that id even though
    // FlOfflineAds was found.
    missingId: {
      // This id and titleText's come from the com.example.videcropdemo R class, while the others
      // come from the app's R class or from imagecropvideoeditlib's; each constant must match the
      // id used in the inflated layout for its lookup to succeed.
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

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.clShareADs;
      ConstraintLayout clShareADs = rootView.findViewById(id);
      if (clShareADs == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_ShareNoAd;
      ConstraintLayout clShareNoAd = rootView.findViewById(id);
      if (clShareNoAd == null) {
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

      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth in the tree.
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

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.playBtn;
      ImageView playBtn = rootView.findViewById(id);
      if (playBtn == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.playBtn2;
      ImageView playBtn2 = rootView.findViewById(id);
      if (playBtn2 == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.videoView2;
      VideoView videoView2 = rootView.findViewById(id);
      if (videoView2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.videoViewWrapper;
      FrameLayout videoViewWrapper = rootView.findViewById(id);
      if (videoViewWrapper == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.videoViewWrapper2;
      FrameLayout videoViewWrapper2 = rootView.findViewById(id);
      if (videoViewWrapper2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is another view type; it runs only after
      // all nineteen lookups have succeeded.
      return new ActivityMultipleShareVideoNew10oreBinding((ConstraintLayout) rootView,
          FlOfflineAds, appBar, clShareADs, clShareNoAd, flAdplaceholder, imgBtnBackShare,
          imgBtnHome, ivViewImage, ivViewImage2, mRvShare, mShare, mShare2, playBtn, playBtn2,
          titleText, videoView, videoView2, videoViewWrapper, videoViewWrapper2);
    }
    // getResourceName returns a "package:type/entry" string, so the message reads like "Missing
    // required view with ID: <package>:id/appBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
