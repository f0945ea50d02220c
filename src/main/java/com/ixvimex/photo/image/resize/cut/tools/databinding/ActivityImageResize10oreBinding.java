/*
 * Gives typed access to the views of the activity_image_resize_10ore layout through final fields.
 * Callers either inflate the layout, which then hands the new root to bind, or call bind on a root
 * they already have. bind looks up sixteen child views by id in a fixed order and passes them with
 * the root to the constructor. The first view not found stops the lookups and raises an exception
 * naming its id. The fields are set once, so later changes to the view tree do not update them.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class ActivityImageResize10oreBinding implements ViewBinding {
  /**
   * The root of the bound layout. bind casts the view it is given to this type, so this is the
   * same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final CardView btnCustom;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final CardView cardTxtSelectedOrientation;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clImagesize;

  @NonNull
  public final ConstraintLayout constraintLayout12;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final ImageView imageViewShow;

  @NonNull
  public final ImageButton imgBtnBack;

  @NonNull
  public final ImageButton imgBtnDone;

  @NonNull
  public final TextView txtImagesize;

  @NonNull
  public final TextView txtResizeText;

  @NonNull
  public final TextView txtResolution;

  @NonNull
  public final TextView txtSelectedOrientation;

  @NonNull
  public final View view15;

  public ActivityImageResize10oreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull CardView btnCustom,
      @NonNull CardView cardImage, @NonNull CardView cardTxtSelectedOrientation,
      @NonNull ConstraintLayout clButton, @NonNull ConstraintLayout clImagesize,
      @NonNull ConstraintLayout constraintLayout12, @NonNull FrameLayout flAdplaceholder,
      @NonNull ImageView imageViewShow, @NonNull ImageButton imgBtnBack,
      @NonNull ImageButton imgBtnDone, @NonNull TextView txtImagesize,
      @NonNull TextView txtResizeText, @NonNull TextView txtResolution,
      @NonNull TextView txtSelectedOrientation, @NonNull View view15) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnCustom = btnCustom;
    this.cardImage = cardImage;
    this.cardTxtSelectedOrientation = cardTxtSelectedOrientation;
    this.clButton = clButton;
    this.clImagesize = clImagesize;
    this.constraintLayout12 = constraintLayout12;
    this.flAdplaceholder = flAdplaceholder;
    this.imageViewShow = imageViewShow;
    this.imgBtnBack = imgBtnBack;
    this.imgBtnDone = imgBtnDone;
    this.txtImagesize = txtImagesize;
    this.txtResizeText = txtResizeText;
    this.txtResolution = txtResolution;
    this.txtSelectedOrientation = txtSelectedOrientation;
    this.view15 = view15;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top-level view of the bound layout, which is the view to attach when showing
    // this screen.
    return rootView;
  }

  @NonNull
  public static ActivityImageResize10oreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageResize10oreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is always false at this point and is done by hand below, so inflate returns the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_image_resize_10ore, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so a missing view still throws even though the
    // root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityImageResize10oreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out of this labeled block skips the return and goes to the throw below, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.appBar;
      // The generic lookup returns null when no view has this id. A view with the id but of
      // another type fails the cast at this assignment with ClassCastException instead of being
      // reported as missing.
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnCustom;
      CardView btnCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnCustom == null) {
        break missingId;
      }

      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_txtSelectedOrientation;
      CardView cardTxtSelectedOrientation = ViewBindings.findChildViewById(rootView, id);
      if (cardTxtSelectedOrientation == null) {
        break missingId;
      }

      id = R.id.cl_button;
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.cl_imagesize;
      ConstraintLayout clImagesize = ViewBindings.findChildViewById(rootView, id);
      if (clImagesize == null) {
        break missingId;
      }

      id = R.id.constraintLayout12;
      ConstraintLayout constraintLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout12 == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.imageViewShow;
      ImageView imageViewShow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShow == null) {
        break missingId;
      }

      // This id and the next one are taken from other modules' R classes rather than this app's,
      // so these lookups depend on ids those modules define.
      id = com.example.imagecropvideoeditlib.R.id.imgBtnBack;
      ImageButton imgBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = com.example.videcropdemo.R.id.imgBtnDone;
      ImageButton imgBtnDone = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnDone == null) {
        break missingId;
      }

      id = R.id.txtImagesize;
      TextView txtImagesize = ViewBindings.findChildViewById(rootView, id);
      if (txtImagesize == null) {
        break missingId;
      }

      id = R.id.txtResizeText;
      TextView txtResizeText = ViewBindings.findChildViewById(rootView, id);
      if (txtResizeText == null) {
        break missingId;
      }

      id = R.id.txtResolution;
      TextView txtResolution = ViewBindings.findChildViewById(rootView, id);
      if (txtResolution == null) {
        break missingId;
      }

      id = R.id.txtSelectedOrientation;
      TextView txtSelectedOrientation = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedOrientation == null) {
        break missingId;
      }

      id = R.id.view15;
      View view15 = ViewBindings.findChildViewById(rootView, id);
      if (view15 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The root of the layout must be a
      // ConstraintLayout, because any other root type fails this cast.
      return new ActivityImageResize10oreBinding((ConstraintLayout) rootView, appBar, btnCustom,
          cardImage, cardTxtSelectedOrientation, clButton, clImagesize, constraintLayout12,
          flAdplaceholder, imageViewShow, imgBtnBack, imgBtnDone, txtImagesize, txtResizeText,
          txtResolution, txtSelectedOrientation, view15);
    }
    // Suppose appBar is found but btnCustom is not. Then id still equals R.id.btnCustom,
    // getResourceName yields a name of the form package:id/btnCustom, and the message ends with
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
