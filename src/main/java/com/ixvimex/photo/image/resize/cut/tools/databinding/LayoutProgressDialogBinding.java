/*
 * Binds layout_progress_dialog, a ConstraintLayout root with a nested ConstraintLayout, a
 * CircleProgressBar, a LottieAnimationView and a text view. Inflate creates the layout and passes
 * it to bind, which looks up the four children in that order. It either builds the binding or
 * throws, naming the first missing id.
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
import com.dinuscxj.progressbar.CircleProgressBar;

public final class LayoutProgressDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * The field uses camel case while bind looks it up under custom_progress4, so the id in the
   * layout and this field name differ in spelling.
   */
  @NonNull
  public final CircleProgressBar customProgress4;

  @NonNull
  public final LottieAnimationView lottie1;

  @NonNull
  public final TextView textView;

  public LayoutProgressDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull CircleProgressBar customProgress4,
      @NonNull LottieAnimationView lottie1, @NonNull TextView textView) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.customProgress4 = customProgress4;
    this.lottie1 = lottie1;
    this.textView = textView;
  }

  /**
   * Returns the ConstraintLayout type, the same object the constructor received, so callers get it
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even when not attaching, lets it create the root's layout params from
    // the layout file.
    View root = inflater.inflate(R.layout.layout_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of the labelled block, skipping the remaining lookups
    // and the constructor.
    missingId: {
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.custom_progress4;
      CircleProgressBar customProgress4 = ViewBindings.findChildViewById(rootView, id);
      if (customProgress4 == null) {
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

      return new LayoutProgressDialogBinding((ConstraintLayout) rootView, constraintLayout2,
          customProgress4, lottie1, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, with a message such as "Missing required view with ID:
    // package:id/lottie1" when lottie1 is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
