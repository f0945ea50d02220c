/*
 * Holds direct references to a header row's checkbox, date text and one plain view, so callers can
 * reach them without repeated lookups. Both inflate overloads build the view tree from the layout
 * and pass it to bind. bind finds each child by id, once, and fails on the first one it cannot
 * find. All fields are final, so one instance stays tied to one view tree.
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

import com.ixvimex.photo.image.resize.cut.tools.R;
import com.ixvimex.photo.image.resize.cut.tools.widgets.CustomCheckBox;

public final class MyPhotoHeaderRowBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomCheckBox cbAll;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final View view4;

  public MyPhotoHeaderRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCheckBox cbAll, @NonNull TextView txtDate, @NonNull View view4) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.txtDate = txtDate;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPhotoHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPhotoHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens only through the addView below, which throws NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.my_photo_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPhotoHeaderRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cbAll;
      CustomCheckBox cbAll = rootView.findViewById(id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // three children were found.
      return new MyPhotoHeaderRowBinding((ConstraintLayout) rootView, cbAll, txtDate, view4);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if cbAll
    // is found but txtDate is absent, the message names the resource for R.id.txtDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
