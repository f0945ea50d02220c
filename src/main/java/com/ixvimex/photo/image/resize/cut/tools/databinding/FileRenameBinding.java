/*
 * Binds the file_rename layout to typed final fields. Its ConstraintLayout root holds a dialog
 * title, a filename EditText, a ringtone_type Spinner, type and prompt labels, and cancel and save
 * text views. inflate builds the layout and passes its root to bind; bind can also be called on a
 * root inflated elsewhere. bind looks up the seven children in a fixed order. It either returns a
 * binding with all of them set or throws naming the first one it could not find.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class FileRenameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView SaveDialogTitle;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText filename;

  @NonNull
  public final Spinner ringtoneType;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView txtType;

  @NonNull
  public final TextView txtenterFileName;

  public FileRenameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView SaveDialogTitle, @NonNull TextView cancel, @NonNull EditText filename,
      @NonNull Spinner ringtoneType, @NonNull TextView save, @NonNull TextView txtType,
      @NonNull TextView txtenterFileName) {
    this.rootView = rootView;
    this.SaveDialogTitle = SaveDialogTitle;
    this.cancel = cancel;
    this.filename = filename;
    this.ringtoneType = ringtoneType;
    this.save = save;
    this.txtType = txtType;
    this.txtenterFileName = txtenterFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false here so parent only supplies layout params; the flag is
    // applied afterwards through addView, which needs parent to be non-null when it is true.
    View root = inflater.inflate(R.layout.file_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileRenameBinding bind(@NonNull View rootView) {
    int id;
    // Each found view stays a local until the constructor call; a null at any step jumps past the
    // return with id still set to that step's id, for example a layout without txtenter_file_name
    // reaches the throw after six successful lookups.
    missingId: {
      id = R.id.SaveDialogTitle;
      TextView SaveDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (SaveDialogTitle == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.filename;
      EditText filename = ViewBindings.findChildViewById(rootView, id);
      if (filename == null) {
        break missingId;
      }

      id = R.id.ringtone_type;
      Spinner ringtoneType = ViewBindings.findChildViewById(rootView, id);
      if (ringtoneType == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.txtType;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      id = R.id.txtenter_file_name;
      TextView txtenterFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtenterFileName == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout fixes the root type; a view of another type passed to
      // bind fails here with ClassCastException, after all child lookups succeed.
      return new FileRenameBinding((ConstraintLayout) rootView, SaveDialogTitle, cancel, filename,
          ringtoneType, save, txtType, txtenterFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as NullPointerException rather than returned as null, so a
    // returned binding never holds an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
