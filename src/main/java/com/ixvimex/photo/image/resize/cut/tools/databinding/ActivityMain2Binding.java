/*
 * Binds the activity_main2 layout, whose root is a CoordinatorLayout, to a background ImageView
 * and a nested binding for its included section. The inflate overloads create the tree and pass it
 * to bind. bind looks up mainBG and then mainView, wraps mainView by calling
 * LayoutMainHomeNewBinding.bind, and exposes the root under two fields. A missing id ends binding
 * with an exception naming that id.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView mainBG;

  /**
   * Holds the included section's binding object, so its inner views are reached through that
   * binding's fields.
   */
  @NonNull
  public final LayoutMainHomeNewBinding mainView;

  /**
   * Refers to the root view again, obtained by casting rather than by a lookup.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  public ActivityMain2Binding(@NonNull CoordinatorLayout rootView, @NonNull ImageView mainBG,
      @NonNull LayoutMainHomeNewBinding mainView, @NonNull CoordinatorLayout rootLayout) {
    this.rootView = rootView;
    this.mainBG = mainBG;
    this.mainView = mainView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself. The optional addView below does that, and it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.mainBG;
      ImageView mainBG = ViewBindings.findChildViewById(rootView, id);
      if (mainBG == null) {
        break missingId;
      }

      id = R.id.mainView;
      // mainView is looked up as a plain View because only the nested binding needs its concrete
      // contents.
      View mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }
      // Exceptions thrown by the nested bind are not caught here and reach this method's caller.
      LayoutMainHomeNewBinding binding_mainView = LayoutMainHomeNewBinding.bind(mainView);

      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      return new ActivityMain2Binding((CoordinatorLayout) rootView, mainBG, binding_mainView,
          rootLayout);
    }
    // id keeps the value from the failed lookup. For example, a missing mainBG gives a message
    // ending in id/mainBG, and mainView is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
