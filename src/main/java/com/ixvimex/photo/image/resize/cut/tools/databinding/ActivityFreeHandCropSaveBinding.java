/*
 * Binds the views of the activity_free_hand_crop_save layout, whose root is a LinearLayout, to
 * typed final fields. inflate builds the tree from the layout resource and passes its root to
 * bind. bind looks up 16 required children by id in a fixed order and constructs the binding only
 * if every one is present. The first missing id stops the lookups and is reported by name in a
 * NullPointerException.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class ActivityFreeHandCropSaveBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts its argument to LinearLayout, so the layout's top-level view
   * must be that class.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final RelativeLayout bottomButton;

  @NonNull
  public final ImageButton color0;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView saveImg;

  @NonNull
  public final ImageButton selectBlack;

  /**
   * Most color choices are ImageButton fields while selectColorButton is an ImageView. Each field
   * type must match the view class in the layout, or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView selectColorButton;

  @NonNull
  public final ImageButton selectDarkerGray;

  @NonNull
  public final ImageButton selectHoloGreenLight;

  @NonNull
  public final ImageButton selectHoloOrangeLight;

  @NonNull
  public final ImageButton selectHoloPurple;

  @NonNull
  public final ImageButton selectHoloRedLight;

  @NonNull
  public final ImageButton selectWhite;

  @NonNull
  public final LinearLayout showColors;

  @NonNull
  public final RelativeLayout subBottomBar;

  /**
   * Stores the references as given with no null checks; bind supplies them only after confirming
   * each exists.
   */
  public ActivityFreeHandCropSaveBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImg, @NonNull LinearLayout background,
      @NonNull RelativeLayout bottomButton, @NonNull ImageButton color0, @NonNull ImageView image,
      @NonNull ImageView saveImg, @NonNull ImageButton selectBlack,
      @NonNull ImageView selectColorButton, @NonNull ImageButton selectDarkerGray,
      @NonNull ImageButton selectHoloGreenLight, @NonNull ImageButton selectHoloOrangeLight,
      @NonNull ImageButton selectHoloPurple, @NonNull ImageButton selectHoloRedLight,
      @NonNull ImageButton selectWhite, @NonNull LinearLayout showColors,
      @NonNull RelativeLayout subBottomBar) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.background = background;
    this.bottomButton = bottomButton;
    this.color0 = color0;
    this.image = image;
    this.saveImg = saveImg;
    this.selectBlack = selectBlack;
    this.selectColorButton = selectColorButton;
    this.selectDarkerGray = selectDarkerGray;
    this.selectHoloGreenLight = selectHoloGreenLight;
    this.selectHoloOrangeLight = selectHoloOrangeLight;
    this.selectHoloPurple = selectHoloPurple;
    this.selectHoloRedLight = selectHoloRedLight;
    this.selectWhite = selectWhite;
    this.showColors = showColors;
    this.subBottomBar = subBottomBar;
  }

  /**
   * Returns the LinearLayout that bind received, the root of the inflated tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root's layout_ attributes are not applied
   * until it is placed in a hierarchy.
   */
  @NonNull
  public static ActivityFreeHandCropSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only to build LayoutParams and never attaches the root itself.
   * addView attaches it afterwards when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityFreeHandCropSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_free_hand_crop_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after any addView, so a failing bind leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFreeHandCropSaveBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each null lookup breaks out with id naming the missing view, while success returns inside
    // the block, so the lines after it run only on failure. The earliest missing id in this order
    // is the one reported: if back_img and subBottomBar were both absent, back_img is named.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottomButton;
      RelativeLayout bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.color0;
      ImageButton color0 = ViewBindings.findChildViewById(rootView, id);
      if (color0 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Resource ids here are snake_case while fields are camel-case; renaming an id in the layout
      // breaks this constant reference at compile time.
      id = R.id.save_img;
      ImageView saveImg = ViewBindings.findChildViewById(rootView, id);
      if (saveImg == null) {
        break missingId;
      }

      id = R.id.select_black;
      ImageButton selectBlack = ViewBindings.findChildViewById(rootView, id);
      if (selectBlack == null) {
        break missingId;
      }

      id = R.id.selectColorButton;
      ImageView selectColorButton = ViewBindings.findChildViewById(rootView, id);
      if (selectColorButton == null) {
        break missingId;
      }

      id = R.id.select_darker_gray;
      ImageButton selectDarkerGray = ViewBindings.findChildViewById(rootView, id);
      if (selectDarkerGray == null) {
        break missingId;
      }

      id = R.id.select_holo_green_light;
      ImageButton selectHoloGreenLight = ViewBindings.findChildViewById(rootView, id);
      if (selectHoloGreenLight == null) {
        break missingId;
      }

      id = R.id.select_holo_orange_light;
      ImageButton selectHoloOrangeLight = ViewBindings.findChildViewById(rootView, id);
      if (selectHoloOrangeLight == null) {
        break missingId;
      }

      id = R.id.select_holo_purple;
      ImageButton selectHoloPurple = ViewBindings.findChildViewById(rootView, id);
      if (selectHoloPurple == null) {
        break missingId;
      }

      id = R.id.select_holo_red_light;
      ImageButton selectHoloRedLight = ViewBindings.findChildViewById(rootView, id);
      if (selectHoloRedLight == null) {
        break missingId;
      }

      id = R.id.select_white;
      ImageButton selectWhite = ViewBindings.findChildViewById(rootView, id);
      if (selectWhite == null) {
        break missingId;
      }

      id = R.id.showColors;
      LinearLayout showColors = ViewBindings.findChildViewById(rootView, id);
      if (showColors == null) {
        break missingId;
      }

      id = R.id.subBottomBar;
      RelativeLayout subBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (subBottomBar == null) {
        break missingId;
      }

      // Runs only when all 16 lookups succeed; the cast requires the root to be a LinearLayout and
      // throws ClassCastException otherwise.
      return new ActivityFreeHandCropSaveBinding((LinearLayout) rootView, backImg, background,
          bottomButton, color0, image, saveImg, selectBlack, selectColorButton, selectDarkerGray,
          selectHoloGreenLight, selectHoloOrangeLight, selectHoloPurple, selectHoloRedLight,
          selectWhite, showColors, subBottomBar);
    }
    // Converts the id to its package:type/name form so the exception names the view instead of
    // showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
