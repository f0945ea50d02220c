/*
 * Holds typed references to the views of the activity_multiple_share_video layout, so callers can
 * reach them without repeated lookups. Callers either inflate the layout through one of the
 * inflate methods, which both end in bind, or pass an already inflated root to bind directly. bind
 * looks up each of the nineteen child views by id in a fixed order and builds the binding only if
 * every one is found. Otherwise it throws, naming the first absent id. The fields are final and
 * set once in the constructor, and getRoot returns the outer ConstraintLayout that was bound.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videcropdemo.R;

public final class ActivityMultipleShareVideoBinding implements ViewBinding {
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

  /**
   * ivViewImage and ivViewImage2, like the other fields ending in 2 below, are separate views with
   * their own ids. Nothing in this class links one of a pair to the other.
   */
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
   * Stores the given views without checking them. bind is the path that ensures each argument was
   * actually found under rootView, so a direct caller must supply non-null views itself.
   */
  public ActivityMultipleShareVideoBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultipleShareVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout parameters are not resolved against any container
    // and the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultipleShareVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent is still used to
    // build the root's layout params, and the layout's own root is returned rather than the
    // parent. Attaching is done separately below, so bind always receives that root.
    View root = inflater.inflate(
        com.ixvimex.photo.image.resize.cut.tools.R.layout.activity_multiple_share_video, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultipleShareVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Labeled block: every failed lookup breaks out to the throw after it, and only a run in which
    // all lookups succeed reaches the return inside it. Because the order is fixed, if both
    // playBtn and videoView are absent, the message names playBtn's id; the videoView lookup is
    // never reached.
    missingId: {
      id = R.id.FlOfflineAds;
      // findChildViewById searches the views below rootView, not rootView itself. It returns null
      // rather than throwing when nothing matches, which is what the null checks rely on.
      FrameLayout FlOfflineAds = ViewBindings.findChildViewById(rootView, id);
      if (FlOfflineAds == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.appBar;
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.clShareADs;
      ConstraintLayout clShareADs = ViewBindings.findChildViewById(rootView, id);
      if (clShareADs == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_ShareNoAd;
      ConstraintLayout clShareNoAd = ViewBindings.findChildViewById(rootView, id);
      if (clShareNoAd == null) {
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

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.iv_ViewImage;
      ImageView ivViewImage = ViewBindings.findChildViewById(rootView, id);
      if (ivViewImage == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.iv_ViewImage2;
      ImageView ivViewImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivViewImage2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.mRvShare;
      RecyclerView mRvShare = ViewBindings.findChildViewById(rootView, id);
      if (mRvShare == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.mShare;
      ImageView mShare = ViewBindings.findChildViewById(rootView, id);
      if (mShare == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.mShare2;
      ImageView mShare2 = ViewBindings.findChildViewById(rootView, id);
      if (mShare2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.playBtn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.playBtn2;
      ImageView playBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (playBtn2 == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.videoView2;
      VideoView videoView2 = ViewBindings.findChildViewById(rootView, id);
      if (videoView2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.videoViewWrapper;
      FrameLayout videoViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (videoViewWrapper == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.videoViewWrapper2;
      FrameLayout videoViewWrapper2 = ViewBindings.findChildViewById(rootView, id);
      if (videoViewWrapper2 == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so a root of any other type fails with a
      // ClassCastException even when every child view is present.
      return new ActivityMultipleShareVideoBinding((ConstraintLayout) rootView, FlOfflineAds,
          appBar, clShareADs, clShareNoAd, flAdplaceholder, imgBtnBackShare, imgBtnHome,
          ivViewImage, ivViewImage2, mRvShare, mShare, mShare2, playBtn, playBtn2, titleText,
          videoView, videoView2, videoViewWrapper, videoViewWrapper2);
    }
    // Reached only through a break. At that point id still holds the id whose lookup failed, and
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with a NullPointerException instead of returning a partial binding, which keeps every
    // @NonNull field of a constructed binding filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
