/*
 * Wraps the layout_video layout so its nine child views can be reached as typed, non-null fields.
 * The inflate overloads create the view tree and defer to bind, which finds each child by ID in a
 * fixed order and builds the binding only when all are present; otherwise it throws with the name
 * of the first missing ID. The object keeps only these final references and adds no state of its
 * own.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class LayoutVideoBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind casts its argument to this type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ivUnSelectImage;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView textResolution;

  @NonNull
  public final TextView txtNew;

  @NonNull
  public final TextView txtNewSize;

  @NonNull
  public final TextView txtOriginal;

  @NonNull
  public final TextView txtResolution;

  @NonNull
  public final TextView txtSize;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Stores the references as given; the lookups and null checks happen only in bind, so direct
   * callers must supply non-null views themselves.
   */
  public LayoutVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage,
      @NonNull View ivUnSelectImage, @NonNull ImageView ivVideo,
      @NonNull TextView textResolution, @NonNull TextView txtNew, @NonNull TextView txtNewSize,
      @NonNull TextView txtOriginal, @NonNull TextView txtResolution, @NonNull TextView txtSize) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivUnSelectImage = ivUnSelectImage;
    this.ivVideo = ivVideo;
    this.textResolution = textResolution;
    this.txtNew = txtNew;
    this.txtNewSize = txtNewSize;
    this.txtOriginal = txtOriginal;
    this.txtResolution = txtResolution;
    this.txtSize = txtSize;
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done separately so the returned root
    // is always the inflated layout, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoBinding bind(@NonNull View rootView) {
    // Looks up every required view in order; the first one missing breaks out
    // of the block so its ID can be reported.
    int id;
    // For example, if ivImage and ivUnSelectImage are found but ivVideo is not, the block exits
    // with id equal to R.id.ivVideo and the remaining lookups never run.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.ivImage);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivUnSelectImage;
      View ivUnSelectImage = ViewBindings.findChildViewById(rootView, R.id.ivUnSelectImage);
      if (ivUnSelectImage == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, R.id.ivVideo);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.textResolution;
      TextView textResolution = ViewBindings.findChildViewById(rootView, R.id.textResolution);
      if (textResolution == null) {
        break missingId;
      }

      id = R.id.txtNew;
      TextView txtNew = ViewBindings.findChildViewById(rootView, R.id.txtNew);
      if (txtNew == null) {
        break missingId;
      }

      id = R.id.txtNewSize;
      TextView txtNewSize = ViewBindings.findChildViewById(rootView, R.id.txtNewSize);
      if (txtNewSize == null) {
        break missingId;
      }

      id = R.id.txtOriginal;
      TextView txtOriginal = ViewBindings.findChildViewById(rootView, R.id.txtOriginal);
      if (txtOriginal == null) {
        break missingId;
      }

      id = R.id.txtResolution;
      TextView txtResolution = ViewBindings.findChildViewById(rootView, R.id.txtResolution);
      if (txtResolution == null) {
        break missingId;
      }

      id = R.id.txtSize;
      TextView txtSize = ViewBindings.findChildViewById(rootView, R.id.txtSize);
      if (txtSize == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed; otherwise a
      // ClassCastException is thrown even though every lookup passed.
      return new LayoutVideoBinding((ConstraintLayout) rootView, ivImage, ivUnSelectImage, ivVideo,
          textResolution, txtNew, txtNewSize, txtOriginal, txtResolution, txtSize);
    }
    // getResourceName maps the failed ID to a package:id/entry name for the message before the
    // NullPointerException propagates to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
