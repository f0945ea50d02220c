/*
 * Binds the default_set_layout views, a Spinner and five TextViews, to typed fields for the code
 * that shows this layout. inflate builds the layout and passes its root to bind. bind looks up all
 * six views by id in a fixed order and throws, naming the first id it cannot find, rather than
 * return a partial binding. Unlike the overlay and progress bindings, no field here refers to the
 * root besides rootView. The root is cast to ConstraintLayout only after every lookup has
 * succeeded.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class DefaultSetLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView newSetDefaultDialogCancelBtn;

  @NonNull
  public final TextView newSetDefaultDialogMessage;

  @NonNull
  public final Spinner newSetDefaultDialogRingtoneType;

  @NonNull
  public final TextView newSetDefaultDialogSetBtn;

  @NonNull
  public final TextView newSetDefaultDialogSetForContactBtn;

  @NonNull
  public final TextView newSetDefaultDialogTitle;

  /**
   * Stores the seven references exactly as passed, without null checks, so only bind or a careful
   * direct caller should build this object.
   */
  public DefaultSetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView newSetDefaultDialogCancelBtn,
      @NonNull TextView newSetDefaultDialogMessage, @NonNull Spinner newSetDefaultDialogRingtoneType,
      @NonNull TextView newSetDefaultDialogSetBtn,
      @NonNull TextView newSetDefaultDialogSetForContactBtn,
      @NonNull TextView newSetDefaultDialogTitle) {
    this.rootView = rootView;
    this.newSetDefaultDialogCancelBtn = newSetDefaultDialogCancelBtn;
    this.newSetDefaultDialogMessage = newSetDefaultDialogMessage;
    this.newSetDefaultDialogRingtoneType = newSetDefaultDialogRingtoneType;
    this.newSetDefaultDialogSetBtn = newSetDefaultDialogSetBtn;
    this.newSetDefaultDialogSetForContactBtn = newSetDefaultDialogSetForContactBtn;
    this.newSetDefaultDialogTitle = newSetDefaultDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultSetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultSetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent, when present, only provides the root's layout
    // params.
    View root = inflater.inflate(R.layout.default_set_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null one makes addView throw
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultSetLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Every lookup first overwrites id, so the reported id is always the one whose search just
      // returned null; if both the cancel button and the title are missing, the cancel button is
      // named.
      id = R.id.new_set_default_dialog_cancel_btn;
      TextView newSetDefaultDialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (newSetDefaultDialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.new_set_default_dialog_message;
      TextView newSetDefaultDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (newSetDefaultDialogMessage == null) {
        break missingId;
      }

      id = R.id.new_set_default_dialog_ringtone_type;
      // The Spinner type comes from the declared variable, so a view with this id that is not a
      // Spinner throws ClassCastException.
      Spinner newSetDefaultDialogRingtoneType = ViewBindings.findChildViewById(rootView, id);
      if (newSetDefaultDialogRingtoneType == null) {
        break missingId;
      }

      id = R.id.new_set_default_dialog_set_btn;
      TextView newSetDefaultDialogSetBtn = ViewBindings.findChildViewById(rootView, id);
      if (newSetDefaultDialogSetBtn == null) {
        break missingId;
      }

      id = R.id.new_set_default_dialog_set_for_contact_btn;
      // A view with this id must exist even if the calling code never uses it; bind has no
      // optional lookups.
      TextView newSetDefaultDialogSetForContactBtn = ViewBindings.findChildViewById(rootView, id);
      if (newSetDefaultDialogSetForContactBtn == null) {
        break missingId;
      }

      id = R.id.new_set_default_dialog_title;
      TextView newSetDefaultDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (newSetDefaultDialogTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, so a wrong root type is reported only after all
      // six children were found.
      return new DefaultSetLayoutBinding((ConstraintLayout) rootView, newSetDefaultDialogCancelBtn,
          newSetDefaultDialogMessage, newSetDefaultDialogRingtoneType, newSetDefaultDialogSetBtn,
          newSetDefaultDialogSetForContactBtn, newSetDefaultDialogTitle);
    }
    // Maps the id to a name like "<package>:id/new_set_default_dialog_title" and wraps it in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
