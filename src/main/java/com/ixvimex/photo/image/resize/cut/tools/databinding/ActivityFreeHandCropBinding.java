/*
 * Binds the activity_free_hand_crop layout to typed final fields for its 25 child views, including
 * a ZoomLayout from the otaliastudios zoom library. inflate creates the view tree and hands its
 * root to bind. bind looks up each child by ID in a fixed order and, only if every one is found,
 * passes them to the constructor with the root cast to ConstraintLayout. The first absent ID stops
 * the search and is reported in a NullPointerException. Every field is set once in the
 * constructor, so a binding reflects exactly one inflated tree.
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

/**
 * Exposes the root and every child as public final fields, so callers read views directly. Only
 * getRoot comes from the ViewBinding interface.
 */
public final class ActivityFreeHandCropBinding implements ViewBinding {
  /**
   * Root of the inflated tree, also returned by getRoot. It is the view passed to bind, not a
   * looked-up child.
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

  /**
   * Bound from the layout ID main_layout, because the field name is that ID in camel case. The
   * other IDs here already match their field names.
   */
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

  /**
   * Declared with the otaliastudios ZoomLayout type, so the layout element with this ID must be
   * that class. Otherwise assigning the generic lookup result fails with ClassCastException.
   */
  @NonNull
  public final ZoomLayout zoomLayout;

  /**
   * Stores the references as given without checking them. bind is the path that guarantees none is
   * null, so code calling this constructor directly takes on that rule.
   */
  public ActivityFreeHandCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull TextView btnPreview,
      @NonNull ConstraintLayout btnlayout, @NonNull CheckBox checkboxOuter,
      @NonNull ImageView imgDraw, @NonNull ImageView imgErase, @NonNull ImageView imgOffset,
      @NonNull ImageView imgZoom, @NonNull RelativeLayout mainLayout,
      @NonNull ConstraintLayout menuRestoreOffset, @NonNull ProgressBar progressMain,
      @NonNull ImageView redo, @NonNull ImageView saveImage, @NonNull SeekBar seekbarOffset,
      @NonNull SeekBar seekbarSize, @NonNull SeekBar seekbarZoom, @NonNull TextView texView5,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView txtView02, @NonNull TextView txtView22,
      @NonNull ImageView undo, @NonNull ZoomLayout zoomLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnPreview = btnPreview;
    this.btnlayout = btnlayout;
    this.checkboxOuter = checkboxOuter;
    this.imgDraw = imgDraw;
    this.imgErase = imgErase;
    this.imgOffset = imgOffset;
    this.imgZoom = imgZoom;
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
    return rootView;
  }

  @NonNull
  public static ActivityFreeHandCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching. The returned root stays detached until the
    // caller adds it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeHandCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches manually afterwards. This way inflate
    // returns the layout's own root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_free_hand_crop, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeHandCropBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing ends the search.
    int id;
    // Labeled block: each failed lookup breaks out of it past the return. Reaching the code after
    // the block therefore always means some ID was not found.
    missingId: {
      id = R.id.appBar;
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      TextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btnlayout;
      ConstraintLayout btnlayout = ViewBindings.findChildViewById(rootView, id);
      if (btnlayout == null) {
        break missingId;
      }

      id = R.id.checkboxOuter;
      CheckBox checkboxOuter = ViewBindings.findChildViewById(rootView, id);
      if (checkboxOuter == null) {
        break missingId;
      }

      id = R.id.imgDraw;
      ImageView imgDraw = ViewBindings.findChildViewById(rootView, id);
      if (imgDraw == null) {
        break missingId;
      }

      id = R.id.imgErase;
      ImageView imgErase = ViewBindings.findChildViewById(rootView, id);
      if (imgErase == null) {
        break missingId;
      }

      id = R.id.imgOffset;
      ImageView imgOffset = ViewBindings.findChildViewById(rootView, id);
      if (imgOffset == null) {
        break missingId;
      }

      id = R.id.imgZoom;
      ImageView imgZoom = ViewBindings.findChildViewById(rootView, id);
      if (imgZoom == null) {
        break missingId;
      }

      // The lookup uses the underscore ID main_layout while the local variable and field use the
      // camel-case name.
      id = R.id.main_layout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.menuRestoreOffset;
      ConstraintLayout menuRestoreOffset = ViewBindings.findChildViewById(rootView, id);
      if (menuRestoreOffset == null) {
        break missingId;
      }

      id = R.id.progressMain;
      ProgressBar progressMain = ViewBindings.findChildViewById(rootView, id);
      if (progressMain == null) {
        break missingId;
      }

      id = R.id.redo;
      ImageView redo = ViewBindings.findChildViewById(rootView, id);
      if (redo == null) {
        break missingId;
      }

      id = R.id.saveImage;
      ImageView saveImage = ViewBindings.findChildViewById(rootView, id);
      if (saveImage == null) {
        break missingId;
      }

      id = R.id.seekbarOffset;
      SeekBar seekbarOffset = ViewBindings.findChildViewById(rootView, id);
      if (seekbarOffset == null) {
        break missingId;
      }

      id = R.id.seekbarSize;
      SeekBar seekbarSize = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSize == null) {
        break missingId;
      }

      id = R.id.seekbarZoom;
      SeekBar seekbarZoom = ViewBindings.findChildViewById(rootView, id);
      if (seekbarZoom == null) {
        break missingId;
      }

      // The name texView5 is taken as it stands from the layout ID. Renaming either side alone
      // breaks this lookup at compile time.
      id = R.id.texView5;
      TextView texView5 = ViewBindings.findChildViewById(rootView, id);
      if (texView5 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.txtView02;
      TextView txtView02 = ViewBindings.findChildViewById(rootView, id);
      if (txtView02 == null) {
        break missingId;
      }

      id = R.id.txtView22;
      TextView txtView22 = ViewBindings.findChildViewById(rootView, id);
      if (txtView22 == null) {
        break missingId;
      }

      id = R.id.undo;
      ImageView undo = ViewBindings.findChildViewById(rootView, id);
      if (undo == null) {
        break missingId;
      }

      // Last lookup in the chain. If any earlier view is absent this one is never tried, so a
      // layout missing several views reports only the first in this order. For example, if both
      // appBar and undo are missing, only appBar is reported.
      id = R.id.zoomLayout;
      ZoomLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned views. The root is cast rather than looked up,
      // so a root that is not a ConstraintLayout throws ClassCastException here.
      return new ActivityFreeHandCropBinding((ConstraintLayout) rootView, appBar, btnPreview,
          btnlayout, checkboxOuter, imgDraw, imgErase, imgOffset, imgZoom, mainLayout,
          menuRestoreOffset, progressMain, redo, saveImage, seekbarOffset, seekbarSize, seekbarZoom,
          texView5, textView3, textView4, textView8, textView9, txtView02, txtView22, undo,
          zoomLayout);
    }
    // getResourceName turns the integer ID into its full package:type/name form, so the message
    // identifies the layout element by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
