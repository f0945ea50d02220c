/*
 * Binds the delete_dialog_layout views, five TextViews under a ConstraintLayout root, to typed
 * fields. inflate builds the layout and passes its root to bind. bind looks up each TextView by id
 * in a fixed order and returns a binding only if all five are present. Otherwise it throws, naming
 * the first id it missed.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class DeleteDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteDialogCancelBtn;

  @NonNull
  public final TextView deleteDialogDeleteBtn;

  @NonNull
  public final TextView deleteDialogMessage;

  @NonNull
  public final TextView deleteDialogMessage2;

  @NonNull
  public final TextView deleteDialogTitle;

  /**
   * Assigns the arguments as they are, so a direct caller must supply non-null views for all six
   * parameters.
   */
  public DeleteDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deleteDialogCancelBtn, @NonNull TextView deleteDialogDeleteBtn,
      @NonNull TextView deleteDialogMessage, @NonNull TextView deleteDialogMessage2,
      @NonNull TextView deleteDialogTitle) {
    this.rootView = rootView;
    this.deleteDialogCancelBtn = deleteDialogCancelBtn;
    this.deleteDialogDeleteBtn = deleteDialogDeleteBtn;
    this.deleteDialogMessage = deleteDialogMessage;
    this.deleteDialogMessage2 = deleteDialogMessage2;
    this.deleteDialogTitle = deleteDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so that parent only affects layout params; the explicit addView
    // below does any attaching.
    View root = inflater.inflate(R.layout.delete_dialog_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and a null parent then throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups follow this order and each overwrites id first; if both the cancel and delete
      // buttons are missing, the exception names the cancel button.
      id = R.id.delete_dialog_cancel_btn;
      TextView deleteDialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteDialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.delete_dialog_delete_btn;
      TextView deleteDialogDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteDialogDeleteBtn == null) {
        break missingId;
      }

      id = R.id.delete_dialog_message;
      TextView deleteDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (deleteDialogMessage == null) {
        break missingId;
      }

      // delete_dialog_message2 is a separate required id; bind fails if the layout has only
      // delete_dialog_message.
      id = R.id.delete_dialog_message2;
      TextView deleteDialogMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (deleteDialogMessage2 == null) {
        break missingId;
      }

      id = R.id.delete_dialog_title;
      TextView deleteDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteDialogTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, after all lookups, so a wrong
      // root type throws ClassCastException here.
      return new DeleteDialogLayoutBinding((ConstraintLayout) rootView, deleteDialogCancelBtn,
          deleteDialogDeleteBtn, deleteDialogMessage, deleteDialogMessage2, deleteDialogTitle);
    }
    // Converts the failed id into a name such as "<package>:id/delete_dialog_title" for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
