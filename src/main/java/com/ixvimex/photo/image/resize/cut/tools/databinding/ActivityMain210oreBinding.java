/*
 * Binds the activity_main2_10ore layout, whose root is a CoordinatorLayout. The layout holds a
 * background image and an included section that gets its own nested binding. bind finds mainBG and
 * then the mainView container, and wraps that container by calling
 * LayoutMainHome10oreBinding.bind. Either lookup returning null stops the process with an
 * exception naming the missing id.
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

public final class ActivityMain210oreBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView mainBG;

  /**
   * A nested binding for the included section, rather than a raw view, so its children are reached
   * through this object's fields.
   */
  @NonNull
  public final LayoutMainHome10oreBinding mainView;

  /**
   * This is the same object as rootView, exposed under the layout's own id.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  public ActivityMain210oreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView mainBG, @NonNull LayoutMainHome10oreBinding mainView,
      @NonNull CoordinatorLayout rootLayout) {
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
  public static ActivityMain210oreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain210oreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and the parent is added to by hand only when requested.
    // That parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_main2_10ore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain210oreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.mainBG;
      ImageView mainBG = ViewBindings.findChildViewById(rootView, id);
      if (mainBG == null) {
        break missingId;
      }

      id = R.id.mainView;
      View mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }
      // The found container is bound by the nested binding class, and anything that call throws
      // propagates out of this bind.
      LayoutMainHome10oreBinding binding_mainView = LayoutMainHome10oreBinding.bind(mainView);

      // No lookup is needed here, because the root view itself is the rootLayout view.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      return new ActivityMain210oreBinding((CoordinatorLayout) rootView, mainBG, binding_mainView,
          rootLayout);
    }
    // If mainBG is present but mainView is not, id equals R.id.mainView, so the message names
    // mainView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
