/*
 * Holds typed references to the views of the activity_video_singal_player10ore layout, so callers
 * do not need to look views up by id. Either inflate overload builds the view tree and hands it to
 * bind. bind finds each required child by id and passes all of them to the constructor; it can
 * also be called directly on a tree that is already inflated. Every field is final and set once,
 * so one binding always describes one view tree. The root must be a ConstraintLayout, and it is
 * exposed twice, as rootView and as videoLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videcropdemo.R;

/**
 * Usually obtained through bind or an inflate overload; the public constructor accepts any views
 * and stores them as given.
 */
public final class ActivityVideoSingalPlayer10oreBinding implements ViewBinding {
  /**
   * The top of the tree, returned by getRoot; bind casts the view it receives to ConstraintLayout
   * before storing it here.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout FlOfflineAds;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ConstraintLayout clShareADs;

  @NonNull
  public final ConstraintLayout clShareNoAd;

  @NonNull
  public final ConstraintLayout cltop;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final ImageButton imgBtnBack;

  @NonNull
  public final ImageButton imgBtnHome;

  @NonNull
  public final ImageView ivViewImage;

  @NonNull
  public final ImageView mShare;

  @NonNull
  public final ImageView mShare1;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView titleText;

  /**
   * This view is not looked up by id: bind stores the root view itself here, so videoLayout and
   * rootView are the same object.
   */
  @NonNull
  public final ConstraintLayout videoLayout;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final VideoView videoView1;

  @NonNull
  public final FrameLayout videoViewWrapper;

  @NonNull
  public final FrameLayout videoViewWrapper2;

  public ActivityVideoSingalPlayer10oreBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout FlOfflineAds, @NonNull ImageView btnPlay,
      @NonNull ConstraintLayout clShareADs, @NonNull ConstraintLayout clShareNoAd,
      @NonNull ConstraintLayout cltop, @NonNull FrameLayout flAdplaceholder,
      @NonNull ImageButton imgBtnBack, @NonNull ImageButton imgBtnHome,
      @NonNull ImageView ivViewImage, @NonNull ImageView mShare, @NonNull ImageView mShare1,
      @NonNull ImageView playBtn, @NonNull TextView titleText,
      @NonNull ConstraintLayout videoLayout, @NonNull VideoView videoView,
      @NonNull VideoView videoView1, @NonNull FrameLayout videoViewWrapper,
      @NonNull FrameLayout videoViewWrapper2) {
    this.rootView = rootView;
    this.FlOfflineAds = FlOfflineAds;
    this.btnPlay = btnPlay;
    this.clShareADs = clShareADs;
    this.clShareNoAd = clShareNoAd;
    this.cltop = cltop;
    this.flAdplaceholder = flAdplaceholder;
    this.imgBtnBack = imgBtnBack;
    this.imgBtnHome = imgBtnHome;
    this.ivViewImage = ivViewImage;
    this.mShare = mShare;
    this.mShare1 = mShare1;
    this.playBtn = playBtn;
    this.titleText = titleText;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
    this.videoView1 = videoView1;
    this.videoViewWrapper = videoViewWrapper;
    this.videoViewWrapper2 = videoViewWrapper2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind received, typed as ConstraintLayout.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to any view.
   */
  @NonNull
  public static ActivityVideoSingalPlayer10oreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSingalPlayer10oreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout params; attaching is done
    // separately below.
    View root = inflater.inflate(
        com.ixvimex.photo.image.resize.cut.tools.R.layout.activity_video_singal_player10ore, parent,
        false);
    // If attachToParent is true while parent is null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Builds a binding from an existing tree by searching under rootView for each id in a fixed
   * order; the first absent view aborts the whole bind.
   */
  @NonNull
  public static ActivityVideoSingalPlayer10oreBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets any failed lookup skip the constructor call. When control reaches
    // the throw, id still holds the id that failed.
    missingId: {
      // FlOfflineAds and titleText use the imported R class, imgBtnBack uses the
      // imagecropvideoeditlib R class, and the remaining ids use this app's R class.
      id = R.id.FlOfflineAds;
      FrameLayout FlOfflineAds = ViewBindings.findChildViewById(rootView, id);
      if (FlOfflineAds == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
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

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cltop;
      ConstraintLayout cltop = ViewBindings.findChildViewById(rootView, id);
      if (cltop == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = com.example.imagecropvideoeditlib.R.id.imgBtnBack;
      ImageButton imgBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBack == null) {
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

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.mShare;
      ImageView mShare = ViewBindings.findChildViewById(rootView, id);
      if (mShare == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.mShare1;
      ImageView mShare1 = ViewBindings.findChildViewById(rootView, id);
      if (mShare1 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.playBtn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException, and videoView
      // and the later lookups never run.
      ConstraintLayout videoLayout = (ConstraintLayout) rootView;

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.videoView1;
      VideoView videoView1 = ViewBindings.findChildViewById(rootView, id);
      if (videoView1 == null) {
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

      // This line is reached only when all the lookups succeeded; the root is cast again for the
      // rootView field.
      return new ActivityVideoSingalPlayer10oreBinding((ConstraintLayout) rootView, FlOfflineAds,
          btnPlay, clShareADs, clShareNoAd, cltop, flAdplaceholder, imgBtnBack, imgBtnHome,
          ivViewImage, mShare, mShare1, playBtn, titleText, videoLayout, videoView, videoView1,
          videoViewWrapper, videoViewWrapper2);
    }
    // Example: if videoView1 is the first missing view, id still holds R.id.videoView1, so the
    // message carries the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
