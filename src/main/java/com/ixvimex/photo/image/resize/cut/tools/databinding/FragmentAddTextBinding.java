/*
 * Binds the fragment_add_text layout to final fields, with onClickMain referring to the root
 * itself. The FrameLayout root holds two ConstraintLayouts, the edtTextSticker EditText and a
 * recyclerFont RecyclerView. inflate creates the layout and hands its root to bind. bind finds the
 * four children by id in order and either returns a fully set binding or throws naming the first
 * one missing.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class FragmentAddTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final EditText edtTextSticker;

  @NonNull
  public final FrameLayout onClickMain;

  @NonNull
  public final RecyclerView recyclerFont;

  /**
   * Stores the views as given; onClickMain equals rootView only when the instance comes from bind.
   */
  public FragmentAddTextBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayout6, @NonNull ConstraintLayout constraintLayout7,
      @NonNull EditText edtTextSticker, @NonNull FrameLayout onClickMain,
      @NonNull RecyclerView recyclerFont) {
    this.rootView = rootView;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout7 = constraintLayout7;
    this.edtTextSticker = edtTextSticker;
    this.onClickMain = onClickMain;
    this.recyclerFont = recyclerFont;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only shapes layout params, and addView below attaches the
    // root when asked.
    View root = inflater.inflate(R.layout.fragment_add_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddTextBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run, with the onClickMain step between edtTextSticker and recyclerFont doing
    // none; a missing recyclerFont leaves id at R.id.recyclerFont and the message names it.
    missingId: {
      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.edtTextSticker;
      EditText edtTextSticker = ViewBindings.findChildViewById(rootView, id);
      if (edtTextSticker == null) {
        break missingId;
      }

      // The root frame is also the click target.
      FrameLayout onClickMain = (FrameLayout) rootView;

      id = R.id.recyclerFont;
      RecyclerView recyclerFont = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFont == null) {
        break missingId;
      }

      // The FrameLayout cast on rootView already ran when onClickMain was set, so a wrong root
      // type fails there, before recyclerFont is looked up.
      return new FragmentAddTextBinding((FrameLayout) rootView, constraintLayout6,
          constraintLayout7, edtTextSticker, onClickMain, recyclerFont);
    }
    // getResourceName turns the int id into package:id/name text, so the message shows a readable
    // name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
