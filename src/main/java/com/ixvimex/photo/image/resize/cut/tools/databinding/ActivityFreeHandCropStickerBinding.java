/*
 * Binds the views of the free-hand crop sticker screen layout to typed final fields, so callers
 * reach them without their own findViewById calls. Callers either inflate the layout through one
 * of the two inflate methods, which both end in bind, or pass an already inflated root to bind
 * directly. bind looks up twenty-eight child views by resource id in a fixed order and builds the
 * binding only when every one is found; otherwise it throws a NullPointerException naming the
 * first missing id. The resulting object only holds view references and keeps no other state.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;
import com.otaliastudios.zoom.ZoomLayout;
import com.warkiz.widget.IndicatorStayLayout;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every field is
 * public, final and assigned only in the constructor.
 */
public final class ActivityFreeHandCropStickerBinding implements ViewBinding {
  /**
   * The inflated layout root itself, not looked up by id but cast from the view handed to bind;
   * getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final TextView btnPreview;

  @NonNull
  public final ConstraintLayout btnlayout;

  @NonNull
  public final CheckBox checkboxOuter;

  @NonNull
  public final ImageView imgDraw;

  @NonNull
  public final ImageView imgErase;

  @NonNull
  public final ImageView imgOffset;

  @NonNull
  public final ImageView imgZoom;

  @NonNull
  public final IndicatorStayLayout indicatorOffset;

  @NonNull
  public final IndicatorStayLayout indicatorSize;

  @NonNull
  public final IndicatorStayLayout indicatorZoom;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ConstraintLayout menuRestoreOffset;

  @NonNull
  public final ProgressBar progressMain;

  @NonNull
  public final ImageView redo;

  @NonNull
  public final ImageView saveImage;

  @NonNull
  public final SeekBar seekbarOffset;

  @NonNull
  public final SeekBar seekbarSize;

  @NonNull
  public final SeekBar seekbarZoom;

  @NonNull
  public final TextView texView5;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView txtView02;

  @NonNull
  public final TextView txtView22;

  @NonNull
  public final ImageView undo;

  @NonNull
  public final ZoomLayout zoomLayout;

  /**
   * Stores the given views as they are, with no null or type checks of its own; in the shown code
   * only bind calls it, after every lookup succeeded, so any other caller must supply non-null
   * views in this exact parameter order.
   */
  public ActivityFreeHandCropStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull TextView btnPreview,
      @NonNull ConstraintLayout btnlayout, @NonNull CheckBox checkboxOuter,
      @NonNull ImageView imgDraw, @NonNull ImageView imgErase, @NonNull ImageView imgOffset,
      @NonNull ImageView imgZoom, @NonNull IndicatorStayLayout indicatorOffset,
      @NonNull IndicatorStayLayout indicatorSize, @NonNull IndicatorStayLayout indicatorZoom,
      @NonNull RelativeLayout mainLayout, @NonNull ConstraintLayout menuRestoreOffset,
      @NonNull ProgressBar progressMain, @NonNull ImageView redo, @NonNull ImageView saveImage,
      @NonNull SeekBar seekbarOffset, @NonNull SeekBar seekbarSize, @NonNull SeekBar seekbarZoom,
      @NonNull TextView texView5, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView txtView02,
      @NonNull TextView txtView22, @NonNull ImageView undo, @NonNull ZoomLayout zoomLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnPreview = btnPreview;
    this.btnlayout = btnlayout;
    this.checkboxOuter = checkboxOuter;
    this.imgDraw = imgDraw;
    this.imgErase = imgErase;
    this.imgOffset = imgOffset;
    this.imgZoom = imgZoom;
    this.indicatorOffset = indicatorOffset;
    this.indicatorSize = indicatorSize;
    this.indicatorZoom = indicatorZoom;
    this.mainLayout = mainLayout;
    this.menuRestoreOffset = menuRestoreOffset;
    this.progressMain = progressMain;
    this.redo = redo;
    this.saveImage = saveImage;
    this.seekbarOffset = seekbarOffset;
    this.seekbarSize = seekbarSize;
    this.seekbarZoom = seekbarZoom;
    this.texView5 = texView5;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.txtView02 = txtView02;
    this.txtView22 = txtView22;
    this.undo = undo;
    this.zoomLayout = zoomLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root cast in bind, so the caller attaches this view rather than any inner child.
    return rootView;
  }

  @NonNull
  public static ActivityFreeHandCropStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates the layout with no container, so the root
    // gets no layout params from a parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeHandCropStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachRoot false lets the inflater build layout params for the root from
    // parent without adding it yet; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_free_hand_crop_sticker, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null, because
      // addView is called on it without a check.
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required id fails the same way as a
    // direct bind call.
    return bind(root);
  }

  @NonNull
  public static ActivityFreeHandCropStickerBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, and the first one that
      // returns null decides which id the error reports: if both imgDraw and undo were absent,
      // only imgDraw is named.
      id = R.id.appBar;
      // Each lookup casts to the field's type, so a view that exists under this id but has a
      // different class raises ClassCastException here instead of the missing-view error below.
      ConstraintLayout appBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      TextView btnPreview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btnlayout;
      ConstraintLayout btnlayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnlayout == null) {
        break missingId;
      }

      id = R.id.checkboxOuter;
      CheckBox checkboxOuter = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxOuter == null) {
        break missingId;
      }

      id = R.id.imgDraw;
      ImageView imgDraw = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDraw == null) {
        break missingId;
      }

      id = R.id.imgErase;
      ImageView imgErase = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgErase == null) {
        break missingId;
      }

      id = R.id.imgOffset;
      ImageView imgOffset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgOffset == null) {
        break missingId;
      }

      id = R.id.imgZoom;
      ImageView imgZoom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgZoom == null) {
        break missingId;
      }

      id = R.id.indicatorOffset;
      IndicatorStayLayout indicatorOffset = (IndicatorStayLayout) ViewBindings.findChildViewById(rootView, id);
      if (indicatorOffset == null) {
        break missingId;
      }

      id = R.id.indicatorSize;
      IndicatorStayLayout indicatorSize = (IndicatorStayLayout) ViewBindings.findChildViewById(rootView, id);
      if (indicatorSize == null) {
        break missingId;
      }

      id = R.id.indicatorZoom;
      IndicatorStayLayout indicatorZoom = (IndicatorStayLayout) ViewBindings.findChildViewById(rootView, id);
      if (indicatorZoom == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.menuRestoreOffset;
      ConstraintLayout menuRestoreOffset = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuRestoreOffset == null) {
        break missingId;
      }

      id = R.id.progressMain;
      ProgressBar progressMain = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressMain == null) {
        break missingId;
      }

      id = R.id.redo;
      ImageView redo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (redo == null) {
        break missingId;
      }

      id = R.id.saveImage;
      ImageView saveImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (saveImage == null) {
        break missingId;
      }

      id = R.id.seekbarOffset;
      SeekBar seekbarOffset = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekbarOffset == null) {
        break missingId;
      }

      id = R.id.seekbarSize;
      SeekBar seekbarSize = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekbarSize == null) {
        break missingId;
      }

      id = R.id.seekbarZoom;
      SeekBar seekbarZoom = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekbarZoom == null) {
        break missingId;
      }

      id = R.id.texView5;
      TextView texView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (texView5 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.txtView02;
      TextView txtView02 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtView02 == null) {
        break missingId;
      }

      id = R.id.txtView22;
      TextView txtView22 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtView22 == null) {
        break missingId;
      }

      id = R.id.undo;
      ImageView undo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (undo == null) {
        break missingId;
      }

      id = R.id.zoomLayout;
      ZoomLayout zoomLayout = (ZoomLayout) ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups returned non-null; the root is cast only here,
      // so a root that is not a ConstraintLayout fails with ClassCastException after its children
      // were found.
      return new ActivityFreeHandCropStickerBinding((ConstraintLayout) rootView, appBar, btnPreview,
          btnlayout, checkboxOuter, imgDraw, imgErase, imgOffset, imgZoom, indicatorOffset,
          indicatorSize, indicatorZoom, mainLayout, menuRestoreOffset, progressMain, redo,
          saveImage, seekbarOffset, seekbarSize, seekbarZoom, texView5, textView3, textView4,
          textView8, textView9, txtView02, txtView22, undo, zoomLayout);
    }
    // id still holds the value assigned just before the failed lookup; getResourceName turns it
    // into the full resource name, with package, type and entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with an absent
    // view, which is what lets every field be marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
