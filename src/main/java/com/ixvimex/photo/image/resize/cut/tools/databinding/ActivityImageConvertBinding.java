/*
 * Wraps the activity_image_convert layout in one object that holds typed, final references to its
 * views. Both inflate methods inflate the layout and pass its root to bind, and a caller can also
 * call bind on a root it inflated elsewhere. bind looks up twelve child views by id in a fixed
 * order and builds the object only when every one is found. The first missing id ends the search
 * with a NullPointerException that names it, and after that getRoot returns the root layout.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class ActivityImageConvertBinding implements ViewBinding {
  /**
   * Holds the same view that bind received. bind casts it to ConstraintLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final Button btnCustom;

  @NonNull
  public final ConstraintLayout constraintLayout12;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final ImageView imageViewShow;

  @NonNull
  public final ImageButton imgBtnBackB;

  @NonNull
  public final ImageButton imgBtnDone;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtResizeText;

  @NonNull
  public final TextView txtSelectedType;

  @NonNull
  public final View view15;

  /**
   * Stores the thirteen references as given, with no lookups or checks. bind is the path that
   * confirms each view exists before calling this.
   */
  public ActivityImageConvertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull Button btnCustom,
      @NonNull ConstraintLayout constraintLayout12, @NonNull FrameLayout flAdplaceholder,
      @NonNull ImageView imageViewShow, @NonNull ImageButton imgBtnBackB,
      @NonNull ImageButton imgBtnDone, @NonNull TextView textView16, @NonNull TextView txtName,
      @NonNull TextView txtResizeText, @NonNull TextView txtSelectedType, @NonNull View view15) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnCustom = btnCustom;
    this.constraintLayout12 = constraintLayout12;
    this.flAdplaceholder = flAdplaceholder;
    this.imageViewShow = imageViewShow;
    this.imgBtnBackB = imgBtnBackB;
    this.imgBtnDone = imgBtnDone;
    this.textView16 = textView16;
    this.txtName = txtName;
    this.txtResizeText = txtResizeText;
    this.txtSelectedType = txtSelectedType;
    this.view15 = view15;
  }

  /**
   * Returns the stored root typed as ConstraintLayout, narrower than the plain View that the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached for the caller to place.
   */
  @NonNull
  public static ActivityImageConvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. Passing parent still lets the inflater build
    // matching layout params, and the call returns the layout's own root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.activity_image_convert, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageConvertBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup. After any break it
    // therefore still holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.appBar;
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnCustom;
      Button btnCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnCustom == null) {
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

      id = R.id.imgBtnBackB;
      ImageButton imgBtnBackB = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBackB == null) {
        break missingId;
      }

      id = com.example.videcropdemo.R.id.imgBtnDone;
      ImageButton imgBtnDone = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnDone == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtResizeText;
      TextView txtResizeText = ViewBindings.findChildViewById(rootView, id);
      if (txtResizeText == null) {
        break missingId;
      }

      id = R.id.txtSelectedType;
      TextView txtSelectedType = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedType == null) {
        break missingId;
      }

      id = R.id.view15;
      View view15 = ViewBindings.findChildViewById(rootView, id);
      if (view15 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. For example, if txtName is missing, the
      // block exits right after textView16 resolves, and the views found so far are dropped.
      return new ActivityImageConvertBinding((ConstraintLayout) rootView, appBar, btnCustom,
          constraintLayout12, flAdplaceholder, imageViewShow, imgBtnBackB, imgBtnDone, textView16,
          txtName, txtResizeText, txtSelectedType, view15);
    }
    // getResourceName gives the full name, e.g. "com.ixvimex.photo.image.resize.cut.tools:id/appBar",
    // so the message points to the exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
