/*
 * Binds the views of the activity_my_creation layout to typed, final fields so callers can reach
 * each widget without repeated id lookups. The inflate methods inflate the layout and pass its
 * root to bind; bind can also be called directly on a root inflated elsewhere. bind looks up each
 * required child by id in a fixed order and stops at the first one it cannot find, throwing with
 * that id's resource name. Only when every lookup succeeds does it call the constructor, which
 * just stores the references. getRoot returns the root ConstraintLayout as the ViewBinding root.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

/**
 * Immutable holder: every field is final and set once by the constructor, and the only path that
 * creates one in this file is bind, after all lookups have succeeded.
 */
public final class ActivityMyCreationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, the same object passed to bind, cast to ConstraintLayout; getRoot
   * returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each field from here down holds a child found by id in bind; none is null after construction
   * through bind, since bind throws before constructing if any lookup fails.
   */
  @NonNull
  public final ImageButton BtnHome;

  @NonNull
  public final ImageButton Btnback;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final Barrier barrierOne;

  @NonNull
  public final Barrier barrierTwo;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final ConstraintLayout clE;

  @NonNull
  public final ConstraintLayout clO;

  @NonNull
  public final ConstraintLayout clPWB;

  @NonNull
  public final ConstraintLayout clPWP;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ConstraintLayout clSingalbox;

  @NonNull
  public final ConstraintLayout clTwobox;

  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final FrameLayout flMmadplaceholderViewphoto;

  @NonNull
  public final ImageView imgESelected;

  @NonNull
  public final ImageView imgPWB;

  @NonNull
  public final ImageView imgPWP;

  @NonNull
  public final ImageView imgRename;

  @NonNull
  public final ImageView imgbtnShare;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView txtCompressed;

  @NonNull
  public final TextView txtECompressed;

  @NonNull
  public final TextView txtEResolution;

  @NonNull
  public final TextView txtEname;

  @NonNull
  public final TextView txtImgpath;

  @NonNull
  public final TextView txtOResolution;

  @NonNull
  public final TextView txtOSize;

  @NonNull
  public final TextView txtOname;

  @NonNull
  public final TextView txtPWB;

  @NonNull
  public final TextView txtPWP;

  @NonNull
  public final TextView txtResolution;

  @NonNull
  public final TextView txtShare;

  @NonNull
  public final TextView txtname;

  @NonNull
  public final AppCompatImageView videoPreview;

  @NonNull
  public final VideoView videoView;

  /**
   * Typed only as View, so callers get no widget-specific methods from it without a cast.
   */
  @NonNull
  public final View viewline;

  @NonNull
  public final View viewtwo;

  /**
   * Stores each reference exactly as given and performs no lookup or null check itself, so the
   * NonNull contract rests on the caller, which in this file is bind.
   */
  public ActivityMyCreationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton BtnHome, @NonNull ImageButton Btnback, @NonNull ConstraintLayout appBar,
      @NonNull Barrier barrierOne, @NonNull Barrier barrierTwo, @NonNull CardView cardImage,
      @NonNull ConstraintLayout clE, @NonNull ConstraintLayout clO,
      @NonNull ConstraintLayout clPWB, @NonNull ConstraintLayout clPWP,
      @NonNull ConstraintLayout clShare, @NonNull ConstraintLayout clSingalbox,
      @NonNull ConstraintLayout clTwobox, @NonNull ConstraintLayout clVideo,
      @NonNull FrameLayout flMmadplaceholderViewphoto, @NonNull ImageView imgESelected,
      @NonNull ImageView imgPWB, @NonNull ImageView imgPWP, @NonNull ImageView imgRename,
      @NonNull ImageView imgbtnShare, @NonNull ImageView playBtn, @NonNull TextView titleText,
      @NonNull TextView txtCompressed, @NonNull TextView txtECompressed,
      @NonNull TextView txtEResolution, @NonNull TextView txtEname, @NonNull TextView txtImgpath,
      @NonNull TextView txtOResolution, @NonNull TextView txtOSize, @NonNull TextView txtOname,
      @NonNull TextView txtPWB, @NonNull TextView txtPWP, @NonNull TextView txtResolution,
      @NonNull TextView txtShare, @NonNull TextView txtname, @NonNull AppCompatImageView videoPreview,
      @NonNull VideoView videoView, @NonNull View viewline, @NonNull View viewtwo) {
    this.rootView = rootView;
    this.BtnHome = BtnHome;
    this.Btnback = Btnback;
    this.appBar = appBar;
    this.barrierOne = barrierOne;
    this.barrierTwo = barrierTwo;
    this.cardImage = cardImage;
    this.clE = clE;
    this.clO = clO;
    this.clPWB = clPWB;
    this.clPWP = clPWP;
    this.clShare = clShare;
    this.clSingalbox = clSingalbox;
    this.clTwobox = clTwobox;
    this.clVideo = clVideo;
    this.flMmadplaceholderViewphoto = flMmadplaceholderViewphoto;
    this.imgESelected = imgESelected;
    this.imgPWB = imgPWB;
    this.imgPWP = imgPWP;
    this.imgRename = imgRename;
    this.imgbtnShare = imgbtnShare;
    this.playBtn = playBtn;
    this.titleText = titleText;
    this.txtCompressed = txtCompressed;
    this.txtECompressed = txtECompressed;
    this.txtEResolution = txtEResolution;
    this.txtEname = txtEname;
    this.txtImgpath = txtImgpath;
    this.txtOResolution = txtOResolution;
    this.txtOSize = txtOSize;
    this.txtOname = txtOname;
    this.txtPWB = txtPWB;
    this.txtPWP = txtPWP;
    this.txtResolution = txtResolution;
    this.txtShare = txtShare;
    this.txtname = txtname;
    this.videoPreview = videoPreview;
    this.videoView = videoView;
    this.viewline = viewline;
    this.viewtwo = viewtwo;
  }

  /**
   * Satisfies ViewBinding by returning the ConstraintLayout captured at construction, not by doing
   * a fresh lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent, the root's layout attributes
   * that depend on a parent are not turned into layout params.
   */
  @NonNull
  public static ActivityMyCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because it is dereferenced directly when
   * attaching.
   */
  @NonNull
  public static ActivityMyCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment so the inflater returns the layout's own root rather than
    // parent, while a non-null parent still lets matching layout params be generated for that
    // root.
    View root = inflater.inflate(R.layout.activity_my_creation, parent, false);
    // Attachment is done by hand here so that root, not parent, is the view handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind validates every required child, so if one is missing the exception comes after any
    // addView above has already run.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout with every listed id below it; otherwise a
   * NullPointerException names the first missing id, or the final cast fails with
   * ClassCastException.
   */
  @NonNull
  public static ActivityMyCreationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step writes id before its lookup so that, on a break, id still holds the id that was
      // not found. Example: if BtnHome and Btnback are found but appBar is not, the block exits
      // with id equal to R.id.appBar and the message names that resource.
      id = R.id.BtnHome;
      // findChildViewById returns null rather than throwing when no matching view exists, and each
      // null check turns that into a break out of the labelled block.
      ImageButton BtnHome = ViewBindings.findChildViewById(rootView, id);
      if (BtnHome == null) {
        break missingId;
      }

      id = R.id.Btnback;
      ImageButton Btnback = ViewBindings.findChildViewById(rootView, id);
      if (Btnback == null) {
        break missingId;
      }

      id = R.id.appBar;
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.barrier_one;
      Barrier barrierOne = ViewBindings.findChildViewById(rootView, id);
      if (barrierOne == null) {
        break missingId;
      }

      id = R.id.barrier_two;
      Barrier barrierTwo = ViewBindings.findChildViewById(rootView, id);
      if (barrierTwo == null) {
        break missingId;
      }

      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cl_E;
      ConstraintLayout clE = ViewBindings.findChildViewById(rootView, id);
      if (clE == null) {
        break missingId;
      }

      id = R.id.cl_O;
      ConstraintLayout clO = ViewBindings.findChildViewById(rootView, id);
      if (clO == null) {
        break missingId;
      }

      id = R.id.cl_PWB;
      ConstraintLayout clPWB = ViewBindings.findChildViewById(rootView, id);
      if (clPWB == null) {
        break missingId;
      }

      id = R.id.cl_PWP;
      ConstraintLayout clPWP = ViewBindings.findChildViewById(rootView, id);
      if (clPWP == null) {
        break missingId;
      }

      id = R.id.cl_share;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.cl_singalbox;
      ConstraintLayout clSingalbox = ViewBindings.findChildViewById(rootView, id);
      if (clSingalbox == null) {
        break missingId;
      }

      id = R.id.cl_twobox;
      ConstraintLayout clTwobox = ViewBindings.findChildViewById(rootView, id);
      if (clTwobox == null) {
        break missingId;
      }

      id = R.id.cl_video;
      ConstraintLayout clVideo = ViewBindings.findChildViewById(rootView, id);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.fl_mmadplaceholder_viewphoto;
      FrameLayout flMmadplaceholderViewphoto = ViewBindings.findChildViewById(rootView, id);
      if (flMmadplaceholderViewphoto == null) {
        break missingId;
      }

      id = R.id.imgE_selected;
      ImageView imgESelected = ViewBindings.findChildViewById(rootView, id);
      if (imgESelected == null) {
        break missingId;
      }

      id = R.id.img_PWB;
      ImageView imgPWB = ViewBindings.findChildViewById(rootView, id);
      if (imgPWB == null) {
        break missingId;
      }

      id = R.id.img_PWP;
      ImageView imgPWP = ViewBindings.findChildViewById(rootView, id);
      if (imgPWP == null) {
        break missingId;
      }

      id = R.id.img_rename;
      ImageView imgRename = ViewBindings.findChildViewById(rootView, id);
      if (imgRename == null) {
        break missingId;
      }

      id = R.id.imgbtnShare;
      ImageView imgbtnShare = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnShare == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      // Unlike every other id here, this one is read from the R class of the
      // com.example.videcropdemo package; it is still looked up under this same root.
      id = com.example.videcropdemo.R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txtCompressed;
      TextView txtCompressed = ViewBindings.findChildViewById(rootView, id);
      if (txtCompressed == null) {
        break missingId;
      }

      id = R.id.txtECompressed;
      TextView txtECompressed = ViewBindings.findChildViewById(rootView, id);
      if (txtECompressed == null) {
        break missingId;
      }

      id = R.id.txtEResolution;
      TextView txtEResolution = ViewBindings.findChildViewById(rootView, id);
      if (txtEResolution == null) {
        break missingId;
      }

      id = R.id.txtEname;
      TextView txtEname = ViewBindings.findChildViewById(rootView, id);
      if (txtEname == null) {
        break missingId;
      }

      id = R.id.txt_imgpath;
      TextView txtImgpath = ViewBindings.findChildViewById(rootView, id);
      if (txtImgpath == null) {
        break missingId;
      }

      id = R.id.txtOResolution;
      TextView txtOResolution = ViewBindings.findChildViewById(rootView, id);
      if (txtOResolution == null) {
        break missingId;
      }

      id = R.id.txtOSize;
      TextView txtOSize = ViewBindings.findChildViewById(rootView, id);
      if (txtOSize == null) {
        break missingId;
      }

      id = R.id.txtOname;
      TextView txtOname = ViewBindings.findChildViewById(rootView, id);
      if (txtOname == null) {
        break missingId;
      }

      id = R.id.txt_PWB;
      TextView txtPWB = ViewBindings.findChildViewById(rootView, id);
      if (txtPWB == null) {
        break missingId;
      }

      id = R.id.txt_PWP;
      TextView txtPWP = ViewBindings.findChildViewById(rootView, id);
      if (txtPWP == null) {
        break missingId;
      }

      id = R.id.txtResolution;
      TextView txtResolution = ViewBindings.findChildViewById(rootView, id);
      if (txtResolution == null) {
        break missingId;
      }

      id = R.id.txt_share;
      TextView txtShare = ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      id = R.id.txtname;
      TextView txtname = ViewBindings.findChildViewById(rootView, id);
      if (txtname == null) {
        break missingId;
      }

      id = R.id.video_preview;
      AppCompatImageView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewline;
      View viewline = ViewBindings.findChildViewById(rootView, id);
      if (viewline == null) {
        break missingId;
      }

      // Last required lookup; reaching the end of the block means all 39 children were found.
      id = R.id.viewtwo;
      View viewtwo = ViewBindings.findChildViewById(rootView, id);
      if (viewtwo == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Arguments must stay in
      // the constructor's parameter order, because many neighbouring parameters share a type and a
      // swap would still compile.
      return new ActivityMyCreationBinding((ConstraintLayout) rootView, BtnHome, Btnback, appBar,
          barrierOne, barrierTwo, cardImage, clE, clO, clPWB, clPWP, clShare, clSingalbox, clTwobox,
          clVideo, flMmadplaceholderViewphoto, imgESelected, imgPWB, imgPWP, imgRename, imgbtnShare,
          playBtn, titleText, txtCompressed, txtECompressed, txtEResolution, txtEname, txtImgpath,
          txtOResolution, txtOSize, txtOname, txtPWB, txtPWP, txtResolution, txtShare, txtname,
          videoPreview, videoView, viewline, viewtwo);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as a NullPointerException, so no binding is ever returned for a
    // partly matching layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
