/*
 * Gives typed, non-null references to the views of the text-sticker layout so callers need no
 * repeated id lookups. Both inflate overloads build the view tree from
 * R.layout.fragment_text_sticker, attach it to the parent only when asked, and pass the root to
 * bind. bind looks up each required child by id and builds the binding only if every lookup
 * succeeds; otherwise it throws, naming the first id it could not find. The root view is cast to
 * FrameLayout and stored twice, as rootLayout and as mainFrame.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

/**
 * All fields are final and set only by the constructor, which bind calls after every lookup has
 * succeeded, so no field is null in a binding that bind returns.
 */
public final class FragmentTextStickerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final EditText edtStickerText;

  @NonNull
  public final ImageButton imgBtnBack;

  @NonNull
  public final ImageButton imgBtnDone;

  @NonNull
  public final ImageView imgColorPicker;

  @NonNull
  public final ConstraintLayout layoutColor;

  @NonNull
  public final LinearLayout linearColorPicker;

  /**
   * Same object as rootLayout, because bind passes the cast root view for both.
   */
  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final RecyclerView recyclerColor;

  @NonNull
  public final RecyclerView recyclerFontStyle;

  @NonNull
  public final RecyclerView recyclerFontStyleNew;

  @NonNull
  public final ConstraintLayout toplayout;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View view;

  public FragmentTextStickerBinding(@NonNull FrameLayout rootLayout,
      @NonNull ConstraintLayout appBar, @NonNull EditText edtStickerText,
      @NonNull ImageButton imgBtnBack, @NonNull ImageButton imgBtnDone,
      @NonNull ImageView imgColorPicker, @NonNull ConstraintLayout layoutColor,
      @NonNull LinearLayout linearColorPicker, @NonNull FrameLayout mainFrame,
      @NonNull RecyclerView recyclerColor, @NonNull RecyclerView recyclerFontStyle,
      @NonNull RecyclerView recyclerFontStyleNew, @NonNull ConstraintLayout toplayout,
      @NonNull TextView txtTitle, @NonNull View view) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.edtStickerText = edtStickerText;
    this.imgBtnBack = imgBtnBack;
    this.imgBtnDone = imgBtnDone;
    this.imgColorPicker = imgColorPicker;
    this.layoutColor = layoutColor;
    this.linearColorPicker = linearColorPicker;
    this.mainFrame = mainFrame;
    this.recyclerColor = recyclerColor;
    this.recyclerFontStyle = recyclerFontStyle;
    this.recyclerFontStyleNew = recyclerFontStyleNew;
    this.toplayout = toplayout;
    this.txtTitle = txtTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentTextStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so its type can shape the root's layout params,
    // while attaching is left to the addView step below.
    View root = inflater.inflate(R.layout.fragment_text_sticker, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextStickerBinding bind(@NonNull View rootView) {
    // Always holds the id of the last lookup tried, so after a break it names the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, skipping the
    // constructor.
    missingId: {
      id = R.id.appBar;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself.
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // This id and several later ones come from R classes of other modules, so the inflated views
      // must carry exactly those resource ids for these lookups to succeed.
      id = com.example.imagecropvideoeditlib.R.id.edtStickerText;
      EditText edtStickerText = ViewBindings.findChildViewById(rootView, id);
      if (edtStickerText == null) {
        break missingId;
      }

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

      id = com.example.imagecropvideoeditlib.R.id.imgColorPicker;
      ImageView imgColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (imgColorPicker == null) {
        break missingId;
      }

      id = R.id.layoutColor;
      ConstraintLayout layoutColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutColor == null) {
        break missingId;
      }

      id = R.id.linearColorPicker;
      LinearLayout linearColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (linearColorPicker == null) {
        break missingId;
      }

      // Needs no lookup because the root is the frame; the cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      FrameLayout mainFrame = (FrameLayout) rootView;

      id = com.example.imagecropvideoeditlib.R.id.recyclerColor;
      RecyclerView recyclerColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerColor == null) {
        break missingId;
      }

      id = R.id.recyclerFontStyle;
      RecyclerView recyclerFontStyle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFontStyle == null) {
        break missingId;
      }

      id = R.id.recyclerFontStyleNew;
      RecyclerView recyclerFontStyleNew = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFontStyleNew == null) {
        break missingId;
      }

      id = R.id.toplayout;
      ConstraintLayout toplayout = ViewBindings.findChildViewById(rootView, id);
      if (toplayout == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = com.example.videcropdemo.R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new FragmentTextStickerBinding((FrameLayout) rootView, appBar, edtStickerText,
          imgBtnBack, imgBtnDone, imgColorPicker, layoutColor, linearColorPicker, mainFrame,
          recyclerColor, recyclerFontStyle, recyclerFontStyleNew, toplayout, txtTitle, view);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
