/*
 * Binds a premium dialog layout made of two text views, a close view and a try view, a nested
 * ConstraintLayout, a CardView and five more image views, each kept in a final public field. The
 * inflate overloads build the tree from the layout and always pass it to bind. bind resolves
 * eleven ids in a fixed order, stops at the first missing one and throws NullPointerException
 * naming it. Only when every lookup succeeds is the root cast to ConstraintLayout and the binding
 * built, so callers always get either a complete object or an exception.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class NewPremiumDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView Message;

  @NonNull
  public final TextView Title;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnTry;

  /**
   * bind fills this from R.id.cl_premium_, whose trailing underscore the field name does not have.
   */
  @NonNull
  public final ConstraintLayout clPremium;

  @NonNull
  public final CardView cv1;

  @NonNull
  public final ImageView imOne;

  @NonNull
  public final ImageView imThree;

  @NonNull
  public final ImageView imTwo;

  @NonNull
  public final ImageView imageMainbg;

  @NonNull
  public final ImageView imageVector;

  /**
   * Assigns each reference without checks; bind is the path that ensures none is null.
   */
  public NewPremiumDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView Message,
      @NonNull TextView Title, @NonNull ImageView btnClose, @NonNull ImageView btnTry,
      @NonNull ConstraintLayout clPremium, @NonNull CardView cv1, @NonNull ImageView imOne,
      @NonNull ImageView imThree, @NonNull ImageView imTwo, @NonNull ImageView imageMainbg,
      @NonNull ImageView imageVector) {
    this.rootView = rootView;
    this.Message = Message;
    this.Title = Title;
    this.btnClose = btnClose;
    this.btnTry = btnTry;
    this.clPremium = clPremium;
    this.cv1 = cv1;
    this.imOne = imOne;
    this.imThree = imThree;
    this.imTwo = imTwo;
    this.imageMainbg = imageMainbg;
    this.imageVector = imageVector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPremiumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the dialog root detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPremiumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and the inflater never attaches the root. The addView
    // below is the only attach step, and it throws when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.new_premium_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewPremiumDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A view that exists at an id but has another class makes the generic findViewById assignment
    // throw ClassCastException, not the missing-view error.
    missingId: {
      id = R.id.Message;
      TextView Message = rootView.findViewById(id);
      if (Message == null) {
        break missingId;
      }

      id = R.id.Title;
      TextView Title = rootView.findViewById(id);
      if (Title == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnTry;
      ImageView btnTry = rootView.findViewById(id);
      if (btnTry == null) {
        break missingId;
      }

      id = R.id.cl_premium_;
      ConstraintLayout clPremium = rootView.findViewById(id);
      if (clPremium == null) {
        break missingId;
      }

      id = R.id.cv1;
      CardView cv1 = rootView.findViewById(id);
      if (cv1 == null) {
        break missingId;
      }

      // The ids im_one, im_three and im_two are checked in that order. So if both im_two and
      // im_three are missing, the error names im_three.
      id = R.id.im_one;
      ImageView imOne = rootView.findViewById(id);
      if (imOne == null) {
        break missingId;
      }

      id = R.id.im_three;
      ImageView imThree = rootView.findViewById(id);
      if (imThree == null) {
        break missingId;
      }

      id = R.id.im_two;
      ImageView imTwo = rootView.findViewById(id);
      if (imTwo == null) {
        break missingId;
      }

      id = R.id.image_mainbg;
      ImageView imageMainbg = rootView.findViewById(id);
      if (imageMainbg == null) {
        break missingId;
      }

      id = R.id.imageVector;
      ImageView imageVector = rootView.findViewById(id);
      if (imageVector == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // eleven lookups succeed.
      return new NewPremiumDialogBinding((ConstraintLayout) rootView, Message, Title, btnClose,
          btnTry, clPremium, cv1, imOne, imThree, imTwo, imageMainbg, imageVector);
    }
    // Reached only through a break, so id holds the resource of the first lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
