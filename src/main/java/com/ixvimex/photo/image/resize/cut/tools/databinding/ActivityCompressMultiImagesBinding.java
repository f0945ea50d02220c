/*
 * Holds typed references to the views of one screen layout so callers can reach them without
 * repeated lookups. The inflate overloads inflate that layout and hand its root to bind. bind
 * looks up every required child by id in a fixed order and builds the binding only when all of
 * them are found. Otherwise it throws, naming the first absent id, so a built binding never holds
 * a null view.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.videcropdemo.R;

/**
 * Instances are immutable. Every field is final and is set once in the constructor, which bind
 * calls only after every lookup has succeeded.
 */
public final class ActivityCompressMultiImagesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout FlOfflineAds;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final ConstraintLayout cLNote;

  @NonNull
  public final CheckBox cbCommen;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final FrameLayout flAdplaceholderViewphoto;

  @NonNull
  public final ImageButton imgBtnBackM;

  @NonNull
  public final ConstraintLayout imgcomBtnDone;

  @NonNull
  public final ImageView lottieAnimationViewm;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Spinner spinnerItem;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView txtComenFormate;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtNote;

  @NonNull
  public final View viShowd;

  @NonNull
  public final View view1;

  /**
   * Stores the given views without checking them; bind is the path that ensures none is null.
   */
  public ActivityCompressMultiImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout FlOfflineAds, @NonNull ConstraintLayout appBar,
      @NonNull ConstraintLayout cLNote, @NonNull CheckBox cbCommen,
      @NonNull ConstraintLayout clTop, @NonNull FrameLayout flAdplaceholderViewphoto,
      @NonNull ImageButton imgBtnBackM, @NonNull ConstraintLayout imgcomBtnDone,
      @NonNull ImageView lottieAnimationViewm, @NonNull RecyclerView recycler,
      @NonNull Spinner spinnerItem, @NonNull TextView textView38, @NonNull TextView txtComenFormate,
      @NonNull TextView txtMessage, @NonNull TextView txtNote, @NonNull View viShowd,
      @NonNull View view1) {
    this.rootView = rootView;
    this.FlOfflineAds = FlOfflineAds;
    this.appBar = appBar;
    this.cLNote = cLNote;
    this.cbCommen = cbCommen;
    this.clTop = clTop;
    this.flAdplaceholderViewphoto = flAdplaceholderViewphoto;
    this.imgBtnBackM = imgBtnBackM;
    this.imgcomBtnDone = imgcomBtnDone;
    this.lottieAnimationViewm = lottieAnimationViewm;
    this.recycler = recycler;
    this.spinnerItem = spinnerItem;
    this.textView38 = textView38;
    this.txtComenFormate = txtComenFormate;
    this.txtMessage = txtMessage;
    this.txtNote = txtNote;
    this.viShowd = viShowd;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompressMultiImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached, and the layout attributes on the XML root are
    // not applied until the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompressMultiImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters suited to
    // parent while leaving the view detached. Attaching happens afterwards through addView, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(
        com.ixvimex.photo.image.resize.cut.tools.R.layout.activity_compress_multi_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any required id makes this call throw rather than return.
    return bind(root);
  }

  @NonNull
  public static ActivityCompressMultiImagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup jumps past the end of the labelled block, and only the final return leaves
    // it normally. Reaching the code after the block therefore means id holds the one lookup that
    // failed.
    missingId: {
      // This id comes from the imported R class, while most ids below use fully qualified R
      // classes. A lookup succeeds only if the id value matches a view in this layout.
      id = R.id.FlOfflineAds;
      FrameLayout FlOfflineAds = rootView.findViewById(R.id.FlOfflineAds);
      if (FlOfflineAds == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.appBar;
      ConstraintLayout appBar = rootView.findViewById(com.ixvimex.photo.image.resize.cut.tools.R.id.appBar);
      if (appBar == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cLNote;
      ConstraintLayout cLNote = rootView.findViewById(com.ixvimex.photo.image.resize.cut.tools.R.id.cLNote);
      if (cLNote == null) {
        break missingId;
      }

      id = R.id.cb_commen;
      CheckBox cbCommen = rootView.findViewById(R.id.cb_commen);
      if (cbCommen == null) {
        break missingId;
      }

      // This id is taken from a third R class. As with the others, a failure here stops the
      // sequence, so later ids are never checked and only this one is reported.
      id = com.example.imagecropvideoeditlib.R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(com.example.imagecropvideoeditlib.R.id.cl_top);
      if (clTop == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.fl_adplaceholder_viewphoto;
      FrameLayout flAdplaceholderViewphoto = rootView.findViewById(
          com.ixvimex.photo.image.resize.cut.tools.R.id.fl_adplaceholder_viewphoto);
      if (flAdplaceholderViewphoto == null) {
        break missingId;
      }

      id = R.id.imgBtnBackM;
      ImageButton imgBtnBackM = rootView.findViewById(R.id.imgBtnBackM);
      if (imgBtnBackM == null) {
        break missingId;
      }

      id = R.id.imgcomBtnDone;
      ConstraintLayout imgcomBtnDone = rootView.findViewById(R.id.imgcomBtnDone);
      if (imgcomBtnDone == null) {
        break missingId;
      }

      id = R.id.lottieAnimationViewm;
      ImageView lottieAnimationViewm = rootView.findViewById(R.id.lottieAnimationViewm);
      if (lottieAnimationViewm == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(R.id.recycler);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.spinnerItem;
      Spinner spinnerItem = rootView.findViewById(R.id.spinnerItem);
      if (spinnerItem == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.textView38;
      TextView textView38 = rootView.findViewById(com.ixvimex.photo.image.resize.cut.tools.R.id.textView38);
      if (textView38 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txt_comenFormate;
      TextView txtComenFormate = rootView.findViewById(
          com.ixvimex.photo.image.resize.cut.tools.R.id.txt_comenFormate);
      if (txtComenFormate == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtMessage;
      TextView txtMessage = rootView.findViewById(com.ixvimex.photo.image.resize.cut.tools.R.id.txtMessage);
      if (txtMessage == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtNote;
      TextView txtNote = rootView.findViewById(com.ixvimex.photo.image.resize.cut.tools.R.id.txtNote);
      if (txtNote == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.vi_showd;
      View viShowd = rootView.findViewById(com.ixvimex.photo.image.resize.cut.tools.R.id.vi_showd);
      if (viShowd == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.view1;
      View view1 = rootView.findViewById(com.ixvimex.photo.image.resize.cut.tools.R.id.view1);
      if (view1 == null) {
        break missingId;
      }

      // The cast assumes the view passed in is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new ActivityCompressMultiImagesBinding((ConstraintLayout) rootView, FlOfflineAds,
          appBar, cLNote, cbCommen, clTop, flAdplaceholderViewphoto, imgBtnBackM, imgcomBtnDone,
          lottieAnimationViewm, recycler, spinnerItem, textView38, txtComenFormate, txtMessage,
          txtNote, viShowd, view1);
    }
    // getResourceName turns the numeric id into its readable resource name for the message. For
    // example, if FlOfflineAds is found but appBar is not, id still holds appBar's value, so the
    // message names appBar.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here because the @NonNull fields of the binding would
    // otherwise have been filled with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
