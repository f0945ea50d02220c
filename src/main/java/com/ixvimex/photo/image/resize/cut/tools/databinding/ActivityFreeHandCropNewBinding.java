/*
 * Binds the views of the activity_free_hand_crop_new layout to typed final fields, so code can
 * reach them without repeated lookups. The inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind resolves each required child by id in a fixed order and
 * only then calls the constructor with the results. A binding either has every field set or is not
 * created at all: the first id that finds no view ends the lookups with a NullPointerException
 * naming that id.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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

public final class ActivityFreeHandCropNewBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the view it receives to ConstraintLayout, so the
   * layout's root must be that class.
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
  public final FrameLayout flAdplaceholderViewphoto;

  @NonNull
  public final ImageView imgDraw;

  @NonNull
  public final ImageView imgErase;

  @NonNull
  public final ImageView imgOffset;

  @NonNull
  public final ImageView imgZoom;

  /**
   * IndicatorStayLayout comes from a third-party widget library; like every other field it is
   * filled only when a view of that class sits under the matching id.
   */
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

  /**
   * ZoomLayout is a library class rather than a platform widget, so the layout must declare this
   * exact class under zoomLayout for the lookup's cast to succeed.
   */
  @NonNull
  public final ZoomLayout zoomLayout;

  /**
   * Only stores the given references and checks none of them; bind is the path in this class that
   * first confirms each one exists, so calling this directly skips that guarantee.
   */
  public ActivityFreeHandCropNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull TextView btnPreview,
      @NonNull ConstraintLayout btnlayout, @NonNull CheckBox checkboxOuter,
      @NonNull FrameLayout flAdplaceholderViewphoto, @NonNull ImageView imgDraw,
      @NonNull ImageView imgErase, @NonNull ImageView imgOffset, @NonNull ImageView imgZoom,
      @NonNull IndicatorStayLayout indicatorOffset, @NonNull IndicatorStayLayout indicatorSize,
      @NonNull IndicatorStayLayout indicatorZoom, @NonNull RelativeLayout mainLayout,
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
    this.flAdplaceholderViewphoto = flAdplaceholderViewphoto;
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

  /**
   * Returns the same view that bind received, which is the root of the inflated tree, not a child
   * of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and attaches the result nowhere, so the root's own layout_
   * attributes get no parent LayoutParams until the caller places it in a hierarchy.
   */
  @NonNull
  public static ActivityFreeHandCropNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the inflater returns the layout's own root rather
   * than parent; parent is still passed so LayoutParams can be generated from it. When
   * attachToParent is true the root is added afterwards with addView, so parent must then be
   * non-null.
   */
  @NonNull
  public static ActivityFreeHandCropNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_free_hand_crop_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen only after any addView, so a layout missing a required view fails here with
    // the root already inside parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Resolves every required descendant of rootView by id and returns a binding only if all are
   * found; it works on any tree built from this layout, whether inflated here or elsewhere.
   */
  @NonNull
  public static ActivityFreeHandCropNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, while success returns from inside it, so the lines after the block run only on failure.
    // Lookups go top to bottom: if both appBar and undo were missing, the error would name appBar.
    missingId: {
      id = R.id.appBar;
      // findChildViewById is generic, so its result is cast to the declared local type; a view of
      // another class under this id fails with ClassCastException rather than returning null.
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      // Null means no view beneath rootView carries this id; the break skips every later lookup.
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

      // The resource id uses underscores while the field is camel-cased; renaming the id in the
      // layout breaks this reference at compile time, not at the field.
      id = R.id.fl_adplaceholder_viewphoto;
      FrameLayout flAdplaceholderViewphoto = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholderViewphoto == null) {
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

      id = R.id.indicatorOffset;
      IndicatorStayLayout indicatorOffset = ViewBindings.findChildViewById(rootView, id);
      if (indicatorOffset == null) {
        break missingId;
      }

      id = R.id.indicatorSize;
      IndicatorStayLayout indicatorSize = ViewBindings.findChildViewById(rootView, id);
      if (indicatorSize == null) {
        break missingId;
      }

      id = R.id.indicatorZoom;
      IndicatorStayLayout indicatorZoom = ViewBindings.findChildViewById(rootView, id);
      if (indicatorZoom == null) {
        break missingId;
      }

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

      id = R.id.save_image;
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

      id = R.id.zoomLayout;
      ZoomLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeed. The cast requires the root itself to be a
      // ConstraintLayout, which the lookups above never check, so a different root class fails
      // here with ClassCastException.
      return new ActivityFreeHandCropNewBinding((ConstraintLayout) rootView, appBar, btnPreview,
          btnlayout, checkboxOuter, flAdplaceholderViewphoto, imgDraw, imgErase, imgOffset, imgZoom,
          indicatorOffset, indicatorSize, indicatorZoom, mainLayout, menuRestoreOffset, progressMain,
          redo, saveImage, seekbarOffset, seekbarSize, seekbarZoom, texView5, textView3, textView4,
          textView8, textView9, txtView02, txtView22, undo, zoomLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message reads
    // like "Missing required view with ID: <package>:id/appBar" instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it propagates to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
