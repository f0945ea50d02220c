/*
 * Binds the save_dailog_layout layout: a ConstraintLayout root with a CardView, a FrameLayout, two
 * Buttons and a TextView. inflate produces the root and passes it to bind, which resolves the five
 * children in order. If a child cannot be found, bind throws a NullPointerException naming the
 * first missing ID. All references are final and set once, so a binding always refers to the view
 * tree it was built from.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class SaveDailogLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final Button txtNo;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final Button txtYes;

  public SaveDailogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull FrameLayout flAdplaceholder, @NonNull Button txtNo,
      @NonNull TextView txtTitle, @NonNull Button txtYes) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.flAdplaceholder = flAdplaceholder;
    this.txtNo = txtNo;
    this.txtTitle = txtTitle;
    this.txtYes = txtYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveDailogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveDailogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root, while attachToRoot false keeps the returned
    // view the root; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.save_dailog_layout, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveDailogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cardView is looked up through R.id, while the remaining IDs come from R.id.
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = rootView.findViewById(id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.txtNo;
      // txtNo and txtYes are typed as Button, so the views under these IDs must be Buttons or
      // subclasses, or the assignment throws ClassCastException.
      Button txtNo = rootView.findViewById(id);
      if (txtNo == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtYes;
      Button txtYes = rootView.findViewById(id);
      if (txtYes == null) {
        break missingId;
      }

      return new SaveDailogLayoutBinding((ConstraintLayout) rootView, cardView, flAdplaceholder,
          txtNo, txtTitle, txtYes);
    }
    // getResourceName maps the id left by the last assignment before the break. For example, it
    // names txtTitle if cardView, flAdplaceholder and txtNo were found but txtTitle was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
