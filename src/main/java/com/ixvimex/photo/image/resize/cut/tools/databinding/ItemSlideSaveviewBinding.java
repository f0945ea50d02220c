/*
 * Binds the slide save-view item layout: inflate builds R.layout.item_slide_saveview, attaches it
 * to the parent only when asked and passes it to bind, which finds the single selection ImageView
 * by id and throws with the resource name if it is missing.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class ItemSlideSaveviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView imgESelected;

  public ItemSlideSaveviewBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView imgESelected) {
    this.rootLayout = rootLayout;
    this.imgESelected = imgESelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSlideSaveviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideSaveviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only; attaching happens separately, and attachToParent with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_slide_saveview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlideSaveviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the throw below can name it.
      id = R.id.imgE_selected;
      ImageView imgESelected = ViewBindings.findChildViewById(rootView, id);
      if (imgESelected == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with another root type throws
      // ClassCastException here.
      return new ItemSlideSaveviewBinding((RelativeLayout) rootView, imgESelected);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
