/*
 * Wires the views of the activity_y_crop layout to typed, non-null fields so an activity can use
 * them without calling findViewById itself. Either inflate overload inflates the layout and hands
 * the root to bind, or bind is called directly on a root built elsewhere. bind looks up each
 * required child by its ID in a fixed order, stops at the first one that is absent, and throws
 * with that ID's resource name. When every view is found, the constructor stores them in a
 * ConstraintLayout-rooted binding that never changes afterwards.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;
import com.brilaria.cropper.YCropImageView;

/**
 * Holds one final field per ID that bind requires, plus the root, so every view the screen touches
 * is resolved exactly once per binding.
 */
public final class ActivityYCropBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns this same instance, so it
   * is what an activity passes to setContentView.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backbtn;

  @NonNull
  public final ImageView backicon;

  @NonNull
  public final ConstraintLayout btnFlip;

  @NonNull
  public final ConstraintLayout btnRatio;

  @NonNull
  public final ConstraintLayout btnRotate;

  @NonNull
  public final LinearLayout clBottomLiner;

  @NonNull
  public final ConstraintLayout clSubBottomOption;

  @NonNull
  public final ImageView controlsShadow;

  @NonNull
  public final ImageView controlsShadow1;

  /**
   * Typed as the YCropImageView class from com.brilaria.cropper, so callers get that class's own
   * API without a cast; bound to R.id.cropImageView.
   */
  @NonNull
  public final YCropImageView cropImageView;

  @NonNull
  public final ConstraintLayout cropToolbar;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView imgFlip;

  @NonNull
  public final ImageView imgRatio;

  @NonNull
  public final ImageView imgRotate;

  /**
   * Field names drop the underscores of their IDs, so R.id.iv_1_1_Ratio becomes iv11Ratio, and
   * likewise for the five ratio fields that follow.
   */
  @NonNull
  public final ImageView iv11Ratio;

  @NonNull
  public final ImageView iv23Ratio;

  @NonNull
  public final ImageView iv32Ratio;

  @NonNull
  public final ImageView iv34Ratio;

  @NonNull
  public final ImageView iv43Ratio;

  @NonNull
  public final ImageView iv45Ratio;

  @NonNull
  public final ImageView ivCustomRatio;

  @NonNull
  public final ImageView ivFlipHorizontal;

  @NonNull
  public final ImageView ivFlipVertical;

  @NonNull
  public final ImageView ivOriginalRatio;

  @NonNull
  public final LinearLayout layoutFlip;

  @NonNull
  public final LinearLayout linerBtnDone;

  @NonNull
  public final LinearLayout llFlipHorizontal;

  @NonNull
  public final LinearLayout llFlipVertical;

  /**
   * Bound to R.id.mseekbar; as a plain SeekBar, its range and listener are set by whatever code
   * uses this binding.
   */
  @NonNull
  public final SeekBar mseekbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtFlip;

  @NonNull
  public final TextView txtFlipHorizontal;

  @NonNull
  public final TextView txtFlipVertical;

  @NonNull
  public final TextView txtRatio;

  @NonNull
  public final TextView txtRotate;

  /**
   * viewLine and viewline differ only in case but are separate views, bound to R.id.view_line and
   * R.id.viewline respectively.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewline;

  /**
   * Assigns each argument to its field with no checks of its own; the non-null guarantee comes
   * from bind, which only calls this after every lookup succeeded.
   */
  public ActivityYCropBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout backbtn,
      @NonNull ImageView backicon, @NonNull ConstraintLayout btnFlip,
      @NonNull ConstraintLayout btnRatio, @NonNull ConstraintLayout btnRotate,
      @NonNull LinearLayout clBottomLiner, @NonNull ConstraintLayout clSubBottomOption,
      @NonNull ImageView controlsShadow, @NonNull ImageView controlsShadow1,
      @NonNull YCropImageView cropImageView, @NonNull ConstraintLayout cropToolbar,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView imgFlip,
      @NonNull ImageView imgRatio, @NonNull ImageView imgRotate, @NonNull ImageView iv11Ratio,
      @NonNull ImageView iv23Ratio, @NonNull ImageView iv32Ratio, @NonNull ImageView iv34Ratio,
      @NonNull ImageView iv43Ratio, @NonNull ImageView iv45Ratio, @NonNull ImageView ivCustomRatio,
      @NonNull ImageView ivFlipHorizontal, @NonNull ImageView ivFlipVertical,
      @NonNull ImageView ivOriginalRatio, @NonNull LinearLayout layoutFlip,
      @NonNull LinearLayout linerBtnDone, @NonNull LinearLayout llFlipHorizontal,
      @NonNull LinearLayout llFlipVertical, @NonNull SeekBar mseekbar, @NonNull TextView toolbarTitle,
      @NonNull TextView txtFlip, @NonNull TextView txtFlipHorizontal,
      @NonNull TextView txtFlipVertical, @NonNull TextView txtRatio, @NonNull TextView txtRotate,
      @NonNull View viewLine, @NonNull View viewline) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.backicon = backicon;
    this.btnFlip = btnFlip;
    this.btnRatio = btnRatio;
    this.btnRotate = btnRotate;
    this.clBottomLiner = clBottomLiner;
    this.clSubBottomOption = clSubBottomOption;
    this.controlsShadow = controlsShadow;
    this.controlsShadow1 = controlsShadow1;
    this.cropImageView = cropImageView;
    this.cropToolbar = cropToolbar;
    this.horizontalScrollView = horizontalScrollView;
    this.imgFlip = imgFlip;
    this.imgRatio = imgRatio;
    this.imgRotate = imgRotate;
    this.iv11Ratio = iv11Ratio;
    this.iv23Ratio = iv23Ratio;
    this.iv32Ratio = iv32Ratio;
    this.iv34Ratio = iv34Ratio;
    this.iv43Ratio = iv43Ratio;
    this.iv45Ratio = iv45Ratio;
    this.ivCustomRatio = ivCustomRatio;
    this.ivFlipHorizontal = ivFlipHorizontal;
    this.ivFlipVertical = ivFlipVertical;
    this.ivOriginalRatio = ivOriginalRatio;
    this.layoutFlip = layoutFlip;
    this.linerBtnDone = linerBtnDone;
    this.llFlipHorizontal = llFlipHorizontal;
    this.llFlipVertical = llFlipVertical;
    this.mseekbar = mseekbar;
    this.toolbarTitle = toolbarTitle;
    this.txtFlip = txtFlip;
    this.txtFlipHorizontal = txtFlipHorizontal;
    this.txtFlipVertical = txtFlipVertical;
    this.txtRatio = txtRatio;
    this.txtRotate = txtRotate;
    this.viewLine = viewLine;
    this.viewline = viewline;
  }

  /**
   * Satisfies ViewBinding with the concrete ConstraintLayout type, so callers need no cast to
   * reach layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a root with no parent, so no parent LayoutParams are applied and nothing is
   * attached.
   */
  @NonNull
  public static ActivityYCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is only used to build correct LayoutParams for the root; attaching is
   * done separately so bind always receives the inflated root itself.
   */
  @NonNull
  public static ActivityYCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root rather than the parent, which bind needs because
    // it casts that root to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_y_crop, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view tree, not only one produced by inflate; the tree's root
   * must be a ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityYCropBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    // Any break out of this block skips the constructor call and falls through to the throw below;
    // only the full sequence of successful lookups reaches the return.
    missingId: {
      id = R.id.backbtn;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when no child
      // has the ID; if a view with the ID exists but is of another type, the assignment throws
      // ClassCastException rather than taking this null branch.
      LinearLayout backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.backicon;
      ImageView backicon = ViewBindings.findChildViewById(rootView, id);
      if (backicon == null) {
        break missingId;
      }

      id = R.id.btn_flip;
      ConstraintLayout btnFlip = ViewBindings.findChildViewById(rootView, id);
      if (btnFlip == null) {
        break missingId;
      }

      id = R.id.btn_ratio;
      ConstraintLayout btnRatio = ViewBindings.findChildViewById(rootView, id);
      if (btnRatio == null) {
        break missingId;
      }

      id = R.id.btn_rotate;
      ConstraintLayout btnRotate = ViewBindings.findChildViewById(rootView, id);
      if (btnRotate == null) {
        break missingId;
      }

      id = R.id.cl_bottomLiner;
      LinearLayout clBottomLiner = ViewBindings.findChildViewById(rootView, id);
      if (clBottomLiner == null) {
        break missingId;
      }

      id = R.id.cl_subBottomOption;
      ConstraintLayout clSubBottomOption = ViewBindings.findChildViewById(rootView, id);
      if (clSubBottomOption == null) {
        break missingId;
      }

      id = R.id.controls_shadow;
      ImageView controlsShadow = ViewBindings.findChildViewById(rootView, id);
      if (controlsShadow == null) {
        break missingId;
      }

      id = R.id.controls_shadow1;
      ImageView controlsShadow1 = ViewBindings.findChildViewById(rootView, id);
      if (controlsShadow1 == null) {
        break missingId;
      }

      // For example, if the layout lacks this ID, id is left as R.id.cropImageView when the break
      // runs, so the exception names cropImageView and none of the later IDs are looked up.
      id = R.id.cropImageView;
      YCropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.cropToolbar;
      ConstraintLayout cropToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cropToolbar == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.img_flip;
      ImageView imgFlip = ViewBindings.findChildViewById(rootView, id);
      if (imgFlip == null) {
        break missingId;
      }

      id = R.id.img_ratio;
      ImageView imgRatio = ViewBindings.findChildViewById(rootView, id);
      if (imgRatio == null) {
        break missingId;
      }

      id = R.id.img_rotate;
      ImageView imgRotate = ViewBindings.findChildViewById(rootView, id);
      if (imgRotate == null) {
        break missingId;
      }

      id = R.id.iv_1_1_Ratio;
      ImageView iv11Ratio = ViewBindings.findChildViewById(rootView, id);
      if (iv11Ratio == null) {
        break missingId;
      }

      id = R.id.iv_2_3_Ratio;
      ImageView iv23Ratio = ViewBindings.findChildViewById(rootView, id);
      if (iv23Ratio == null) {
        break missingId;
      }

      id = R.id.iv_3_2_Ratio;
      ImageView iv32Ratio = ViewBindings.findChildViewById(rootView, id);
      if (iv32Ratio == null) {
        break missingId;
      }

      id = R.id.iv_3_4_Ratio;
      ImageView iv34Ratio = ViewBindings.findChildViewById(rootView, id);
      if (iv34Ratio == null) {
        break missingId;
      }

      id = R.id.iv_4_3_Ratio;
      ImageView iv43Ratio = ViewBindings.findChildViewById(rootView, id);
      if (iv43Ratio == null) {
        break missingId;
      }

      id = R.id.iv_4_5_Ratio;
      ImageView iv45Ratio = ViewBindings.findChildViewById(rootView, id);
      if (iv45Ratio == null) {
        break missingId;
      }

      id = R.id.ivCustomRatio;
      ImageView ivCustomRatio = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomRatio == null) {
        break missingId;
      }

      id = R.id.iv_flip_horizontal;
      ImageView ivFlipHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivFlipHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_flip_vertical;
      ImageView ivFlipVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivFlipVertical == null) {
        break missingId;
      }

      id = R.id.ivOriginalRatio;
      ImageView ivOriginalRatio = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginalRatio == null) {
        break missingId;
      }

      id = R.id.layout_flip;
      LinearLayout layoutFlip = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlip == null) {
        break missingId;
      }

      id = R.id.liner_BtnDone;
      LinearLayout linerBtnDone = ViewBindings.findChildViewById(rootView, id);
      if (linerBtnDone == null) {
        break missingId;
      }

      id = R.id.ll_flip_horizontal;
      LinearLayout llFlipHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (llFlipHorizontal == null) {
        break missingId;
      }

      id = R.id.ll_flip_vertical;
      LinearLayout llFlipVertical = ViewBindings.findChildViewById(rootView, id);
      if (llFlipVertical == null) {
        break missingId;
      }

      id = R.id.mseekbar;
      SeekBar mseekbar = ViewBindings.findChildViewById(rootView, id);
      if (mseekbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txt_flip;
      TextView txtFlip = ViewBindings.findChildViewById(rootView, id);
      if (txtFlip == null) {
        break missingId;
      }

      id = R.id.txt_flip_horizontal;
      TextView txtFlipHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (txtFlipHorizontal == null) {
        break missingId;
      }

      id = R.id.txt_flip_vertical;
      TextView txtFlipVertical = ViewBindings.findChildViewById(rootView, id);
      if (txtFlipVertical == null) {
        break missingId;
      }

      id = R.id.txt_ratio;
      TextView txtRatio = ViewBindings.findChildViewById(rootView, id);
      if (txtRatio == null) {
        break missingId;
      }

      id = R.id.txt_rotate;
      TextView txtRotate = ViewBindings.findChildViewById(rootView, id);
      if (txtRotate == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Last lookup in the chain; its success is the only way the constructor below is reached.
      id = R.id.viewline;
      View viewline = ViewBindings.findChildViewById(rootView, id);
      if (viewline == null) {
        break missingId;
      }

      // Arguments must stay in the same order as the constructor's parameters, since several
      // neighbours share a type and a swap would still compile.
      return new ActivityYCropBinding((ConstraintLayout) rootView, backbtn, backicon, btnFlip,
          btnRatio, btnRotate, clBottomLiner, clSubBottomOption, controlsShadow, controlsShadow1,
          cropImageView, cropToolbar, horizontalScrollView, imgFlip, imgRatio, imgRotate, iv11Ratio,
          iv23Ratio, iv32Ratio, iv34Ratio, iv43Ratio, iv45Ratio, ivCustomRatio, ivFlipHorizontal,
          ivFlipVertical, ivOriginalRatio, layoutFlip, linerBtnDone, llFlipHorizontal,
          llFlipVertical, mseekbar, toolbarTitle, txtFlip, txtFlipHorizontal, txtFlipVertical,
          txtRatio, txtRotate, viewLine, viewline);
    }
    // Converts the numeric ID into its full resource name, such as
    // com.ixvimex.photo.image.resize.cut.tools:id/backbtn, so the message names the absent view. Only
    // the first missing view is reported, in the lookup order above, and the rest are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type thrown for any absent view, so callers cannot tell it from
    // a null passed into bind by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
