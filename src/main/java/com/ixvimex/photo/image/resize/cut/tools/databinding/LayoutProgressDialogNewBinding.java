/*
 * Binds layout_progress_dialog_new, a ConstraintLayout root holding a nested ConstraintLayout, a
 * LottieAnimationView and two text views. Inflate creates the layout and passes the root to bind.
 * Bind either returns a binding holding all four children or throws a NullPointerException that
 * names the first id it could not find.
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

import com.airbnb.lottie.LottieAnimationView;
import com.ixvimex.photo.image.resize.cut.tools.R;

public final class LayoutProgressDialogNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final LottieAnimationView lottie1;

  @NonNull
  public final TextView textView;

  /**
   * textView27 is checked last, so it is named only when the other three children are all present.
   */
  @NonNull
  public final TextView textView27;

  public LayoutProgressDialogNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull LottieAnimationView lottie1,
      @NonNull TextView textView, @NonNull TextView textView27) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.lottie1 = lottie1;
    this.textView = textView;
    this.textView27 = textView27;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the null parent never reaches
   * parent.addView.
   */
  @NonNull
  public static LayoutProgressDialogNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressDialogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_progress_dialog_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressDialogNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, constraintLayout2, lottie1, textView, then textView27, and the
      // first null ends the search.
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.lottie1;
      LottieAnimationView lottie1 = ViewBindings.findChildViewById(rootView, id);
      if (lottie1 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout comes after all lookups, so a wrong root type
      // surfaces as ClassCastException only when every child was found.
      return new LayoutProgressDialogNewBinding((ConstraintLayout) rootView, constraintLayout2,
          lottie1, textView, textView27);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
