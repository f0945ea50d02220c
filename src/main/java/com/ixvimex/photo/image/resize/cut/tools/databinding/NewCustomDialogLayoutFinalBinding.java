/*
 * Binds a dialog layout made of two text views, four image views, a CardView, a nested
 * ConstraintLayout and a LottieAnimationView, each stored in a final public field. Callers either
 * inflate through one of the inflate overloads or hand an existing tree to bind, and both routes
 * end in bind. bind resolves nine ids in the order the fields are declared and throws
 * NullPointerException naming the first one it cannot find. The root is cast and the object built
 * only after every lookup succeeds, so a partly filled instance never exists.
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

import com.airbnb.lottie.LottieAnimationView;
import com.ixvimex.photo.image.resize.cut.tools.R;

public final class NewCustomDialogLayoutFinalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind fills this from R.id.Message, and Title below from R.id.Title, keeping the ids'
   * capitalised spelling.
   */
  @NonNull
  public final TextView Message;

  @NonNull
  public final TextView Title;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnTry;

  @NonNull
  public final ImageView btnwatchad;

  @NonNull
  public final CardView cv1;

  @NonNull
  public final ImageView imageVector;

  @NonNull
  public final ConstraintLayout linerbtntry;

  /**
   * If a view exists at R.id.lottieAnimationView2 but is of another class, the assignment in bind
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView2;

  /**
   * Stores each reference exactly as given, with no checks; bind is the path that guarantees none
   * is null.
   */
  public NewCustomDialogLayoutFinalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView Message, @NonNull TextView Title, @NonNull ImageView btnClose,
      @NonNull ImageView btnTry, @NonNull ImageView btnwatchad, @NonNull CardView cv1,
      @NonNull ImageView imageVector, @NonNull ConstraintLayout linerbtntry,
      @NonNull LottieAnimationView lottieAnimationView2) {
    this.rootView = rootView;
    this.Message = Message;
    this.Title = Title;
    this.btnClose = btnClose;
    this.btnTry = btnTry;
    this.btnwatchad = btnwatchad;
    this.cv1 = cv1;
    this.imageVector = imageVector;
    this.linerbtntry = linerbtntry;
    this.lottieAnimationView2 = lottieAnimationView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCustomDialogLayoutFinalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the dialog root has no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCustomDialogLayoutFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params and is never attached by the inflater. The addView below
    // attaches the root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_custom_dialog_layout_final, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCustomDialogLayoutFinalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if Message and Title are present but btnClose is absent, the block exits at the
    // third lookup, and the message names btnClose even if later views are also missing.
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

      id = R.id.btnwatchad;
      ImageView btnwatchad = rootView.findViewById(id);
      if (btnwatchad == null) {
        break missingId;
      }

      id = R.id.cv1;
      CardView cv1 = rootView.findViewById(id);
      if (cv1 == null) {
        break missingId;
      }

      id = R.id.imageVector;
      ImageView imageVector = rootView.findViewById(id);
      if (imageVector == null) {
        break missingId;
      }

      id = R.id.linerbtntry;
      ConstraintLayout linerbtntry = rootView.findViewById(id);
      if (linerbtntry == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView2;
      LottieAnimationView lottieAnimationView2 = rootView.findViewById(id);
      if (lottieAnimationView2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // nine lookups succeed.
      return new NewCustomDialogLayoutFinalBinding((ConstraintLayout) rootView, Message, Title,
          btnClose, btnTry, btnwatchad, cv1, imageVector, linerbtntry, lottieAnimationView2);
    }
    // id holds the failed lookup, and its resource name is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
